/*
 * Drives the login, home and profile screens under Robolectric against the test server in
 * StandIns, checking what each screen shows and starts and what it leaves in the SP files user,
 * shop and app. Each test binds the app's service, opens its screen through the full lifecycle
 * and, where an answer arrives on another thread, waits with idleUntil; the server's stores
 * (accounts, users) are read back to check what the app sent. The server is shared by all tests,
 * so its hit counts are compared before and after, never against zero.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.server.Placeholders;
import com.pridavio.wawaji.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The account jobs: SMS code, logins, agreement, auto-login, session check, logout, login music. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Runs before any screen is built, so a screen that binds the app's service is connected
        // during its setup.
        StandIns.host();
    }

    private static LoginActivity open() {
        // setup runs create, start and resume, so work begun in onCreate, such as the
        // saved-session check, has already run when this returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The class name of the next screen the activity started, or null. */
    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one or null; waits below use peekNextStartedActivity to leave it here.
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Asks for a code for the phone and waits until the send button counts down. */
    private static void sendCode(LoginActivity login, String phone) {
        login.loginPhone.setText(phone);
        login.loginSend.performClick();
        // The send button is disabled once the countdown starts, so its state marks that the
        // server has answered.
        StandIns.idleUntil(() -> !login.loginSend.isEnabled());
    }

    @Test
    public void smsCodeIsTextedAndTheButtonCountsDown60s() {
        LoginActivity login = open();
        sendCode(login, "13800005001");
        // The server records the last code sent per phone; it must have six characters.
        assertEquals(6, StandIns.SERVER.accounts.lastCode("13800005001").length());
        assertEquals("60秒", login.loginSend.getText().toString());
        // Advances the looper clock one second past the 60-second count, so its last tick has run
        // and restored the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.login_get_code), login.loginSend.getText().toString());
        assertTrue(login.loginSend.isEnabled());
    }

    @Test
    public void malformedPhoneShowsTheToastAndSendsNothing() {
        LoginActivity login = open();
        int before = StandIns.hits("/App/Login/sendVerify");
        // Seven digits: refused on the device, so the toast is read at once with no idling and no
        // request is counted.
        login.loginPhone.setText("1380000");
        login.loginSend.performClick();
        assertEquals(login.getString(R.string.login_toast3), ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIns.hits("/App/Login/sendVerify"));
    }

    @Test
    public void phoneLoginSavesTheNewUserAndOpensHome() {
        LoginActivity login = open();
        sendCode(login, "13800005002");
        login.loginCode.setText(StandIns.SERVER.accounts.lastCode("13800005002"));
        login.loginSub.performClick();
        // peek leaves the intent queued, so started can still read it.
        StandIns.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(IndexActivity.class.getName(), started(login));
        // The uid saved in SP must name a server user created for this phone.
        GameServer.User u = StandIns.SERVER.users.get(SpUtils.getStringSP(login, "user", "uid"));
        assertEquals("13800005002", u.phone);
        assertEquals(u.name, SpUtils.getStringSP(login, "user", "name"));
        // A new user starts with 0 points and 0 money, kept as strings.
        assertEquals("0", SpUtils.getStringSP(login, "user", "jifen"));
        assertEquals("0", SpUtils.getStringSP(login, "user", "Money"));
        assertEquals(u.verifytoken, SpUtils.getStringSP(login, "user", "token"));
        assertEquals(u.nimToken, SpUtils.getStringSP(login, "user", "nim_token"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity login = open();
        sendCode(login, "13800005003");
        // Four characters can never equal the six-character code, so the server refuses the login.
        login.loginCode.setText("0000");
        login.loginSub.performClick();
        StandIns.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.loginSub.isEnabled());
        assertNull(started(login));
        // Nothing is saved on a refused login, so the uid key still reads as empty.
        assertEquals("", SpUtils.getStringSP(login, "user", "uid"));
    }

    @Test
    public void qqLoginLocksTheButtonsAndSignsInThePlatformUser() {
        LoginActivity login = open();
        login.loginTencent.performClick();
        // Checked right after the click with no idling: all three platform buttons are locked
        // before any answer comes.
        assertFalse(login.loginTencent.isEnabled() || login.loginChat.isEnabled() || login.loginWeibo.isEnabled());
        StandIns.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(IndexActivity.class.getName(), started(login));
        // The buttons are unlocked again once the login is done.
        assertTrue(login.loginTencent.isEnabled() && login.loginChat.isEnabled() && login.loginWeibo.isEnabled());
        GameServer.User u = StandIns.SERVER.users.get(SpUtils.getStringSP(login, "user", "uid"));
        // The name the server gives a platform user is also what the app saves.
        assertEquals("QQ用户", u.name);
        assertEquals("QQ用户", SpUtils.getStringSP(login, "user", "name"));
    }

    @Test
    public void agreementGatesEveryButtonAndItsLinkShowsThePage() {
        LoginActivity login = open();
        // With the agreement unchecked, each of the five buttons must show only the notice toast;
        // the reset makes the latest toast that click's own.
        login.cbUserNotice.setChecked(false);
        for (View b : new View[]{login.loginSend, login.loginSub, login.loginTencent, login.loginChat, login.loginWeibo}) {
            ShadowToast.reset();
            b.performClick();
            assertEquals(login.getString(R.string.login_toast_user_notice), ShadowToast.getTextOfLatestToast());
        }
        Spanned text = (Spanned) login.tvUserNotice.getText();
        // The first clickable span opens the agreement page; back then hides the page rather than
        // closing the screen.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(login.tvUserNotice);
        assertEquals(View.VISIBLE, login.wbUserNotice.getVisibility());
        login.onBackPressed();
        assertEquals(View.GONE, login.wbUserNotice.getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void savedSessionGoesStraightHome() {
        // A saved session makes the screen go home within setup itself, with no waiting.
        StandIns.signedIn();
        LoginActivity login = open();
        assertEquals(IndexActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void sessionCheckRefusesAnUnknownUid() {
        GameServer.User u = StandIns.signedIn();
        // With its user gone from the server, the session check fails: uid and token are cleared,
        // login opens and the server's message is shown.
        StandIns.SERVER.users.remove(u.uid);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        StandIns.idleUntil(() -> SpUtils.getStringSP(index, "user", "uid").isEmpty());
        assertEquals("", SpUtils.getStringSP(index, "user", "token"));
        assertEquals(LoginActivity.class.getName(), started(index));
        assertTrue(ShadowToast.showedToast("用户不存在，请重新登录"));
    }

    @Test
    public void logoutClearsTheUserAndCartAndOpensLogin() {
        StandIns.signedIn();
        // A cart entry, so the logout can be seen clearing shop/cart too.
        SpUtils.saveStringSP(RuntimeEnvironment.getApplication(), "shop", "cart", "[{\"gid\":\"1\",\"num\":1}]");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.meOut.performClick();
        // Logout asks first in a dialog; the idle runs what the confirm posts.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SpUtils.getStringSP(me, "user", "uid"));
        assertEquals("", SpUtils.getStringSP(me, "user", "token"));
        assertEquals("", SpUtils.getStringSP(me, "shop", "cart"));
        assertEquals(LoginActivity.class.getName(), started(me));
    }

    /** The device's storage is mounted, and the player knows the music file the launcher downloads. */
    private static File musicFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file the test checks, in the app's files directory.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "index.mp3");
        // ShadowMediaPlayer can only play a source it has info for; this gives the file 1000 ms of
        // length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return f;
    }

    /** The launcher's music file holds these bytes, and its saved address is an old one, so the launcher downloads bgm1. */
    private static File changedMusic(byte[] held) throws Exception {
        File f = musicFile();
        Files.write(f.toPath(), held);
        SpUtils.saveStringSP(RuntimeEnvironment.getApplication(), "app", "login_music", "http://old/bgm1.mp3");
        return f;
    }

    @Test
    public void changedLoginMusicIsDownloadedAndPlayed() throws Exception {
        byte[] bgm1 = Placeholders.tone(260, 300);
        File f = changedMusic(Arrays.copyOf(bgm1, 1000)); // partly downloaded before: the rest is fetched
        open();
        // The app SP key index going to 1 marks that the download finished; the whole file must
        // then equal the server's bgm1.
        StandIns.idleUntil(() -> SpUtils.getIntSP(RuntimeEnvironment.getApplication(), "app", "index") == 1);
        assertArrayEquals(bgm1, Files.readAllBytes(f.toPath()));
        assertTrue(Application.getInstance().isPlaying());
    }

    @Test
    public void aRefusedMusicDownloadIsNotTakenForTheMusic() throws Exception {
        byte[] held = new byte[Placeholders.tone(260, 300).length + 10]; // longer than the file: its range is refused
        File f = changedMusic(held);
        open();
        // Waiting on success as well ends the wait at once if the refused download is wrongly
        // taken, so the checks below fail instead of timing out.
        StandIns.idleUntil(() -> ShadowLog.getLogsForTag(LoginActivity.TAG).stream().anyMatch(l -> l.msg.contains("onFailed"))
                || SpUtils.getIntSP(RuntimeEnvironment.getApplication(), "app", "index") == 1);
        // The held bytes stay as they were and index is set to 2, not 1.
        assertArrayEquals(held, Files.readAllBytes(f.toPath()));
        assertEquals(2, SpUtils.getIntSP(RuntimeEnvironment.getApplication(), "app", "index"));
    }

    @Test
    public void loginMusicStaysSilentWhenTheSwitchIsOff() {
        File f = musicFile();
        // The music switch in SP music is off: the file is still downloaded, shown by its non-zero
        // length, but nothing plays.
        SpUtils.saveBooleanSP(RuntimeEnvironment.getApplication(), "music", "switch", false);
        open();
        StandIns.idleUntil(() -> SpUtils.getIntSP(RuntimeEnvironment.getApplication(), "app", "index") == 1);
        assertTrue(f.length() > 0);
        assertFalse(Application.getInstance().isPlaying());
    }
}
