/*
 * Part of the game's server stand-in (stubs/server): the chat relay, standing in for the chat service
 * (Easemob) between apps. It carries chat room messages between the apps' chat stand-ins
 * (stubs/java/com/hyphenate), which reach it when the setting wawaji.chatRelay holds its address
 * (this server's base address + "/chat"), and it lets the server send command messages itself.
 *
 * HTTP long-polling on the game server's own port; every request is a form with "client" (an id
 * the app's chat client makes for itself; any request makes it known):
 *   POST /chat/join   client, room       the client joins a chat room
 *   POST /chat/leave  client, room       it leaves it
 *   POST /chat/send   client, room, kind ("txt" or "cmd"), content
 *                                        every other member of the room gets the message
 *   POST /chat/poll   client             waits up to 15 s for messages; answers a JSON list of
 *                                        {"room", "kind", "content"} (empty when none came)
 * A client that has not polled for 60 s is taken to be gone and dropped.
 */
package com.pridavio.wawaji.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class RoomRelay {
    private static final long POLL_MS = 15000;
    private static final long GONE_MS = 60000;

    /** One app's chat client: the rooms it is in and the messages waiting for its next poll. */
    private static class Client {
        final Set<String> rooms = ConcurrentHashMap.newKeySet();
        final LinkedBlockingQueue<Map<String, Object>> inbox = new LinkedBlockingQueue<>();
        volatile long seen = System.currentTimeMillis();
    }

    private final Map<String, Client> clients = new ConcurrentHashMap<>();

    RoomRelay(GameServer s) {
        s.route("/chat/join", r -> {
            client(r).rooms.add(r.get("room"));
            return "";
        });
        s.route("/chat/leave", r -> {
            client(r).rooms.remove(r.get("room"));
            return "";
        });
        s.route("/chat/send", r -> {
            send(r.get("room"), r.get("kind"), r.get("content"), client(r));
            return "";
        });
        s.route("/chat/poll", r -> {
            Client c = client(r);
            List<Map<String, Object>> out = new ArrayList<>();
            try {
                Map<String, Object> first = c.inbox.poll(POLL_MS, TimeUnit.MILLISECONDS);
                if (first != null) {
                    out.add(first);
                    c.inbox.drainTo(out);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            c.seen = System.currentTimeMillis();
            return GameServer.Reply.text("application/json; charset=utf-8", Json.write(out));
        });
    }

    private Client client(GameServer.Req r) throws GameServer.Refuse {
        String id = r.get("client");
        if (id.isEmpty()) throw new GameServer.Refuse("没有客户端标识");
        Client c = clients.computeIfAbsent(id, k -> new Client());
        c.seen = System.currentTimeMillis();
        return c;
    }

    /** A message to every member of the chat room except {@code from} (null: the server sends it). */
    void send(String room, String kind, String content, Object from) {
        Map<String, Object> m = Json.obj("room", room, "kind", kind, "content", content);
        for (Client c : live()) {
            if (c != from && c.rooms.contains(room)) c.inbox.add(m);
        }
    }

    /** A command message from the server to every app, in whatever rooms (e.g. the room list's updates). */
    void cmdToAll(String content) {
        Map<String, Object> m = Json.obj("room", "", "kind", "cmd", "content", content);
        for (Client c : live()) c.inbox.add(m);
    }

    private List<Client> live() {
        long now = System.currentTimeMillis();
        clients.values().removeIf(c -> now - c.seen > GONE_MS);
        return new ArrayList<>(clients.values());
    }
}
