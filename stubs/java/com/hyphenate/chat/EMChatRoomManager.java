// Stand-in for the Hyphenate (Easemob) chat SDK's chat room manager, which no registry serves.
// Written from the app's calls only. Room membership is kept in memory for the whole process.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Joins and leaves chat rooms. A room's members are the clients of this process that joined it. */
public class EMChatRoomManager {

    /** Room id to the clients that joined it, shared by every client in the process. */
    private static final Map<String, Set<EMClient>> MEMBERS = new HashMap<>();

    private final EMClient client;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /** Joins the room; the answer comes at once on the calling thread. */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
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
