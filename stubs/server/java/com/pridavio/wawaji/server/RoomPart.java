/*
 * Part of the game's server stand-in (stubs/server): the rooms, who watches, the queue and whose turn it
 * is, and the command messages the screens read, sent through the chat relay (RoomRelay).
 *
 * The rooms: its own list of 12, ids "1".."12", each with a doll (title, gid, points), a price per round, a
 * picture it serves itself, a chat room id, a numeric machine id, a NetEase video room "wawaji<id>" whose
 * two cameras are "wawaji<id>-cam1" (front) and "wawaji<id>-cam2" (side) — the naming that the video
 * stand-in (stubs/java/com/netease/nimlib/sdk/avchat/AVChatManager.java) follows too — and the claw
 * machine's address 127.0.0.1 and port: base + index, the base from the system property
 * wawaji.machinePort (default 9100), so room "1" has the base port; Room.port may be set again later.
 *
 * The line of a room (its "paidui") is the player first, then the queue. Its watchers ("weiguan") are
 * everyone in the room, the player too (the screens show weiguan - 1 while paidui > 0).
 *
 * The player's turn (the seat) ends when their app is gone, not when it leaves the room: the app leaves
 * (intoRoomWeiguan 0) on the way to recharging too, and comes back with its heartbeat running all along.
 * So the seat is freed by the heartbeat lapse (below), or sooner once the room's claw machine tells that
 * the player's link ended (EEEEEEEE, which the app sends whenever its screen stops: closing, going home,
 * the idle timeout, but also recharging; or the app closing the link): then no heartbeat for 5 s after it
 * (counting those that come at least 1 s after it; one sent before may still be on its way) frees it.
 *
 * Requests (form fields as network/HttpPostGet sends them):
 *   showRoomList     page                 the rooms, ten a page (GameEntity.respdata)
 *   intoRoomHint     roomid               the way in, as respcode, read by GameActivity:
 *                                         1  no such room, or closed (console "closeroom"): the message
 *                                         9  the machine is under repair (console "repair"): watch only
 *                                         6  the watchers are at the room's limit (console "limit") and
 *                                            nobody plays or queues: play only
 *                                         5  the watchers are at the limit and the machine is in use: neither
 *                                         7  nobody plays or queues: play or watch
 *                                         0  somebody plays or queues: watch (and queue while watching)
 *   intoRoomWeiguan  roomid, uid, type    1 enter as a watcher (LookGameEntity.respdata: the player's
 *                                         counts); 0 leave the room and its queue (the seated player
 *                                         keeps the seat and stays in the room: see the turn above)
 *   intoRoomPaidui   roomid, uid, type    1 join the queue, 0 leave it (LineupEntity.respdata.paidui_num:
 *                                         how many are ahead in the line; after leaving, its length)
 *   startGame        roomid, uid, type, number, totalnumber
 *                                         3 take the seat from the room list (nobody plays or queues);
 *                                         1 take it from the queue (its head, nobody playing); these pay
 *                                         nothing but need the price of a round. 2 the seated player pays
 *                                         a round: the price from the coins, a round counted; number and
 *                                         totalnumber are the app's coins left (this round's included) and
 *                                         inserted. "10" when the coins are fewer than the price.
 *                                         PlayGameEntity.respdata.money: the coins after.
 *   apiHeartBeat     uid, roomid          the user is still in the room; who sends none for 30 s is taken
 *                                         out of it (the player's seat too).
 * When the seat is free and the queue is not empty, its head is offered the turn by realtimeroom (the
 * head of the line); their app takes it (startGame 1) or leaves the queue.
 *
 * Command messages it sends (JSON bodies of chat cmd messages):
 *   realtimelist   {flag, respdata: the room (GameEntity shape), paidui: the line}  to every app, when a
 *                  room's watchers or line change
 *   realtimeroom   {flag, rid, paidui: the line's uids in order}  to the room's chat, when its line changes
 *   realtimeuser   {flag, rid, userinfo: the player's name, picture and counts (RealUserEntity); empty
 *                  when nobody plays}  to the room's chat, when the player or their counts change
 *   realcloseroom  {flag, rid}  to the room's chat, when the room is closed
 * Console: closeroom RID (closes it, everyone out) | openroom RID | repair RID (on/off) | limit RID N
 * (most watchers besides the player; 100 at start).
 *
 * For the playing part (same package; GameServer.rooms holds this part), all package-visible:
 *   Room room(String id)            the room, or null
 *   User player(Room)               who is seated, or null
 *   void seat(Room, User, boolean fromQueue) throws Refuse   seats a user as startGame 3 (false) or 1 does
 *   void countCatch(Room)           counts a doll caught by the player and sends realtimeuser
 *   void hungUp(Room)               the machine: the player's link ended (see the turn above)
 *   void cmd(Room, Map)             sends a command message with this JSON body to the room's chat
 *   Map json(Room)                  the room in the GameEntity shape (devices.machid too)
 *   Room's fields: id, title, gid, jifen, money, imgurl, chatid, machineId, address, port.
 */
