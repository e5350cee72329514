/*
 * Customer service screen. init posts a request whose response fills the QQ number and phone
 * number text views, and taps on those rows use the shown text to open a QQ chat or start a phone
 * call. The text views carry the data from the response to the taps, so a row does nothing while
 * its text is still empty. Back finishes the screen, home goes to IndexActivity, and both the idea
 * and opinion views open OpinionActivity.
 */
package com.pridavio.wawaji.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.model.ServerEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.CallPhone;
import com.pridavio.wawaji.utils.Utils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

/**
 * 客服
 */
public class ServerActivity extends BaseActivity {


    /**
     * headBack and serverBack share the server_back id, as do headTitle and serverTitle, so each
     * pair holds the same view.
     */
    @InjectView(R.id.server_back)
    ImageView headBack;
    @InjectView(R.id.server_title)
    TextView headTitle;
    @InjectView(R.id.server_back)
    ImageView serverBack;
    @InjectView(R.id.server_title)
    TextView serverTitle;
    @InjectView(R.id.server_home)
    ImageView serverHome;
    @InjectView(R.id.server_idea)
    TextView serverIdea;
    @InjectView(R.id.server_qq_txt)
    TextView serverQqTxt;
    @InjectView(R.id.server_phone_txt)
    TextView serverPhoneTxt;
    @InjectView(R.id.server_opinion)
    RelativeLayout serverOpinion;
    @InjectView(R.id.server_qq)
    RelativeLayout serverQq;
    @InjectView(R.id.server_phone)
    RelativeLayout serverPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.server));
    }

    @Override
    protected void init() {
        // The request takes no argument besides the callback. Until it answers, both contact texts
        // hold whatever the layout gives them.
        HttpPostGet.POST_SHOWSERVICE(this, callbacks);

    }

    @Override
    protected void initListening() {

    }

    /**
     * Handles the service response. Respcode "0" maps the content to ServerEntity and shows its QQ
     * and phone; any other code toasts respmsg. Parsing sits inside the try, so malformed JSON is
     * printed rather than thrown, and null content is ignored.
     */
    private Callback callbacks = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (content != null) {
                try {
                    if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                        ServerEntity entity = FastJsonUtils.toBean(content, ServerEntity.class);
                        serverQqTxt.setText(entity.getRespdata().getQq());
                        serverPhoneTxt.setText(entity.getRespdata().getPhone());
                    } else {
                        showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("JoinPlanActivity", "e:" + e);
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    @OnClick({R.id.server_back, R.id.server_home, R.id.server_idea, R.id.server_opinion, R.id.server_qq, R.id.server_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.server_back:
                finish();
                break;
            case R.id.server_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            case R.id.server_idea:
                startActivity(OpinionActivity.class);
                break;
            case R.id.server_opinion:
                startActivity(OpinionActivity.class);
                break;
            case R.id.server_qq:
                // While the QQ text is empty the tap does nothing. Otherwise, the client check
                // decides between opening the chat and showing server_qq_err.
                if (!serverQqTxt.getText().toString().isEmpty()) {
                    if (Utils.isQQClientAvailable(this)) {
                        // The shown text is appended as the uin value; for example, text 12345
                        // makes the URL end in uin=12345, which is then opened with ACTION_VIEW.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + serverQqTxt.getText().toString();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        showShortToast(getString(R.string.server_qq_err));
                    }
                }
                break;
            case R.id.server_phone:
                // Dials through CallPhone with the text exactly as shown, without trimming; an
                // empty text skips the call.
                if (!serverPhoneTxt.getText().toString().isEmpty()) {
                    CallPhone.Call_Phone(this, serverPhoneTxt.getText().toString());
                }
                break;
        }
    }
}
