/*
 * Part of the game's server stand-in (stubs/server): the account requests: the SMS code, phone and social login, the NetEase token and the session check.
 */
package com.pridavio.wawaji.server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The accounts. A code is texted by printing it on the console; the last one per phone is kept and
 * taken once by the phone login. Every login hands out a new verify token, which the NetEase token
 * request must bring back.
 */
public class AccountPart {
    private final SecureRandom random = new SecureRandom();
    /** The last code texted to each phone, until a login uses it. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The uid of each phone's user. */
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    /** The uid of each platform account, by "type:openid" (type 1 WeChat, 2 QQ, 3 Weibo). */
    private final Map<String, String> platforms = new ConcurrentHashMap<>();

    AccountPart(GameServer s) {
        s.accounts = this;
        s.route("/App/Login/sendVerify", r -> {
            String phone = r.get("phone");
            if (!phone.matches("1\\d{10}")) throw new GameServer.Refuse("手机号码格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS to " + phone + ": 验证码 " + code);
            return new GameServer.Msg("验证码已发送", "");
        });
        s.route("/App/Login/loginPhone", r -> {
            String phone = r.get("phone");
            if (r.get("code").isEmpty() || !codes.remove(phone, r.get("code"))) {
                throw new GameServer.Refuse("验证码错误");
            }
            GameServer.User u = s.users.get(phones.getOrDefault(phone, ""));
            if (u == null) {
                u = s.newUser(null, "");
                u.phone = phone;
                phones.put(phone, u.uid);
            }
            return login(u);
        });
        s.route("/App/Login/loginThree", r -> {
            String openid = r.get("openid");
            if (openid.isEmpty()) throw new GameServer.Refuse("授权登录失败");
            String key = r.get("type") + ":" + openid;
            GameServer.User u = s.users.get(platforms.getOrDefault(key, ""));
            if (u == null) {
                u = s.newUser(r.get("name"), r.get("headurl"));
                platforms.put(key, u.uid);
            }
            return login(u);
        });
        // The NetEase account request, answered outside the envelope: data is an escaped JSON string.
        s.route("/api/user/login", r -> {
            GameServer.User u = s.users.get(r.get("uid"));
            Map<String, Object> out;
            if (u == null || u.verifytoken == null || !u.verifytoken.equals(r.get("verifytoken"))) {
                out = Json.obj("success", false, "msg", "verifytoken error");
            } else {
                if (u.nimToken == null) u.nimToken = token();
                out = Json.obj("success", true, "data", Json.write(Json.obj("uid", u.uid, "nim_token", u.nimToken)));
            }
            return GameServer.Reply.text("application/json; charset=utf-8", Json.write(out));
        });
        s.route("/App/Login/dayActivity", r -> {
            s.user(r);
            return "";
        });
    }

    /** The last code texted to the phone and not yet used, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Signs the user in: a new verify token, and the user as LoginEntity reads one. */
    private Object login(GameServer.User u) {
        u.verifytoken = token();
        return new GameServer.Msg("登录成功", Json.obj("uid", u.uid, "jifen", String.valueOf(u.jifen),
                "money", String.valueOf(u.money), "name", u.name, "headurl", u.headurl, "verifytoken", u.verifytoken));
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
