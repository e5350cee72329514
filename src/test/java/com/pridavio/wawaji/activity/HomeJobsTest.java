/*
 * Opens IndexActivity against the game server and checks what it loads on start: the user header,
 * the version check, the notice, the effect sounds and the week's top three. It also checks what
 * its buttons, back key and sign-in dialog do. Server settings are changed through the user record
 * or through SERVER.console commands, and the console ones are put back in finally blocks.
 * startMusic, avatar and showsPicture are static and package-visible.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.dialog.SignUpDialog;
import com.pridavio.wawaji.music.SoundUtils;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.server.Json;
import com.pridavio.wawaji.server.Placeholders;
import com.pridavio.wawaji.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The home screen's jobs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Server-side record of the signed-in user; tests set its fields before opening the screen and
     * check money after signing in.
     */
    private GameServer.User user;

    @Before
    public void setUp() {
        StandIns.host();
        user = StandIns.signedIn();
    }

    /** The home music as the login screen leaves it: downloaded and playing. */
    static void startMusic() throws Exception {
        // An empty file is enough, because ShadowMediaPlayer is given the media info: 60000 ms
        // long and no preparation delay.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "index.mp3");
        new FileOutputStream(file).close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // setMusic, then setStart, after which the player reports that it is playing.
        Application.getInstance().setMusic();
        Application.getInstance().setStart();
        assertTrue(Application.getInstance().isPlaying());
    }

    static String avatar(String name, int rgb) {
        // Stores a 16 by 16 PNG of one colour on the server and returns what putFile gives back,
        // used as an avatar address.
        return StandIns.SERVER.putFile("test/" + name + ".png", "image/png", Placeholders.png(16, 16, rgb));
    }

    /** Whether the view shows a picture the screen set (a loaded one), not its layout's placeholder. */
    static boolean showsPicture(ImageView view) {
        // Robolectric reports -1 as the resource id of a drawable not made from a resource, so a
        // layout placeholder fails this check.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
    }

    private static IndexActivity open() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @Test
    public void headerShowsNamePointsCoinsAndAvatarFromTheServer() {
        user.name = "小明";
        user.money = 30;
        user.jifen = 7;
        // The file name includes the uid, so each user gets its own avatar file.
        user.headurl = avatar("head-" + user.uid, 0xFF0000);
        IndexActivity index = open();
        // Waits for the coins and then the avatar, because both arrive asynchronously.
        StandIns.idleUntil(() -> index.indexCurrency.getText().toString().equals("30"));
        StandIns.idleUntil(() -> showsPicture(index.indexTitle));
        assertEquals("小明", index.indexName.getText().toString());
        assertEquals("7", index.indexIntegral.getText().toString());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog()); // the server's version is the app's own
    }

    @Test
    public void aHigherVersionWithAnApkOpensTheForcedUpdater() throws Exception {
        // Set on the server for this test only; finally puts back "version 1" so other tests get
        // no updater.
        StandIns.SERVER.console("version 2 1");
        try {
            open();
            StandIns.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog updater = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("版本更新啦", shadowOf(updater).getTitle().toString());
            // The updater is forced: the dialog cannot be cancelled.
            assertFalse(shadowOf(updater).isCancelable());
        } finally {
            StandIns.SERVER.console("version 1");
        }
    }

    @Test
    public void theNoticeScrollsAndWithStatusOnePopsUp() throws Exception {
        // Sets a notice with status 1 and its text, reset to 0 in finally.
        StandIns.SERVER.console("hint 1 今晚八点上新娃娃");
        try {
            IndexActivity index = open();
            StandIns.idleUntil(() -> index.customText.getText().toString().equals("今晚八点上新娃娃"));
            // The popup shows the same text as the scrolling notice.
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alert_message);
            assertEquals("今晚八点上新娃娃", message.getText().toString());
        } finally {
            StandIns.SERVER.console("hint 0");
        }
    }

    @Test
    public void effectSoundsAreDownloadedRegisteredAndStartIsAnnounced() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device
        IndexActivity index = open();
        String[] names = {"start", "get", "coin", "number", "cancel", "grab", "quick", "choose", "goods"};
        // Each sound is flagged 1 in the "app" preferences once it is downloaded.
        StandIns.idleUntil(() -> Arrays.stream(names).allMatch(n -> SpUtils.getIntSP(index, "app", n) == 1));
        for (String n : names) {
            // Each file must be non-empty, so a flag alone does not pass.
            assertTrue(n, new File(index.getFilesDir(), n + ".mp3").length() > 0);
        }
        // subList(1, ...) skips "start": every other sound is in SoundUtils.poolMap, while start
        // is checked through the broadcasts below.
        assertTrue(SoundUtils.poolMap.keySet().containsAll(Arrays.asList(names).subList(1, names.length)));
        String path = new File(index.getFilesDir(), "start.mp3").getPath();
        // Both broadcasts must carry the path of start.mp3.
        for (String action : new String[]{"com.pridavio.start", "com.pridavio.look"}) {
            assertTrue(action, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> action.equals(i.getAction()) && path.equals(i.getStringExtra("path"))));
        }
    }

    @Test
    public void theWeeksTopThreeAvatarsShow() {
        for (int i = 0; i < 3; i++) {
            GameServer.User u = StandIns.SERVER.newUser(null, avatar("top-" + i + "-" + user.uid, 0x00FF00));
            // Users get 100, 99 and 98 dolls, so the order of the three is fixed; only "caught" is
            // set on each doll.
            for (int n = 0; n < 100 - i; n++) {
                GameServer.of(StandIns.SERVER.dolls, u.uid).add(Json.obj("caught", System.currentTimeMillis()));
            }
        }
        IndexActivity index = open();
        // Waits for all three rank images to load.
        StandIns.idleUntil(() -> showsPicture(index.rank_first) && showsPicture(index.rank_second) && showsPicture(index.rank_third));
        for (int i = 0; i < 3; i++) {
            // Each avatar file was actually fetched from the server.
            assertTrue(StandIns.hits("/files/test/top-" + i + "-" + user.uid + ".png") > 0);
        }
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        IndexActivity index = open();
        // Pairs of view id and the activity it should start.
        Object[][] buttons = {{R.id.index_recharge, CurrencyActivity.class}, {R.id.index_title, MeActivity.class},
                {R.id.index_message, NewsActivity.class}, {R.id.rank, RankActivity.class}, {R.id.share_btn, ShareActivity.class},
                {R.id.fans_group_btn, FansGroupActivity.class}, {R.id.index_choose, GameActivity.class},
                {R.id.index_shop, GoodsActivity.class}};
        for (Object[] b : buttons) {
            index.findViewById((Integer) b[0]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own button's start.
            Intent started = shadowOf(index).getNextStartedActivity();
            assertEquals(((Class<?>) b[1]).getName(), started.getComponent().getClassName());
        }
        // The sign-in button opens a dialog, not a screen.
        index.findViewById(R.id.sign_up_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignUpDialog);
    }

    @Test
    public void backAsksFirstAndLeavingStopsTheMusic() throws Exception {
        IndexActivity index = open();
        // Music starts after opening, so the final check shows that leaving stops it.
        startMusic();
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("主人,您是否要退出游戏？", ((TextView) ask.findViewById(R.id.alert_message)).getText().toString());
        // Allows every permission but throws on exit, so System.exit inside the click comes back
        // as an exception instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            ask.findViewById(R.id.alert_negative).performClick();
            fail("the app did not leave");
        } catch (SecurityException left) {
            // System.exit was called
        } finally {
            // Removed in finally so later tests run without it.
            System.setSecurityManager(null);
        }
        assertTrue(index.isFinishing());
        assertFalse(Application.getInstance().isPlaying());
    }

    /** Opens the sign-in dialog from home and waits for the week to show. */
    private static Dialog openSignIn(IndexActivity index) {
        index.findViewById(R.id.sign_up_btn).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        // "+5" on label1 is taken as the sign that the week's rewards have loaded.
        StandIns.idleUntil(() -> ((TextView) sign.findViewById(R.id.label1)).getText().toString().equals("+5"));
        return sign;
    }

    @Test
    public void signingInShowsTheMessageAndRefreshesTheWeekAndCoins() {
        IndexActivity index = open();
        Dialog sign = openSignIn(index);
        ImageView button = sign.findViewById(R.id.btn_sign);
        assertTrue(button.isEnabled());
        button.performClick();
        // The button turns off and the header shows the 5 coins earned.
        StandIns.idleUntil(() -> !button.isEnabled() && index.indexCurrency.getText().toString().equals("5"));
        TextView said = ShadowDialog.getLatestDialog().findViewById(R.id.alert_message);
        assertEquals("签到成功，获得5个游戏币！", said.getText().toString());
        // label1 turns red after signing and label2 stays black.
        assertEquals(Color.RED, ((TextView) sign.findViewById(R.id.label1)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) sign.findViewById(R.id.label2)).getCurrentTextColor());
        // The server also adds a message, newest first, titled with the reward.
        assertEquals("签到奖励", StandIns.SERVER.messages(user.uid).get(0).get("title"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        IndexActivity index = open();
        Dialog sign = openSignIn(index);
        ImageView button = sign.findViewById(R.id.btn_sign);
        button.performClick();
        StandIns.idleUntil(() -> !button.isEnabled());
        Dialog said = ShadowDialog.getLatestDialog();
        // Counts config requests, so the wait below shows that the second tap made the dialog ask
        // again.
        int cfg = StandIns.hits("/App/SignV2/cfg");
        button.performClick(); // a second tap that reaches the server
        StandIns.idleUntil(() -> StandIns.hits("/App/SignV2/cfg") > cfg);
        // Coins stay at 5, so the second sign-in gave nothing.
        assertEquals(5, user.money);
        // No new dialog opened: the latest is still the first one.
        assertEquals(said, ShadowDialog.getLatestDialog());
        assertFalse(button.isEnabled());
    }
}