package com.pridavio.wawaji.server;

import com.pridavio.wawaji.server.GameServer.Refuse;
import com.pridavio.wawaji.server.GameServer.Req;
import com.pridavio.wawaji.server.GameServer.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

class RoomPart {
    private static final long HEARTBEAT_GONE_MS = 30000;
    /** After the player hung up the machine: how long without a heartbeat frees the seat. */
    private static final long HUNG_UP_GONE_MS = 5000;
    private static final String[] DOLLS = {"小熊", "兔兔", "小猪", "企鹅", "小狗", "小猫", "恐龙", "海豚", "狐狸", "熊猫", "鸭子", "考拉"};

    /** A room and its state. The state fields are guarded by the RoomPart. */
    static class Room {
        final String id, title, gid, chatid, nimRoom, imgurl;
        final int money, jifen, machineId;
        String address = "127.0.0.1";
        int port;
        /** Rounds played in the room. */
        int sumnum;
        boolean closed, repair;
        int limit = 100;
        /** Everyone in the room, the player too. */
        final Set<String> watchers = new LinkedHashSet<>();
        final List<String> queue = new ArrayList<>();
        String player;
        /** The player's coins left and inserted (as the app sends them), dolls caught, coins spent. */
        int number, total, caught, used;
        /** When the player hung up the machine (EEEEEEEE), 0 if they have not since taking the seat. */
        long hungUp;
        /** Last sign of each user in the room (entering, queueing, heartbeat). */
        final Map<String, Long> seen = new HashMap<>();

        Room(int n, String imgurl, int port) {
            id = String.valueOf(n);
            title = DOLLS[(n - 1) % DOLLS.length];
            gid = String.valueOf(1080 + n);
            chatid = "chatroom" + n;
            nimRoom = "wawaji" + n;
            this.imgurl = imgurl;
            money = 10 * (1 + (n - 1) % 3);
            jifen = 50 + 10 * ((n - 1) % 4);
            machineId = 1000 + n;
            this.port = port;
        }
    }

    private final GameServer s;
    private final RoomRelay relay;
    private final List<Room> rooms = new ArrayList<>();
    private final ScheduledExecutorService sweeper = Executors.newSingleThreadScheduledExecutor(t -> {
        Thread th = new Thread(t, "room-heartbeats");
        th.setDaemon(true);
        return th;
    });

