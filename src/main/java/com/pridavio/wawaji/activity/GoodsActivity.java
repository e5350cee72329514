/*
 * Shows a paged grid of goods fetched from the server and lets the user add them to a cart kept in
 * SharedPreferences as JSON. onCreate injects the views and hands off to aInit; init sends the
 * page-1 request, and pull gestures call loadData, all answered by the shared callback, which
 * replaces or extends listdata and the adapter's list and rebuilds the image-preview config. The
 * adapter's add callback lowers the item's stock, merges the item into cartdata by gid, updates
 * the top badge and saves the cart. onResume reloads cartdata and the badge from preferences each
 * time, and the refresh indicator stops only once both a response and a one-second timer have
 * arrived.
 */
package com.pridavio.wawaji.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.adapter.GoodsAdapter;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.model.GoodsEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.CircleImageView;
import com.pridavio.wawaji.view.CircleTextView;
import com.pridavio.wawaji.view.EmptyView;
import com.hitomi.glideloader.GlideImageLoader;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.yike.pulltorefresh.refresh.PullToRefreshBase;
import com.yike.pulltorefresh.refresh.PullToRefreshGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品
 * activity_goods
 */

public class GoodsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{

    @InjectView(R.id.goods_grid)
    PullToRefreshGridView goodsGrid;

    @InjectView(R.id.iv_shopping_cart_top)
    ImageView ivShoppingCartTop;
    @InjectView(R.id.tv_shopping_cart_top_amount)
    CircleTextView tvShoppingCartTopAmount;

    @InjectView(R.id.goods_back)
    ImageView goodsBack;
    @InjectView(R.id.goods_cart)
    RelativeLayout goodsCart;
    @InjectView(R.id.goods_message)
    ImageView goodsMessage;
    @InjectView(R.id.goods_catch)
    LinearLayout goodsCatch;

    @InjectView(R.id.goods_title)
    CircleImageView goodsTitle;
    @InjectView(R.id.goods_name)
    TextView goodsName;
    @InjectView(R.id.goods_integral)
    TextView goodsIntegral;
    @InjectView(R.id.goods_currency)
    TextView goodsCurrency;

    @InjectView(R.id.index_recharge)
    ImageView indexRecharge;
    @InjectView(R.id.index_game)
    ImageView indexGame;

    private GridView gridView;
    private GoodsAdapter goodsAdapter;

    private List<GoodsEntity.RespdataBean> listdata;
    private List<GoodsEntity.RespdataBean> cartdata;
    private Bundle bundle;
    private ImageView goods_img;

    private int page;
    private int mAmount = 0;
    private String userinfo;
    private String userid;
    private Boolean isnew = false;

    private Transferee transferee;
    private List<String> sourceImageList;
    private TransferConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Transferee is obtained here and released in onDestroy; it is exposed through
        // getTransferee together with the config built from the goods list.
        transferee = Transferee.getDefault(GoodsActivity.this);
        setContentView(R.layout.activity_goods);
        // Injection has to follow setContentView so the ids resolve, and precede aInit so any code
        // it reaches finds the fields filled.
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {

        gridView = goodsGrid.getRefreshableView();
        gridView.setNumColumns(4);//四列显示

        gridView.setHorizontalSpacing(20);
        // A negative vertical spacing of -40 pixels pulls each row 40 pixels up into the row
        // above.
        gridView.setVerticalSpacing(-40);//设置gridview的横纵间距
        gridView.setVerticalScrollBarEnabled(false);//隐藏右侧滑动条
        goodsGrid.setEmptyView(EmptyView.EmptyView(GoodsActivity.this, goodsGrid, getString(R.string.goods_none)));//设置空布局

        // Pull-up loading is on but loading on scroll is off, so the next page is fetched only by
        // an explicit pull-up, which reaches onPullUpToRefresh.
        goodsGrid.setPullLoadEnabled(true);
        goodsGrid.setScrollLoadEnabled(false);//取消滑动自动加载
        goodsGrid.setOnRefreshListener(this);

        // The adapter starts with no data; the first successful response fills it through
        // setmDatas. It must exist before initListening registers the add-to-cart listener on it.
        goodsAdapter = new GoodsAdapter(GoodsActivity.this, null, GoodsActivity.this);
        bundle = new Bundle();
    }

