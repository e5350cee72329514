/*
 * Runs a recharge screen that loads three price tiers from the server, lets the user pick a tier
 * or type an amount, choose a payment channel, and then starts a WeChat or Alipay payment. The
 * field money holds the amount to charge. Tier clicks, the amount TextWatcher and the tier loader
 * all write it, and type holds the channel (1 WeChat, 2 Alipay). Submitting posts an order
 * request. weicallback turns its reply into a WeChat PayReq, and alicallback stores payEntity and
 * sends message 3 to mHandler, which runs payRunnable on a new thread. That thread's result comes
 * back to mHandler on the main thread, which asks the server for the order result through payback.
 * On success, payback saves the new balance and opens RechargeActivity.
 */
package com.pridavio.wawaji.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.model.AliPayEntity;
import com.pridavio.wawaji.model.PayResultEntity;
import com.pridavio.wawaji.model.RangeEntity;
import com.pridavio.wawaji.model.WeiChatEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.payutils.AuthResult;
import com.pridavio.wawaji.payutils.PayResult;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.RadioGroupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;

public class CurrencyActivity extends BaseActivity {

    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.currency_btn1)
    RadioButton currencyBtn1;
    @InjectView(R.id.currency_btn2)
    RadioButton currencyBtn2;
    @InjectView(R.id.currency_btn3)
    RadioButton currencyBtn3;
    @InjectView(R.id.currency_radio)
    RadioGroupView currencyRadio;
    @InjectView(R.id.currency_text1)
    TextView currencyText1;
    @InjectView(R.id.currency_text2)
    TextView currencyText2;
    @InjectView(R.id.currency_text3)
    TextView currencyText3;
    @InjectView(R.id.currency_money)
    EditText currencyMoney;
    @InjectView(R.id.currency_moneys)
    TextView currencyMoneys;
    @InjectView(R.id.currency_sub)
    Button currencySub;
    @InjectView(R.id.currency_wxchat)
    RelativeLayout currencyWxchat;
    @InjectView(R.id.currency_alipay)
    RelativeLayout currencyAlipay;
    @InjectView(R.id.currency_check1)
    ImageView currencyCheck1;
    @InjectView(R.id.currency_check2)
    ImageView currencyCheck2;
    @InjectView(R.id.currency_pay)
    TextView currencyPay;
    @InjectView(R.id.currency_se1)
    ImageView currencySe1;
    @InjectView(R.id.currency_se2)
    ImageView currencySe2;
    @InjectView(R.id.currency_se3)
    ImageView currencySe3;
    private IWXAPI api;
    /**
     * range1..range3 are the three tier amounts and extra1..extra3 the amount added to each tier,
     * all filled by the recharge callback and 0 until it answers. money is the amount that submit
     * sends when the text field is empty.
     */
    private int range1, range2, range3, extra1, extra2, extra3, money = 0;
    private int type = 0;//支付类型0为默认1为微信2为支付宝
    /**
     * Coin counts per tier from the same config reply; they are only used to label the tier
     * buttons as coin minus extra.
     */
    private int coin1, coin2, coin3;
    private Gson gson;
    /**
     * Written by alicallback before it sends message 3, then read by payRunnable for the pay info
     * and by mHandler for the order id, so both depend on that order of steps.
     */
    private AliPayEntity payEntity;
    private Application application;
    /**
     * Taken from the "isShowHome" intent extra; when the extra is absent it stays true and the
     * home button is shown.
     */
    private Boolean isShowHome = true;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created as a field while the activity is constructed, so it is bound to the main thread's
     * looper. Messages that payRunnable sends from its worker thread are handled on the UI thread,
     * where dialogs and toasts may be shown.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Three message codes are used: SDK_PAY_FLAG carries the Alipay result map,
            // SDK_AUTH_FLAG an auth result map, and 3 asks to start the pay thread.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Whatever the status, the order id in payEntity is sent to POST_GET_PAYRESULT
                    // with payback, so the server reply decides the outcome. On the success
                    // status, that query waits until the user closes the dialog, and the close,
                    // confirm and cancel buttons all trigger the same query.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        new MyAlertDialog.Builder(CurrencyActivity.this, 0).setTitle("提示").setMessage("是否支付完成？")
                                .setCloseListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HttpPostGet.POST_GET_PAYRESULT(CurrencyActivity.this, payEntity.getRespdata().getOrderid(), payback);
                                    }
                                }, true)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HttpPostGet.POST_GET_PAYRESULT(CurrencyActivity.this, payEntity.getRespdata().getOrderid(), payback);
                                    }
                                }, true)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HttpPostGet.POST_GET_PAYRESULT(CurrencyActivity.this, payEntity.getRespdata().getOrderid(), payback);
                                    }
                                }, true)
                                .show();
                    } else {
                        // On any other status, the status, result and memo are logged and the
                        // order result is still queried at once, without a dialog.
                        Log.e("CurrencyActivity", resultStatus + "----" + payResult.getResult().toString() + "----" + payResult.getMemo());
                        HttpPostGet.POST_GET_PAYRESULT(CurrencyActivity.this, payEntity.getRespdata().getOrderid(), payback);
                    }
                    break;
                }
                // Counts as success only when the status and the result code both match; either
                // way a short toast shows the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(CurrencyActivity.this,
                                "授权成功" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(CurrencyActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                // Sent by alicallback once payEntity is set. PayTask.payV2 blocks, so each message
                // 3 starts a fresh thread rather than calling it here on the main thread.
                case 3:
                    Thread mPayThread = new Thread(payRunnable);
                    mPayThread.start();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Runs off the main thread and posts exactly one SDK_PAY_FLAG message back to mHandler per
     * run.
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(CurrencyActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = null;
            try {
                // The second argument asks the Alipay SDK to show its loading UI; if payV2 throws,
                // the stack trace is printed and result stays null, and that null is still sent on
                // as msg.obj.
                result = alipay.payV2(payEntity.getRespdata().getPayinfo(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because the generated injector looks
        // up every view id in the inflated hierarchy.
        setContentView(R.layout.activity_currency);
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.recharge));
        isShowHome = getIntent().getBooleanExtra("isShowHome",true);
        if (!isShowHome){
            headHome.setVisibility(View.GONE);
        }else {
            headHome.setVisibility(View.VISIBLE);
        }
        application = Application.getInstance();
    }

    @Override
    protected void init() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        gson = new Gson();
        // Tier 1 starts checked but money is reset to 0; it becomes range1 only when the
        // asynchronous payconf reply reaches the recharge callback.
        currencyBtn1.setChecked(true);
        money = 0;
        HttpPostGet.POST_GET_PAYCONF(CurrencyActivity.this, recharge);
        // Channel 2 is the default, and the selected state of the two check images is set to match
        // the check2 branch of onViewClicked.
        type = 2;
        currencyCheck1.setSelected(false);//默认支付宝
        currencyCheck2.setSelected(true);
    }

    @Override
    protected void initListening() {
        // The watcher ties the text field to the shared money field and the tier buttons: any
        // edit, including allcheck's setText(null), first clears the tier choice and zeroes money.
        currencyMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unchecks and deselects all three tier buttons, so a typed amount always replaces
                // a tier choice.
                money = 0;
                currencyBtn1.setChecked(false);
                currencyBtn2.setChecked(false);
                currencyBtn3.setChecked(false);
                currencyBtn1.setSelected(false);
                currencyBtn2.setSelected(false);
                currencyBtn3.setSelected(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    // Updates money on each keystroke; an empty field leaves it at the 0 set in
                    // beforeTextChanged.
                    money = Integer.valueOf(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed amount plus the extra of the tier band it falls in. With ranges
                // 10/50/100 and extras 1/8/20, typing 60 falls in [50,100) and shows 68, and
                // typing 5 is below range1 and shows 5. Before the config arrives all ranges are
                // 0, so any value reaches the last branch and gets extra3, which is also 0.
                if (s.toString().isEmpty()) {
                    currencyMoneys.setText("0");
                } else {
                    if (Integer.valueOf(s.toString()) < range1) {
                        currencyMoneys.setText(String.valueOf(Integer.valueOf(s.toString())));
                    } else if (Integer.valueOf(s.toString()) >= range1 && Integer.valueOf(s.toString()) < range2) {
                        currencyMoneys.setText(String.valueOf(Integer.valueOf(s.toString()) + extra1));
                    } else if (Integer.valueOf(s.toString()) >= range2 && Integer.valueOf(s.toString()) < range3) {
                        currencyMoneys.setText(String.valueOf(Integer.valueOf(s.toString()) + extra2));
                    } else if (Integer.valueOf(s.toString()) >= range3) {
                        currencyMoneys.setText(String.valueOf(Integer.valueOf(s.toString()) + extra3));
                    }
                    // The typed amount itself, not the amount plus the extra, is what gets
                    // charged.
                    money = Integer.valueOf(s.toString());
                }
                // The pay line shows the amount that submitting sends (0 with no amount typed until a tier is chosen).
                currencyPay.setText(getString(R.string.recharge_txt13) + new DecimalFormat("##0.00").format(money));
            }
        });
    }

    /**
     * Serves all eight click listeners installed by the injector. Each tier case calls allcheck
     * first and only then sets money, because allcheck's text clear runs the watcher, which zeroes
     * money.
     */
    @OnClick({R.id.currency_btn1, R.id.currency_btn2, R.id.currency_btn3, R.id.currency_sub, R.id.currency_check1,
            R.id.currency_check2, R.id.head_back, R.id.head_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.currency_btn1:
                allcheck(view);
                // Exactly one of the three se markers is made visible, marking the tier whose
                // amount is now in money.
                money = range1;
                currencyPay.setText(getString(R.string.recharge_txt13) + new DecimalFormat("##0.00").format(range1));
                currencySe1.setVisibility(View.VISIBLE);
                currencySe2.setVisibility(View.GONE);
                currencySe3.setVisibility(View.GONE);
                break;
            case R.id.currency_btn2:
                allcheck(view);
                money = range2;
                currencyPay.setText(getString(R.string.recharge_txt13) + new DecimalFormat("##0.00").format(range2));
                currencySe2.setVisibility(View.VISIBLE);
                currencySe1.setVisibility(View.GONE);
                currencySe3.setVisibility(View.GONE);
                break;
            case R.id.currency_btn3:
                allcheck(view);
                money = range3;
                currencyPay.setText(getString(R.string.recharge_txt13) + new DecimalFormat("##0.00").format(range3));
                currencySe3.setVisibility(View.VISIBLE);
                currencySe1.setVisibility(View.GONE);
                currencySe2.setVisibility(View.GONE);
                break;
            case R.id.currency_sub:
                // The typed amount takes precedence over a tier. A typed value of 0 does nothing,
                // with no toast, while any other value becomes money.
                if (!currencyMoney.getText().toString().isEmpty()) {//edit有值
                    if (Integer.valueOf(currencyMoney.getText().toString()) != 0) {
                        money = Integer.valueOf(currencyMoney.getText().toString());
                        // Both channels use the same POST_GET_AlIPAY request with the stored uid;
                        // type 1 sends channel "2" with weicallback, and type 2 sends "1" with
                        // alicallback. Type 0 only shows a toast.
                        if (type != 0) {
                            if (type == 1) {
                                HttpPostGet.POST_GET_AlIPAY(CurrencyActivity.this, SpUtils.getStringSP(CurrencyActivity.this, "user", "uid"), String.valueOf(money), "2", weicallback);//微信充值
                            } else if (type == 2) {
                                HttpPostGet.POST_GET_AlIPAY(CurrencyActivity.this, SpUtils.getStringSP(CurrencyActivity.this, "user", "uid"), String.valueOf(money), "1", alicallback);//支付宝充值
                            }
                        } else {
                            showShortToast("请选择充值方式！");
                        }
                    }
                } else {//edit无值直接调支付
                    // With an empty field, money still holds the last tier amount: range1 after
                    // the config reply, or the tier that was clicked.
                    if (money != 0) {
                        if (type != 0) {
                            if (type == 1) {
                                HttpPostGet.POST_GET_AlIPAY(CurrencyActivity.this, SpUtils.getStringSP(CurrencyActivity.this, "user", "uid"), String.valueOf(money), "2", weicallback);//微信充值
                            } else if (type == 2) {
                                HttpPostGet.POST_GET_AlIPAY(CurrencyActivity.this, SpUtils.getStringSP(CurrencyActivity.this, "user", "uid"), String.valueOf(money), "1", alicallback);//支付宝充值
                            }
                        } else {
                            showShortToast("请选择充值方式！");
                        }
                    } else {//提示选择金额
                        showShortToast("请选择充值的金额！");
                    }
                }
                break;
            // The two check images act as a pair: the clicked one is selected, the other
            // deselected, and type records the choice that submit reads.
            case R.id.currency_check1:
                currencyCheck1.setSelected(true);//微信
                currencyCheck2.setSelected(false);
                type = 1;
                break;
            case R.id.currency_check2:
                currencyCheck1.setSelected(false);//支付宝
                currencyCheck2.setSelected(true);
                type = 2;
                break;
            case R.id.head_back:
                finish();
                break;
            // Opens IndexActivity and then calls the Application's finishActivitys.
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
        }
    }

    /**
     * Clearing the text runs the TextWatcher, which zeroes money and deselects all tiers, and the
     * focus is cleared. Only then is the clicked view selected again, so exactly one tier stays
     * selected.
     */
    private void allcheck(View view) {
        currencyMoney.setText(null);
        currencyBtn1.setSelected(false);
        currencyBtn2.setSelected(false);
        currencyBtn3.setSelected(false);
        currencyMoney.clearFocus();
        view.setSelected(true);
    }

    /**
     * Receives the order reply for channel "1"; all of the work happens in onContent, and errors
     * are only logged.
     */
    private com.zhy.http.okhttp.callback.Callback alicallback = new BaseCallback(this) {
        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        protected void onContent(String response) throws Exception {
            if (response != null) {
                Log.e("CurrencyActivity", response);
                JSONObject jsonob = JSONObject.parseObject(response);
                // respcode "0" means the order was created; any other code shows the server's
                // respmsg instead.
                if (jsonob.getString("respcode").equals("0")) {
                    payEntity = FastJsonUtils.toBean(response, AliPayEntity.class);
                    // payEntity is assigned before the message is sent, so payRunnable and the
                    // later result query both see this order.
                    mHandler.sendEmptyMessage(3);//启动支付宝支付线程
                } else {
                    showShortToast(JSONObject.parseObject(response).getString("respmsg"));
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("PersonalActivity", "e:" + e);
        }
    };

    /* 支付回调 */
    private com.zhy.http.okhttp.callback.Callback payback = new BaseCallback(this) {
        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        protected void onContent(String response) throws Exception {
            // Receives the order-result query. On respcode "0" it shows respmsg, stores the
            // returned balance under "Money" in the "user" preferences, opens RechargeActivity and
            // calls application.finishPay; application was set in initViews.
            if (response != null) {
                Log.e("CurrencyActivity", response);
                JSONObject jsonob = JSONObject.parseObject(response);
                if (jsonob.getString("respcode").equals("0")) {
                    showShortToast(JSONObject.parseObject(response).getString("respmsg"));
                    PayResultEntity payResult = FastJsonUtils.toBean(response, PayResultEntity.class);
                    /*余额写入sp*/
                    SpUtils.saveStringSP(CurrencyActivity.this, "user", "Money", payResult.getRespdata().getMoney());
                    startActivity(RechargeActivity.class);
                    application.finishPay();
                } else {
                    showShortToast(JSONObject.parseObject(response).getString("respmsg"));
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("PersonalActivity", "e:" + e);
        }
    };

    /**
     * Receives the order reply for channel "2" and builds a WeChat PayReq from the returned pay
     * info. The request is sent only when appid, partnerid, prepayid, noncestr, package and sign
     * are all non-null; the timestamp is copied without a check.
     */
    private com.zhy.http.okhttp.callback.Callback weicallback = new BaseCallback(this) {
        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        protected void onContent(String response) throws Exception {
            if (response != null) {
                Log.e("CurrencyActivity", response);
                JSONObject jsonob = JSONObject.parseObject(response);
                if (jsonob.getString("respcode").equals("0")) {
                    WeiChatEntity weiChatEntity = gson.fromJson(response, WeiChatEntity.class);
                    WeiChatEntity.RespdataBean.PayinfoBean bean = weiChatEntity.getRespdata().getPayinfo();
                    if (bean.getAppid() != null && bean.getPartnerid() != null && bean.getPrepayid() != null
                            && bean.getNoncestr() != null && bean.getPackageX() != null && bean.getSign() != null) {
                        PayReq req = new PayReq();
                        req.appId = bean.getAppid();
                        req.partnerId = bean.getPartnerid();
                        req.prepayId = bean.getPrepayid();
                        req.nonceStr = bean.getNoncestr();
                        req.timeStamp = bean.getTimestamp();
                        req.packageValue = bean.getPackageX();
                        req.sign = bean.getSign();
                        // After the request is handed to the WeChat API, a toast is shown and the
                        // order id is saved under "trade" in the "user" preferences.
                        api.sendReq(req);
                        showShortToast(getString(R.string.recharge_toast));
                        SpUtils.saveStringSP(CurrencyActivity.this, "user", "trade", weiChatEntity.getRespdata().getOrderid());
                    } else {
                        showShortToast(getString(R.string.recharge_err));
                    }
                } else {
                    showShortToast(JSONObject.parseObject(response).getString("respmsg"));
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("PersonalActivity", "e:" + e);
        }
    };

    /* 充值面额 */
    private com.zhy.http.okhttp.callback.Callback recharge = new BaseCallback(this) {
        @Override
        public void onResponse(String response, int id) {

        }

        // Loads the three tiers from respdata entries 0, 1 and 2, which must all be present. Each
        // button shows coin minus extra: coin 110 with extra 10 shows 100. Each text line shows
        // its extra. The pay line and money are set to range1, matching tier 1 being checked in
        // init, and only the first se marker is made visible here.
        @Override
        protected void onContent(String response) throws Exception {
            if (response != null) {
                Log.e("CurrencyActivity", response);
                JSONObject jsonob = JSONObject.parseObject(response);
                if (jsonob.getString("respcode").equals("0")) {
                    RangeEntity rangeEntity = FastJsonUtils.toBean(response, RangeEntity.class);
                    range1 = rangeEntity.getRespdata().get(0).getMoney();
                    range2 = rangeEntity.getRespdata().get(1).getMoney();
                    range3 = rangeEntity.getRespdata().get(2).getMoney();
                    extra1 = rangeEntity.getRespdata().get(0).getExtra();
                    extra2 = rangeEntity.getRespdata().get(1).getExtra();
                    extra3 = rangeEntity.getRespdata().get(2).getExtra();
                    coin1 = rangeEntity.getRespdata().get(0).getCoin();
                    coin2 = rangeEntity.getRespdata().get(1).getCoin();
                    coin3 = rangeEntity.getRespdata().get(2).getCoin();
                    currencyBtn1.setText(String.valueOf(coin1 - extra1) + getString(R.string.recharge_txt12));
                    currencyBtn2.setText(String.valueOf(coin2 - extra2) + getString(R.string.recharge_txt12));
                    currencyBtn3.setText(String.valueOf(coin3 - extra3) + getString(R.string.recharge_txt12));
                    /*底部布局*/
                    currencyPay.setText(getString(R.string.recharge_txt13)
                            + new DecimalFormat("##0.00").format(range1));
                    currencySe1.setVisibility(View.VISIBLE);
                    currencyText1.setText(getString(R.string.recharge_txt11) + String.valueOf(extra1) + getString(R.string.recharge_txt12));
                    currencyText2.setText(getString(R.string.recharge_txt11) + String.valueOf(extra2) + getString(R.string.recharge_txt12));
                    currencyText3.setText(getString(R.string.recharge_txt11) + String.valueOf(extra3) + getString(R.string.recharge_txt12));
                    money = range1;
                } else {
                    showShortToast(JSONObject.parseObject(response).getString("respmsg"));
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("PersonalActivity", "e:" + e);
        }
    };

}
