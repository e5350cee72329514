/*
 * Tests the doll warehouse (MyDollsActivity), shipping (DeliverActivity) and the history
 * (HistoryActivity), with dolls and addresses written straight into the game server's per-user
 * stores. doll and address add records there, and the screens load them from the server. The tests
 * read rows through text and checked, which build a fresh row view from the adapter, and they
 * check results in the same maps. As the checks bear out, a doll's status is 0 while it is kept in
 * the warehouse, 1 once exchanged for points and 2 once shipped, and the server sets it when a
 * doll is exchanged or shipped. Each list's adapter holds one more entry than it has dolls.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.model.MyDollsEntity;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.server.Json;
import com.pridavio.wawaji.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The dolls won: the warehouse, exchanging them for points, shipping them, and the history. */
@RunWith(RobolectricTestRunner.class)
public class DollJobsTest {
    /**
     * Server-side record of the signed-in user; its jifen and money fields are checked after
     * exchanging and shipping.
     */
    private GameServer.User user;

    @Before
    public void setUp() {
        StandIns.host();
        user = StandIns.signedIn();
    }

    /** A doll the user won, in the server's store as the playing part adds it (newest first). */
    private Map<String, Object> doll(String title, int jifen, int postage, int status) {
        // Every field but status and caught is a string; jifen is the points an exchange gives and
        // postage is what shipping charges.
        Map<String, Object> d = Json.obj("id", StandIns.SERVER.newId(), "gid", "7", "title", title, "imgurl", "",
                "jifen", String.valueOf(jifen), "money", "20", "postage", String.valueOf(postage), "time", GameServer.now(),
                "validtime", GameServer.now(), "status", status, "caught", System.currentTimeMillis());
        // Adding at index 0 puts the last doll made in the first row.
        GameServer.of(StandIns.SERVER.dolls, user.uid).add(0, d);
        return d;
    }

    /** The user's saved address (the default), in the server's store; gives the store. */
    private List<Map<String, Object>> address() {
        // The live list is returned so a test can clear it later and have the screen find no
        // address.
        List<Map<String, Object>> all = GameServer.of(StandIns.SERVER.addresses, user.uid);
        all.add(Json.obj("aid", StandIns.SERVER.newId(), "type", 1,
                "name", "张三", "phone", "13800000000", "area", "广东省,深圳市,南山区", "address", "某路1号"));
        return all;
    }

