/*
 * Shows one message from the content, name and time extras. On start it asks the server to mark
 * the message given by the id extra as read. When the reply's respcode is 0, callback posts
 * NewsStatus(0) on the default EventBus, and NewsActivity's subscriber uses it to mark its tapped
 * row read. Any other respcode shows respmsg as a toast. Back finishes the screen; home opens
 * IndexActivity and asks Application to finish its activities.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.eventbus.NewsStatus;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.HttpPostGet;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息详情
 */

public class NewsDetailActivity extends BaseActivity {

    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.news_detail_content)
    TextView newsDetailContent;
    @InjectView(R.id.news_detail_name)
    TextView newsDetailName;
    @InjectView(R.id.news_detail_time)
    TextView newsDetailTime;

    /**
     * 公共回调
     */
    private com.zhy.http.okhttp.callback.Callback callback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (content != null) {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    // The event carries no message id. The receiver decides which row it applies
                    // to.
                    EventBus.getDefault().post(new NewsStatus(0));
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
            // A network failure is only logged, so no read mark is posted.
            Log.e("JoinPlanActivity", "e:" + e);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.news_detail));
        // A missing extra yields null for the TextView.
        newsDetailContent.setText(getIntent().getStringExtra("content"));
        newsDetailName.setText(getIntent().getStringExtra("name"));
        newsDetailTime.setText(getIntent().getStringExtra("time"));
    }

    @Override
    protected void init() {
        // Sent once per creation of this screen, using the id that NewsActivity put in the extras.
        HttpPostGet.POST_SETSTATUSMESSAGE(this, getIntent().getStringExtra("id"), callback);
    }

    @Override
    protected void initListening() {

    }

    @OnClick({R.id.head_back, R.id.head_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
        }
    }
}
