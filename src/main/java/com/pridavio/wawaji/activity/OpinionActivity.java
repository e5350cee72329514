/*
 * Collects feedback text and sends it with the stored uid through POST_ADDFEEDBACK. The submit
 * button checks the trimmed text first, then the uid, and either being empty shows its own toast
 * instead of sending. When the reply's respcode is 0, the server's message is toasted and the
 * screen closes. Any other respcode only toasts respmsg, and a network failure toasts a fixed
 * string.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;

import okhttp3.Call;

/**
 * 意见反馈
 */

public class OpinionActivity extends BaseActivity {

    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.opinion_content)
    EditText opinionContent;
    @InjectView(R.id.opinion_sub)
    Button opinionSub;

    /**
     * Handles the submit reply. The screen closes only on respcode 0, so the typed text stays for
     * another try after an error reply.
     */
    private com.zhy.http.okhttp.callback.Callback callback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (content != null) {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    finish();
                } else {
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                }
            }
        }

        @Override
        public void onResponse(String o, int i) {

        }

        @Override
        public void onError(Call call, Exception e, int i) {
            Log.e("OpinionActivity", "e:" + e);
            // A network failure shows the fixed manage_toast text, not a server message.
            showShortToast(getString(R.string.manage_toast));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.opinion));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListening() {
        // Catches editor actions from the feedback box.
        opinionContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true for an Enter key event marks it handled, so the default action is
                // skipped. Actions that arrive without a key event (event null) return false and
                // keep their default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.head_back, R.id.head_home, R.id.opinion_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            case R.id.opinion_sub:
                // Text that is only whitespace trims to empty and counts as no feedback.
                if (!opinionContent.getText().toString().trim().isEmpty()) {
                    // The uid is read from the "user" preferences. An empty uid blocks sending and
                    // shows opinion_toast.
                    if (!SpUtils.getStringSP(this, "user", "uid").isEmpty()) {
                        // The trimmed text is sent, so leading and trailing spaces never reach the
                        // server.
                        HttpPostGet.POST_ADDFEEDBACK(this, SpUtils.getStringSP(this, "user", "uid"), opinionContent.getText().toString().trim(), callback);
                    } else {
                        showShortToast(getString(R.string.opinion_toast));
                    }
                } else {
                    showShortToast(getString(R.string.opinion_toast1));
                }
                break;
        }
    }
}