    static TextView text(ListView list, int position, int id) {
        // A null convertView makes the adapter build a new row each call, so the row reflects the
        // adapter's current data.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static boolean checked(ListView list, int position) {
        // Builds a row the same way as text and reads its check box.
        return ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.doll_check)).isChecked();
    }

    private MyDollsActivity myDolls(int rows) {
        MyDollsActivity a = Robolectric.buildActivity(MyDollsActivity.class).setup().get();
        // Expects one adapter entry more than the dolls asked for: 10 dolls give a count of 11.
        StandIns.idleUntil(() -> a.dollsListview.getRefreshableView().getAdapter().getCount() == rows + 1);
        return a;
    }

    @Test
    public void myDollsListsTheKeptOnesPagedAndSelectAllMarksEveryRow() {
        // Made first, so it is the oldest; its status 1 keeps it out of the warehouse, which lists
        // only the 11 kept dolls.
        doll("已兑换", 10, 0, 1);
        for (int i = 1; i <= 11; i++) doll("娃娃" + i, 10, 0, 0);
        // The first page holds 10 of the 11 kept dolls.
        MyDollsActivity a = myDolls(10);
        ListView list = a.dollsListview.getRefreshableView();
        // The newest doll is the first row.
        assertEquals("娃娃11", text(list, 0, R.id.doll_title).getText().toString());
        StandIns.pullRefusedThenAgain("/App/BabyMy/babyList", a.dollsListview::doPullLoadMore);
        // 12 entries are all 11 kept dolls plus the extra entry.
        StandIns.idleUntil(() -> list.getAdapter().getCount() == 12);
        // Row 10 is the eleventh doll, the oldest kept one.
        assertEquals("娃娃1", text(list, 10, R.id.doll_title).getText().toString());

        // Ticking row 3 ticks only that row.
        list.performItemClick(null, 3, 3);
        assertTrue(checked(list, 3) && !checked(list, 4));
        a.dollsAllSelect.performClick();
        // After select all, each of the 11 doll rows is ticked and the label turns red.
        for (int i = 0; i < 11; i++) assertTrue(checked(list, i));
        assertEquals(Color.RED, a.dollsAllSelectTv.getCurrentTextColor());
    }

    @Test
    public void exchangingAddsThePointsAndReloadsWithoutThem() {
        Map<String, Object> kept = doll("小熊", 50, 0, 0);
        // Made last, so it is row 0, the one ticked below.
        Map<String, Object> rabbit = doll("兔子", 30, 0, 0);
        MyDollsActivity a = myDolls(2);
        a.dollsListview.getRefreshableView().performItemClick(null, 0, 0);
        a.dollsExchange.performClick();
        StandIns.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("积分兑换成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText());
        // Points go from 0 to 30, the rabbit's jifen, both in preferences and on the server.
        assertEquals("30", SpUtils.getStringSP(a, "user", "jifen"));
        assertEquals(30, user.jifen);
        assertEquals(1, rabbit.get("status"));
        // After the reload, 2 entries are the bear and the extra entry.
        StandIns.idleUntil(() -> a.dollsListview.getRefreshableView().getAdapter().getCount() == 2);
        assertEquals("小熊", text(a.dollsListview.getRefreshableView(), 0, R.id.doll_title).getText().toString());
        assertEquals(0, kept.get("status"));
    }

    @Test
    public void nothingMarkedShowsTheHintsAndSendsNothing() {
        doll("小熊", 50, 0, 0);
        MyDollsActivity a = myDolls(1);
        // Counts exchange requests so far, to show below that the tap with nothing ticked sent
        // none.
        int sent = StandIns.hits("/App/BabyMy/exchangeJifen");
        a.dollsExchange.performClick();
        assertEquals(a.getString(R.string.mydolls_hint), ShadowToast.getTextOfLatestToast());
        a.dollsUnified.performClick();
        assertEquals(a.getString(R.string.mydolls_hint1), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals(sent, StandIns.hits("/App/BabyMy/exchangeJifen"));
    }

    @Test
    public void shippingChargesThePostageAndMakesAnOrder() {
        // 100 coins before shipping a doll with postage 10, so 90 are expected afterwards.
        user.money = 100;
        Map<String, Object> d = doll("小熊", 50, 10, 0);
        address();
        MyDollsActivity a = myDolls(1);
        a.dollsListview.getRefreshableView().performItemClick(null, 0, 0);
        a.dollsUnified.performClick();
        // The warehouse passes the ticked doll to the shipping screen through this intent, which
        // is reused as is.
        Intent toDeliver = shadowOf(a).getNextStartedActivity();
        assertEquals(DeliverActivity.class.getName(), toDeliver.getComponent().getClassName());

        DeliverActivity deliver = Robolectric.buildActivity(DeliverActivity.class, toDeliver).setup().get();
        ListView list = deliver.deliverListview.getRefreshableView();
        // Row 0 holds the postage and row 1 the address; the name showing means the address has
        // loaded.
        StandIns.idleUntil(() -> "张三".contentEquals(text(list, 1, R.id.deliver_name).getText()));
        // The area's commas are dropped and the street is appended.
        assertEquals("广东省深圳市南山区某路1号", text(list, 1, R.id.deliver_address).getText().toString());
        assertEquals("10" + deliver.getString(R.string.deliver_text), text(list, 0, R.id.deliver_postage).getText().toString());
        deliver.findViewById(R.id.deliver_change).performClick();
        Intent toAddress = shadowOf(deliver).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), toAddress.getComponent().getClassName());
        // The address screen is opened with ispace set to true.
        assertTrue(toAddress.getBooleanExtra("ispace", false));

        deliver.deliverSave.performClick();
        StandIns.idleUntil(deliver::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(deliver).getNextStartedActivity().getComponent().getClassName());
        // 100 - 10 postage = 90, saved on the device after the order.
        assertEquals("90", SpUtils.getStringSP(deliver, "user", "Money"));
        // Shipping sets the doll's status to 2, which moves it to the history.
        assertEquals(2, d.get("status"));
        // The new order is the first in the user's order store, with the postage and the joined
        // address.
        Map<String, Object> order = GameServer.of(StandIns.SERVER.orders, user.uid).get(0);
        assertEquals(10, order.get("postage"));
        assertEquals("广东省深圳市南山区某路1号", order.get("address"));
    }

    @Test
    public void aDeliveryWithoutAnAddressIsRefused() {
        MyDollsEntity.RespdataBean bean = new MyDollsEntity.RespdataBean();
        bean.setId((String) doll("小熊", 50, 10, 0).get("id"));
        ArrayList<MyDollsEntity.RespdataBean> goods = new ArrayList<>();
        goods.add(bean);
        // The intent carries one doll that has only its id set, under goodslist.
        Intent intent = new Intent().putParcelableArrayListExtra("goodslist", goods);
        // The controller is kept so the screen can be paused and resumed below.
        ActivityController<DeliverActivity> c = Robolectric.buildActivity(DeliverActivity.class, intent).setup();
        DeliverActivity deliver = c.get();
        ListView list = deliver.deliverListview.getRefreshableView();
        int sent = StandIns.hits("/App/BabyMy/sendBaby");
        // The checks of a refused shipment: the hint toast on load, the same hint on a save tap,
        // no sendBaby request and an empty address row.
        Runnable refused = () -> {
            StandIns.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(deliver.getString(R.string.deliver_hint), ShadowToast.getTextOfLatestToast());
            // Cleared so that the next check sees the toast from the save tap, not the one from
            // loading.
            ShadowToast.reset();
            deliver.deliverSave.performClick();
            assertEquals(deliver.getString(R.string.deliver_hint), ShadowToast.getTextOfLatestToast());
            assertEquals(sent, StandIns.hits("/App/BabyMy/sendBaby"));
            assertEquals("", text(list, 1, R.id.deliver_address).getText().toString());
        };
        refused.run();
        List<Map<String, Object>> saved = address(); // one is saved, then deleted in the address screen
        // Resuming reloads the address, which now shows the saved one.
        c.pause().resume();
        StandIns.idleUntil(() -> "张三".contentEquals(text(list, 1, R.id.deliver_name).getText()));
        saved.clear();
        ShadowToast.reset();
        // A second resume reloads and finds none, so the refusal must show again.
        c.pause().resume();
        refused.run();
    }

    @Test
    public void historyListsTheExchangedAndShippedDollsWithTheirState() {
        doll("兑换的", 50, 0, 1);
        doll("仓库里", 50, 0, 0);
        doll("发货的", 50, 0, 2);
        // Dolls are made with status 1, 0 and 2, newest last.
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = a.historyListview.getRefreshableView();
        // 3 entries are the two history dolls plus the extra one; the warehouse doll is left out.
        StandIns.idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("发货的", text(list, 0, R.id.history_title).getText().toString());
        assertEquals("已发货", text(list, 0, R.id.history_state).getText().toString());
        // Row 1 is the oldest doll rather than 仓库里, made after it, which confirms status 0 is not
        // listed.
        assertEquals("兑换的", text(list, 1, R.id.history_title).getText().toString());
        assertEquals("已兑换积分", text(list, 1, R.id.history_state).getText().toString());

        doll("后兑换的", 50, 0, 1);
        // A doll exchanged after opening appears only once the list is refreshed, giving 4
        // entries.
        StandIns.pullRefusedThenAgain("/App/BabyMy/babyList", a.historyListview::doPullRefreshing);
        StandIns.idleUntil(() -> list.getAdapter().getCount() == 4);
        StandIns.pullRefusedThenAgain("/App/BabyMy/babyList", a.historyListview::doPullRefreshing); // the first load's answer used up
    }
}