    @Override
    protected void init() {

        listdata = new ArrayList<GoodsEntity.RespdataBean>();
        try {
            // userid stays null when the read fails, and a null userid later means added goods are
            // not saved to preferences.
            userid = SpUtils.getStringSP(GoodsActivity.this, "user", "uid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        page = 1;

        // Only page 1 is requested here, so its response replaces the list.
        HttpPostGet.POST_GET_GOODS(GoodsActivity.this, String.valueOf(page),callback); //获取商品列表数据

    }

    @Override
    protected void initListening() {

        goodsAdapter.setOnAddNum(new GoodsAdapter.cartanimation() { //设置加入购物车监听
            @Override
            public void onAddNum(Bitmap bitmap, View goods_img, int position) {

                try {
                    // position indexes listdata, which the response handler sets to the same list
                    // it hands to the adapter.
                    String gid = listdata.get(position).getGid();

                    if (listdata.size() > 0) {
                        // gnum is a string; a non-numeric value throws NumberFormatException,
                        // which the catch below absorbs, skipping the stock and cart changes but
                        // not the save step after it.
                        if (Integer.valueOf(listdata.get(position).getGnum())>0){//库存大于零
                            // Example: gnum "5" becomes "4" and the grid redraws to show it.
                            listdata.get(position).setGnum(String.valueOf(Integer.valueOf(listdata.get(position).getGnum()) -1));
                            goodsAdapter.notifyDataSetChanged();

                            if (null != cartdata){
                                if (!(cartdata.size() == 0)) {
                                    // j counts entries checked without a match, so it equals
                                    // cartdata.size() only when the loop ends with no break.
                                    // Example: with three cart entries and no matching gid, j ends
                                    // at 3 and the item is appended; a match at index 1 breaks
                                    // with j at 1 and only that entry's num grows.
                                    int j = 0;
                                    for (int i = 0; i < cartdata.size(); i++) {//购物车中是否有添加商品
                                        if (cartdata.get(i).getGid().equals(gid)) {//有相同的数据
                                            cartdata.get(i).setNum(cartdata.get(i).getNum() + 1);
                                            break;
                                        }
                                        j++;
                                    }
                                    if (j == cartdata.size()){//购物车中没有该商品，新加入
                                        GoodsEntity.RespdataBean bean = listdata.get(position);
                                        // setNum(+1) sets the count to 1, and the very bean object
                                        // held in listdata is what joins the cart.
                                        bean.setNum(+1);
                                        cartdata.add(bean);
                                        // isnew tells onAddToCartOfTop that a distinct item joined
                                        // the cart, so the badge grows only for new gids, not for
                                        // repeat taps on one item.
                                        isnew = true;
                                    }
                                } else {//说明第一条数据加入购物车
                                    GoodsEntity.RespdataBean bean = listdata.get(position);
                                    bean.setNum(+1);
                                    cartdata.add(bean);
                                    isnew = true;
                                }
                            }


                        }else {
                            showShortToast("库存不足！");
                        }
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Without a stored uid the cart change stays in memory only, and onResume rebuilds
                // cartdata from preferences, dropping it.
                if (null != userid) {//  已登录添加商品到购物车
                    onAddToCartOfTop(bitmap,goods_img);//更新购物车数量

                    // The whole cart list is serialized and overwrites the previous value under
                    // shop/cart, which onResume reads back.
                    SpUtils.saveStringSP(GoodsActivity.this, "shop", "cart", FastJsonUtils.beanToJson(cartdata));
                }

            }
        });

        goodsGrid.setAdapter(goodsAdapter);//设置数据适配器

        // Called once after the adapter is attached, outside the two-flag gate that loadData uses.
        goodsGrid.onRefreshComplete();

    }

    @Override
    public void onResume() {
        super.onResume();

        // cartdata is rebuilt from preferences on every resume, so it reflects the last saved
        // cart.
        cartdata = new ArrayList<>();
        String json = SpUtils.getStringSP(GoodsActivity.this, "shop", "cart");
        if (null != json){
            try {
                if(!"".equals(json)){
                    cartdata = FastJsonUtils.toList(json, GoodsEntity.RespdataBean.class);//把String转成list
                    // mAmount counts distinct cart entries, not the sum of their num values; e.g.
                    // two entries with num 3 and 1 give 2. With no saved cart the badge and
                    // mAmount keep their earlier values.
                    mAmount = cartdata.size();
                    tvShoppingCartTopAmount.setText(String.valueOf(cartdata.size()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Points and balance are shown from values cached under the user preferences, not fetched
        // here.
        goodsIntegral.setText(SpUtils.getStringSP(GoodsActivity.this, "user", "jifen"));
        goodsCurrency.setText(SpUtils.getStringSP(GoodsActivity.this, "user", "Money"));
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {

        // 0 restarts from page 1; 1 asks for the next page.
        loadData(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {

        loadData(1);
    }

    /**
     * 新商品加入购物车时更新顶部购物车数量
     */
   public void onAddToCartOfTop(Bitmap bitmap,View goods_img) {

        // The flag is consumed so one new item raises the badge by exactly one; e.g. mAmount 2
        // becomes 3, formatted through cart_amount.
        if (isnew) {
            isnew = false;
            tvShoppingCartTopAmount.setText(getString(R.string.cart_amount, ++mAmount));
        }

    }

    public void loadData(int typ) {

        // The timer is posted first, yet it cannot fire before the flags are cleared below,
        // because the Handler delivers on this same thread only after loadData returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                delayDone = true;
                Refresh();
            }
        }, 1000);

        // Any other typ value posts only the timer and sends no request.
        switch (typ) {
            case 0:
                page = 1;
                responseDone = delayDone = false;
                HttpPostGet.POST_GET_GOODS(GoodsActivity.this, String.valueOf(page),callback);
                break;
            case 1:
                // page advances before the request; the callback's error paths step it back so a
                // retried pull-up asks for the same page.
                page = page+1;
                responseDone = delayDone = false;
                HttpPostGet.POST_GET_GOODS(GoodsActivity.this, String.valueOf(page),callback);
                break;
        }
    }

    /**
     * Together these gate onRefreshComplete: responseDone is set by the callback and delayDone by
     * the timer, and whichever arrives second ends the refresh, so the indicator shows for at
     * least one second even on a fast response.
     */
    private boolean responseDone = false;
    private boolean delayDone = false;

    // 数据返回且延时结束后才结束刷新
    private void Refresh() {
        // Both flags are cleared on completion so a stale flag cannot end the next refresh early.
        if (responseDone && delayDone) {
            responseDone = false;
            delayDone = false;
            goodsGrid.onRefreshComplete();
        }
    }

    @OnClick({R.id.goods_back, R.id.goods_title, R.id.goods_message, R.id.index_recharge,
            R.id.goods_cart,R.id.index_game, R.id.goods_catch})
    public void onViewClicked(View view) {
        // goods_catch is bound to this method but has no case, so it falls to default.
        switch (view.getId()) {
            case R.id.goods_back:
                finish();
                break;
            case R.id.goods_title:
                startActivity(MeActivity.class);
                break;
            case R.id.goods_message:
                startActivity(NewsActivity.class);
                break;
            case R.id.index_recharge:
                startActivity(RechargeActivity.class);
                break;
            case R.id.goods_cart:
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.index_game:
                // The activity finishes before starting GameActivity, so leaving GameActivity does
                // not return to this screen.
                finish();
                startActivity(GameActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Shared by init and loadData, so it reads page to decide between replacing and extending the
     * list.
     */
    private BaseCallback callback = new BaseCallback(this) {// 商品列表回调
        @Override
        public void onResponse(String response, int id) {
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
        }

        @Override
        public void onError(Call call, Exception e,int id) {
            // Stepping back keeps page at the last page that loaded, so the next pull-up retries
            // the failed one; page 1 is never decremented.
            if (page > 1)
                page--;
            responseDone = true;
            Refresh();
        }

        @Override
        protected void onContent(String  content) throws Exception {
            Log.e("GoodsActivity", content);
            // The body is parsed again for each check, and only a respcode of "0" counts as
            // success.
            if (content != null)
                if (JSONObject.parseObject(content)!=null)
                    if (JSONObject.parseObject(content).getString("respcode") != null)
                        if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                            try {
                                GoodsEntity goodsEntity = FastJsonUtils.toBean(content, GoodsEntity.class);
                                List<GoodsEntity.RespdataBean> goods = goodsEntity.getRespdata();

                                if (page == 1) {
                                    listdata = goods;
                                    goodsAdapter.setmDatas(goods);
                                    goodsAdapter.notifyDataSetChanged();
                                } else if (page>1) {
                                    // An empty later page keeps the current list and steps page
                                    // back, so the next pull-up asks for the same page again.
                                    if (goods.size()==0){
                                        page--;
                                        showLongToast("就这么多啦！");
                                    }else {
                                        // Example: with 20 items shown and a page of 20 arriving,
                                        // the old items take indices 0 to 19 and the new ones
                                        // follow at 20 to 39, keeping grid order.
                                        goods.addAll(0, goodsAdapter.getmDatas()); // 把原先的数据 插入到新数组中去
                                        listdata = goods;
                                        goodsAdapter.setmDatas(goods);
                                        goodsAdapter.notifyDataSetChanged();
                                    }
                                }

                                responseDone = true;
                                Refresh();

                                // The preview list is rebuilt from listdata in grid order, so
                                // image i in the preview matches grid position i.
                                sourceImageList = new ArrayList<>();
                                for (int i = 0; i < listdata.size(); i++) {
                                    sourceImageList.add(listdata.get(i).getImgurl());
                                }
                                // Missing images show the default store placeholder while the pie
                                // indicator tracks loading.
                                config = TransferConfig.build()
                                        .setSourceImageList(sourceImageList)
                                        .setMissPlaceHolder(R.mipmap.store_img_moren)
                                        .setProgressIndicator(new ProgressPieIndicator())
                                        .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                                        .create();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                // A parse failure is handled like a network error: page steps back
                                // and the refresh is released.
                                if (page > 1)
                                    page--;
                                responseDone = true;
                                Refresh();
                            }
                        } else {//错误提示
                            // For any non-zero respcode the server's respmsg is shown as is.
                            showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                            if (page > 1)
                                page--;
                            responseDone = true;
                            Refresh();
                        }
        }
    };

    /**
     * config stays null until the first successful goods response builds it.
     */
    public TransferConfig getConfig() {
        return config;
    }

    public void setConfig(TransferConfig config) {
        this.config = config;
    }

    public Transferee getTransferee() {
        return transferee;
    }

    public void setTransferee(Transferee transferee) {
        this.transferee = transferee;
    }

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MyReceiver","VVVVVVVVVVVVVVVV--"+intent.getStringExtra("path"));
            File file = new File(intent.getStringExtra("path"));
            if (file.exists()) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Transferee taken in onCreate.
        transferee.destroy();
    }
}
