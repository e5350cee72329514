/*
 * Part of the game's server stand-in (stubs/server): the coins: the recharge tiers, recharge orders (never paid here) and the coin account.
 */
package com.pridavio.wawaji.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Recharging is a billing service that the stand-in cannot reach: it makes an order per request and answers
 * the pay request for Alipay or WeChat, but no payment ever reaches it, so every order stays unpaid.
 * An order counts as paid once its coins are in the user's coin record under the title "充值 " + orderid,
 * which only a payment notification would write (the stand-in gets none).
 */
class PayPart {
    /** The stand-in's settings: the tiers (price in yuan, bonus coins, coins in all; one coin per yuan). */
    private static final List<Map<String, Object>> TIERS = Arrays.asList(
            Json.obj("money", 10, "extra", 1, "coin", 11),
            Json.obj("money", 30, "extra", 5, "coin", 35),
            Json.obj("money", 50, "extra", 10, "coin", 60));
    /** The stand-in's merchant settings for WeChat pay: the app's app id, a merchant id and its signing key. */
    private static final String WX_APPID = "YOUR_WECHAT_APP_ID", WX_PARTNER = "1900000109", WX_KEY = "standinmerchantkey";

    /** Recharge orders by orderid: orderid, uid, money (yuan), coin, type ("1" Alipay, "2" WeChat), time. */
    private final Map<String, Map<String, Object>> recharges = new ConcurrentHashMap<>();

    PayPart(GameServer s) {
        s.route("/App/Pay/payConf", r -> TIERS);
        s.route("/App/Pay/recharge", r -> {
            GameServer.User u = s.user(r);
            int money = r.getInt("money", 0);
            String type = r.get("type");
            if (money <= 0) throw new GameServer.Refuse("请选择充值的金额！");
            if (!type.equals("1") && !type.equals("2")) throw new GameServer.Refuse("请选择充值方式！");
            String oid = "R" + System.currentTimeMillis() % 100000000 + s.newId();
            int coin = money + bonus(money);
            recharges.put(oid, Json.obj("orderid", oid, "uid", u.uid, "money", money, "coin", coin, "type", type,
                    "time", GameServer.now()));
            if (type.equals("1")) {
                return new GameServer.Msg("下单成功", Json.obj("orderid", oid, "payinfo",
                        "out_trade_no=" + oid + "&total_amount=" + money + ".00&subject=" + coin + "游戏币"));
            }
            Map<String, Object> payinfo = new TreeMap<>();
            payinfo.put("appid", WX_APPID);
            payinfo.put("partnerid", WX_PARTNER);
            payinfo.put("prepayid", "wx" + oid);
            payinfo.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            payinfo.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            payinfo.put("package", "Sign=WXPay");
            payinfo.put("sign", sign(payinfo));
            return new GameServer.Msg("下单成功", Json.obj("orderid", oid, "payinfo", payinfo));
        });
        s.route("/App/Pay/payResult", r -> {
            Map<String, Object> o = recharges.get(r.get("orderid"));
            if (o == null) throw new GameServer.Refuse("订单不存在");
            GameServer.User u = s.users.get(o.get("uid"));
            String title = "充值 " + o.get("orderid");
            if (s.coinRecords(u.uid).stream().noneMatch(c -> title.equals(c.get("title")))) {
                throw new GameServer.Refuse("订单未支付，游戏币未到账");
            }
            return new GameServer.Msg("充值成功", Json.obj("money", String.valueOf(u.money)));
        });
        s.route("/App/FreeDetail/showGamecoin", r -> {
            GameServer.User u = s.user(r);
            return Json.obj("money", String.valueOf(u.money), "jifen", String.valueOf(u.jifen),
                    "freelist", GameServer.page(s.coinRecords(u.uid), r.getInt("page", 1)));
        });
    }

    /** The bonus coins for an amount: the extra of the highest tier it reaches. */
    private static int bonus(int money) {
        int extra = 0;
        for (Map<String, Object> t : TIERS) {
            if (money >= (Integer) t.get("money")) extra = (Integer) t.get("extra");
        }
        return extra;
    }

    /** WeChat's app pay signature: MD5 of the sorted fields and the merchant key, upper case. */
    private static String sign(Map<String, Object> sorted) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : sorted.entrySet()) {
            b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        b.append("key=").append(WX_KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(b.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
