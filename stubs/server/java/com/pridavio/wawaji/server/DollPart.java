/*
 * Part of the game's server stand-in (stubs/server): the dolls kept, exchanged and shipped, and the addresses.
 *
 * The dolls are those of GameServer's `dolls` store (added by the playing part's addBaby). babyList type "1" lists
 * the kept ones (status 0), type "2" the exchanged (1) and shipped (2) ones, in pages of ten. exchangeJifen turns
 * kept dolls into their points. sendBaby ships kept dolls in one parcel: its postage, taken in coins, is the
 * highest postage of the dolls in it (0: free); it makes an order (with its message) and answers the balances.
 *
 * The addresses are those of GameServer's `addresses` store. The first one a user adds is the default (type 1);
 * listAddress lists the default first, then the others in the order they were added, each with the postage of a
 * parcel of all the user's kept dolls (the highest of their postage).
 */
package com.pridavio.wawaji.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DollPart {
    private final GameServer s;

    DollPart(GameServer s) {
        this.s = s;
        s.route("/App/BabyMy/babyList", this::babyList);
        s.route("/App/BabyMy/exchangeJifen", this::exchange);
        s.route("/App/BabyMy/sendBaby", this::send);
        s.route("/App/Address/listAddress", this::listAddress);
        s.route("/App/Address/addAddress", this::addAddress);
        s.route("/App/Address/setAddress", this::setAddress);
        s.route("/App/Address/setDefaultAddress", r -> setDefault(r, true));
        s.route("/App/Address/setCancelDefaultAddress", r -> setDefault(r, false));
        s.route("/App/Address/delAddress", this::delAddress);
    }

    private static int num(Object v) {
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<Map<String, Object>> list(String json, String what) throws GameServer.Refuse {
        try {
            return Json.parseList(json);
        } catch (RuntimeException e) {
            throw new GameServer.Refuse("参数错误：" + what);
        }
    }

    /** The user's kept doll of this id, or a refusal. */
    private static Map<String, Object> kept(List<Map<String, Object>> dolls, Object id) throws GameServer.Refuse {
        for (Map<String, Object> d : dolls) {
            if (String.valueOf(d.get("id")).equals(String.valueOf(id)) && num(d.get("status")) == 0) return d;
        }
        throw new GameServer.Refuse("娃娃不在仓库中：" + id);
    }

    /** A page of the user's dolls: type "1" kept, "2" exchanged or shipped. */
    private Object babyList(GameServer.Req r) throws GameServer.Refuse {
        GameServer.User u = s.user(r);
        boolean history = "2".equals(r.get("type"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : GameServer.of(s.dolls, u.uid)) {
            if ((num(d.get("status")) != 0) != history) continue;
            rows.add(Json.obj("id", String.valueOf(d.get("id")), "gid", String.valueOf(d.get("gid")), "title", d.get("title"),
                    "imgurl", d.get("imgurl"), "jifen", String.valueOf(num(d.get("jifen"))),
                    "money", String.valueOf(num(d.get("money"))), "postage", String.valueOf(num(d.get("postage"))),
                    "time", d.get("time"), "validtime", d.get("validtime"), "status", num(d.get("status"))));
        }
        return GameServer.page(rows, r.getInt("page", 1));
    }

    /** Exchanges the kept dolls data [{id,jifen}] for their own points; answers the new points. */
    private synchronized Object exchange(GameServer.Req r) throws GameServer.Refuse {
        GameServer.User u = s.user(r);
        List<Map<String, Object>> dolls = GameServer.of(s.dolls, u.uid);
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> e : list(r.get("data"), "data")) chosen.add(kept(dolls, e.get("id")));
        if (chosen.isEmpty()) throw new GameServer.Refuse("请选择要兑换积分的娃娃！");
        for (Map<String, Object> d : chosen) {
            u.jifen += num(d.get("jifen"));
            d.put("status", 1);
        }
        return new GameServer.Msg("兑换成功", Json.obj("jifen", String.valueOf(u.jifen)));
    }

    /** Ships the kept dolls goods [{wid,gid,money,num}] to address {name,phone,address,postage}. */
    private synchronized Object send(GameServer.Req r) throws GameServer.Refuse {
        GameServer.User u = s.user(r);
        Map<String, Object> to;
        try {
            to = Json.parseObject(r.get("address"));
        } catch (RuntimeException e) {
            throw new GameServer.Refuse("参数错误：address");
        }
        List<Map<String, Object>> dolls = GameServer.of(s.dolls, u.uid);
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> g : list(r.get("goods"), "goods")) chosen.add(kept(dolls, g.get("wid")));
        if (chosen.isEmpty()) throw new GameServer.Refuse("没有要发货的娃娃！");
        int postage = 0;
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> d : chosen) {
            postage = Math.max(postage, num(d.get("postage")));
            goods.add(Json.obj("title", d.get("title"), "number", "1", "money", "0"));
        }
        if (u.money < postage) throw new GameServer.Refuse("游戏币不足，请先充值！");
        if (postage > 0) s.coins(u, -postage, "娃娃发货运费");
        for (Map<String, Object> d : chosen) d.put("status", 2);
        s.newOrder(u, goods, 0, 0, postage, String.valueOf(to.get("name")), String.valueOf(to.get("phone")),
                String.valueOf(to.get("address")));
        return new GameServer.Msg("提交成功，我们会尽快发货！",
                Json.obj("jifen", String.valueOf(u.jifen), "money", String.valueOf(u.money)));
    }

    /** The address of this aid, whoever's it is, or a refusal. */
    private Map<String, Object> address(String aid) throws GameServer.Refuse {
        for (List<Map<String, Object>> list : s.addresses.values()) {
            for (Map<String, Object> a : list) {
                if (String.valueOf(a.get("aid")).equals(aid)) return a;
            }
        }
        throw new GameServer.Refuse("地址不存在");
    }

    private Object listAddress(GameServer.Req r) throws GameServer.Refuse {
        GameServer.User u = s.user(r);
        int postage = 0;
        for (Map<String, Object> d : GameServer.of(s.dolls, u.uid)) {
            if (num(d.get("status")) == 0) postage = Math.max(postage, num(d.get("postage")));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : GameServer.of(s.addresses, u.uid)) {
            Map<String, Object> row = Json.obj("aid", a.get("aid"), "type", num(a.get("type")), "name", a.get("name"),
                    "phone", a.get("phone"), "area", a.get("area"), "address", a.get("address"),
                    "postage", String.valueOf(postage));
            rows.add(num(a.get("type")) == 1 ? 0 : rows.size(), row);
        }
        return GameServer.page(rows, r.getInt("page", 1));
    }

    private synchronized Object addAddress(GameServer.Req r) throws GameServer.Refuse {
        List<Map<String, Object>> list = GameServer.of(s.addresses, s.user(r).uid);
        list.add(Json.obj("aid", s.newId(), "type", list.isEmpty() ? 1 : 0, "name", r.get("name"), "phone", r.get("phone"),
                "area", r.get("area"), "address", r.get("detail")));
        return new GameServer.Msg("添加地址成功！", null);
    }

    private synchronized Object setAddress(GameServer.Req r) throws GameServer.Refuse {
        Map<String, Object> a = address(r.get("aid"));
        a.put("name", r.get("name"));
        a.put("phone", r.get("phone"));
        a.put("area", r.get("area"));
        a.put("address", r.get("detail"));
        return new GameServer.Msg("修改地址成功！", null);
    }

    /** Makes the user's address aid the default (the others no longer are), or no longer the default. */
    private synchronized Object setDefault(GameServer.Req r, boolean on) throws GameServer.Refuse {
        List<Map<String, Object>> list = GameServer.of(s.addresses, s.user(r).uid);
        Map<String, Object> a = address(r.get("aid"));
        if (!list.contains(a)) throw new GameServer.Refuse("地址不存在");
        if (on) {
            for (Map<String, Object> other : list) other.put("type", 0);
        }
        a.put("type", on ? 1 : 0);
        return new GameServer.Msg(on ? "设置默认地址成功！" : "已取消默认地址！", null);
    }

    private synchronized Object delAddress(GameServer.Req r) throws GameServer.Refuse {
        Map<String, Object> a = address(r.get("aid"));
        for (List<Map<String, Object>> list : s.addresses.values()) list.remove(a);
        return new GameServer.Msg("删除地址成功！", null);
    }
}