    RoomPart(GameServer s) {
        this.s = s;
        s.rooms = this;
        relay = new RoomRelay(s);
        int base = Integer.getInteger("wawaji.machinePort", 9100);
        for (int n = 1; n <= 12; n++) {
            String img = s.putFile("rooms/" + n + ".png", "image/png", Placeholders.png(160, 160, 0x3050A0 + 0x0A1408 * n));
            rooms.add(new Room(n, img, base + n - 1));
        }
        s.route("/App/RoomV2/showRoomList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (this) {
                for (Room room : GameServer.page(rooms, r.getInt("page", 1))) out.add(json(room));
            }
            return out;
        });
        s.route("/App/Room/intoRoomHint", this::hint);
        s.route("/App/RoomV2/intoRoomWeiguan", this::weiguan);
        s.route("/App/RoomV2/intoRoomPaidui", this::paidui);
        s.route("/App/Room/startGame", this::startGame);
        s.route("/App/Crontab/apiHeartBeat", r -> {
            synchronized (this) {
                Room room = room(r.get("roomid"));
                if (room != null && in(room, r.get("uid"))) room.seen.put(r.get("uid"), System.currentTimeMillis());
            }
            return "";
        });
        s.command("closeroom", w -> console(w, room -> {
            room.closed = true;
            cmd(room, Json.obj("flag", "realcloseroom", "rid", room.id));
            for (String uid : new ArrayList<>(room.watchers)) leave(room, uid);
            for (String uid : new ArrayList<>(room.queue)) leave(room, uid);
        }));
        s.command("openroom", w -> console(w, room -> room.closed = false));
        s.command("repair", w -> console(w, room -> room.repair = !room.repair));
        s.command("limit", w -> console(w, room -> room.limit = Integer.parseInt(w[2])));
        sweeper.scheduleWithFixedDelay(this::dropSilent, 5, 5, TimeUnit.SECONDS);
    }

    /** The room of this id, or null. */
    Room room(String id) {
        for (Room room : rooms) {
            if (room.id.equals(id)) return room;
        }
        return null;
    }

    /** Who is seated in the room, or null. */
    synchronized User player(Room room) {
        return room.player == null ? null : s.users.get(room.player);
    }

    /** Counts a doll caught by the room's player and tells the room. */
    synchronized void countCatch(Room room) {
        if (room.player == null) return;
        room.caught++;
        sendUser(room);
    }

    /** The room's machine says the player's link ended: their turn ends unless their app keeps its heartbeat. */
    synchronized void hungUp(Room room) {
        if (room.player == null) return;
        room.hungUp = System.currentTimeMillis();
        sweeper.schedule(this::dropSilent, HUNG_UP_GONE_MS + 100, TimeUnit.MILLISECONDS);
    }

    /** Sends a command message with this JSON body to the room's chat. */
    void cmd(Room room, Map<String, Object> body) {
        relay.send(room.chatid, "cmd", Json.write(body), null);
    }

    /** The room as the screens read it (GameEntity.RespdataBean, with devices.machid for the quick game's shape). */
    synchronized Map<String, Object> json(Room room) {
        String machid = String.valueOf(room.machineId);
        return Json.obj("id", room.id, "gid", room.gid, "chatid", room.chatid, "money", String.valueOf(room.money),
                "imgurl", room.imgurl, "weiguan", String.valueOf(room.watchers.size()),
                "paidui", String.valueOf(line(room).size()), "sumnum", String.valueOf(room.sumnum),
                "jifen", String.valueOf(room.jifen), "machine_id", machid, "nim_room_id", room.nimRoom,
                "nim_camera_id_1", room.nimRoom + "-cam1", "nim_camera_id_2", room.nimRoom + "-cam2",
                "pre_address", room.address, "pre_port", String.valueOf(room.port), "devices", Json.obj("machid", machid));
    }

    /**
     * Seats the user as the room's player: from the room list (fromQueue false) when nobody plays or
     * queues, from the queue when they head it and nobody plays. It needs the price of a round.
     */
    synchronized void seat(Room room, User u, boolean fromQueue) throws Refuse {
        if (u.uid.equals(room.player)) return;
        boolean turn = room.player == null && (fromQueue ? !room.queue.isEmpty() && room.queue.get(0).equals(u.uid) : room.queue.isEmpty());
        if (!turn) throw new Refuse(fromQueue ? "还没轮到您" : "有人正在游戏，请先围观排队");
        if (room.repair) throw new Refuse("娃娃机维护中");
        if (u.money < room.money) throw new Refuse("10", "游戏币不足，请先充值");
        room.queue.remove(u.uid);
        room.player = u.uid;
        room.number = room.total = room.caught = room.used = 0;
        room.watchers.add(u.uid);
        room.seen.put(u.uid, System.currentTimeMillis());
        sendLine(room);
        sendUser(room);
        sendList(room);
    }

    private Object hint(Req r) throws Refuse {
        Room room = open(r.get("roomid"));
        synchronized (this) {
            if (room.repair) throw new Refuse("9", "娃娃机维护中，暂时只能围观");
            boolean free = room.player == null && room.queue.isEmpty();
            if (full(room)) {
                throw free ? new Refuse("6", "围观人数已满，您可以直接开始游戏") : new Refuse("5", "房间人数已满，请稍后再来");
            }
            if (free) throw new Refuse("7", "娃娃机空闲中，直接开始游戏还是先围观？");
            return new GameServer.Msg("有人正在游戏，进入围观", "");
        }
    }

    private Object weiguan(Req r) throws Refuse {
        User u = s.user(r);
        synchronized (this) {
            if (!"1".equals(r.get("type"))) {
                Room room = room(r.get("roomid"));
                if (room != null && !u.uid.equals(room.player)) leave(room, u.uid);
                return "";
            }
            Room room = open(r.get("roomid"));
            if (!room.watchers.contains(u.uid) && full(room)) throw new Refuse("围观人数已满");
            room.seen.put(u.uid, System.currentTimeMillis());
            if (room.watchers.add(u.uid)) sendList(room);
            User p = player(room);
            return Json.obj("headurl", p == null ? "" : p.headurl, "totlemoney", p == null ? "0" : String.valueOf(p.money),
                    "uname", p == null ? "" : p.name, "current_jushu", String.valueOf(room.number),
                    "totle_jushu", String.valueOf(room.total), "game_suc_num", String.valueOf(room.caught),
                    "usemoney", room.used, "paidui_num", line(room).size(), "wg_status_uid", p == null ? "" : p.uid);
        }
    }

    private Object paidui(Req r) throws Refuse {
        User u = s.user(r);
        synchronized (this) {
            Room room = open(r.get("roomid"));
            if ("1".equals(r.get("type"))) {
                if (!u.uid.equals(room.player) && !room.queue.contains(u.uid)) {
                    room.queue.add(u.uid);
                    room.watchers.add(u.uid);
                    room.seen.put(u.uid, System.currentTimeMillis());
                    sendLine(room);
                    sendList(room);
                }
                return Json.obj("paidui_num", line(room).indexOf(u.uid));
            }
            if (room.queue.remove(u.uid)) {
                sendLine(room);
                sendList(room);
            }
            return Json.obj("paidui_num", line(room).size());
        }
    }

    private Object startGame(Req r) throws Refuse {
        User u = s.user(r);
        synchronized (this) {
            Room room = open(r.get("roomid"));
            String type = r.get("type");
            if ("3".equals(type) || "1".equals(type)) {
                seat(room, u, "1".equals(type));
            } else if ("2".equals(type)) {
                if (!u.uid.equals(room.player)) throw new Refuse("您已不在游戏中");
                if (u.money < room.money) throw new Refuse("10", "游戏币不足，请先充值");
                s.coins(u, -room.money, "抓娃娃：" + room.title);
                room.used += room.money;
                room.sumnum++;
                room.number = r.getInt("number", room.number);
                room.total = r.getInt("totalnumber", room.total);
                room.seen.put(u.uid, System.currentTimeMillis());
                sendUser(room);
            } else {
                throw new Refuse("参数错误");
            }
            return Json.obj("money", String.valueOf(u.money));
        }
    }

    /** The open room of this id, or a refusal. */
    private Room open(String id) throws Refuse {
        Room room = room(id);
        if (room == null) throw new Refuse("房间不存在");
        if (room.closed) throw new Refuse("房间已关闭");
        return room;
    }

    private boolean full(Room room) {
        int watchers = room.watchers.size() - (room.player != null && room.watchers.contains(room.player) ? 1 : 0);
        return watchers >= room.limit;
    }

    private boolean in(Room room, String uid) {
        return room.watchers.contains(uid) || room.queue.contains(uid) || uid.equals(room.player);
    }

    /** The player first, then the queue. */
    private List<String> line(Room room) {
        List<String> line = new ArrayList<>();
        if (room.player != null) line.add(room.player);
        line.addAll(room.queue);
        return line;
    }

    /** Takes the user out of the room, its queue and its seat, and tells who needs to know. */
    private void leave(Room room, String uid) {
        room.seen.remove(uid);
        boolean watched = room.watchers.remove(uid);
        boolean queued = room.queue.remove(uid);
        boolean played = uid.equals(room.player);
        if (played) {
            room.player = null;
            room.number = room.total = room.caught = room.used = 0;
            room.hungUp = 0;
            sendUser(room);
        }
        if (queued || played) sendLine(room);
        if (watched || queued || played) sendList(room);
    }

    private synchronized void dropSilent() {
        long now = System.currentTimeMillis();
        for (Room room : rooms) {
            if (room.hungUp > 0 && now - room.hungUp > HUNG_UP_GONE_MS
                    && room.seen.getOrDefault(room.player, 0L) < room.hungUp + 1000) leave(room, room.player);
            for (Map.Entry<String, Long> e : new ArrayList<>(room.seen.entrySet())) {
                if (now - e.getValue() > HEARTBEAT_GONE_MS) leave(room, e.getKey());
            }
        }
    }

    private void sendLine(Room room) {
        cmd(room, Json.obj("flag", "realtimeroom", "rid", room.id, "paidui", line(room)));
    }

    private void sendUser(Room room) {
        User p = player(room);
        cmd(room, Json.obj("flag", "realtimeuser", "rid", room.id, "userinfo", Json.obj(
                "headurl", p == null ? "" : p.headurl, "usemoney", String.format(Locale.ROOT, "%.2f", (double) room.used),
                "uname", p == null ? "" : p.name, "totlemoney", p == null ? "0" : String.valueOf(p.money),
                "current_jushu", String.valueOf(room.number), "totle_jushu", String.valueOf(room.total),
                "game_suc_num", String.valueOf(room.caught))));
    }

    private void sendList(Room room) {
        relay.cmdToAll(Json.write(Json.obj("flag", "realtimelist", "respdata", json(room), "paidui", line(room))));
    }

    /** Runs a console command on the room named by its second word. */
    private void console(String[] words, Consumer<Room> action) {
        Room room = words.length > 1 ? room(words[1]) : null;
        if (room == null) {
            System.out.println("usage: " + words[0] + " ROOMID" + ("limit".equals(words[0]) ? " N" : "") + " (rooms 1.." + rooms.size() + ")");
            return;
        }
        try {
            synchronized (this) {
                action.accept(room);
            }
        } catch (RuntimeException e) {
            System.out.println("usage: limit ROOMID N");
            return;
        }
        System.out.println("room " + room.id + ": closed=" + room.closed + " repair=" + room.repair + " limit=" + room.limit);
    }
}
