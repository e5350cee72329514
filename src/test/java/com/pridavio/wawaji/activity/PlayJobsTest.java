package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.dialog.QuickDialog;
import com.pridavio.wawaji.dialog.TCPLinkDialog;
import com.pridavio.wawaji.music.SoundUtils;
import com.pridavio.wawaji.server.ClawMachine;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * Playing: the player's screen against the server stand-in, the room's claw machine stand-in (whose
 * received commands are checked in order), the video and chat stand-ins; and the quick game from the home screen.
 * The machine catches a doll when the claw is moved one step right and one step down before the drop.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {
    private GameServer.User me;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** The room played in, its machine, its handshake and how many commands it had before this screen. */
    private String room, handshake;
    private ClawMachine machine;
    private int before;

    @Before
    public void setUp() throws Exception {
        StandIns.host();
        me = StandIns.signedIn();
        me.money = 100;
    }

    @After
    public void tearDown() throws Exception {
        destroyAll();
        if (room != null) { // frees the seat at once for the next test (the app gone, it would take 5 s)
            StandIns.SERVER.console("closeroom " + room);
            StandIns.SERVER.console("openroom " + room);
        }
    }

    @Test
    public void openingAGameJoinsTheVideoAndGreetsTheMachine() throws Exception {
        LiveActivity l = play(2, true);
        assertEquals("娃娃机已连接！", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("FFFFFFFF000003EA"), sent());
        assertEquals("100", l.liveCurrency.getText().toString());
        assertEquals("0", l.liveIntegral.getText().toString());
        assertEquals("20", l.liveEvery.getText().toString());
        assertIdleCountdown(l);
    }

    @Test
    public void aCoinPaysARoundAndStartsTheMachine() throws Exception {
        LiveActivity l = play(2, true);
        coin(l, "rlIcon1");
        assertEquals(Arrays.asList(handshake, "0A", "A1"), sent());
        assertEquals(80, me.money);
        assertEquals("80", l.liveCurrency.getText().toString());
        assertTrue(Integer.parseInt(l.liveTime.getText().toString()) > 20); // the round's 25 s, 2 s in
        assertEquals(View.VISIBLE, l.liveControlUp.getVisibility());
        assertEquals(View.VISIBLE, l.mediaOk.getVisibility());
    }

    @Test
    public void tooFewCoinsOpenTheRechargePromptAndOtherRefusalsTakeTheCoinsBack() throws Exception {
        LiveActivity l = play(2, true);
        me.money = 10;
        insert(l, "rlIcon2");
        until(() -> "游戏币不足，是否前往充值？".equals(message()));
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(0, RoomJobsTest.field(l, "number")); // the coins refused are taken back
        assertEquals(View.VISIBLE, ((View) RoomJobsTest.field(l, "rightLowerButton")).getVisibility());
        StandIns.SERVER.console("closeroom " + room); // the seat is lost
        StandIns.SERVER.console("openroom " + room);
        insert(l, "rlIcon3");
        until(() -> "您已不在游戏中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, RoomJobsTest.field(l, "number"));
        assertEquals(Collections.singletonList(handshake), sent());
    }

    @Test
    public void theArrowsAndTheJoystickMoveTheClaw() throws Exception {
        LiveActivity l = play(2, true);
        coin(l, "rlIcon1");
        for (View arrow : new View[]{l.liveControlUp, l.liveControlLeft, l.liveControlRight, l.liveControlDown}) press(arrow);
        l.liveCamera.performClick(); // the side camera: the arrows are remapped
        press(l.liveControlUp);
        int x = l.mediaRocker.getWidth() / 2, y = l.mediaRocker.getHeight() / 2;
        touch(l.mediaRocker, MotionEvent.ACTION_DOWN, x, y);
        touch(l.mediaRocker, MotionEvent.ACTION_MOVE, x * 2, y);
        touch(l.mediaRocker, MotionEvent.ACTION_UP, x * 2, y);
        until(() -> sent().size() == 16);
        assertEquals(Arrays.asList(handshake, "0A", "A1", "01", "A1", "03", "A1", "04", "A1", "02", "A1",
                "03", "A1", "A1", "01", "A1"), sent());
    }

    @Test
    public void grabbingDropsOnceReportsOnceAndTimeDropsByItself() throws Exception {
        LiveActivity l = play(2, true);
        int claws = StandIns.hits("/App/Room/downclaw");
        coin(l, "rlIcon2");
        press(l.liveControlUp);
        l.mediaOk.performClick();
        l.mediaOk.performClick();
        until(() -> count("0A") == 2); // round over, the next one paid and started
        until(() -> StandIns.hits("/App/Room/downclaw") >= claws + 1); // the report goes out on its own thread
        assertEquals(claws + 1, StandIns.hits("/App/Room/downclaw"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        press(l.liveControlUp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        until(() -> sent().size() == 14); // the time ran out: dropped, round over, the next one paid and started
        assertEquals(Arrays.asList(handshake, "0A", "A1", "01", "A1", "05", "05", "0A", "A1", "01", "A1", "05",
                "0A", "A1"), sent());
        assertEquals(40, me.money);
    }

    @Test
    public void theResultEndsTheRoundAndACatchAddsTheDollAndTellsTheRoom() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        RoomJobsTest.member("chatroom2", heard);
        LiveActivity l = play(2, true);
        coin(l, "rlIcon2");
        press(l.liveControlUp);
        l.mediaOk.performClick(); // missed: the next round starts
        until(() -> count("0A") == 2);
        assertTrue(GameServer.of(StandIns.SERVER.dolls, me.uid).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        press(l.liveControlRight);
        press(l.liveControlDown);
        l.mediaOk.performClick(); // caught
        Dialog got = (Dialog) RoomJobsTest.field(l, "getWaWaDialog");
        until(got::isShowing);
        Map<String, Object> doll = GameServer.of(StandIns.SERVER.dolls, me.uid).get(0);
        assertEquals("兔兔", doll.get("title"));
        assertEquals(0, doll.get("status"));
        until(() -> count("0A") == 3 && "50.00".equals(l.livePercent.getText().toString()));
        assertEquals("1", l.liveGet.getText().toString());
        until(() -> heard.contains(me.name + " 抓到娃娃啦！"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(got.isShowing());
    }

    @Test
    public void theLastCoinsRoundBringsTheCoinMenuBack() throws Exception {
        LiveActivity l = play(2, true);
        coin(l, "rlIcon1");
        press(l.liveControlUp);
        l.mediaOk.performClick();
        View coins = (View) RoomJobsTest.field(l, "rightLowerButton");
        until(() -> coins.getVisibility() == View.VISIBLE);
        assertEquals("0", l.liveNum.getText().toString());
        assertIdleCountdown(l);
        assertEquals(View.GONE, l.liveControlUp.getVisibility());
        assertEquals(1, count("0A"));
        assertEquals(80, me.money);
    }

    @Test
    public void fifteenSecondsWithoutACoinLeaveTheRoomAndEndTheTurn() throws Exception {
        LiveActivity l = play(2, true);
        // 15 s counted from the video's start (the handshake's pauses move the clock too), then 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        until(() -> sent().contains("EEEEEEEE"));
        assertEquals(l.getString(R.string.live_txt3), message());
        until(() -> "7".equals(hint(2))); // the seat is free again: the heartbeat stopped
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        assertTrue(l.isFinishing());
    }

    @Test
    public void leavingClosesGoesHomeOrRechargesKeepingTheScreen() throws Exception {
        int[] buttons = {R.id.live_close, R.id.live_home, R.id.live_recharge};
        String[] then = {null, IndexActivity.class.getName(), CurrencyActivity.class.getName()};
        for (int i = 0; i < 3; i++) {
            LiveActivity l = play(2, true);
            if (i == 0) RoomJobsTest.back(l); // the back key asks as 关闭 does
            l.findViewById(buttons[i]).performClick();
            assertFalse(l.isFinishing());
            ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
            until(() -> shadowOf(l).peekNextStartedActivity() != null || l.isFinishing());
            Intent next = shadowOf(l).getNextStartedActivity();
            assertEquals(then[i], next == null ? null : next.getComponent().getClassName());
            assertEquals(i < 2, l.isFinishing());
            if (i < 2) {
                destroyAll(); // EEEEEEEE, the heartbeat stops
                until(() -> "7".equals(hint(2))); // the seat is free again
            }
        }
        // Back from recharging (the heartbeat ran on): the screen is still there, the seat kept, and only
        // the machine link is made again; a coin starts a round.
        ActivityController<?> c = opened.get(opened.size() - 1);
        c.pause().stop();
        until(() -> sent().contains("EEEEEEEE"));
        Thread.sleep(6500);
        c.restart().resume();
        until(() -> sent().size() == 3);
        coin((LiveActivity) c.get(), "rlIcon1");
        assertEquals(Arrays.asList(handshake, "EEEEEEEE", handshake, "0A", "A1"), sent());
        assertEquals(80, me.money);
    }

    @Test
    public void aMachineNotReachedAsksToReconnectAndTheNetworkReturnConnectsAgain() throws Exception {
        StandIns.SERVER.console("machine 2"); // unplugged
        LiveActivity l;
        try {
            l = play(2, false);
            ((View) RoomJobsTest.field(l, "rightLowerButton")).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof TCPLinkDialog);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals("连接娃娃机失败，是否重新连接？", message());
        } finally {
            StandIns.SERVER.console("machine 2"); // plugged in again
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        until(() -> sent().contains(handshake));
        int spinners = spinners();
        l.onNetChange(-1);
        l.onNetChange(1);
        until(() -> spinners() > spinners);
    }

    @Test
    public void theNetworkBackSoonAfterTheDropKeepsThePlayerInTheRoom() throws Exception {
        LiveActivity l = play(2, true);
        coin(l, "rlIcon1");
        press(l.liveControlUp);
        int leaves = StandIns.hits("/App/RoomV2/intoRoomWeiguan");
        l.mediaOk.performClick();
        l.onNetChange(-1);
        l.onNetChange(1);
        View coins = (View) RoomJobsTest.field(l, "rightLowerButton");
        until(() -> coins.getVisibility() == View.VISIBLE); // the round is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(leaves, StandIns.hits("/App/RoomV2/intoRoomWeiguan"));
        assertFalse(l.isFinishing());
    }

    @Test
    public void theQuickGameSeatsThePlayerInAFreeRoomFromTheHomeScreen() throws Exception {
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class).setup();
        opened.add(c);
        IndexActivity index = c.get();
        index.indexJoin.performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof QuickDialog && waiting.isShowing());
        Intent intent = next(index);
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(waiting.isShowing());
        assertFalse(intent.getBooleanExtra("isShowHome", true));
        LiveActivity l = live(intent, true); // the quick room's video and machine
        assertEquals(View.GONE, l.liveHome.getVisibility());
        coin(l, "rlIcon1");
        assertEquals(Arrays.asList(handshake, "0A", "A1"), sent());
    }

    @Test
    public void roomChatReachesTheRoomAndEffectSoundsPlay() throws Exception {
        SoundUtils.init(RuntimeEnvironment.getApplication()); // as the home screen does
        String[] sounds = {"coin", "cancel", "number", "grab", "get"};
        for (String s : sounds) SpUtils.saveIntSP(RuntimeEnvironment.getApplication(), "app", s, 1);
        shadowOf(SoundUtils.mSoundPlayer).clearPlayed();
        List<String> heard = new CopyOnWriteArrayList<>();
        EMClient other = RoomJobsTest.member("chatroom2", heard);
        LiveActivity l = play(2, true);
        l.livecontent.setText("你这个笨蛋");
        l.livesend.performClick();
        until(() -> heard.contains(me.name + " : 你这个**"));
        EMMessage m = EMMessage.createTxtSendMessage("小红 : 你好", "chatroom2");
        m.setChatType(EMMessage.ChatType.ChatRoom);
        other.chatManager().sendMessage(m);
        until(() -> RoomJobsTest.danmaku(l).contains("小红 : 你好"));
        coin(l, "rlIcon1");
        press(l.liveControlRight);
        press(l.liveControlDown);
        l.mediaOk.performClick();
        until(() -> "1".equals(l.liveGet.getText().toString()));
        until(() -> played("get"));
        for (String s : sounds) assertTrue(s, played(s));
    }

    // ---- the screens as the app joins them ----

    /** Destroys the screens opened, as the device does once they are left. */
    private void destroyAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).destroy();
        }
        opened.clear();
    }

    /** Takes room n's seat from the room list (开始游戏) and opens the player's screen as GameActivity does. */
    private LiveActivity play(int n, boolean machineUp) {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        opened.add(c);
        GameActivity g = c.get();
        GridView grid = g.gameGrid.getRefreshableView();
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        grid.performItemClick(null, n - 1, n - 1);
        until(grid::isEnabled);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_negative).performClick();
        return live(next(g), machineUp);
    }

    /** Opens the player's screen and waits for its video and (when it is up) the machine's handshake. */
    private LiveActivity live(Intent intent, boolean machineUp) {
        JSONObject r = JSONObject.parseObject(intent.hasExtra("quickjson")
                ? JSONObject.parseObject(intent.getStringExtra("quickjson")).getString("respdata") : intent.getStringExtra("dejson"));
        room = r.getString("id");
        machine = StandIns.SERVER.play.machine(room);
        before = machine.received.size();
        handshake = String.format("FFFFFFFF%08X", r.getIntValue("machine_id"));
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        opened.add(c);
        LiveActivity l = c.get();
        until(() -> l.renderCover.getVisibility() == View.GONE && (!machineUp || sent().contains(handshake)));
        return l;
    }

    /** Inserts coins with a button of the coin menu and waits for the round the server grants (0A, A1). */
    private void coin(LiveActivity l, String button) {
        int rounds = count("0A"), n = sent().size();
        insert(l, button);
        until(() -> count("0A") > rounds && sent().size() >= n + 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the round's flags are set 1.5 s later
    }

    /** The 15 s countdown without a coin runs (a little of it may be gone: background sleeps move the clock). */
    private static void assertIdleCountdown(LiveActivity l) {
        int left = Integer.parseInt(l.liveTime.getText().toString());
        assertTrue(String.valueOf(left), left > 10 && left <= 15);
    }

    /** Opens the coin menu and taps one of its buttons. */
    private static void insert(LiveActivity l, String button) {
        ((View) RoomJobsTest.field(l, "rightLowerButton")).performClick();
        ((View) RoomJobsTest.field(l, button)).performClick();
    }

    /** Holds an arrow and lets it go (after the 200 ms in which the screen takes a press as a double click). */
    private static void press(View arrow) throws InterruptedException {
        Thread.sleep(250);
        touch(arrow, MotionEvent.ACTION_DOWN, 1, 1);
        touch(arrow, MotionEvent.ACTION_UP, 1, 1);
    }

    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The next screen the activity opens (passing over the home screen's permission request). */
    private Intent next(android.app.Activity a) {
        until(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(a).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return shadowOf(a).getNextStartedActivity();
    }

    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(R.id.alert_message);
        return m == null ? null : m.getText().toString();
    }

    private static int spinners() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) n += d instanceof TCPLinkDialog ? 1 : 0;
        return n;
    }

    private static boolean played(String sound) {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), sound + ".mp3");
        return shadowOf(SoundUtils.mSoundPlayer).wasPathPlayed(f.getPath());
    }

    // ---- the machine, the other app and the server ----

    /** The commands the room's machine received since the screen was opened. */
    private List<String> sent() {
        List<String> all = new ArrayList<>(machine.received);
        return all.subList(before, all.size());
    }

    /** StandIns.idleUntil, telling what the machine got when it times out. */
    private void until(java.util.function.BooleanSupplier done) {
        try {
            StandIns.idleUntil(done);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; the machine got " + (machine == null ? null : sent()) + "; dialog: " + message()
                    + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private int count(String command) {
        return Collections.frequency(sent(), command);
    }

    private static String hint(int room) {
        try {
            return JSONObject.parseObject(RoomJobsTest.post("/App/Room/intoRoomHint", "roomid", String.valueOf(room))).getString("respcode");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
