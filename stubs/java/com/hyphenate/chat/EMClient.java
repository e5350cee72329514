// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient, which no registry serves.
// Written from the app's calls only. There is no chat server: sign-in is local. Room messages go
// through the chat relay of the game's server stand-in when the system property wawaji.chatRelay
// holds its address (see RelayLink); without it they travel in memory between the clients of this
// process (see EMChatManager).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A chat client. The app uses the one from {@link #getInstance()}; tests may make more with the
 * constructor, to be other members of a room (through the relay, each is an app of its own).
 * Callbacks are answered at once on the calling thread, or through the relay on the main thread.
 */
public class EMClient {

    /** Error code of a login with an empty user name. */
    private static final int INVALID_USER_NAME = 101;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private volatile String user;
    private RelayLink link;
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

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

    /** The in-memory chat never connects to or drops from a server, so the listeners are kept but never called. */
    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * The link to the chat relay, made on first use once the setting wawaji.chatRelay is set; null
     * while it is not (the chat then stays in this process).
     */
    synchronized RelayLink link() {
        if (link == null) {
            String address = System.getProperty("wawaji.chatRelay");
            if (address != null && !address.isEmpty()) {
                link = new RelayLink(address, chatManager);
            }
        }
        return link;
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
