package com.pridavio.wawaji.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.Interface.Constants;
import com.pridavio.wawaji.activity.RechargeActivity;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.model.PayResultEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

/**
 * WeChat's answer to the PayReq that CurrencyActivity sends: the WeChat SDK opens this screen by its fixed
 * name when WeChat is done with a payment. Whatever WeChat answers (errCode 0 paid, -1 failed, -2
 * cancelled), the server decides, as on the Alipay path: the order kept in SP user/trade is asked with
 * get_payResult; a paid order saves the new balance, opens RechargeActivity and closes the recharge screens,
 * anything else shows the server's message. It has no layout: it finishes once the answer is shown.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        // An intent that is not WeChat's answer is not handled: nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WXPayEntryActivity", "errCode " + resp.errCode + " " + resp.errStr);
        HttpPostGet.POST_GET_PAYRESULT(this, SpUtils.getStringSP(this, "user", "trade"), payback);
    }

    private com.zhy.http.okhttp.callback.Callback payback = new BaseCallback(this) {
        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        protected void onContent(String response) throws Exception {
            JSONObject jsonob = JSONObject.parseObject(response);
            Toast.makeText(WXPayEntryActivity.this, jsonob.getString("respmsg"), Toast.LENGTH_SHORT).show();
            if (jsonob.getString("respcode").equals("0")) {
                PayResultEntity payResult = FastJsonUtils.toBean(response, PayResultEntity.class);
                /*余额写入sp*/
                SpUtils.saveStringSP(WXPayEntryActivity.this, "user", "Money", payResult.getRespdata().getMoney());
                startActivity(new Intent(WXPayEntryActivity.this, RechargeActivity.class));
                Application.getInstance().finishPay();
            }
            finish();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("WXPayEntryActivity", "e:" + e);
            finish();
        }
    };
}
