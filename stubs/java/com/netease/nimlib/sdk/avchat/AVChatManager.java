// Stand-in for the NetEase AVChat SDK's AVChatManager, which no registry serves.
// Written from the app's calls only. No video is made (the render views show a placeholder).
// The cameras: every video room has the two cameras of its claw machine always publishing, named
// by a convention that the game's server stand-in (stubs/server, RoomPart) follows when it names
// them: in room R, "R-cam1" (front) and "R-cam2" (side). Each join gets its own video, as when
// each screen were a client of its own: its joins and first frames go to the screen that joined,
// whatever other screen is still in the room.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Joins and leaves multi-user video rooms. A join belongs to the observer registered last before
 * it (each screen registers its own, then joins). On joining, that observer hears of the room's
 * two cameras ("R-cam1", "R-cam2") with onUserJoined, and the first time one of them is bound to a
 * render view, with onFirstVideoFrameAvailable. Observer calls come on the main thread.
 */
public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    /** Code of a successful join in onJoinedChannel. */
    private static final int JOINED = 200;

    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final AtomicLong nextChatId = new AtomicLong(1);
    /** The joins whose screens still observe, oldest first (the app calls on the main thread). */
    private final List<Session> sessions = new ArrayList<>();

    /** One join: its screen's observer and its cameras. */
    private static class Session {
        final AVChatStateObserver observer;
        /** Cameras reported joined. */
        final Set<String> joined = new HashSet<>();
        /** Cameras whose first frame was reported. */
        final Set<String> framed = new HashSet<>();

        Session(AVChatStateObserver observer) {
            this.observer = observer;
        }
    }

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

    /** Unregistering an observer ends the joins that belong to it. */
    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (register) {
            stateObservers.add(observer);
        } else {
            stateObservers.remove(observer);
            for (Session session : new ArrayList<>(sessions)) {
                if (session.observer == observer) {
                    sessions.remove(session);
                }
            }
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
     * then to the join's observer (if it still observes) onJoinedChannel(200) and onUserJoined for
     * each of the room's two cameras.
     */
    public void joinRoom2(final String roomName, AVChatType type, final AVChatCallback<AVChatData> callback) {
        final long chatId = nextChatId.getAndIncrement();
        final AVChatStateObserver observer = stateObservers.isEmpty() ? null : stateObservers.get(stateObservers.size() - 1);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new AVChatData(chatId));
                if (observer == null || !stateObservers.contains(observer)) {
                    return;
                }
                Session session = new Session(observer);
                sessions.add(session);
                observer.onJoinedChannel(JOINED, null, null, 0);
                reportJoined(session, roomName + "-cam1");
                reportJoined(session, roomName + "-cam2");
            }
        });
    }

    /** The join ends when its screen stops observing, which the app does before leaving. */
    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Stops the local preview; there is none here. */
    public void stopVideoPreview() {
    }

    /**
     * Binds (or, with a null view, unbinds) a remote account's video to a view. Binding a camera
     * reports its first frame at once to the newest join that has it joined and not yet framed.
     */
    public void setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        if (render == null) {
            return;
        }
        for (int i = sessions.size() - 1; i >= 0; i--) {
            Session session = sessions.get(i);
            if (session.joined.contains(account) && session.framed.add(account)) {
                session.observer.onFirstVideoFrameAvailable(account);
                return;
            }
        }
    }

    /** Tells the join's observer that a camera is in the room, once per join. */
    private void reportJoined(Session session, String account) {
        if (session.joined.add(account)) {
            session.observer.onUserJoined(account);
        }
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
