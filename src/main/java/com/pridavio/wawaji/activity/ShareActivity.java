/*
 * Runs a two-page share screen. The first page shows the user's own invite code with buttons that
 * share a web link to a WeChat chat or to the timeline, and the second page lets the user submit a
 * friend's code. onCreate builds the pages, registers with the WeChat API, then requests the share
 * config, and the response handler fills both pages and attaches their click handlers. viewList is
 * the shared state: init_view puts two page views into it, the pager adapter serves those same
 * instances, and load_cfg's handler edits them by index 0 and 1.
 */
package com.pridavio.wawaji.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.Interface.Constants;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.HttpUtils;
import com.pridavio.wawaji.utils.SpUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class ShareActivity extends BaseActivity {
    /**
     * Filled in by ButterKnife.inject in onCreate, so it is null before that call.
     */
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Holds the page views in tab order. init_view fills it once, and both the adapter and
     * load_cfg read it.
     */
    private ArrayList<View> viewList = new ArrayList<View>();

    @OnClick(R.id.game_back)
    public void game_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must follow setContentView so the ids resolve, and must precede init_view, which uses
        // viewPager and tabLayout.
        ButterKnife.inject(this);
        // init_view must put both pages into viewList before load_cfg's response handler indexes
        // into it.
        init_view();
        reqToWx();
        load_cfg();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initListening() {
    }

    /**
     * Set by reqToWx in onCreate, and both share methods call sendReq on it, so they depend on
     * that having run first.
     */
    private IWXAPI api;

    private void reqToWx() {
        // The final true asks the SDK to check the app signature. The same APP_ID is then
        // registered so later sendReq calls are accepted for this app.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
    }

    //分享网页到微信好友
    public void share_to_weixin_session(final String url, final String title, final String desc) {
        // Builds and sends the request on the UI thread, so callers on any thread can use this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = desc;
                // Decodes the app logo and scales it to a 150x150 thumbnail, then frees the
                // full-size bitmap. Passing true to bmpToByteArray also frees the thumbnail once
                // it is encoded.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
                msg.thumbData = bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Prefixes the millisecond clock with a tag, so a request at 1234 ms gets the
                // transaction "webpage1234".
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        });
    }

    private String buildTransaction(final String type) {
        // A null type yields only the digits of the clock. Two calls in the same millisecond
        // produce the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG, which ignores the quality value because PNG is lossless. When
     * needRecycle is true the bitmap can't be used after this call, but the bytes are already
     * copied out of the stream before it closes.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    //分享网页到朋友圈
    public void share_to_weixin_timeline(final String url, final String title, final String desc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = desc;
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
                msg.thumbData = bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // This method differs from share_to_weixin_session only in this scene, which posts
                // to the timeline instead of a single chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        });
    }

    /**
     * Submits the current user's uid from preferences together with the entered code. An empty
     * code sends nothing and shows no message.
     */
    public void on_code_submit(final String code) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", SpUtils.getStringSP(ShareActivity.this, "user", "uid"));
        map.put("code", code);
        if (!code.equals("")) {
            // A failed request shows a generic toast. A response body is shown to the user in a
            // dialog through onContent.
            new HttpUtils().get(this, Constants.submit_share_code, map, new BaseCallback(this) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    showShortToast(getString(R.string.manage_toast));
                }

                @Override
                protected void onContent(String content) throws Exception {
                    Log.i("naga", content);
                    JSONObject ret = JSON.parseObject(content);
                    // Shows the server's respmsg whatever respcode is, so success and rejection
                    // both reach the user through this dialog.
                    new MyAlertDialog.Builder(ShareActivity.this, 3).setTitle("提示").setMessage(ret.getString("respmsg")).setNegativeButton("确定", null, true).show();

                }

                @Override
                public void onResponse(String s, int i) {

                }
            });
        }
    }

    /**
     * Fetches the reward settings and the user's own invite code. The pages are filled only when
     * respcode is "0", and otherwise they keep their inflated defaults with no click handlers.
     */
    public void load_cfg() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", SpUtils.getStringSP(ShareActivity.this, "user", "uid"));
        new HttpUtils().get(this, Constants.get_share_cfg, map, new BaseCallback(this) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            protected void onContent(String content) throws Exception {
                Log.i("naga", content);
                final JSONObject ret = JSON.parseObject(content);
                // The respdata fields are inserted into both labels. For example, prize_gold "10"
                // and max_prize_gold "100" make the first label state 10 coins per invited friend,
                // up to 100.
                if (ret.getString("respcode").equals("0")) {
                    final String prize_gold = ret.getJSONObject("respdata").getString("prize_gold");
                    final String max_prize_gold = ret.getJSONObject("respdata").getString("max_prize_gold");
                    final String code = ret.getJSONObject("respdata").getString("code");
                    final String label = "每邀请一个好友，您将获得" + prize_gold + "个游戏币，最多可获得" + max_prize_gold + "个币。";
                    final String label1 = "输入好友邀请码， 你们都将获得" + prize_gold + "个游戏币奖励。";
                    // View changes are posted to the UI thread, because the views in viewList may
                    // only be touched there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            View v = viewList.get(0);
                            TextView label_t = (TextView) v.findViewById(R.id.label);
                            label_t.setText(label);
                            final EditText code_input = (EditText) v.findViewById(R.id.code_input);
                            code_input.setText(code);
                            // The user's own code is shown read-only on the first page, so it can
                            // be seen but not edited.
                            code_input.setEnabled(false);
                            RelativeLayout btn_box = (RelativeLayout) v.findViewById(R.id.btn_box);
                            RelativeLayout btn_box2 = (RelativeLayout) v.findViewById(R.id.btn_box2);
                            btn_box.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String title = "快来一起抓娃娃啦~输入我的推荐码" + code + "送你" + prize_gold + "个金币";
                                    // The link carries the user's uid, read from preferences at
                                    // the time of the click, and the title embeds the invite code
                                    // and reward amount.
                                    share_to_weixin_session(Constants.baseUrl + "/App/ShareV2/index?platform=android&uid=" + SpUtils.getStringSP(ShareActivity.this, "user", "uid"), title, "在家就能体验的现场抓娃娃");
                                }
                            });
                            btn_box2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String title = "快来一起抓娃娃啦~输入我的推荐码" + code + "送你" + prize_gold + "个金币";
                                    share_to_weixin_timeline(Constants.baseUrl + "/App/ShareV2/index?platform=android&uid=" + SpUtils.getStringSP(ShareActivity.this, "user", "uid"), title, "在家就能体验的现场抓娃娃");
                                }
                            });

                            // The second page reuses the same layout. It gets a new title, an
                            // empty input and a confirm label, and its btn_box submits a code
                            // instead of sharing.
                            View v2 = viewList.get(1);
                            TextView label_t2 = (TextView) v2.findViewById(R.id.label);
                            label_t2.setText(label1);
                            final EditText code_input2 = (EditText) v2.findViewById(R.id.code_input);
                            code_input2.setText("");
                            TextView title2 = (TextView) v2.findViewById(R.id.title);
                            title2.setText("邀请码兑换");
                            TextView btn2 = (TextView) v2.findViewById(R.id.btn);
                            btn2.setText("确认");
                            RelativeLayout btn_box3 = (RelativeLayout) v2.findViewById(R.id.btn_box);
                            btn_box3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the input when the button is clicked, so whatever the
                                    // user typed is what gets submitted.
                                    on_code_submit(code_input2.getText().toString());
                                }
                            });
                        }
                    });
                }

            }

            @Override
            public void onResponse(String s, int i) {

            }
        });
    }

    public void init_view() {

        // Both pages inflate the same layout, so their inner views have the same ids and are told
        // apart only by their place in viewList.
        View share_code = getLayoutInflater().inflate(R.layout.layout_share_code, null);
        View share_code2 = getLayoutInflater().inflate(R.layout.layout_share_code, null);
        // Hides the second button on the redeem page, leaving btn_box as its only action.
        share_code2.findViewById(R.id.btn_box2).setVisibility(View.GONE);
        viewList.add(share_code);
        viewList.add(share_code2);

        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pages are fixed instances. Removing one here and re-adding it in
                // instantiateItem keeps the text and listeners that load_cfg set.
                container.removeView(viewList.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity comparison is enough.
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab 0 is the recommend page, and any other position is labelled as the
                // invite-code entry page.
                return position == 0 ? "我要推荐" : "输入邀请码";
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

        };

        viewPager.setAdapter(pagerAdapter);
        // Builds one tab per adapter page, using getPageTitle for the tab text, and keeps the tab
        // selection in sync with swiping.
        tabLayout.setupWithViewPager(viewPager);
    }

}
