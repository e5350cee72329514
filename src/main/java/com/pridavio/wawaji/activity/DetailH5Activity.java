/*
 * Order detail screen. The order number arrives as the "order" intent extra. Each time the screen
 * resumes, it loads the detail page into a WebView and posts a detail request. The response sets
 * the order status, which decides whether the bottom buttons or a status message are shown, and
 * keeps the goods list. The confirm-receipt button posts a confirmation after a dialog and closes
 * the screen on success. The return button forwards the order number and goods list to
 * ReturnActivity. onCreate binds views before aInit, so the injected fields exist when the init
 * hooks run.
 */
package com.pridavio.wawaji.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.Interface.Constants;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.model.DetailEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 订单详情
 */

public class DetailH5Activity extends BaseActivity {


    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.problem_web)
    WebView problemWeb;
    /**
     * Holds the same view as problemWeb, looked up again by id in initViews; every later WebView
     * call goes through this field.
     */
    private WebView webView;
    @InjectView(R.id.detail_sure)
    Button detailSure;
    @InjectView(R.id.detail_back)
    Button detailBack;
    @InjectView(R.id.detail_back_over)
    TextView detailBackOver;
    @InjectView(R.id.oeder_detail_bottom)
    LinearLayout oederDetailBottom;

    /**
     * Goods of the order from the latest successful detail response. It starts empty in initViews
     * and is handed to ReturnActivity under "goods".
     */
    private ArrayList<DetailEntity.RespdataBean.GoodsBean> list;
    /**
     * Order number from the "order" extra. It is used for the page URL, the detail request, the
     * confirm request and the "oid" passed to ReturnActivity.
     */
    private String ordernumer;

    /**
     * Parses the detail response, where respcode "0" means success. It maps the body to
     * DetailEntity, keeps its goods and picks the bottom area from the status. For example, stat
     * "5" hides the button bar and shows the detail_back_over1 text, and any status other than 3,
     * 4 or 5 shows the buttons and hides the text.
     */
    private Callback detailCallback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (content != null) {
                // The raw JSON is parsed here only to read respcode; the full mapping happens
                // below.
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {

                    DetailEntity detailEntity = null;
                    try {
                        detailEntity = FastJsonUtils.toBean(content, DetailEntity.class);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Kept so the return dialog can forward the goods later.
                    list = (ArrayList<DetailEntity.RespdataBean.GoodsBean>) detailEntity.getRespdata().getGoods();

                   // Statuses 3, 4 and 5 each hide the action buttons and differ only in the
                   // message string.
                   if(detailEntity.getRespdata().getStat().equals("4")){
                        oederDetailBottom.setVisibility(View.GONE);
                        detailBackOver.setVisibility(View.VISIBLE);
                        detailBackOver.setText(getString(R.string.detail_back_over));
                    } else if(detailEntity.getRespdata().getStat().equals("5")){
                        oederDetailBottom.setVisibility(View.GONE);
                        detailBackOver.setVisibility(View.VISIBLE);
                       detailBackOver.setText(getString(R.string.detail_back_over1));
                    }else if(detailEntity.getRespdata().getStat().equals("3")){
                        oederDetailBottom.setVisibility(View.GONE);
                        detailBackOver.setVisibility(View.VISIBLE);
                        detailBackOver.setText(getString(R.string.detail_back_over2));
                   }else{
                       oederDetailBottom.setVisibility(View.VISIBLE);
                       detailBackOver.setVisibility(View.GONE);
                   }

                } else {
                    // For a non-zero respcode, the server's respmsg is shown as the toast.
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                }
            }

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("PersonalActivity", "e:" + e);
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    /**
     * Handles the receipt confirmation. Success (respcode "0") closes the screen. The server's
     * respmsg is toasted in every case, so the user sees it on success too.
     */
    private Callback confirmCallback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
               finish();

            }
            showShortToast(JSONObject.parseObject(content).getString("respmsg"));
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("DetailH5Activity", "e:" + e);
            // Network failures show a fixed message instead of a server text.
            showShortToast(getString(R.string.manage_toast));
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };


    @Override
    protected void initViews() {
        // Starts empty so the return dialog always has a list, even before the detail response
        // arrives.
        list = new ArrayList<>();
        headTitle.setText(getString(R.string.detail));
        ordernumer = getIntent().getStringExtra("order");
        webView = (WebView) findViewById(R.id.problem_web);

        try {
            webView.setScrollbarFadingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initListening() {
        // JavaScript and DOM storage are on for the detail page. LOAD_NO_CACHE makes each load go
        // to the network, so the order state shown stays current.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    protected void init() {
        webView.setWebViewClient(new WebViewClient() {

            // Returning true in every branch means the app, not the WebView, decides each
            // navigation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The page navigates to this address to close the screen
                if (url.contains("www.test.com")) {
                    finish();

                } else {
                    // Any other link opens inside this same WebView rather than leaving the app.
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
               return super.shouldInterceptRequest(webView, url);
            }
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The handler is cancelled, so a page with a certificate error is not loaded.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page and the button state refresh after returning from
        // ReturnActivity or another screen. The detail request is skipped when no order number was
        // passed.
        webView.loadUrl(Constants.get_orderdetail + ordernumer);
        if (ordernumer != null) {
            HttpPostGet.POST_ORDERDETAIL(DetailH5Activity.this, ordernumer, detailCallback);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, since inject looks the views up in it; aInit comes
        // last so its hooks see the bound fields.
        setContentView(R.layout.activity_detailweb);
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView after super releases its resources when the screen goes away.
        webView.destroy();
    }

    /**
     * One handler for the four bound buttons, chosen by view id.
     */
    @OnClick({R.id.head_back, R.id.head_home, R.id.detail_sure, R.id.detail_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                // IndexActivity is started first, then the Application instance is asked to finish
                // its activities.
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();

                break;
            case R.id.detail_sure:
                // The confirm request is sent only from the positive button; cancel just closes
                // the dialog.
                new MyAlertDialog.Builder(DetailH5Activity.this, 0)
                        .setTitle("提示")
                        .setMessage("您确认已收到快件吗？")

                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }, true)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order is confirmed only after the user presses the positive
                                // button. The result is handled by confirmCallback, which closes this
                                // screen on success.
                                HttpPostGet.POST_ORDERSURE(DetailH5Activity.this, ordernumer, confirmCallback);
                            }
                        }, true)
                        .show();
                break;
            case R.id.detail_back:

                // The order number and current goods list go to ReturnActivity as "oid" and
                // "goods". If the detail response has not yet succeeded, the list is empty.
                new MyAlertDialog.Builder(this, 0)
                        .setTitle("退货申请提示")
                        .setMessage("请您先与客服联系确认后再申请退货，避免货物丢失。")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }, true)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle bundle = new Bundle();
                                bundle.putString("oid", ordernumer);
                                bundle.putParcelableArrayList("goods", list);
                                startActivity(ReturnActivity.class, bundle);
                            }
                        }, true)
                        .show();


                break;
        }
    }


}
