/*
 * Shows the about screen: it hides the header's home button, posts one request for the about
 * content, and fills the text fields and logo from the reply. The response handler writes to the
 * views only when respcode is "0"; otherwise it shows the server's respmsg as a toast.
 */
package com.pridavio.wawaji.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.model.AboutEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.about_wechat)
    TextView aboutWechat;
    @InjectView(R.id.about_sina)
    TextView aboutSina;
    @InjectView(R.id.about_logo)
    ImageView aboutLogo;
    @InjectView(R.id.about_company)
    TextView aboutCompany;

    /**
     * Handler for the about request; it writes into the injected views, so ButterKnife.inject must
     * have run before the request is sent.
     */
    private Callback callbacks = new BaseCallback(this) {

        @Override
        protected void onContent(String response) throws Exception {
            if (response != null) {
                String respcode = JSONObject.parseObject(response).getString("respcode");
                // A respcode of "0" marks success. The body is then mapped onto AboutEntity, and
                // its respdata supplies the three texts and the logo URL.
                if (respcode.equals("0")) {
                    AboutEntity aboutEntity = FastJsonUtils.toBean(response, AboutEntity.class);
                    aboutWechat.setText(aboutEntity.getRespdata().getWeixin());
                    aboutSina.setText(aboutEntity.getRespdata().getWeibo());
                    aboutCompany.setText(aboutEntity.getRespdata().getCompany());
                    // The logo is decoded as a Bitmap and placed into aboutLogo only in
                    // onResourceReady, so the ImageView changes only after a successful load.
                    Glide.with(AboutActivity.this).load(aboutEntity.getRespdata().getLogourl()).asBitmap().error(R.mipmap.home_nav_moren)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    aboutLogo.setImageBitmap(resource);
                                }
                            });
                } else {
                    showShortToast(JSONObject.parseObject(response).getString("respmsg"));
                }
            }
        }

        @Override
        public void onResponse(String s, int i) {

        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Network failures are only logged; the screen keeps whatever the layout shows.
            Log.e("JoinPlanActivity", "e:" + e);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, since the views are looked up in the layout it just
        // inflated.
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        headHome.setVisibility(View.GONE);
        headTitle.setText(getString(R.string.about));
    }

    @Override
    protected void init() {
        HttpPostGet.POST_SHOWABOUTME(this, callbacks);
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
            // head_home is set to GONE in initViews, so this branch runs only if that visibility
            // is changed back.
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
        }
    }
}
