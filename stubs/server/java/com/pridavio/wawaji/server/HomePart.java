/*
 * Part of the game's server stand-in (stubs/server): the home, sign-in, profile and information requests.
 * The notice, the about and service texts and the newest app version are this part's own settings;
 * console commands: "version CODE [UPDATEFLAG]" (raises the offered version; flag 1 forces it, -1 offers
 * none) and "hint STATUS TEXT..." (status 1 also pops the notice up).
 */
package com.pridavio.wawaji.server;

import com.pridavio.wawaji.server.GameServer.Msg;
import com.pridavio.wawaji.server.GameServer.Refuse;
import com.pridavio.wawaji.server.GameServer.Reply;
import com.pridavio.wawaji.server.GameServer.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class HomePart {
    /** Sign-in rewards in coins for the 1st to 6th day of a week, and the box of the 7th. */
    private static final int[] SIGN_REWARDS = {5, 5, 10, 10, 15, 20};
    private static final int SIGN_BOX = 50;
    /** Invite reward for each side, and the most one inviter can earn. */
    private static final int PRIZE_GOLD = 10, MAX_PRIZE_GOLD = 100;

    private final GameServer s;
    private volatile int version = 1, updateflag = 0;
    private volatile String hint = "欢迎来到抓娃娃！每天签到领游戏币，邀请好友一起来抓。", hintStatus = "0";
    private final String logoUrl;
    /** Days each user signed in on. */
    private final Map<String, Set<LocalDate>> signs = new ConcurrentHashMap<>();
    /** Invite codes: code to uid and uid to code; who redeemed which code; coins each inviter earned. */
    private final Map<String, String> codeOwner = new ConcurrentHashMap<>(), codes = new ConcurrentHashMap<>();
    private final Map<String, String> redeemed = new ConcurrentHashMap<>();
    private final Map<String, Integer> inviteEarned = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Random random = new Random();

    HomePart(GameServer s) {
        this.s = s;
        logoUrl = s.putFile("about/logo.png", "image/png", Placeholders.png(120, 120, 0xFF8800));
        byte[] fans = Placeholders.png(300, 400, 0x33AADD);
        s.route("/Public/app/share/fans_group.png", r -> new Reply("image/png", fans));

        s.route("/App/Service/showUserUpdateInfo", r -> {
            User u = s.user(r);
            return Json.obj("uname", u.name, "money", String.valueOf(u.money), "jifen", String.valueOf(u.jifen),
                    "headurl", u.headurl, "version", version, "updateflag", updateflag,
                    "address", s.base() + "/download/wawaji-" + version + ".apk",
                    "description", "新版本 " + version + " 已发布，请更新。");
        });
        s.route("/App/Service/showHint", r -> Json.obj("hint", hint, "status", hintStatus));
        s.route("/App/Service/showAboutme", r -> Json.obj("weixin", "抓娃娃App", "weibo", "@抓娃娃App",
                "company", "抓娃娃网络科技有限公司", "logourl", logoUrl));
        s.route("/App/Service/showService", r -> Json.obj("qq", "800012345", "phone", "4000123456"));
        s.route("/App/Service/addFeedback", r -> {
            User u = s.user(r);
            if (r.get("content").trim().isEmpty()) throw new Refuse("反馈内容不能为空");
            feedback.add(Json.obj("uid", u.uid, "content", r.get("content"), "time", GameServer.now()));
            return new Msg("感谢您的反馈！", "");
        });

        s.route("/App/Personal/personalInfo", r -> {
            User u = s.user(r);
            return Json.obj("name", u.name, "phone", u.phone, "headurl", u.headurl);
        });
        s.route("/App/Personal/setPersonalName", r -> {
            User u = s.user(r);
            if (r.get("name").trim().isEmpty()) throw new Refuse("昵称不能为空");
            u.name = r.get("name").trim();
            return new Msg("修改成功", Json.obj("uname", u.name));
        });
        s.route("/App/Personal/setPersonalHeadurl", r -> {
            User u = s.user(r);
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Refuse("请选择头像图片");
            u.headurl = s.putFile("head/" + u.uid + "-" + s.newId() + ".jpg", "image/jpeg", file);
            return new Msg("头像上传成功", Json.obj("headurl", u.headurl));
        });

        s.route("/App/Message/listMessage", r -> GameServer.page(s.messages(s.user(r).uid), r.getInt("page", 1)));
        s.route("/App/Message/setStatusMessage", r -> {
            for (String uid : s.users.keySet()) {
                for (Map<String, Object> m : s.messages(uid)) {
                    if (m.get("id").equals(r.get("id"))) {
                        m.put("status", "1");
                        return new Msg("已读", "");
                    }
                }
            }
            throw new Refuse("消息不存在");
        });
        s.route("/App/Message/delMessage", r -> {
            s.messages(s.user(r).uid).clear();
            return new Msg("删除成功", "");
        });

        s.route("/App/RankV2/index", this::rank);
        s.route("/App/SignV2/cfg", r -> {
            User u = s.user(r);
            List<String> rule = new ArrayList<>();
            for (int coins : SIGN_REWARDS) rule.add(String.valueOf(coins));
            return Json.obj("sign_day", String.valueOf(signedThisWeek(u)), "today_is_sign",
                    signs(u).contains(LocalDate.now()), "rule", rule);
        });
        s.route("/App/SignV2/do_sign", r -> {
            User u = s.user(r);
            synchronized (this) {
                if (!signs(u).add(LocalDate.now())) throw new Refuse("今天已经签到过了，明天再来吧！");
            }
            int day = signedThisWeek(u);
            int reward = day <= SIGN_REWARDS.length ? SIGN_REWARDS[day - 1] : SIGN_BOX;
            s.coins(u, reward, "签到奖励");
            s.message(u.uid, "签到奖励", "本周第" + day + "天签到，获得" + reward + "个游戏币。");
            return new Msg("签到成功，获得" + reward + "个游戏币！", "");
        });

        s.route("/App/ShareV2/cfg", r -> Json.obj("prize_gold", String.valueOf(PRIZE_GOLD),
                "max_prize_gold", String.valueOf(MAX_PRIZE_GOLD), "code", code(s.user(r))));
        s.route("/App/ShareV2/input_code", this::redeem);

        s.command("version", w -> {
            version = Integer.parseInt(w[1]);
            updateflag = w.length > 2 ? Integer.parseInt(w[2]) : 0;
            System.out.println("offered version " + version + ", updateflag " + updateflag);
        });
        s.command("hint", w -> {
            hintStatus = w[1];
            if (w.length > 2) hint = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
            System.out.println("notice (status " + hintStatus + "): " + hint);
        });
    }

    private Set<LocalDate> signs(User u) {
        return signs.computeIfAbsent(u.uid, k -> ConcurrentHashMap.newKeySet());
    }

    /** Days signed in this week, Monday to today. */
    private int signedThisWeek(User u) {
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        return (int) signs(u).stream().filter(d -> !d.isBefore(monday)).count();
    }

    /** The user's invite code, made on first use. */
    private synchronized String code(User u) {
        return codes.computeIfAbsent(u.uid, k -> {
            String c;
            do {
                c = String.valueOf(100000 + random.nextInt(900000));
            } while (codeOwner.containsKey(c));
            codeOwner.put(c, u.uid);
            return c;
        });
    }

    /** A friend's invite code: both get the prize (the inviter up to the most); once per user. */
    private synchronized Object redeem(GameServer.Req r) throws Refuse {
        User u = s.user(r);
        String owner = codeOwner.get(r.get("code").trim());
        if (owner == null) throw new Refuse("邀请码不存在");
        if (owner.equals(u.uid)) throw new Refuse("不能输入自己的邀请码");
        if (redeemed.containsKey(u.uid)) throw new Refuse("您已经兑换过邀请码了");
        redeemed.put(u.uid, owner);
        s.coins(u, PRIZE_GOLD, "邀请码奖励");
        int earned = inviteEarned.getOrDefault(owner, 0);
        int prize = Math.min(PRIZE_GOLD, MAX_PRIZE_GOLD - earned);
        if (prize > 0) {
            inviteEarned.put(owner, earned + prize);
            s.coins(s.users.get(owner), prize, "邀请好友奖励");
        }
        return new Msg("兑换成功，您和好友各获得" + PRIZE_GOLD + "个游戏币！", "");
    }

    /**
     * The rank of dolls caught in the week (from Monday), the month or all time: rows of the users who
     * caught any, most first, and "me" (rank "0" when not ranked).
     */
    private Object rank(GameServer.Req r) {
        LocalDate today = LocalDate.now();
        LocalDate from = "week".equals(r.get("cls")) ? today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                : "month".equals(r.get("cls")) ? today.withDayOfMonth(1) : LocalDate.MIN;
        long since = from.equals(LocalDate.MIN) ? Long.MIN_VALUE : from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : s.users.values()) {
            long n = GameServer.of(s.dolls, u.uid).stream()
                    .filter(d -> d.get("caught") != null && ((Number) d.get("caught")).longValue() >= since).count();
            if (n > 0) rows.add(Json.obj("uid", u.uid, "uname", u.name, "headurl", u.headurl, "cnt_baby", n));
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("cnt_baby")).reversed());
        User me = s.users.get(r.get("uid"));
        Map<String, Object> mine = Json.obj("rank", "0", "uname", me == null ? "" : me.name,
                "headurl", me == null ? "" : me.headurl, "cnt_baby", 0L);
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", String.valueOf(i + 1));
            if (me != null && me.uid.equals(rows.get(i).get("uid"))) {
                mine.put("rank", String.valueOf(i + 1));
                mine.put("cnt_baby", rows.get(i).get("cnt_baby"));
            }
        }
        return Json.obj("rows", rows, "me", mine);
    }
}
