// Stand-in for the Hyphenate (Easemob) chat SDK's chat manager, which no registry serves.
// Written from the app's calls only, plus deliver(EMMessage) for tests and the room relay.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends messages and hands incoming ones to the message listeners. Listeners are called on the
 * thread that sends or delivers the message (the screens post to their handlers where needed);
 * messages from the relay are delivered on the main thread.
 */
public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Loads the conversations kept on the device. The in-memory chat keeps none, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /**
     * Sends a ChatRoom message to its room: every other client that joined the room gets it (of
     * every app through the relay, else of this process). The sender does not get its own message
     * back (the screens show it themselves). Other chat types go to a group, and there are none.
     */
    public void sendMessage(EMMessage message) {
        if (message.getChatType() != EMMessage.ChatType.ChatRoom) {
            Log.w("EMChatManager", "no group " + message.getTo() + ": message not delivered");
            return;
        }
        RelayLink link = client.link();
        if (link != null) {
            link.send(message);
            return;
        }
        for (EMClient member : EMChatRoomManager.membersOf(message.getTo())) {
            if (member != client) {
                member.chatManager().deliver(message);
            }
        }
    }

    /** Adds a listener; with a relay, this client starts taking its messages from then on. */
    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
        RelayLink link = client.link();
        if (link != null) {
            link.start();
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands a message that arrived from elsewhere (another app's room through a relay, the game's
     * server, a test) to this client's listeners: a text message to onMessageReceived, a command
     * message to onCmdMessageReceived. Runs on the calling thread.
     */
    public void deliver(EMMessage message) {
        List<EMMessage> batch = Collections.singletonList(message);
        boolean cmd = message.getBody().isCmd();
        for (EMMessageListener listener : listeners) {
            if (cmd) {
                listener.onCmdMessageReceived(batch);
            } else {
                listener.onMessageReceived(batch);
            }
        }
    }
}
