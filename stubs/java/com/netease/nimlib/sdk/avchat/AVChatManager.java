// Stand-in for the NetEase AVChat SDK's AVChatManager, which no registry serves.
// Written from the app's calls only. No video is made (the render views show a placeholder).
// The cameras: every video room has the two cameras of its claw machine always publishing, named
// by a convention that the game's server stand-in (stubs/server, RoomPart) follows when it names
// them: in room R, "R-cam1" (front) and "R-cam2" (side). Joins and first frames are reported to
// the observers as the SDK would.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Joins and leaves multi-user video rooms. On joining, the room's two cameras ("R-cam1", "R-cam2")
 * are reported with onUserJoined, and the first time a render view is set up for one of them, with
 * onFirstVideoFrameAvailable. Observer calls come on the main thread.
 */
public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    /** Code of a successful join in onJoinedChannel. */
    private static final int JOINED = 200;

    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final AtomicLong nextChatId = new AtomicLong(1);
    /** The room this client is in, or null. */
    private volatile String room;
    /** Cameras of the current session already reported joined (main thread only). */
    private final Set<String> joined = new HashSet<>();
    /** Cameras of the current session whose first frame was already reported (main thread only). */
    private final Set<String> framed = new HashSet<>();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** Starts the video engine; there is none here. */
    public void enableRtc() {
    }

    public void enableVideo() {
    }

    /** Stops the video engine; there is none here. */
    public void disableRtc() {
    }

    /** The local camera is not used: the app only watches. */
    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (register) {
            stateObservers.add(observer);
        } else {
            stateObservers.remove(observer);
        }
    }

    /** The cameras here send no control notifications, so the observer is never called. */
    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
    }

    /** Video settings; with no video made they change nothing. */
    public void setParameter(String key, Object value) {
    }

    /**
     * Joins the room. On the main thread afterwards: the callback's onSuccess with a new chat id,
     * onJoinedChannel(200) to the observers, then onUserJoined for each of the room's two cameras.
     */
    public void joinRoom2(final String roomName, AVChatType type, final AVChatCallback<AVChatData> callback) {
        final long chatId = nextChatId.getAndIncrement();
        onMainThread(new Runnable() {
            @Override
            public void run() {
                room = roomName;
                joined.clear();
                framed.clear();
                callback.onSuccess(new AVChatData(chatId));
                for (AVChatStateObserver observer : stateObservers) {
                    observer.onJoinedChannel(JOINED, null, null, 0);
                }
                reportJoined(roomName + "-cam1");
                reportJoined(roomName + "-cam2");
            }
        });
    }

    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        if (roomName != null && roomName.equals(room)) {
            room = null;
            joined.clear();
            framed.clear();
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Stops the local preview; there is none here. */
    public void stopVideoPreview() {
    }

    /**
     * Binds (or, with a null view, unbinds) a remote account's video to a view. The first binding
     * of a camera that joined in this session reports its first frame to the observers at once.
     */
    public void setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        if (render != null && joined.contains(account) && framed.add(account)) {
            for (AVChatStateObserver observer : stateObservers) {
                observer.onFirstVideoFrameAvailable(account);
            }
        }
    }

    /** Tells the observers that a camera is in the room, once per session. */
    private void reportJoined(String account) {
        if (joined.add(account)) {
            for (AVChatStateObserver observer : stateObservers) {
                observer.onUserJoined(account);
            }
        }
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
