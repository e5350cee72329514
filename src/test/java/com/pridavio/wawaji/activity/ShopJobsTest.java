/*
 * Robolectric tests for the shop: the goods grid, cart, order, address picker and paid screens,
 * run against the GameServer hosted by StandIns. The cart is seeded as JSON under the SpUtils
 * "shop"/"cart" key before a screen opens. The place helper goes through the cart: it ticks rows
 * to points, clicks checkout, and replays the started intent into PlaceActivity. Balances are
 * written both to the server user and to the saved "user" strings, and one test sets them apart to
 * show the server has the last word on payment. Lists are re-measured and laid out before each row
 * lookup, so the row views reflect the latest adapter changes.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.model.CartEntity;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.server.Json;
import com.pridavio.wawaji.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The shop's jobs against the server stand-in's ShopPart. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Payment endpoint. Counting its hits before and after shows that refusals made on the client
     * never reach the server.
     */
    private static final String PAY = "/App/Goods/accountPay";
    private final Context app = RuntimeEnvironment.getApplication();
    private GameServer.User user;

    @Before
    public void setUp() {
        StandIns.host();
        user = StandIns.signedIn();
    }

    /** Points and coins, on the server and as the app has them saved. */
    private void balance(int jifen, int money) {
        user.jifen = jifen;
        user.money = money;
        SpUtils.saveStringSP(app, "user", "jifen", String.valueOf(jifen));
        SpUtils.saveStringSP(app, "user", "Money", String.valueOf(money));
    }

    /** Gives the user an address, their default one or another. */
    private void address(String area, String detail, boolean asDefault) {
        // Each call adds an address with a new id. Type 1 marks the default that the order screen
        // shows first.
        GameServer.of(StandIns.SERVER.addresses, user.uid).add(Json.obj("aid", StandIns.SERVER.newId(),
                "type", asDefault ? 1 : 0, "name", "张三", "phone", "13812345678", "area", area, "address", detail));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row at a position of a list as shown, after the list has laid itself out again. */
    private static View row(AbsListView list, int position) {
        // Forces an exact 480x4000 measure and layout so the list creates child views for the
        // current adapter data. The child index is the position minus the first visible position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void clickDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString();
    }

    private ShoppingCartActivity cart(String storedCart, int rows) {
        // Saved before the activity is built, so the cart loads this JSON on start. The wait then
        // holds until the list shows the given number of rows.
        SpUtils.saveStringSP(app, "shop", "cart", storedCart);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        StandIns.idleUntil(() -> cart.cartListview.getRefreshableView().getCount() == rows);
        return cart;
    }

    /** The order screen as the cart opens it for the stored cart, rows ticked to points, with its settlement shown. */
    private PlaceActivity place(String storedCart, int... byPoints) {
        // Row count is the number of "gid" occurrences. Two goods split into three pieces, giving
        // 2.
        ShoppingCartActivity cart = cart(storedCart, storedCart.split("gid").length - 1);
        // Clicking cart_checks switches that row to points. In the cart test this turns 2x小熊公仔
        // into 600 points and sets type 1 in the intent.
        for (int i : byPoints) row(cart.cartListview.getRefreshableView(), i).findViewById(R.id.cart_checks).performClick();
        cart.cartAccount.performClick();
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(PlaceActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the started intent, so PlaceActivity is built from it
        // directly. Then the test waits until the coin total is shown.
        PlaceActivity place = Robolectric.buildActivity(PlaceActivity.class, intent).setup().get();
        StandIns.idleUntil(() -> place.shopPlaceCurrency.getText().length() > 0);
        return place;
    }

    private static String placeRow(PlaceActivity place, int position) {
        // Position 0 of the order list is the address row, so goods and postage rows sit one
        // position further down.
        View v = row(place.placeListview.getRefreshableView(), position + 1);
        // Name, count and price joined as shown, e.g. 小熊公仔, x1 and 300积分 make "小熊公仔x1300积分".
        return text(v, R.id.place_item_name) + text(v, R.id.place_item_number) + text(v, R.id.place_item_money);
    }

    @Test
    public void goodsGridShowsPricesAndSoldOutAndPagesByPulling() {
        // The first page holds 10 goods. Row 2 is sold out: its marker is visible and its add
        // button is disabled.
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        AbsListView grid = goods.goodsGrid.getRefreshableView();
        StandIns.idleUntil(() -> grid.getCount() == 10);
        View first = row(grid, 0);
        assertEquals("小熊公仔", text(first, R.id.goods_item_name));
        assertEquals("300", text(first, R.id.goods_item_integral));
        assertEquals("30", text(first, R.id.goods_item_currency));
        View soldOut = row(grid, 2);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.goods_item_less).getVisibility());
        assertFalse(soldOut.findViewById(R.id.goods_item_add).isEnabled());

        // StandIns.pullRefusedThenAgain drives the load-more pull on /App/Goods/index. The grid
        // then grows to 14. A further pull only shows the end toast, and the count stays 14.
        StandIns.pullRefusedThenAgain("/App/Goods/index", goods.goodsGrid::doPullLoadMore);
        StandIns.idleUntil(() -> grid.getCount() == 14);
        goods.goodsGrid.doPullLoadMore();
        StandIns.idleUntil(() -> "就这么多啦！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, grid.getCount());
    }

    @Test
    public void addingKeepsTheCartLowersTheStockRaisesTheBadgeAndPicturesOpenTheViewer() {
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        AbsListView grid = goods.goodsGrid.getRefreshableView();
        StandIns.idleUntil(() -> grid.getCount() == 10);
        // Adding the same good twice keeps one cart entry with num 2. The badge counts entries, so
        // it shows 1, and 2 after a second good.
        row(grid, 0).findViewById(R.id.goods_item_add).performClick();
        row(grid, 0).findViewById(R.id.goods_item_add).performClick();
        assertEquals("1", goods.tvShoppingCartTopAmount.getText().toString());
        // The last one of 小黄鸭: it shows as sold out once it is in the cart.
        row(grid, 3).findViewById(R.id.goods_item_add).performClick();
        assertEquals("2", goods.tvShoppingCartTopAmount.getText().toString());
        assertEquals(View.VISIBLE, row(grid, 3).findViewById(R.id.goods_item_less).getVisibility());
        assertFalse(row(grid, 3).findViewById(R.id.goods_item_add).isEnabled());
        String stored = SpUtils.getStringSP(app, "shop", "cart");
        // The saved cart must list gid 101 with num 2 before gid 104 with num 1, in the order they
        // were added.
        assertTrue(stored, stored.matches(".*\"gid\":\"101\".*\"num\":2.*\"gid\":\"104\".*\"num\":1.*"));

        // Clicking a picture opens a viewer dialog. Its pager has one page per picture of the
        // good, and this good has two.
        row(grid, 0).findViewById(R.id.goods_item_img).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertEquals(2, findPager(viewer.getWindow().getDecorView()).getAdapter().getCount());
    }

    /**
     * Depth-first search of the view tree that returns the first ViewPager found, or null if there
     * is none.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void cartPricesChangesCountsAndPointsAndGoesOnToTheOrder() {
        // 小熊公仔 costs 30 coins and 兔子抱枕 20, so 1x30 + 2x20 gives 70.0, and the button counts 3
        // items.
        ShoppingCartActivity cart = cart("[{\"gid\":\"101\",\"num\":1},{\"gid\":\"102\",\"num\":2}]", 2);
        AbsListView list = cart.cartListview.getRefreshableView();
        assertEquals("70.0", cart.shopcartCurrency.getText().toString());
        assertEquals("结算 x3", cart.cartAccount.getText().toString());
        row(list, 0).findViewById(R.id.cart_add).performClick();
        // Two minus clicks on a count of 2 leave 1: minus stops at one and does not remove the
        // row.
        row(list, 1).findViewById(R.id.cart_minus).performClick();
        row(list, 1).findViewById(R.id.cart_minus).performClick();
        assertEquals("1", text(row(list, 1), R.id.cart__number));
        assertEquals("[{\"gid\":\"101\",\"num\":2},{\"gid\":\"102\",\"num\":1}]", SpUtils.getStringSP(app, "shop", "cart"));
        // Ticking row 0 moves 2x小熊公仔 to points (2x300 = 600.0). That leaves 1x20 coins, and the
        // item count stays 3.
        row(list, 0).findViewById(R.id.cart_checks).performClick();
        assertEquals("600.0", cart.shopcartIntegral.getText().toString());
        assertEquals("20.0", cart.shopcartCurrency.getText().toString());
        assertEquals("结算 x3", cart.cartAccount.getText().toString());

        cart.cartAccount.performClick();
        Intent place = shadowOf(cart).getNextStartedActivity();
        assertEquals(PlaceActivity.class.getName(), place.getComponent().getClassName());
        assertEquals(user.uid, place.getStringExtra("uid"));
        // The checkout intent carries the uid and the rows. Type 1 marks a row paid in points,
        // type 2 a row paid in coins.
        ArrayList<CartEntity.RespdataBean> shop = place.getParcelableArrayListExtra("shop");
        assertEquals(1, shop.get(0).getType());
        assertEquals(2, shop.get(0).getNum());
        assertEquals(2, shop.get(1).getType());
    }

    @Test
    public void deletingARowAsksFirstThenTakesItOut() {
        ShoppingCartActivity cart = cart("[{\"gid\":\"101\",\"num\":1},{\"gid\":\"102\",\"num\":1}]", 2);
        AbsListView list = cart.cartListview.getRefreshableView();
        // Cancelling the confirmation keeps both rows. Confirming removes row 0 from the list, the
        // badge text and the saved cart.
        row(list, 0).findViewById(R.id.cart_del).performClick();
        clickDialog(R.id.alert_negative);
        assertEquals(2, list.getCount());
        row(list, 0).findViewById(R.id.cart_del).performClick();
        clickDialog(R.id.alert_positive);
        assertEquals(1, list.getCount());
        assertEquals("兔子抱枕", text(row(list, 0), R.id.cart_name));
        assertEquals("结算 x1", cart.cartAccount.getText().toString());
        assertEquals("[{\"gid\":\"102\",\"num\":1}]", SpUtils.getStringSP(app, "shop", "cart"));
    }

    @Test
    public void soldOutGoodInTheCartStopsCheckoutAndIsDeleted() {
        // gid 103 is sold out, so checkout shows a dialog naming it instead of starting the order.
        // Two confirmations remove that row and leave only 101 saved.
        ShoppingCartActivity cart = cart("[{\"gid\":\"103\",\"num\":1},{\"gid\":\"101\",\"num\":1}]", 2);
        cart.cartAccount.performClick();
        assertTrue(dialogMessage().contains("皮卡丘"));
        clickDialog(R.id.alert_positive);
        clickDialog(R.id.alert_positive);
        assertEquals(1, cart.cartListview.getRefreshableView().getCount());
        assertEquals("[{\"gid\":\"101\",\"num\":1}]", SpUtils.getStringSP(app, "shop", "cart"));
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void orderShowsAddressPostageAndTotalsAndTheChangedAddress() {
        // Two addresses, the Beijing one being the default that the order screen shows first.
        address("北京市,北京市,朝阳区", "某路1号", true);
        address("广东省,深圳市,南山区", "科技路2号", false);
        PlaceActivity place = place("[{\"gid\":\"101\",\"num\":1},{\"gid\":\"102\",\"num\":2}]", 0);
        AbsListView list = place.placeListview.getRefreshableView();
        assertEquals("北京市北京市朝阳区某路1号", text(row(list, 0), R.id.place_address));
        assertEquals("小熊公仔x1300积分", placeRow(place, 0));
        assertEquals("兔子抱枕x220游戏币", placeRow(place, 1));
        assertEquals("运费10游戏币", placeRow(place, 2));
        assertEquals("300.0", place.shopPlaceIntegral.getText().toString());
        // Coins total is 2x20 for 兔子抱枕 plus 10 postage, giving 50.0. 小熊公仔 is ticked to points, so
        // it adds 300 points.
        assertEquals("50.0", place.shopPlaceCurrency.getText().toString());

        row(list, 0).findViewById(R.id.place_change).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(place).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The address picker is opened for a result with request code 20.
        assertEquals(20, pick.requestCode);
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, pick.intent).setup().get();
        AbsListView addresses = picker.addressListview.getRefreshableView();
        StandIns.idleUntil(() -> addresses.getCount() == 2);
        addresses.performItemClick(row(addresses, 1), 1, 1);
        StandIns.idleUntil(picker::isFinishing);
        // The result comes back cancelled and with null data, so the address and postage shown
        // next do not come from the result intent. With the Shenzhen address the postage row reads
        // 包邮 and coins drop to 40.0.
        shadowOf(place).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        StandIns.idleUntil(() -> "运费包邮".equals(placeRow(place, 2)));
        assertEquals("广东省深圳市南山区科技路2号", text(row(list, 0), R.id.place_address));
        assertEquals("40.0", place.shopPlaceCurrency.getText().toString());
    }

    @Test
    public void payingTakesTheBalancesEmptiesTheCartAndOpensThePaidScreen() {
        // 1000 points and 100 coins cover 300 points and 50 coins. That leaves 700 and 50 both on
        // the server and in the saved strings.
        balance(1000, 100);
        address("北京市,北京市,朝阳区", "某路1号", true);
        PlaceActivity place = place("[{\"gid\":\"101\",\"num\":1},{\"gid\":\"102\",\"num\":2}]", 0);
        place.placeAccount.performClick();
        StandIns.idleUntil(place::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());
        assertEquals("700", SpUtils.getStringSP(app, "user", "jifen"));
        assertEquals("50", SpUtils.getStringSP(app, "user", "Money"));
        // A successful payment clears the saved cart to an empty string.
        assertEquals("", SpUtils.getStringSP(app, "shop", "cart"));
        assertEquals(700, user.jifen);
        assertEquals(50, user.money);
        // The server stored one order with the address name, postage 10 and both goods, and sent
        // the user a message.
        Map<String, Object> order = GameServer.of(StandIns.SERVER.orders, user.uid).get(0);
        assertEquals("张三", order.get("name"));
        assertEquals(10, order.get("postage"));
        assertEquals(2, ((List<?>) order.get("goods")).size());
        assertEquals("订单已提交", StandIns.SERVER.messages(user.uid).get(0).get("title"));
    }

    @Test
    public void tooFewPointsOffersTheRooms() {
        // 100 points cannot cover 300. The dialog leads to GameActivity, and the payment endpoint
        // is never called.
        balance(100, 1000);
        address("北京市,北京市,朝阳区", "某路1号", true);
        int before = StandIns.hits(PAY);
        PlaceActivity place = place("[{\"gid\":\"101\",\"num\":1}]", 0);
        place.placeAccount.performClick();
        assertTrue(dialogMessage().contains("积分不足"));
        clickDialog(R.id.alert_positive);
        assertEquals(GameActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, StandIns.hits(PAY));
    }

    @Test
    public void tooFewCoinsForGoodsAndPostageOffersTheCoinScreen() {
        // No row is ticked, so 小熊公仔 is paid in coins: 30 plus 10 postage needs 40, more than the
        // 30 held.
        balance(0, 30);
        address("北京市,北京市,朝阳区", "某路1号", true);
        int before = StandIns.hits(PAY);
        PlaceActivity place = place("[{\"gid\":\"101\",\"num\":1}]");
        place.placeAccount.performClick();
        assertTrue(dialogMessage().contains("游戏币不足"));
        clickDialog(R.id.alert_positive);
        assertEquals(CurrencyActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, StandIns.hits(PAY));
    }

    @Test
    public void serverRefusesWhatTheBalanceDoesNotCover() {
        // The saved balance claims 1000 points, so the screen lets payment through. The server
        // user has 0 points, so the server refuses: a toast appears, the screen stays open, coins
        // stay at 1000 and no order is stored.
        balance(1000, 1000);
        user.jifen = 0;
        address("广东省,广州市,天河区", "某路3号", true);
        PlaceActivity place = place("[{\"gid\":\"101\",\"num\":1}]", 0);
        place.placeAccount.performClick();
        StandIns.idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(place.isFinishing());
        assertEquals(1000, user.money);
        assertTrue(GameServer.of(StandIns.SERVER.orders, user.uid).isEmpty());
    }

    @Test
    public void paidScreenShowsTheSavedUserAndLeadsOn() {
        // The paid screen shows the name and the saved points and coins.
        balance(700, 50);
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        assertEquals(user.name, paid.successName.getText().toString());
        assertEquals("700", paid.successIntegral.getText().toString());
        assertEquals("50", paid.successCurrency.getText().toString());
        // Each button, in order, must start the activity at the same index in opens. By the end
        // the screen is finishing.
        int[] buttons = {R.id.index_recharge, R.id.success_look, R.id.success_message, R.id.success_title, R.id.success_home};
        Class<?>[] opens = {CurrencyActivity.class, MyOrderActivity.class, NewsActivity.class, MeActivity.class, IndexActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            paid.findViewById(buttons[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(paid.isFinishing());
    }
}
