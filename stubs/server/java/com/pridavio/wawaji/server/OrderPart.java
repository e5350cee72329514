/*
 * Part of the game's server stand-in (stubs/server): the orders and returns. The orders are those of
 * GameServer's `orders` store (made by the shop and by deliveries through GameServer.newOrder).
 *
 * The two tabs of MyOrderActivity (orderList's status): "1", 已完成, lists the orders in their normal course,
 * placed, shipped or received (stat 1, 2, 3); "2", 已取消, lists the orders taken back, returning or
 * returned (stat 4, 5).
 *
 * A return request keeps its parcel in the order under "back": danhao, company, name, phone.
 * Console: "ship <oid>" ships a placed order (1 -> 2); "returned <oid>" ends a return (4 -> 5).
 */
package com.pridavio.wawaji.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OrderPart {
    /** The states' texts, by stat 1..5. */
    private static final String[] STATES = {"", "待发货", "已发货", "已收货", "退货中", "已退货"};
    /** Where returned parcels go: the stand-in's own setting. */
    private final String returnNamephone = "售后服务部 4008001234";
    private final String returnAddress = "广东省深圳市南山区科技园娃娃机售后仓";
    private final GameServer s;

    OrderPart(GameServer s) {
        this.s = s;
        s.route("/App/Order/orderList", r -> {
            boolean taken = "2".equals(r.get("status"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : GameServer.of(s.orders, s.user(r).uid)) {
                if ((stat(o) >= 4) != taken) continue;
                int tolnum = 0;
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> g : goods(o)) {
                    tolnum += Integer.parseInt(String.valueOf(g.get("number")));
                    goods.add(Json.obj("title", g.get("title"), "number", String.valueOf(g.get("number"))));
                }
                rows.add(Json.obj("oid", o.get("oid"), "status", STATES[stat(o)], "tolnum", tolnum, "goods", goods));
            }
            return GameServer.page(rows, r.getInt("page", 1));
        });
        s.prefix("/App/Order/orderDetailWap/oid/", r -> {
            Map<String, Object> o = find(r.path.substring(r.path.lastIndexOf('/') + 1));
            return GameServer.Reply.text("text/html; charset=utf-8", o == null ? page("订单不存在", "<p>没有这个订单</p>") : html(o));
        });
        s.route("/App/Order/orderDetail", r -> {
            Map<String, Object> o = order(r);
            List<Map<String, Object>> address = new ArrayList<>();
            address.add(Json.obj("namephone", o.get("name") + " " + o.get("phone"), "address", o.get("address"), "orderid", ""));
            Map<String, Object> back = back(o);
            if (back != null) {
                address.add(Json.obj("namephone", returnNamephone, "address", returnAddress, "orderid", ""));
                address.add(Json.obj("namephone", back.get("name") + " " + back.get("phone"), "address", back.get("company"),
                        "orderid", back.get("danhao")));
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : goods(o)) {
                goods.add(Json.obj("title", g.get("title"), "number", String.valueOf(g.get("number")),
                        "money", String.valueOf(g.get("money"))));
            }
            return Json.obj("oid", o.get("oid"), "status", STATES[stat(o)], "time", o.get("time"),
                    "money", String.valueOf(o.get("money")), "jifen", String.valueOf(o.get("jifen")),
                    "postage", String.valueOf(o.get("postage")), "stat", String.valueOf(stat(o)),
                    "address", address, "goods", goods);
        });
        s.route("/App/Order/orderSure", r -> {
            Map<String, Object> o = order(r);
            synchronized (o) {
                if (stat(o) > 2) throw new GameServer.Refuse("订单" + STATES[stat(o)] + "，不能确认收货");
                o.put("stat", 3);
            }
            return new GameServer.Msg("确认收货成功", "");
        });
        s.route("/App/Order/orderReturnGoods", r -> Json.obj("oid", order(r).get("oid"),
                "address", Json.obj("namephone", returnNamephone, "address", returnAddress)));
        s.route("/App/Order/orderReturnGoodsSub", r -> {
            Map<String, Object> o = order(r);
            synchronized (o) {
                if (stat(o) > 3) throw new GameServer.Refuse("订单" + STATES[stat(o)] + "，不能再申请退货");
                o.put("back", Json.obj("danhao", r.get("danhao"), "company", r.get("company"), "name", r.get("name"),
                        "phone", r.get("phone")));
                o.put("stat", 4);
            }
            return new GameServer.Msg("退货申请已提交", "");
        });
        s.command("ship", w -> System.out.println(move(w, 1, 2)));
        s.command("returned", w -> System.out.println(move(w, 4, 5)));
    }

    private static int stat(Map<String, Object> o) {
        return Integer.parseInt(String.valueOf(o.get("stat")));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("goods");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> back(Map<String, Object> o) {
        return (Map<String, Object>) o.get("back");
    }

    /** The order of any user with this oid, or null. */
    private Map<String, Object> find(String oid) {
        for (List<Map<String, Object>> list : s.orders.values()) {
            for (Map<String, Object> o : list) {
                if (o.get("oid").equals(oid)) return o;
            }
        }
        return null;
    }

    /** The order of the request's oid, or a refusal. */
    private Map<String, Object> order(GameServer.Req r) throws GameServer.Refuse {
        Map<String, Object> o = find(r.get("oid"));
        if (o == null) throw new GameServer.Refuse("订单不存在");
        return o;
    }

    /** The console's move of an order from one state to the next. */
    private String move(String[] words, int from, int to) {
        Map<String, Object> o = words.length > 1 ? find(words[1]) : null;
        if (o == null) return "usage: " + words[0] + " <oid> (an existing order)";
        synchronized (o) {
            if (stat(o) != from) return "order " + words[1] + " is " + STATES[stat(o)] + ", not " + STATES[from];
            o.put("stat", to);
        }
        return "order " + words[1] + " is now " + STATES[to];
    }

    /** The order's page for the detail screen's WebView: its goods, totals, address and state. */
    private String html(Map<String, Object> o) {
        StringBuilder b = new StringBuilder();
        b.append("<p>订单号：").append(esc(o.get("oid"))).append("<br>状态：").append(STATES[stat(o)])
                .append("<br>下单时间：").append(esc(o.get("time"))).append("</p><table><tr><th>商品</th><th>数量</th><th>金币</th></tr>");
        for (Map<String, Object> g : goods(o)) {
            b.append("<tr><td>").append(esc(g.get("title"))).append("</td><td>x").append(esc(g.get("number")))
                    .append("</td><td>").append(esc(g.get("money"))).append("</td></tr>");
        }
        b.append("</table><p>金币：").append(esc(o.get("money"))).append("<br>积分：").append(esc(o.get("jifen")))
                .append("<br>运费：").append(esc(o.get("postage"))).append("</p><p>收货人：").append(esc(o.get("name")))
                .append(" ").append(esc(o.get("phone"))).append("<br>收货地址：").append(esc(o.get("address"))).append("</p>");
        Map<String, Object> back = back(o);
        if (back != null) {
            b.append("<p>退货：").append(esc(back.get("company"))).append(" ").append(esc(back.get("danhao")))
                    .append("<br>寄往：").append(esc(returnNamephone)).append(" ").append(esc(returnAddress)).append("</p>");
        }
        return page("订单详情", b.toString());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(Object v) {
        return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
