/*
 * Robolectric tests for the order screens: the tabbed order list, the web detail DetailH5Activity,
 * the native OrderDetailActivity and ReturnActivity. Each test creates orders with order(stat),
 * which sets the state on the map the server returned. The screens then show that state, and the
 * test reads back any state they change. In these tests, stat 1 and 2 show the action buttons, and
 * 3 to 5 hide them with a reason. fetch() talks to the server over plain HTTP to read a detail
 * page or submit a return without going through the app.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.server.Json;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** Orders and returns: the order tabs, the order detail screens, confirming receipt, returns. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * The user signed in by setUp; order() creates every order for this user.
     */
    private GameServer.User user;

    @Before
    public void setUp() {
        StandIns.host();
        user = StandIns.signedIn();
    }

    @Test
    public void tabsListTheOrdersOfTheirStatesPagedAndOpenTheDetail() {
        // Eleven stat-1 orders fill one page of 10 with one left over, and the stat-4 order is
        // kept for checking the other tab.
        for (int i = 0; i < 11; i++) order(1);
        Map<String, Object> returning = order(4);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        PullToRefreshListView over = a.findViewById(R.id.over_listview);
        // The first page holds 10 rows, and the eleventh arrives only after the load-more pull
        // below.
        StandIns.idleUntil(() -> over.getRefreshableView().getCount() == 10);
        StandIns.pullRefusedThenAgain("/App/Order/orderList", over::doPullLoadMore);
        StandIns.idleUntil(() -> over.getRefreshableView().getCount() == 11);

        // orderCancel switches to the tab holding stat 4 and 5 orders, and its list view is
        // created on demand, so the test waits for it to exist.
        a.orderCancel.performClick();
        StandIns.idleUntil(() -> a.findViewById(R.id.cancel_listview) != null);
        ListView cancel = ((PullToRefreshListView) a.findViewById(R.id.cancel_listview)).getRefreshableView();
        StandIns.idleUntil(() -> cancel.getCount() == 1);
        // Builds the first row from the adapter to read its texts without depending on layout.
        View row = cancel.getAdapter().getView(0, null, cancel);
        assertEquals(returning.get("oid"), ((TextView) row.findViewById(R.id.order_item_name)).getText().toString());
        assertEquals("退货中", ((TextView) row.findViewById(R.id.order_item_state)).getText().toString());
        // The total shows 2, the goods number set in order().
        assertEquals("2", ((TextView) row.findViewById(R.id.order_item_total)).getText().toString());
        // The row's detail button opens the web detail, passing the oid under the key order.
        row.findViewById(R.id.order_item_detail).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(returning.get("oid"), next.getStringExtra("order"));

        // A stat-5 order also belongs in this tab, but it appears only after a refresh.
        order(5);
        PullToRefreshListView cancelList = a.findViewById(R.id.cancel_listview);
        StandIns.pullRefusedThenAgain("/App/Order/orderList", cancelList::doPullRefreshing);
        StandIns.idleUntil(() -> cancel.getCount() == 2);
        StandIns.pullRefusedThenAgain("/App/Order/orderList", cancelList::doPullRefreshing); // the first load's answer used up
    }

    @Test
    public void detailShowsTheServersPageAndTheButtonsOfAnOpenOrder() throws IOException {
        Map<String, Object> o = order(1);
        DetailH5Activity a = detail(o);
        // A visible bottom bar means the stat-1 order got its action buttons, and the closed-state
        // reason stays hidden.
        StandIns.idleUntil(() -> a.oederDetailBottom.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.detailBackOver.getVisibility());
        // The web view loads the server's detail page by oid, and fetch reads the same URL to
        // check its contents.
        String url = shadowOf(a.problemWeb).getLastLoadedUrl();
        assertEquals(StandIns.SERVER.base() + "/App/Order/orderDetailWap/oid/" + o.get("oid"), url);
        String page = fetch(url, null);
        // The page itself is the failure message, so a mismatch shows what the server returned.
        assertTrue(page, page.contains("小熊") && page.contains("广东省深圳市南山区某路1号") && page.contains("待发货"));
    }

    @Test
    public void closedStatesHideTheButtonsAndSayWhy() {
        // states and texts are parallel arrays: stat 3 shows detail_back_over2, 4 shows
        // detail_back_over and 5 shows detail_back_over1.
        int[] states = {3, 4, 5};
        int[] texts = {R.string.detail_back_over2, R.string.detail_back_over, R.string.detail_back_over1};
        for (int i = 0; i < states.length; i++) {
            DetailH5Activity a = detail(order(states[i]));
            StandIns.idleUntil(() -> a.detailBackOver.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, a.oederDetailBottom.getVisibility());
            assertEquals(a.getString(texts[i]), a.detailBackOver.getText().toString());
        }
    }

    @Test
    public void confirmingReceiptMovesTheOrderToReceived() {
        Map<String, Object> o = order(2);
        DetailH5Activity a = detail(o);
        StandIns.idleUntil(() -> a.oederDetailBottom.getVisibility() == View.VISIBLE);
        // detailSure asks first, and confirming closes the screen once the server has answered.
        a.detailSure.performClick();
        positive(ShadowDialog.getLatestDialog());
        StandIns.idleUntil(a::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Reads the same map order() returned, which now holds stat 3.
        assertEquals(3, o.get("stat"));
    }

    @Test
    public void askingForAReturnShowsWhereToSendItAndMovesTheOrder() {
        Map<String, Object> o = order(2);
        DetailH5Activity d = detail(o);
        StandIns.idleUntil(() -> d.oederDetailBottom.getVisibility() == View.VISIBLE);
        d.detailBack.performClick();
        // Kept so a later wait can tell the next dialog apart from this one.
        Dialog ask = ShadowDialog.getLatestDialog();
        positive(ask);
        // The return screen is built from the intent the detail screen started after the
        // confirmation.
        ReturnActivity r = Robolectric.buildActivity(ReturnActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // One goods row, from the single goods entry in order().
        assertEquals(1, r.detailList.getChildCount());
        // The return address comes from the server asynchronously, so the test waits for the name
        // to fill in.
        StandIns.idleUntil(() -> r.returnName.getText().length() > 0);
        assertEquals(o.get("oid"), r.returnNum.getText().toString());
        assertTrue(r.returnAddress.getText().length() > 0);

        r.returnDanhao.setText("SF1001");
        r.returnCompany.setText("顺丰速运");
        r.returnPeople.setText("李四");
        r.returnPhone.setText("13900000000");
        // With all four fields filled in, the return is sent, and the result dialog replaces ask.
        r.returnSet.performClick();
        StandIns.idleUntil(() -> ShadowDialog.getLatestDialog() != ask);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(r.getString(R.string.returns_hint5), ((TextView) done.findViewById(R.id.alert_message)).getText().toString());
        // Submitting the return moves the order to stat 4.
        assertEquals(4, o.get("stat"));
        positive(done);
        // The result dialog's positive button finishes the return screen at once.
        assertTrue(r.isFinishing());
    }

    @Test
    public void anEmptyReturnFieldIsRefusedAndNothingIsSent() {
        Map<String, Object> o = order(2);
        // The screen is built directly with an empty goods list, not from a detail screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReturnActivity.class)
                .putExtra("oid", (String) o.get("oid")).putParcelableArrayListExtra("goods", new ArrayList<>());
        ReturnActivity r = Robolectric.buildActivity(ReturnActivity.class, i).setup().get();
        int before = StandIns.hits("/App/Order/orderReturnGoodsSub");
        // Only the tracking number is filled in, and the other three fields stay empty.
        r.returnDanhao.setText("SF1001");
        r.returnSet.performClick();
        // The returns_hint2 toast appears, and the unchanged request count shows nothing went out.
        assertEquals(r.getString(R.string.returns_hint2), ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIns.hits("/App/Order/orderReturnGoodsSub"));
    }

    @Test
    public void nativeDetailShowsTheOrderReturnsAndConfirms() {
        Map<String, Object> o = order(2);
        OrderDetailActivity a = nativeDetail(o);
        // Waits for the one goods row, which shows the detail has loaded.
        StandIns.idleUntil(() -> a.detailList.getChildCount() == 1);
        assertEquals(o.get("oid"), a.detatlNumber.getText().toString());
        assertEquals("已发货", a.detatlState.getText().toString());
        // Name and phone are joined by a single space.
        assertEquals("张三 13800000000", a.detatlName.getText().toString());

        // Here detailBack starts ReturnActivity straight away, passing the order's one goods
        // entry.
        a.detailBack.performClick();
        Intent ret = shadowOf(a).getNextStartedActivity();
        assertEquals(ReturnActivity.class.getName(), ret.getComponent().getClassName());
        assertEquals(1, ret.getParcelableArrayListExtra("goods").size());

        a.detailSure.performClick();
        positive(ShadowDialog.getLatestDialog());
        StandIns.idleUntil(a::isFinishing);
        assertEquals(3, o.get("stat"));
    }

    @Test
    public void nativeDetailOfAReturnShowsTheReturnAddressAndTheCarrier() throws IOException {
        Map<String, Object> o = order(2);
        // Submits the return directly as a form POST through fetch, so the native screen opens on
        // an order that already has return data.
        fetch(StandIns.SERVER.base() + "/App/Order/orderReturnGoodsSub",
                "oid=" + o.get("oid") + "&danhao=SF1001&company=SF&name=Li&phone=13900000000");
        OrderDetailActivity a = nativeDetail(o);
        StandIns.idleUntil(() -> a.layoutLogistics.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.layoutReturn.getVisibility());
        assertEquals("SF", a.detatlCompany.getText().toString());
        assertEquals("SF1001", a.detatlCompanyNumber.getText().toString());
        assertEquals("Li 13900000000", a.detatlCompanyName.getText().toString());
        // For this order the confirm button is gone and detailBackOver shows instead.
        assertEquals(View.GONE, a.detailSure.getVisibility());
        assertEquals(View.VISIBLE, a.detailBackOver.getVisibility());
    }

    /** An order of the user's in the given state: two 小熊 for 20 coins and 10 postage. */
    private Map<String, Object> order(int stat) {
        List<Map<String, Object>> goods = new ArrayList<>();
        goods.add(Json.obj("title", "小熊", "number", 2, "money", 10));
        // newOrder takes the goods, the amounts and the receiver's name, phone and address.
        Map<String, Object> o = StandIns.SERVER.newOrder(user, goods, 20, 0, 10, "张三", "13800000000", "广东省深圳市南山区某路1号");
        // The state is set on the returned map after creation, so order() can produce any state
        // without going through the screens.
        o.put("stat", stat);
        return o;
    }

    private static DetailH5Activity detail(Map<String, Object> o) {
        // DetailH5Activity takes the oid under the key order, while OrderDetailActivity takes it
        // under oid.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailH5Activity.class).putExtra("order", (String) o.get("oid"));
        return Robolectric.buildActivity(DetailH5Activity.class, i).setup().get();
    }

    private static OrderDetailActivity nativeDetail(Map<String, Object> o) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("oid", (String) o.get("oid"));
        return Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
    }

    private static void positive(Dialog d) {
        // Every confirmation dialog here uses the alert_positive view for its confirm button.
        d.findViewById(R.id.alert_positive).performClick();
    }

    /** The body at the URL; a POST of the form when there is one. */
    private static String fetch(String url, String form) throws IOException {
        // The connection issues a GET unless setDoOutput(true) is called, which makes
        // HttpURLConnection send a POST instead.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The form goes as UTF-8 bytes, and closing the stream ends the request body
                // before the response is read.
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole body a single token, and an empty body makes next()
            // throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
