/*
 * Robolectric tests for NewsActivity, the message list, with a signed-in user whose list starts
 * with one welcome message. Messages are added on the server before the screen opens. rows() waits
 * for the adapter count, tap() sends a real touch through the list, and icon() reads which
 * resource a row's icon came from. Together they check read marking, paging by pull and deleting
 * all messages.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.server.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The messages against the server stand-in; a new user has its welcome message. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    /**
     * The user signed in by setUp; its uid addresses the server's messages for reading and
     * checking.
     */
    private GameServer.User user;

    @Before
    public void setUp() {
        StandIns.host();
        user = StandIns.signedIn();
    }

    private static ActivityController<NewsActivity> open() {
        // The intent carries isShowHome=false, and setup() takes the activity through create,
        // start and resume.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("isShowHome", false);
        return Robolectric.buildActivity(NewsActivity.class, fromHome).setup();
    }

    /** The rows the list shows (its footer aside), once there are that many. */
    private static ListView rows(NewsActivity news, int count) {
        // getRefreshableView returns the ListView inside the pull-to-refresh wrapper.
        ListView list = news.newsListview.getRefreshableView();
        // The adapter counts the footer as well, so waiting for 2 rows means waiting for a count
        // of 3.
        StandIns.idleUntil(() -> list.getAdapter().getCount() == count + 1);
        return list;
    }

    /** A finger's tap on the list's row at that position. */
    private static void tap(ListView list, int position) {
        // Child views exist only for visible positions, so the adapter position is made relative
        // to the first visible one.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Touches the centre of the row in the list's coordinates, offset by the row's top.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        PlayJobsTest.touch(list, MotionEvent.ACTION_DOWN, x, y);
        PlayJobsTest.touch(list, MotionEvent.ACTION_UP, x, y);
        // Advances the main looper a second so the click posted by the touch gets handled before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int icon(ListView list, int row) {
        // Builds a fresh row view from the adapter instead of reading the on-screen child, so the
        // icon reflects the adapter's current data.
        ImageView icon = list.getAdapter().getView(row, null, list).findViewById(R.id.news_item_img);
        // getCreatedFromResId tells which resource the drawable was loaded from, such as
        // message_icon_1 for an unread row.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openingAMessageShowsItAndTheListMarksItRead() {
        // Together with the welcome message this makes two rows, and the new message shows first.
        StandIns.SERVER.message(user.uid, "签到奖励", "本周第1天签到，获得5个游戏币。");
        ActivityController<NewsActivity> controller = open();
        ListView list = rows(controller.get(), 2);
        assertEquals(R.mipmap.message_icon_1, icon(list, 0));
        tap(list, 2); // the space below the last row opens nothing
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // performItemClick calls the item listener directly, unlike tap(), which goes through
        // touch handling.
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause().stop(); // the detail screen covers the list
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
        assertEquals("本周第1天签到，获得5个游戏币。", detail.newsDetailContent.getText().toString());
        assertEquals("签到奖励", detail.newsDetailName.getText().toString());
        // The list swaps the row to message_icon while stopped, and the server stores the
        // message's status as "1".
        StandIns.idleUntil(() -> icon(list, 0) == R.mipmap.message_icon);
        assertEquals("1", StandIns.SERVER.messages(user.uid).get(0).get("status"));
        detail.finish();
        // Restarting and resuming must keep the read icon rather than reset it.
        controller.restart().resume();
        assertEquals(R.mipmap.message_icon, icon(list, 0));
    }

    @Test
    public void pullingUpAddsTheNextPageAndItsRowsOpenTheirOwnMessage() {
        // Eleven new messages plus the welcome one make 12, two more than the first page of 10.
        for (int i = 1; i <= 11; i++) {
            StandIns.SERVER.message(user.uid, "消息" + i, "内容" + i);
        }
        NewsActivity news = open().get();
        rows(news, 10);
        // pullRefusedThenAgain drives the load-more pull against this path, after which the list
        // holds all 12 rows.
        StandIns.pullRefusedThenAgain("/App/Message/listMessage", news.newsListview::doPullLoadMore);
        ListView list = rows(news, 12);
        // Position 11, the last row, is the welcome message, and position 10 is the first message
        // added, so each row opens its own content.
        list.performItemClick(null, 11, 0);
        assertEquals("欢迎来到抓娃娃！", shadowOf(news).getNextStartedActivity().getStringExtra("content"));
        list.performItemClick(null, 10, 0);
        assertEquals("内容1", shadowOf(news).getNextStartedActivity().getStringExtra("content"));
        // A pull to refresh reloads only the first page, so the list goes back to 10 rows.
        news.newsListview.doPullRefreshing();
        rows(news, 10);
    }

    @Test
    public void deletingAllEmptiesTheList() {
        NewsActivity news = open().get();
        rows(news, 1);
        // headDelNews asks for confirmation first, and the positive button confirms.
        news.headDelNews.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        // Zero rows means the adapter holds only its footer.
        rows(news, 0);
        assertTrue(StandIns.SERVER.messages(user.uid).isEmpty());
    }
}
