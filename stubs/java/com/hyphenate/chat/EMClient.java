// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient, which no registry serves.
// Written from the app's calls only. There is no chat server: sign-in is local, and room
// messages travel in memory between the clients of this process (see EMChatManager).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

/**
 * A chat client. The app uses the one from {@link #getInstance()}; tests and a room relay may make
 * more with the constructor, to be other members of a room. Callbacks are answered at once on the
 * calling thread.
 */
public class EMClient {

    /** Error code of a login with an empty user name. */
    private static final int INVALID_USER_NAME = 101;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private volatile String user;

    /** A further client in this process, besides the app's own {@link #getInstance()}. */
    public EMClient() {
    }

    /** The app's client. */
    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in as {@code username}; any password is taken. An empty user name is refused. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(INVALID_USER_NAME, "invalid user name");
            return;
        }
        user = username;
        callback.onSuccess();
    }

    /** Signs out and leaves every chat room. */
    public void logout(boolean unbindToken) {
        chatroomManager.leaveAll();
        user = null;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    /** Whether a user is signed in. */
    public boolean isLoggedInBefore() {
        return user != null;
    }

    /** The in-memory chat never connects to or drops from a server, so the listener is never called. */
    public void addConnectionListener(EMConnectionListener listener) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
