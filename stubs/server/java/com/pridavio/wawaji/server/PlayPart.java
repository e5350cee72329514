/*
 * Part of the game's server stand-in (stubs/server): playing: the game's rounds, the claw, the dolls caught and the quick game.
 *
 * Each room has its claw machine stand-in (ClawMachine), started here on the room's machine port; when that port
 * is taken, on a free one, which then becomes the room's port (its pre_port). The rounds themselves are paid and
 * counted by the rooms part (startGame type 2). A machine tells the rooms part when the player's connection
 * ends (EEEEEEEE or hung up), for the end of their turn (RoomPart.hungUp).
 *
 * Requests (form fields as the app sends them):
 *   downclaw   uid, roomid                  the player dropped the claw in this round (counted for the room)
 *   addBaby    uid, gid, roomid, jifen, num the player caught the room's doll: it joins the user's dolls
 *                                           (GameServer.dolls: the room's doll, its points and price, postage
 *                                           10 coins, kept 30 days) and the room's catches (realtimeuser)
 *   quickGame  uid                          seats the user in the first free room (open, not under repair,
 *                                           nobody playing or queueing) as startGame 3 does, and answers the
 *                                           room (GameEntity shape with devices.machid, as QuickEntity reads it);
 *                                           "10" when the coins are fewer than its price
 * downclaw and addBaby refuse a user who is not the room's player.
 * Console: machine RID (unplugs the room's machine, or plugs it in again) | machines (each machine's state).
 */
package com.pridavio.wawaji.server;

import com.pridavio.wawaji.server.GameServer.Refuse;
import com.pridavio.wawaji.server.GameServer.Req;
import com.pridavio.wawaji.server.GameServer.User;
import com.pridavio.wawaji.server.RoomPart.Room;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayPart {
    private static final int POSTAGE = 10;
    private static final long KEPT_MS = 30L * 24 * 3600 * 1000;

    private final GameServer s;
    private final Map<String, ClawMachine> machines = new LinkedHashMap<>();
    /** Drops reported (downclaw) per room. */
    private final Map<String, Integer> drops = new ConcurrentHashMap<>();

    PlayPart(GameServer s) {
        this.s = s;
        s.play = this;
        for (int n = 1; s.rooms.room(String.valueOf(n)) != null; n++) {
            Room room = s.rooms.room(String.valueOf(n));
            ClawMachine m = new ClawMachine(room.machineId, () -> s.rooms.hungUp(room));
            machines.put(room.id, m);
            plugIn(room, m);
        }
        s.route("/App/Room/downclaw", this::downclaw);
        s.route("/App/BabyMy/addBaby", this::addBaby);
        s.route("/App/Room/quickGame", this::quickGame);
        s.command("machine", w -> {
            Room room = w.length > 1 ? s.rooms.room(w[1]) : null;
            if (room == null) {
                System.out.println("usage: machine ROOMID (unplugs it or plugs it in again)");
                return;
            }
            ClawMachine m = machines.get(room.id);
            if (m.isOpen()) m.close(); else plugIn(room, m);
            System.out.println(state(room));
        });
        s.command("machines", w -> {
            for (String id : machines.keySet()) System.out.println(state(s.rooms.room(id)));
        });
    }

    /** The claw machine of the room, or null. */
    public ClawMachine machine(String roomid) {
        return machines.get(roomid);
    }

    private void plugIn(Room room, ClawMachine m) {
        try {
            int port = m.open(room.port);
            synchronized (s.rooms) {
                room.port = port;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String state(Room room) {
        ClawMachine m = machines.get(room.id);
        return "room " + room.id + ": machine " + m.id + " on " + room.address + ":" + room.port
                + (m.isOpen() ? " plugged in" : " unplugged") + ", rounds " + m.rounds + ", catches " + m.catches
                + ", drops reported " + drops.getOrDefault(room.id, 0) + ", commands received " + m.received.size();
    }

    /** The room of the request whose player is its user, or a refusal. */
    private Room playing(Req r, User u) throws Refuse {
        Room room = s.rooms.room(r.get("roomid"));
        if (room == null) throw new Refuse("房间不存在");
        if (s.rooms.player(room) != u) throw new Refuse("您已不在游戏中");
        return room;
    }

    private Object downclaw(Req r) throws Refuse {
        Room room = playing(r, s.user(r));
        drops.merge(room.id, 1, Integer::sum);
        return "";
    }

    private Object addBaby(Req r) throws Refuse {
        User u = s.user(r);
        Room room = playing(r, u);
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        GameServer.of(s.dolls, u.uid).add(0, Json.obj("id", s.newId(), "gid", room.gid, "title", room.title,
                "imgurl", room.imgurl, "jifen", room.jifen, "money", room.money, "postage", POSTAGE,
                "time", day.format(new Date(now)), "validtime", day.format(new Date(now + KEPT_MS)), "status", 0,
                "caught", now));
        s.rooms.countCatch(room);
        return new GameServer.Msg("恭喜您抓到了" + room.title + "！", "");
    }

    private Object quickGame(Req r) throws Refuse {
        User u = s.user(r);
        synchronized (s.rooms) {
            for (String id : machines.keySet()) {
                Room room = s.rooms.room(id);
                if (!room.closed && !room.repair && room.player == null && room.queue.isEmpty()) {
                    s.rooms.seat(room, u, false);
                    return s.rooms.json(room);
                }
            }
        }
        throw new Refuse("暂时没有空闲的娃娃机，请稍后再试");
    }
}
