// Stand-in for the NetEase AVChat SDK's AVChatManager, which no registry serves.
// Written from the app's calls only, plus publishCamera for tests and the app's runs. No video is
// made: the stand-in keeps which camera accounts are in which room and reports joins and first
// frames to the observers as the SDK would.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Joins and leaves multi-user video rooms. A room's cameras are the accounts published into it
 * with {@link #publishCamera}; on joining, each of them is reported with onUserJoined, and the
 * first time a render view is set up for one of them, with onFirstVideoFrameAvailable.
 * Observer calls come on the main thread.
 */
public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    /** Code of a successful join in onJoinedChannel. */
    private static final int JOINED = 200;

    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    /** Room name to the camera accounts publishing video in it. */
    private final Map<String, List<String>> cameras = new HashMap<>();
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
     * onJoinedChannel(200) to the observers, then onUserJoined for each camera of the room.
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
                for (String account : camerasOf(roomName)) {
                    reportJoined(account);
                }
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

    /**
     * Puts a camera account into a room, as a claw machine's camera joins its room to publish
     * video. Clients joining the room later are told of it; if this client is in the room now,
     * the observers get onUserJoined on the main thread. Tests and the app's runs call this with
     * the room's nim_room_id and nim_camera_id_1 / nim_camera_id_2.
     */
    public void publishCamera(final String roomName, final String account) {
        synchronized (cameras) {
            List<String> accounts = cameras.get(roomName);
            if (accounts == null) {
                accounts = new ArrayList<>();
                cameras.put(roomName, accounts);
            }
            if (accounts.contains(account)) {
                return;
            }
            accounts.add(account);
        }
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (roomName.equals(room)) {
                    reportJoined(account);
                }
            }
        });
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

    private List<String> camerasOf(String roomName) {
        synchronized (cameras) {
            List<String> accounts = cameras.get(roomName);
            return accounts == null ? new ArrayList<String>() : new ArrayList<>(accounts);
        }
    }
}
