/*
 * Part of the game's server stand-in (stubs/server): the shop: goods, the cart's prices, settlement and paying from the balance.
 *
 * Its own list of goods (GOODS below: title, two placeholder pictures it serves, a price in points and in coins, a
 * stock). The cart lives on the phone; listShopCartCache prices a posted cart [{gid,num}] with the current prices
 * and stock, every row paid by coins (type 2) until the user ticks it to points (type 1); a row's sid (its stock
 * line) is its gid, each good having one stock line here.
 *
 * Postage rule: an order ships from 广东省. To an address in 广东省 it ships free (freepos 0, postage "0"); anywhere
 * else it costs POSTAGE coins (freepos 1), whatever the goods. defflag tells whether the user has a default address
 * (1) or not (0; name, phone and address are then null). accountPay charges the postage by this same rule, from the
 * user's default address, not from what the phone sends.
 */
package com.pridavio.wawaji.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopPart {
    /** Postage in coins outside 广东省. */
    static final int POSTAGE = 10;

    /** title, points, coins, stock; gid is 101 upwards in this order. 103 is sold out, 104 has one left. */
    private static final Object[][] GOODS = {
            {"小熊公仔", 300, 30, 99}, {"兔子抱枕", 200, 20, 99}, {"皮卡丘", 500, 50, 0}, {"小黄鸭", 100, 10, 1},
            {"海绵宝宝", 400, 40, 20}, {"哆啦A梦", 600, 60, 15}, {"小猪佩奇", 250, 25, 30}, {"企鹅", 150, 15, 12},
            {"长颈鹿", 350, 35, 8}, {"恐龙", 450, 45, 6}, {"独角兽", 550, 55, 5}, {"熊猫", 300, 30, 9},
            {"柴犬", 220, 22, 7}, {"招财猫", 180, 18, 11},
    };

    private static class Good {
        String gid, title, imgurl;
        List<String> pictures;
        int jifen, money, stock;

        Map<String, Object> row() {
            return Json.obj("gid", gid, "title", title, "imgurl", imgurl, "imgurljson", pictures,
                    "jifen", String.valueOf(jifen), "money", String.valueOf(money), "gnum", String.valueOf(stock));
        }
    }

    private final GameServer s;
    private final Map<String, Good> goods = new LinkedHashMap<>();

    ShopPart(GameServer s) {
        this.s = s;
        for (int i = 0; i < GOODS.length; i++) {
            Good g = new Good();
            g.gid = String.valueOf(101 + i);
            g.title = (String) GOODS[i][0];
            g.jifen = (Integer) GOODS[i][1];
            g.money = (Integer) GOODS[i][2];
            g.stock = (Integer) GOODS[i][3];
            int rgb = 0x3060C0 + i * 0x0B1713;
            g.pictures = Arrays.asList(s.putFile("goods/" + g.gid + "-1.png", "image/png", Placeholders.png(120, 120, rgb)),
                    s.putFile("goods/" + g.gid + "-2.png", "image/png", Placeholders.png(120, 120, rgb ^ 0xFFFFFF)));
            g.imgurl = g.pictures.get(0);
            goods.put(g.gid, g);
        }
        s.route("/App/Goods/index", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (this) {
                for (Good g : goods.values()) rows.add(g.row());
            }
            return GameServer.page(rows, r.getInt("page", 1));
        });
        s.route("/App/Goods/listShopCartCache", this::cart);
        s.route("/App/Goods/accountJiesuan", this::settlement);
        s.route("/App/Goods/accountPay", this::pay);
    }

    private Good good(Object gid) throws GameServer.Refuse {
        Good g = goods.get(String.valueOf(gid));
        if (g == null) throw new GameServer.Refuse("商品不存在：" + gid);
        return g;
    }

    private static List<Map<String, Object>> list(String json, String what) throws GameServer.Refuse {
        try {
            return Json.parseList(json);
        } catch (RuntimeException e) {
            throw new GameServer.Refuse("参数错误：" + what);
        }
    }

    private static int num(Object v) {
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Prices the posted cart [{gid,num}] in its order: one row per line, paid by coins (type 2). */
    private synchronized Object cart(GameServer.Req r) throws GameServer.Refuse {
        s.user(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> line : list(r.get("cart").isEmpty() ? "[]" : r.get("cart"), "cart")) {
            Good g = good(line.get("gid"));
            Map<String, Object> row = g.row();
            row.remove("imgurljson");
            row.put("sid", g.gid);
            row.put("num", num(line.get("num")));
            row.put("type", 2);
            rows.add(row);
        }
        return rows;
    }

    /** The user's default address, or null. */
    private Map<String, Object> defaultAddress(GameServer.User u) {
        for (Map<String, Object> a : GameServer.of(s.addresses, u.uid)) {
            if ("1".equals(String.valueOf(a.get("type")))) return a;
        }
        return null;
    }

    private static int postage(Map<String, Object> address) {
        return String.valueOf(address.get("area")).startsWith("广东") ? 0 : POSTAGE;
    }

    /** Settlement: the default address and the postage to it (see the rule at the top). */
    private Object settlement(GameServer.Req r) throws GameServer.Refuse {
        GameServer.User u = s.user(r);
        Map<String, Object> a = defaultAddress(u);
        if (a == null) {
            return Json.obj("name", null, "phone", null, "address", null, "freepos", 1, "defflag", 0,
                    "postage", String.valueOf(POSTAGE));
        }
        int postage = postage(a);
        return Json.obj("name", a.get("name"), "phone", a.get("phone"), "address", a.get("area") + "" + a.get("address"),
                "freepos", postage == 0 ? 0 : 1, "defflag", 1, "postage", String.valueOf(postage));
    }

    /**
     * Pays the order lines data1 [{type,sid,num,money,gid}] to the address data {name,phone,address,postage}:
     * at the shop's own prices and postage, from the user's points (type 1 lines) and coins (type 2 lines and the
     * postage), lowering the stock; answers the new balances.
     */
    private synchronized Object pay(GameServer.Req r) throws GameServer.Refuse {
        GameServer.User u = s.user(r);
        Map<String, Object> a = defaultAddress(u);
        if (a == null) throw new GameServer.Refuse("请先设置收货地址！");
        Map<String, Object> to;
        try {
            to = Json.parseObject(r.get("data"));
        } catch (RuntimeException e) {
            throw new GameServer.Refuse("参数错误：data");
        }
        List<Map<String, Object>> lines = list(r.get("data1"), "data1");
        if (lines.isEmpty()) throw new GameServer.Refuse("请选择商品");
        int jifen = 0, money = 0, postage = postage(a);
        Map<Good, Integer> taken = new LinkedHashMap<>();
        List<Map<String, Object>> bought = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            Good g = good(line.get("gid"));
            int n = num(line.get("num"));
            String type = String.valueOf(line.get("type"));
            if (n < 1) throw new GameServer.Refuse("商品数量错误：" + g.title);
            if (!type.equals("1") && !type.equals("2")) throw new GameServer.Refuse("支付方式错误：" + g.title);
            taken.merge(g, n, Integer::sum);
            if (taken.get(g) > g.stock) throw new GameServer.Refuse("非常抱歉，" + g.title + " 库存不足");
            int price = type.equals("1") ? g.jifen : g.money;
            if (type.equals("1")) jifen += price * n; else money += price * n;
            bought.add(Json.obj("title", g.title, "number", String.valueOf(n), "money", String.valueOf(price)));
        }
        if (u.jifen < jifen) throw new GameServer.Refuse("积分不足");
        if (u.money < money + postage) throw new GameServer.Refuse("游戏币不足");
        for (Map.Entry<Good, Integer> e : taken.entrySet()) e.getKey().stock -= e.getValue();
        u.jifen -= jifen;
        if (money + postage > 0) s.coins(u, -(money + postage), "商城购物");
        s.newOrder(u, bought, money, jifen, postage, String.valueOf(to.get("name")), String.valueOf(to.get("phone")),
                String.valueOf(to.get("address")));
        return new GameServer.Msg("支付成功", Json.obj("jifen", String.valueOf(u.jifen), "money", String.valueOf(u.money)));
    }
}
