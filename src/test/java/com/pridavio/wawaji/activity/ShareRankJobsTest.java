/*
 * Robolectric tests that drive ShareActivity and RankActivity against the GameServer hosted by
 * StandIns, each starting from a newly signed-in user. Two helpers work the share pager. One waits
 * for the own invite code on page 0. The other types a code on page 1, clicks, and returns the
 * message of the next dialog that appears. The tests check the share page texts and the WeChat
 * requests, the reward and refusals for codes, the counts and ranks on each rank tab, and that a
 * recycled rank row keeps its newer avatar when an older image download finishes late.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.server.Json;
import com.pridavio.wawaji.server.Placeholders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Inviting friends and the rank against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareRankJobsTest {
    /**
     * The user signed in by setUp. Tests that sign in a second user keep this reference to the
     * first, so both balances can be checked.
     */
    private GameServer.User user;

    /**
     * Runs before every test: hosts the server through StandIns and signs in a user whose money
     * and name the tests later check.
     */
    @Before
    public void setUp() {
        StandIns.host();
        user = StandIns.signedIn();
    }

    /**
     * Each call builds and runs a new ShareActivity through the full setup lifecycle, so a test
     * can open one share screen per signed-in user.
     */
    private static ShareActivity openShare() {
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    /** The own invite code, once the share page shows it. */
    private static String ownCode(ShareActivity share) {
        // Page 0 of the pager holds the user's own code, in a field that the first test shows is
        // disabled.
        EditText code = share.viewPager.getChildAt(0).findViewById(R.id.code_input);
        // The code arrives asynchronously, so this waits for non-empty text instead of returning
        // an empty string.
        StandIns.idleUntil(() -> code.getText().length() > 0);
        return code.getText().toString();
    }

    /** Redeems a code on the second page and gives the message the screen shows. */
    private static String redeem(ShareActivity share, String code) {
        // Waits for the own code first, so the first page has finished loading before the second
        // page is used.
        ownCode(share);
        View page = share.viewPager.getChildAt(1);
        ((EditText) page.findViewById(R.id.code_input)).setText(code);
        // Remembers the current dialog so the wait can detect a new one. Comparing by identity
        // lets a second redeem in the same test wait for its own dialog instead of reading the
        // previous message.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.btn_box).performClick();
        StandIns.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString();
    }

    @Test
    public void shareShowsTheOwnCodeAndBothButtonsSendAWeChatRequest() {
        // Checks the code length, the disabled field and the two texts. Then it clicks both
        // buttons and expects exactly one WeChat request per click.
        ShareActivity share = openShare();
        View mine = share.viewPager.getChildAt(0);
        assertEquals(6, ownCode(share).length());
        assertFalse(mine.findViewById(R.id.code_input).isEnabled());
        assertEquals("输入邀请码", share.tabLayout.getTabAt(1).getText().toString());
        assertEquals("每邀请一个好友，您将获得10个游戏币，最多可获得100个币。",
                ((TextView) mine.findViewById(R.id.label)).getText().toString());
        mine.findViewById(R.id.btn_box).performClick();
        mine.findViewById(R.id.btn_box2).performClick();
        // Counts log lines under the WeChat SDK tag whose message starts with sendReq. The wait
        // ends only when both clicks have produced one.
        StandIns.idleUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.startsWith("sendReq")).count() == 2);
    }

    @Test
    public void aFriendsCodeGivesBothTheReward() {
        // The setUp user becomes the friend whose code is read. The later signedIn call makes a
        // second user current, and that user redeems the code on a fresh share screen.
        GameServer.User friend = user;
        String friendsCode = ownCode(openShare());
        GameServer.User me = StandIns.signedIn();
        // Both balances start at zero, so 10 each shows that the single redeem credited both
        // sides.
        assertEquals("兑换成功，您和好友各获得10个游戏币！", redeem(openShare(), friendsCode));
        assertEquals(10, me.money);
        assertEquals(10, friend.money);
    }

    @Test
    public void anUnknownOrOwnCodeIsRefused() {
        ShareActivity share = openShare();
        // The unknown code is tried first, then the user's own code, on the same screen. Neither
        // attempt changes the balance, which stays at 0.
        assertEquals("邀请码不存在", redeem(share, "000000"));
        assertEquals("不能输入自己的邀请码", redeem(share, ownCode(share)));
        assertEquals(0, user.money);
    }

    @Test
    public void theTabsShowTheRowsAndTheOwnRank() {
        // Gives the user three catches: two now and one at a fixed older timestamp.
        List<java.util.Map<String, Object>> dolls = GameServer.of(StandIns.SERVER.dolls, user.uid);
        dolls.add(Json.obj("caught", System.currentTimeMillis()));
        dolls.add(Json.obj("caught", System.currentTimeMillis()));
        dolls.add(Json.obj("caught", 1577836800000L)); // 2020: in the all-time rank only
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // Expected count per tab. The first two tabs count only the two recent catches, and the
        // third also counts the older one, giving 3.
        String[] counts = {"2", "2", "3"};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView rows = rank.recyclerViews.get(tab);
            View page = (View) rows.getParent();
            TextView mine = page.findViewById(R.id.usr_cnt_baby);
            String count = "我的娃娃: " + counts[tab] + " 个";
            // Each tab loads on its own, so the wait repeats per tab until that tab's own count
            // text matches.
            StandIns.idleUntil(() -> mine.getText().toString().equals(count));
            List<String> names = new ArrayList<>();
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                // Binds every position into a fresh view holder so names can be read without
                // relying on laid-out rows.
                RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
                rows.getAdapter().bindViewHolder(row, i);
                names.add(((TextView) row.itemView.findViewById(R.id.uname)).getText().toString());
            }
            // One-based place of the user among the bound names. If the name is absent, indexOf
            // gives -1, which becomes "0".
            String place = String.valueOf(names.indexOf(user.name) + 1);
            assertEquals("我的排名: " + place, ((TextView) page.findViewById(R.id.usr_rank)).getText().toString());
            assertEquals(user.name, ((TextView) page.findViewById(R.id.usr_uname)).getText().toString());
        }
    }

    @Test
    public void aRowBoundAgainKeepsItsOwnAvatarWhenTheEarlierOneArrivesLate() {
        // Two extra users with their own avatar files. Below, late gets 60 catches and other 50,
        // so late ranks first and other second on tab 0.
        GameServer.User late = StandIns.SERVER.newUser("慢头像", StandIns.SERVER.putFile("rank/late.png", "image/png", Placeholders.png(10, 10, 0xCC0000)));
        GameServer.User other = StandIns.SERVER.newUser("快头像", StandIns.SERVER.putFile("rank/other.png", "image/png", Placeholders.png(20, 20, 0x0000CC)));
        for (int i = 0; i < 60; i++) {
            GameServer.of(StandIns.SERVER.dolls, late.uid).add(Json.obj("caught", System.currentTimeMillis()));
            if (i < 50) GameServer.of(StandIns.SERVER.dolls, other.uid).add(Json.obj("caught", System.currentTimeMillis()));
        }
        AtomicBoolean served = new AtomicBoolean();
        // Serves late's avatar only after a 500 ms delay and records when it has been sent, so the
        // first bind's image arrives after the second bind's.
        StandIns.SERVER.route("/files/rank/late.png", r -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            served.set(true);
            return new GameServer.Reply("image/png", Placeholders.png(10, 10, 0xCC0000));
        });
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView rows = rank.recyclerViews.get(0);
        StandIns.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        // One holder bound first to position 0 and then to position 1 mimics a recycled row. The
        // delayed image for position 0 is still pending when the second bind happens.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0); // the late avatar
        rows.getAdapter().bindViewHolder(row, 1);
        ImageView head = row.itemView.findViewById(R.id.headurl);
        StandIns.idleUntil(() -> head.getDrawable() != null);
        Drawable own = head.getDrawable();
        // Waits until the delayed image has been served. It then idles one more second so that any
        // late delivery would already have reached the view before the identity check.
        StandIns.idleUntil(served::get);
        long settled = System.currentTimeMillis() + 1000;
        StandIns.idleUntil(() -> System.currentTimeMillis() > settled);
        assertSame("the row keeps its own user's avatar", own, head.getDrawable());
    }
}
