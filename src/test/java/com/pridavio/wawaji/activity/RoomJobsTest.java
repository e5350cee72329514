/*
 * Exercises the GameActivity room list, WatchActivity and LiveActivity under Robolectric, against
 * an HTTP server reached by OkHttp at StandIns.SERVER.base(), EMClient chat rooms and the
 * machine's socket. The helpers list, tap and watch enter screens as the app does, and every
 * controller they build goes into opened, which tearDown destroys. A second user comes from
 * other() and acts only through plain requests (post, play, leaveSeat) or a chat client from
 * member. Tests wait on conditions with StandIns.idleUntil, and field() reads private state by
 * reflection: chat listeners, danmaku items and the music player.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.anbetter.danmuku.model.DanMuModel;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.music.MusicPlayer;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The rooms and watching: the room list, the ways in, the watcher's screen, the queue, the room
 * chat, leaving and the room music, against the server stand-in, its chat relay and the video stand-in.
 * Each test has rooms of its own; a second user is a plain client of the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    private GameServer.User me;
    /** The screens opened, destroyed after each test as the device would once they are left. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        StandIns.host();
        me = StandIns.signedIn();
    }

    @After
    public void tearDown() {
        // Screens a test has already destroyed itself are skipped.
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.destroy();
        }
    }

    @Test
    public void roomListPagesAndFollowsRealtimeList() throws Exception {
        // Reads EMClient's private connectionListeners list by reflection and keeps its size, so
        // the end can check the room list's listener is removed on destroy.
        List<?> listeners = (List<?>) field(EMClient.getInstance(), "connectionListeners");
        int before = listeners.size();
        GameActivity g = list();
        GridView grid = g.gameGrid.getRefreshableView();
        assertEquals("10", text(grid, 0, R.id.game_num5));
        // The load-more goes through StandIns.pullRefusedThenAgain for showRoomList; afterwards
        // the grid must reach 12 tiles, the first page's 10 plus 2.
        StandIns.pullRefusedThenAgain("/App/RoomV2/showRoomList", g.gameGrid::doPullLoadMore);
        StandIns.idleUntil(() -> grid.getAdapter().getCount() == 12);
        // A further load-more finds nothing new: the toast shows and the count stays at 12.
        g.gameGrid.doPullLoadMore();
        StandIns.idleUntil(() -> "就这么多啦！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, grid.getAdapter().getCount());
        // Another app's user comes to watch room 12: its tile follows the realtimelist message.
        post("/App/RoomV2/intoRoomWeiguan", "roomid", "12", "uid", other().uid, "type", "1");
        StandIns.idleUntil(() -> "1".equals(text(grid, 11, R.id.game_num1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull's minimum second
        g.gameGrid.doPullRefreshing();
        // A refresh reloads only the first page, so the count falls back from 12 to 10.
        StandIns.idleUntil(() -> grid.getAdapter().getCount() == 10);
        opened.get(0).destroy(); // the screen's chat connection listener goes with it
        assertEquals(before, listeners.size());
    }

    @Test
    public void entryCodesPickTheWayIn() throws Exception {
        // The coins are set so the last line can check that taking the seat leaves them at 100.
        me.money = 100;
        GameServer.User p = other();
        // The other user starts play in rooms 3 and 7, and the console commands close 4, repair 5
        // and set limits on 6 and 7, giving each tapped room its own entry code.
        play(p, 3, "3", 0, 0);
        play(p, 7, "3", 0, 0);
        StandIns.SERVER.console("closeroom 4");
        StandIns.SERVER.console("repair 5");
        StandIns.SERVER.console("limit 6 0");
        StandIns.SERVER.console("limit 7 0");
        GameActivity g = list();
        tap(g, 3); // 0: somebody plays, straight to watching
        assertEquals(WatchActivity.class.getName(), next(g).getComponent().getClassName());
        tap(g, 4); // 1: closed
        assertEquals("房间已关闭", ShadowToast.getTextOfLatestToast());
        tap(g, 2); // 7: free, play or watch
        // buttons() lists the visible texts in negative, positive order, so this shows negative is
        // 开始游戏 and positive is 围观.
        assertEquals("开始游戏 围观", buttons());
        click(R.id.alert_positive);
        assertEquals(WatchActivity.class.getName(), next(g).getComponent().getClassName());
        tap(g, 5); // 9: under repair, watch only
        assertEquals("围观", buttons());
        click(R.id.alert_positive);
        assertEquals(WatchActivity.class.getName(), next(g).getComponent().getClassName());
        tap(g, 7); // 5: full and in use, neither
        assertEquals("开始游戏 围观", buttons());
        // Both buttons are tried, and after the looper idles neither has started a screen.
        click(R.id.alert_negative);
        click(R.id.alert_positive);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(g).getNextStartedActivity());
        tap(g, 6); // 6: full of watchers but free, play only: joins the chat, startGame 3, the play screen
        assertEquals("开始游戏", buttons());
        click(R.id.alert_negative);
        Intent live = next(g);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        // The dejson extra carries the room as JSON; its id must be 6.
        assertEquals("6", JSONObject.parseObject(live.getStringExtra("dejson")).getString("id"));
        assertEquals("100", SpUtils.getStringSP(g, "user", "Money")); // taking the seat pays no round
    }

    @Test
    public void watchingShowsTheVideoThePlayerAndTheRoom() throws Exception {
        GameServer.User p = other();
        play(p, 8, "3", 0, 0);
        play(p, 8, "2", 1, 1);
        // Heartbeats are counted before the screen opens, so the wait below proves the watching
        // screen sends its own.
        int beats = StandIns.hits("/App/Crontab/apiHeartBeat");
        WatchActivity w = watch(8).get();
        assertEquals(View.GONE, w.renderCover.getVisibility());
        assertEquals("玩家：" + p.name, w.watchName.getText().toString());
        assertEquals("1", w.watchSum.getText().toString());
        assertEquals("0.00", w.watchPercent.getText().toString()); // no round over yet
        StandIns.idleUntil(() -> StandIns.hits("/App/Crontab/apiHeartBeat") > beats);
        w.watchSwitch.performClick();
        assertEquals(View.VISIBLE, w.watchPlayerSide.getVisibility());
        // The player's next round and counts, a new watcher, then the room is closed.
        play(p, 8, "2", 4, 5);
        // From play(p, 8, "2", 4, 5): totalnumber 5 must show in watchSum and number 4 in
        // watchNum.
        StandIns.idleUntil(() -> "5".equals(w.watchSum.getText().toString()) && "4".equals(w.watchNum.getText().toString()));
        EMClient room = member("chatroom8", new ArrayList<>());
        // A realtimeuser message for room 8 sent by another room member; the percent must then
        // read 33.33.
        room.chatManager().sendMessage(roomMessage(EMMessage.createCmdSendMessage("{\"flag\":\"realtimeuser\",\"rid\":\"8\",\"userinfo\":"
                + "{\"uname\":\"小明\",\"current_jushu\":\"2\",\"totle_jushu\":\"5\",\"game_suc_num\":\"1\"}}", "chatroom8")));
        StandIns.idleUntil(() -> "33.33".equals(w.watchPercent.getText().toString()));
        post("/App/RoomV2/intoRoomWeiguan", "roomid", "8", "uid", other().uid, "type", "1");
        StandIns.idleUntil(() -> "2人围观".equals(w.watchLookNum.getText().toString()));
        // Closing room 8 must finish the watching screen; the room is opened again afterwards on
        // the server.
        StandIns.SERVER.console("closeroom 8");
        StandIns.idleUntil(w::isFinishing);
        StandIns.SERVER.console("openroom 8");
    }

    @Test
    public void queueOffersTheTurnWhenThePlayerLeaves() throws Exception {
        me.money = 100;
        GameServer.User p = other();
        play(p, 9, "3", 0, 0);
        ActivityController<WatchActivity> c = watch(9);
        WatchActivity w = c.get();
        // Each tap on watchLineup toggles the queue: join, leave (intoRoomHint for room 9 then
        // answers 0), then join again.
        w.watchLineup.performClick();
        StandIns.idleUntil(() -> "前面还有1人".equals(w.watchPeople.getText().toString()));
        w.watchLineup.performClick();
        StandIns.idleUntil(() -> "未排队".equals(w.watchPeople.getText().toString()) && hint(9).equals("0"));
        w.watchLineup.performClick();
        StandIns.idleUntil(() -> "前面还有1人".equals(w.watchPeople.getText().toString()));
        // A queue list without this user (sent before the join reached the server) changes nothing.
        EMClient room = member("chatroom9", new ArrayList<>());
        // The realtimelist is sent after the realtimeroom; once its 5 watchers show, the lineup
        // must still be checked.
        for (String m : new String[]{"{\"flag\":\"realtimeroom\",\"rid\":\"9\",\"paidui\":[\"" + p.uid + "\"]}",
                "{\"flag\":\"realtimelist\",\"respdata\":{\"id\":\"9\",\"weiguan\":\"5\",\"paidui\":\"0\"}}"}) {
            room.chatManager().sendMessage(roomMessage(EMMessage.createCmdSendMessage(m, "chatroom9")));
        }
        StandIns.idleUntil(() -> "5人围观".equals(w.watchLookNum.getText().toString()));
        assertTrue(w.watchLineup.isChecked());
        // The player leaving the seat must offer the turn to this queued watcher.
        leaveSeat(p, 9);
        StandIns.idleUntil(RoomJobsTest::turnOffered);
        click(R.id.alert_negative); // 去抓娃娃: startGame 1, the play screen
        Intent game = next(w);
        assertEquals(LiveActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(w.isFinishing());
        // As on the device, the game screen comes up before the watch screen is destroyed; it has the
        // video (its countdown runs) and the room's chat.
        ActivityController<LiveActivity> g = Robolectric.buildActivity(LiveActivity.class, game).setup();
        // Added to opened so tearDown destroys it.
        opened.add(g);
        c.destroy();
        LiveActivity l = g.get();
        // Matches a positive whole number with no leading zero, for example "30" but not "0", so
        // the countdown is running with time left.
        StandIns.idleUntil(() -> l.liveTime.getText().toString().matches("[1-9][0-9]*"));
        EMMessage m = EMMessage.createTxtSendMessage("小红 : 你好", "chatroom9");
        member("chatroom9", new ArrayList<>()).chatManager().sendMessage(roomMessage(m));
        StandIns.idleUntil(() -> danmaku(l).contains("小红 : 你好"));
    }

    @Test
    public void unansweredTurnOfferLeavesTheQueueAfter5s() throws Exception {
        WatchActivity w = watch(10).get();
        w.watchLineup.performClick();
        StandIns.idleUntil(RoomJobsTest::turnOffered);
        // Advances the main looper by 5 seconds with the offer unanswered; the dialog must close
        // and the queue be left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(w.watchLineup.isChecked());
        StandIns.idleUntil(() -> hint(10).equals("7"));
    }

    @Test
    public void tooFewCoinsShowTheServerMessageOrTheRechargePrompt() throws Exception {
        GameActivity g = list();
        tap(g, 1);
        click(R.id.alert_negative); // play, with no coins
        StandIns.idleUntil(() -> "游戏币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // The second half reaches the same coin check through the queue's turn offer instead of
        // the list.
        WatchActivity w = watch(1).get();
        w.watchLineup.performClick();
        StandIns.idleUntil(RoomJobsTest::turnOffered);
        click(R.id.alert_negative);
        StandIns.idleUntil(() -> "游戏币不足，是否前往充值？".equals(message()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // unanswered: closes, leaves the queue
        StandIns.idleUntil(() -> hint(1).equals("7"));
        w.watchLineup.performClick(); // the turn is offered again
        StandIns.idleUntil(RoomJobsTest::turnOffered);
        click(R.id.alert_negative);
        StandIns.idleUntil(() -> "游戏币不足，是否前往充值？".equals(message()));
        click(R.id.alert_negative); // 暂不充值: leaves the queue
        StandIns.idleUntil(() -> hint(1).equals("7"));
    }

    @Test
    public void roomChatReachesTheOtherAppAndShowsAsDanmaku() throws Exception {
        WatchActivity w = watch(11).get();
        List<String> got = new CopyOnWriteArrayList<>();
        EMClient other = member("chatroom11", got);
        w.watchDanmu.performClick();
        w.mInputTextMsgDialog.getMessageTextView().setText("你这个笨蛋");
        w.mInputTextMsgDialog.findViewById(R.id.input_send).performClick();
        // 你这个笨蛋 must go out as 你这个**, with the sender's name and " : " in front.
        String sent = me.name + " : 你这个**";
        // Checked with no wait, so the sender's own danmaku must show at once, while the other
        // member gets it later.
        assertTrue(danmaku(w).contains(sent));
        StandIns.idleUntil(() -> got.contains(sent));
        Thread.sleep(350); // the screen drops a click within 300 ms of the one before
        w.watchContent.setText("你好"); // the inline field sends as the dialog does
        w.findViewById(R.id.watch_send).performClick();
        StandIns.idleUntil(() -> got.contains(me.name + " : 你好"));
        EMMessage m = EMMessage.createTxtSendMessage("小红 : 你好", "chatroom11");
        other.chatManager().sendMessage(roomMessage(m));
        StandIns.idleUntil(() -> danmaku(w).contains("小红 : 你好"));
        // mHidden on the danmaku container follows mediaDanmu: unchecked hides, checked shows.
        Object view = field(w, "mDanMuContainerBroadcast");
        w.mediaDanmu.setChecked(false);
        assertEquals(true, field(view, "mHidden"));
        w.mediaDanmu.setChecked(true);
        assertEquals(false, field(view, "mHidden"));
    }

    @Test
    public void leavingClosesGoesHomeOrOpensTheCoins() throws Exception {
        // buttons and then are parallel arrays; for example, i = 1 taps watch_home and must start
        // IndexActivity, and null means no screen is started.
        int[] buttons = {R.id.watch_close, R.id.watch_home, R.id.watch_recharge, 0}; // 0: the back key
        String[] then = {null, IndexActivity.class.getName(), CurrencyActivity.class.getName(), null};
        for (int i = 0; i < 4; i++) {
            ActivityController<WatchActivity> c = watch(11);
            WatchActivity w = c.get();
            // The watcher count is read before leaving, so the check after leaving must find it
            // one lower.
            int watchers = watchers(11);
            if (buttons[i] == 0) back(w);
            else w.findViewById(buttons[i]).performClick();
            assertFalse(w.isFinishing()); // it asks first
            click(R.id.alert_positive);
            StandIns.idleUntil(w::isFinishing);
            assertEquals(watchers - 1, watchers(11));
            Intent next = shadowOf(w).getNextStartedActivity();
            assertEquals(then[i], next == null ? null : next.getComponent().getClassName());
            // Destroyed each round, before the next watch(11) opens a new screen.
            c.destroy();
        }
    }

    @Test
    public void roomMusicLoopsPausesAndResumes() throws Exception {
        // A 16-byte start.mp3 is written, and ShadowMediaPlayer is given a MediaInfo of 60000 ms
        // with no preparation delay, so the screen's player can play it.
        File start = new File(RuntimeEnvironment.getApplication().getFilesDir(), "start.mp3");
        try (FileOutputStream o = new FileOutputStream(start)) {
            o.write(new byte[16]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(start.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<WatchActivity> c = watch(1);
        MusicPlayer music = (MusicPlayer) field(c.get(), "musicPlayer");
        assertTrue(music.isPlaying());
        c.pause().stop();
        assertFalse(music.isPlaying());
        c.restart().resume();
        assertTrue(music.isPlaying());
        // After ACTION_SCREEN_OFF, coming back to the front must not restart the music;
        // ACTION_USER_PRESENT then does.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        c.pause().stop().restart().resume();
        assertFalse(music.isPlaying());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.isPlaying());
        // Locked and unlocked while another screen is on top: the music waits until this one is back.
        ActivityController<CurrencyActivity> top = Robolectric.buildActivity(CurrencyActivity.class).setup();
        c.pause().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(music.isPlaying());
        // The screen on top is closed first; only when this screen resumes must the music play
        // again.
        top.pause().stop().destroy();
        c.restart().resume();
        assertTrue(music.isPlaying());
    }

    // ---- the screens as the app joins them ----

    /** The room list with its first page. */
    private GameActivity list() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        opened.add(c);
        GameActivity g = c.get();
        // The first page holds 10 rooms.
        StandIns.idleUntil(() -> g.gameGrid.getRefreshableView().getAdapter().getCount() == 10);
        return g;
    }

    /** Taps the room's tile and waits for the server's way in. */
    private static void tap(GameActivity g, int room) {
        GridView grid = g.gameGrid.getRefreshableView();
        // Both position and id are room - 1, so room 1 is tile 0.
        grid.performItemClick(null, room - 1, room - 1);
        // The wait ends when the grid is enabled again, taken here as the sign that the server's
        // answer has been handled.
        StandIns.idleUntil(grid::isEnabled);
    }

    /** Enters the room from the list as a watcher (straight in, or through the dialog's 围观) and opens the watching screen. */
    private ActivityController<WatchActivity> watch(int room) {
        GameActivity g = list();
        // Rooms above 10 are on the second page, so more is loaded first and the wait is for 12
        // tiles.
        if (room > 10) {
            g.gameGrid.doPullLoadMore();
            StandIns.idleUntil(() -> g.gameGrid.getRefreshableView().getAdapter().getCount() == 12);
        }
        tap(g, room);
        Dialog d = ShadowDialog.getLatestDialog();
        // A showing dialog with alert_positive offers a choice, and its positive button is 围观.
        if (d != null && d.isShowing() && d.findViewById(R.id.alert_positive) != null) click(R.id.alert_positive);
        Intent intent = next(g);
        // Hits on intoRoomPaidui are counted before the screen is built, so the wait below sees
        // the screen's own request.
        int queue = StandIns.hits("/App/RoomV2/intoRoomPaidui");
        ActivityController<WatchActivity> c = Robolectric.buildActivity(WatchActivity.class, intent).setup();
        opened.add(c);
        // The video shows, and the screen's opening "not queuing" has reached the server (a tap on 排队 must come after it).
        StandIns.idleUntil(() -> c.get().renderCover.getVisibility() == View.GONE && StandIns.hits("/App/RoomV2/intoRoomPaidui") > queue);
        return c;
    }

    private static Intent next(android.app.Activity a) {
        // peekNextStartedActivity leaves the intent in place, so it is waited for and then taken
        // off once.
        StandIns.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Presses and lets go of the back key on the screen. */
    static void back(android.app.Activity a) {
        // Both the press and the release are dispatched.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void click(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The shown buttons of the latest dialog. */
    private static String buttons() {
        StringBuilder b = new StringBuilder();
        // Negative first, then positive, joined by single spaces; with both visible the result is
        // "开始游戏 围观".
        for (int id : new int[]{R.id.alert_negative, R.id.alert_positive}) {
            TextView v = ShadowDialog.getLatestDialog().findViewById(id);
            if (v.getVisibility() == View.VISIBLE) b.append(b.length() > 0 ? " " : "").append(v.getText());
        }
        return b.toString();
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString();
    }

    private static boolean turnOffered() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && "轮到您上机啦，是否开始抓娃娃？".equals(message());
    }

    private static String text(GridView grid, int position, int id) {
        // Builds a new tile with a null convertView, so it reads what the adapter would show now,
        // not the view on screen.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
    }

    /** The danmaku texts on the watching or the playing screen. */
    static List<String> danmaku(android.app.Activity w) {
        List<String> texts = new ArrayList<>();
        // Reads the private danmaku container's mItems by reflection and collects each item's
        // model text.
        for (Object item : (List<?>) field(field(w, "mDanMuContainerBroadcast"), "mItems")) {
            texts.add(((DanMuModel) field(item, "model")).text);
        }
        return texts;
    }

    // ---- the other app's user and the server ----

    private static GameServer.User other() {
        GameServer.User u = StandIns.SERVER.newUser(null, "");
        // Gives the second user 100 coins.
        u.money = 100;
        return u;
    }

    /** Another app's chat client in the room, keeping the texts it gets. */
    static EMClient member(String chatid, List<String> texts) {
        EMClient c = new EMClient();
        c.chatManager().addMessageListener(new EMMessageListener() {
            public void onMessageReceived(List<EMMessage> messages) {
                // The body's text has a leading txt:" and a trailing quote, which the pattern
                // strips; for example, txt:"小红 : 你好" becomes 小红 : 你好.
                for (EMMessage m : messages) texts.add(m.getBody().toString().replaceAll("^txt:\"|\"$", ""));
            }

            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            public void onMessageRead(List<EMMessage> messages) {
            }

            public void onMessageDelivered(List<EMMessage> messages) {
            }

            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
        // Set only in onSuccess; on an error the flag stays false and the wait below does not end
        // through it.
        boolean[] joined = {false};
        c.chatroomManager().joinChatRoom(chatid, new EMValueCallBack<EMChatRoom>() {
            public void onSuccess(EMChatRoom value) {
                joined[0] = true;
            }

            public void onError(int error, String errorMsg) {
            }
        });
        StandIns.idleUntil(() -> joined[0]);
        return c;
    }

    private static EMMessage roomMessage(EMMessage m) {
        // Setting ChatRoom sends the message to the room named as its recipient.
        m.setChatType(EMMessage.ChatType.ChatRoom);
        return m;
    }

    private static void play(GameServer.User u, int room, String type, int number, int total) throws Exception {
        String answer = post("/App/Room/startGame", "roomid", String.valueOf(room), "uid", u.uid, "money", "0",
                "type", type, "number", String.valueOf(number), "totalnumber", String.valueOf(total));
        // The whole answer is the assert's message, so a failure prints the server's reply;
        // respcode must be "0".
        assertEquals(answer, "0", JSONObject.parseObject(answer).getString("respcode"));
    }

    /** The player's app leaving the seat as LiveActivity does: it leaves the room, hangs up the machine, beats no more. */
    private static void leaveSeat(GameServer.User p, int room) throws Exception {
        // intoRoomWeiguan with type 0 for the player.
        post("/App/RoomV2/intoRoomWeiguan", "roomid", String.valueOf(room), "uid", p.uid, "type", "0");
        // The room is looked up at index room - 1 on page 1, so this works only for rooms 1 to 10.
        JSONObject r = JSONObject.parseObject(post("/App/RoomV2/showRoomList", "page", "1")).getJSONArray("respdata").getJSONObject(room - 1);
        try (Socket s = new Socket(r.getString("pre_address"), r.getIntValue("pre_port"))) {
            // One byte is read before anything is written.
            s.getInputStream().read(); // the machine's HI
            // Twelve bytes: three big-endian ints, -1, the room's machine_id and 0xEEEEEEEE.
            s.getOutputStream().write(ByteBuffer.allocate(12).putInt(-1).putInt(r.getIntValue("machine_id")).putInt(0xEEEEEEEE).array());
            while (s.getInputStream().read() >= 0) ; // until the machine hangs up
        }
    }

    private static String hint(int room) {
        try {
            return JSONObject.parseObject(post("/App/Room/intoRoomHint", "roomid", String.valueOf(room))).getString("respcode");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int watchers(int room) throws Exception {
        // Rooms above 10 are looked up on page 2.
        JSONArray rooms = JSONObject.parseObject(post("/App/RoomV2/showRoomList", "page", room > 10 ? "2" : "1")).getJSONArray("respdata");
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.getJSONObject(i).getString("id").equals(String.valueOf(room))) return rooms.getJSONObject(i).getIntValue("weiguan");
        }
        throw new AssertionError("no room " + room);
    }

    static String post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields holds name, value pairs; an odd count makes the last read go past the array's
        // end.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(StandIns.SERVER.base() + path).post(form.build()).build();
        // try-with-resources closes the response after its body is read.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        }
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the object's own class, so a field declared in a
            // superclass fails with an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
