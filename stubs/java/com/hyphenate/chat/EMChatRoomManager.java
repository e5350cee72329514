// Stand-in for the Hyphenate (Easemob) chat SDK's chat room manager, which no registry serves.
// Written from the app's calls only. Room membership is kept at the chat relay of the game's
// server stand-in when there is one (see RelayLink), else in memory for the whole process.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Joins and leaves chat rooms. A room's members are the clients that joined it: at the relay, those
 * of every app; in memory, those of this process.
 */
public class EMChatRoomManager {

    /** Room id to the clients that joined it, shared by every client in the process. */
    private static final Map<String, Set<EMClient>> MEMBERS = new HashMap<>();

    private final EMClient client;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /**
     * Joins the room. The answer comes at once on the calling thread, or through the relay on the
     * main thread once the relay has taken the join.
     */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        RelayLink link = client.link();
        if (link != null) {
            link.join(roomId, callback);
            return;
        }
        synchronized (MEMBERS) {
            Set<EMClient> members = MEMBERS.get(roomId);
            if (members == null) {
                members = new LinkedHashSet<>();
                MEMBERS.put(roomId, members);
            }
            members.add(client);
        }
        callback.onSuccess(new EMChatRoom());
    }

    public void leaveChatRoom(String roomId) {
        RelayLink link = client.link();
        if (link != null) {
            link.leave(roomId);
            return;
        }
        synchronized (MEMBERS) {
            Set<EMClient> members = MEMBERS.get(roomId);
            if (members != null) {
                members.remove(client);
                if (members.isEmpty()) {
                    MEMBERS.remove(roomId);
                }
            }
        }
    }

    /** Leaves every room this client is in (on logout). */
    void leaveAll() {
        RelayLink link = client.link();
        if (link != null) {
            link.leaveAll();
            return;
        }
        synchronized (MEMBERS) {
            for (String roomId : new ArrayList<>(MEMBERS.keySet())) {
                leaveChatRoom(roomId);
            }
        }
    }

    /** The clients that are in the room now. */
    static List<EMClient> membersOf(String roomId) {
        synchronized (MEMBERS) {
            Set<EMClient> members = MEMBERS.get(roomId);
            return members == null ? new ArrayList<EMClient>() : new ArrayList<>(members);
        }
    }
}
