/*
 * Drives the coin screen (CurrencyActivity) and the coin account (RechargeActivity) with
 * Robolectric against the game server that StandIns sets up before each test. Each test builds a
 * screen, acts on its views, then runs the looper with StandIns.idleUntil until a server answer
 * shows. It checks the result in three places: the views, the "user" shared preferences and the
 * server's User record. The WeChat cases span two screens: wechatOrder makes the order and keeps
 * its trade id in preferences, then wechatAnswers opens WXPayEntryActivity with a PayResp, which
 * leads to a pay-result request to the server.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.pridavio.wawaji.Interface.Constants;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Coins: the tiers, paying by Alipay and by WeChat (unpaid: billing is not reachable), the coin account. */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {
    /**
     * The toast both payment paths end on when the order is not paid, so the Alipay and WeChat
     * tests check the same text.
     */
    private static final String UNPAID = "订单未支付，游戏币未到账";
    /**
     * Server-side record of the signed-in user; its money field is the balance compared with the
     * one saved on the device.
     */
    private GameServer.User user;

    /**
     * Runs before every test: host first, then a signed-in user whose record each test reads back.
     */
    @Before
    public void setUp() {
        StandIns.host();
        user = StandIns.signedIn();
    }

    @Test
    public void tiersShowTheirBonusAndTheTypedAmountIsThePriceShown() {
        CurrencyActivity c = coinScreen();
        assertEquals("10币", c.currencyBtn1.getText().toString());
        assertEquals("赠送10币", c.currencyText3.getText().toString());
        // At opening the price already matches the first tier, 10 coins for 10.00.
        assertEquals("应付：¥10.00", c.currencyPay.getText().toString());
        // Choosing the third tier moves the price from 10.00 to 50.00.
        c.currencyBtn3.performClick();
        assertEquals("应付：¥50.00", c.currencyPay.getText().toString());
        // Typing 35 as the amount shows 40 in currencyMoneys while the price is 35.00, so what is
        // typed is what is paid.
        c.currencyMoney.setText("35");
        assertEquals("40", c.currencyMoneys.getText().toString());
        assertEquals("应付：¥35.00", c.currencyPay.getText().toString());
    }

    @Test
    public void alipayEndsUnpaidOnScreenAndKeepsTheBalance() {
        CurrencyActivity c = coinScreen();
        // Submits without ticking currencyCheck1, the box wechatOrder ticks, so this goes the
        // Alipay way the test names.
        c.currencySub.performClick();
        // Waits on the toast rather than a fixed time, because the answer comes back on the looper
        // after the server call.
        StandIns.idleUntil(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        // The balance stays 0 both in preferences, where it is kept as a string, and on the
        // server.
        assertEquals("0", SpUtils.getStringSP(c, "user", "Money"));
        assertEquals(0, user.money);
        // When unpaid the screen stays open, unlike the paid WeChat case, where it finishes.
        assertFalse(c.isFinishing());
    }

    @Test
    public void wechatEndsUnpaidThroughItsAnswerToThePayEntryScreen() {
        CurrencyActivity c = wechatOrder();
        // Making the order alone already shows the recharge toast, before any answer from WeChat.
        assertEquals(c.getString(R.string.recharge_toast), ShadowToast.getTextOfLatestToast());
        // Counts pay-result requests so far, so the check below shows the cancelled answer caused
        // exactly one more.
        int asked = StandIns.hits("/App/Pay/payResult");
        WXPayEntryActivity wx = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // The entry screen finishing marks the end of its handling of the answer.
        StandIns.idleUntil(wx::isFinishing);
        assertEquals(asked + 1, StandIns.hits("/App/Pay/payResult"));
        assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
        assertEquals("0", SpUtils.getStringSP(c, "user", "Money"));
        assertFalse(c.isFinishing());
    }

    @Test
    public void wechatPaidOrderSavesTheNewBalanceAndOpensTheCoinAccount() {
        CurrencyActivity c = wechatOrder();
        // Test code alone sets the order paid: the coins a payment notification would credit to it.
        StandIns.SERVER.coins(user, 11, "充值 " + SpUtils.getStringSP(c, "user", "trade"));
        WXPayEntryActivity wx = wechatAnswers(BaseResp.ErrCode.ERR_OK);
        StandIns.idleUntil(wx::isFinishing);
        // 11 is the amount credited above, read back into preferences after the OK answer.
        assertEquals("11", SpUtils.getStringSP(c, "user", "Money"));
        // The coin account is started from the pay entry screen, while the coin screen itself
        // finishes.
        assertEquals(RechargeActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
        assertTrue(c.isFinishing());
    }

    @Test
    public void coinAccountShowsBalanceAndRecordsPagedAndItsButtonOpensTheCoinScreen() {
        // Twelve records of 5 coins each: a balance of 60, and pages of 10 and then 2.
        for (int n = 0; n < 12; n++) StandIns.SERVER.coins(user, 5, "签到奖励");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ListView list = a.rechargeListview.getRefreshableView();
        // The first page holds 10 of the 12 records.
        StandIns.idleUntil(() -> list.getCount() == 10);
        assertEquals("60", a.rechargeCurrency.getText().toString());
        // Loads more through pullRefusedThenAgain on the coin-record path; the last 2 records then
        // bring the list to 12.
        StandIns.pullRefusedThenAgain("/App/FreeDetail/showGamecoin", a.rechargeListview::doPullLoadMore);
        StandIns.idleUntil(() -> list.getCount() == 12);
        a.rechargeSub.performClick();
        assertEquals(CurrencyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static CurrencyActivity coinScreen() {
        CurrencyActivity c = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
        // Any text in currencyText1 is taken as the sign that the screen's data has loaded.
        StandIns.idleUntil(() -> c.currencyText1.getText().length() > 0);
        return c;
    }

    /** The first tier paid by WeChat: the order is asked for and its id kept. */
    private static CurrencyActivity wechatOrder() {
        CurrencyActivity c = coinScreen();
        // Ticks currencyCheck1 so the submit goes the WeChat way.
        c.currencyCheck1.performClick();
        c.currencySub.performClick();
        // A non-empty trade id under user/trade shows that the order answer arrived; the paid test
        // later reads this id.
        StandIns.idleUntil(() -> !SpUtils.getStringSP(c, "user", "trade").isEmpty());
        return c;
    }

    /** Opens the pay entry screen as WeChat does with its answer: a PayResp and the extras the SDK's handleIntent checks. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        // Writes the PayResp, with its errCode, into the bundle that becomes the intent's extras.
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=" + Constants.APP_ID;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // setup takes the entry screen through to resumed with this intent; callers then wait for
        // it to finish.
        return Robolectric.buildActivity(WXPayEntryActivity.class, i).setup().get();
    }
}
