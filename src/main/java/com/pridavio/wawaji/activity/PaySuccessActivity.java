/*
 * After a payment, shows the user's avatar, name, points and currency read from the "user"
 * preferences, and offers navigation to other screens. The values are reloaded on every resume
 * rather than once in setup, so returning to this screen shows what is currently stored. Clicks go
 * through one id-switching handler. Most choices leave this screen behind, either by finishing it
 * or by calling the application's finishActivitys.
 */
package com.pridavio.wawaji.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.CircleImageView;

public class PaySuccessActivity extends BaseActivity {

    @InjectView(R.id.success_title)
    CircleImageView successTitle;
    @InjectView(R.id.success_name)
    TextView successName;
    @InjectView(R.id.success_home)
    ImageView successHome;

    @InjectView(R.id.success_message)
    ImageView successMessage;
    @InjectView(R.id.success_integral)
    TextView successIntegral;
    @InjectView(R.id.success_currency)
    TextView successCurrency;
    @InjectView(R.id.success_look)
    LinearLayout successLook;

    @InjectView(R.id.index_recharge)
    ImageView indexRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.inject(this);
        aInit();
    }

    /**
     * Left empty because all displayed data is filled in onResume.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the stored "title" value as a bitmap and sets it on the avatar when it is ready.
        // If loading fails, Glide's error fallback uses the home_nav_moren image.
        Glide.with(PaySuccessActivity.this).load(SpUtils.getStringSP(this, "user", "title")).asBitmap().error(R.mipmap.home_nav_moren).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                successTitle.setImageBitmap(resource);
            }
        });
        // Name, points ("jifen") and currency ("Money") are read as stored strings from the "user"
        // preferences and shown without formatting.
        successName.setText(SpUtils.getStringSP(this, "user", "name"));
        successIntegral.setText(SpUtils.getStringSP(this, "user", "jifen"));
        successCurrency.setText(SpUtils.getStringSP(this, "user", "Money"));
    }

    @OnClick({R.id.index_recharge,R.id.success_title, R.id.success_home, R.id.success_message, R.id.success_look})
    public void onViewClicked(View view) {
        // Recharge, avatar and look each start their screen and finish this one. Home starts
        // IndexActivity and calls finishActivitys. Message starts NewsActivity and leaves this
        // screen on the back stack.
        switch (view.getId()) {
            case R.id.index_recharge:
                startActivity(CurrencyActivity.class);
                finish();
                break;
            case R.id.success_title:
                startActivity(MeActivity.class);
                finish();
                break;
            case R.id.success_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            case R.id.success_message:
                startActivity(NewsActivity.class);
                break;
            case R.id.success_look:
                startActivity(MyOrderActivity.class);
                finish();
                break;
        }
    }
}
