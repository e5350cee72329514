/*
 * Shows the signed-in user's profile screen: avatar, name and a set of rows that each open another
 * screen. onCreate inflates the layout and injects the views before calling the base class's
 * aInit. onResume refreshes the avatar and name from the "user" preferences each time the screen
 * returns. All clicks meet in onViewClicked, which switches on view id. Logging out passes through
 * a confirmation dialog, the chat client's logout callback and a wipe of stored user data, then
 * ends with the mhandler message that opens the login screen.
 */
package com.pridavio.wawaji.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.CircleImageView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class MeActivity extends BaseActivity {
    /**
     * These fields are package-private because the generated MeActivity$$ViewInjector in the same
     * package assigns them directly.
     */
    @InjectView(R.id.me_back)
    ImageView meBack;
    @InjectView(R.id.me_pic)
    CircleImageView mePic;
    @InjectView(R.id.me_name)
    TextView meName;
    @InjectView(R.id.me_out)
    TextView meOut;
    @InjectView(R.id.me_order)
    LinearLayout meOrder;
    @InjectView(R.id.me_address)
    LinearLayout meAddress;
    @InjectView(R.id.me_dolls)
    LinearLayout meDolls;
    @InjectView(R.id.me_currency)
    LinearLayout meCurrency;
    @InjectView(R.id.me_service)
    LinearLayout meService;
    @InjectView(R.id.me_about)
    LinearLayout meAbout;
    @InjectView(R.id.place_home)
    ImageView placeHome;
    /**
     * Starts as true and is overwritten from the launching intent in init.
     */
    private Boolean isShowHome = true ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // Injection must follow setContentView, since the views are found in the inflated layout.
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void onResume() {
        // The profile is reloaded on every resume rather than once, so an avatar or name saved
        // while another screen was in front appears when this one returns.
        super.onResume();
        /**
         * 头像
         */
        Glide.with(MeActivity.this).load(SpUtils.getStringSP(this, "user", "title"))
                .asBitmap().error(R.mipmap.home_nav_moren).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Only a successful load reaches here, and it replaces the avatar bitmap.
                mePic.setImageBitmap(resource);
            }
        });
        /**
         * 姓名
         */
        meName.setText(SpUtils.getStringSP(this, "user", "name"));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {
        // An intent without the extra gets true, so the home button is shown unless the caller
        // passes false.
        isShowHome = getIntent().getBooleanExtra("isShowHome",true) ;
        if (!isShowHome){
            placeHome.setVisibility(View.GONE);
        }else {
            placeHome.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListening() {

    }

    @OnClick({R.id.me_back, R.id.me_out, R.id.me_order, R.id.me_address, R.id.me_dolls, R.id.me_currency, R.id.me_service, R.id.me_about, R.id.place_home, R.id.me_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_back:
                finish();
                break;
            case R.id.place_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            case R.id.me_pic://个人信息
                startActivity(PersonalActivity.class);
                break;
            case R.id.me_out:
                // Nothing is cleared until the user confirms, because the cancel button's listener
                // is empty.
                new MyAlertDialog.Builder(MeActivity.this, 0).setTitle("提示").setMessage("是否确认退出登录?").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, true).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Local data is wiped only after the chat client reports a successful
                        // logout.
                        EMClient.getInstance().logout(true, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // uid, name, title and token become empty strings, and jifen and
                                // Money reset to "0". The shop cart entry is also cleared and the
                                // update-check value is reset to 0.
                                SpUtils.saveStringSP(MeActivity.this, "user", "uid", "");
                                SpUtils.saveStringSP(MeActivity.this, "user", "jifen", "0");
                                SpUtils.saveStringSP(MeActivity.this, "user", "Money", "0");
                                SpUtils.saveStringSP(MeActivity.this, "user", "name", "");
                                SpUtils.saveStringSP(MeActivity.this, "user", "title", "");
                                SpUtils.saveStringSP(MeActivity.this, "user", "token", "");
                                SpUtils.saveStringSP(MeActivity.this, "shop", "cart", "");
                                Application.getInstance().setUpdateChecks(0);
                                // Navigation is posted to mhandler instead of being started here,
                                // so it runs on the thread that created the activity.
                                mhandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }

                            @Override
                            public void onError(int i, String s) {
                                // On failure the stored user data is left untouched and the user
                                // stays on this screen.
                                showShortToast("退出失败，请重试!");
                            }
                        });

                    }
                }, true).show();


                break;
            case R.id.me_order://订单
                startActivity(MyOrderActivity.class);
                break;
            case R.id.me_address://配送地址
                startActivity(AddressActivity.class);
                break;
            case R.id.me_dolls://我的娃娃
                startActivity(MyDollsActivity.class);
                break;
            case R.id.me_currency://币值
                startActivity(RechargeActivity.class);
                break;
            case R.id.me_service://客服
                startActivity(ServerActivity.class);
                break;
            case R.id.me_about:
                startActivity(AboutActivity.class);
                break;
        }
    }

    /**
     * The handler is created while the activity is constructed, so it uses that thread's looper.
     * Only message 0 is handled, and other codes do nothing.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    // Opens the login screen, then calls finishActivitys as the home button does.
                    startActivity(LoginActivity.class);
                    Application.getInstance().finishActivitys();
                    break;
            }
        }
    };
}
