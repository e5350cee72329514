/*
 * Shows the shopping cart, keeps its totals up to date and hands the cart to the order screen at
 * checkout. On each resume, the cart saved in preferences under shop/cart is read into cartdata
 * and reduced to gid and num pairs in cartRequest. Those pairs are posted with the user id, and
 * the callback turns the reply into shoppingList, which feeds CartAdapter and AllPrice. addnum,
 * subnum and delete edit shoppingList and cartdata at the same position and save cartdata back, so
 * both lists must keep one order and length.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.adapter.CartAdapter;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.model.CartEntity;
import com.pridavio.wawaji.model.GoodsEntity;
import com.pridavio.wawaji.model.SpcartEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.EmptyView;
import com.yike.pulltorefresh.refresh.PullToRefreshBase;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShoppingCartActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {


    @InjectView(R.id.cart_listview)
    PullToRefreshListView cartListview;
    @InjectView(R.id.shop_cart_integral)
    TextView shopcartIntegral;
    @InjectView(R.id.shop_cart_currency)
    TextView shopcartCurrency;
    @InjectView(R.id.cart_account)
    TextView cartAccount;
    @InjectView(R.id.shop_cart_close)
    ImageView shopCartClose;
    @InjectView(R.id.cart_integral)
    TextView cartIntegral;
    @InjectView(R.id.cart_currency)
    TextView cartCurrency;
    @InjectView(R.id.shop_cart_message)
    ImageView shopCartMessage;
    @InjectView(R.id.cart_home)
    ImageView cartHome;
    @InjectView(R.id.index_recharge)
    ImageView indexRecharge;
    private ListView listView;
    private CartAdapter cartAdapter;
    private List<CartEntity.RespdataBean> shoppingList;
    private String userid, userinfo;
    private Bundle bundle;
    /**
     * Reply handler for every cart post. A respcode of "0" replaces shoppingList with the server's
     * list and refreshes the adapter, the list and the totals. Any other code shows respmsg as a
     * toast. A reply that is null or lacks respcode is ignored.
     */
    private com.zhy.http.okhttp.callback.Callback callbacks = new BaseCallback(this) {

        @Override
        protected void onContent(String content) {
            if (content != null) {
                if (JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null) {
                    if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                        try {
                            CartEntity cartEntity = FastJsonUtils.toBean(content, CartEntity.class);
                            List<CartEntity.RespdataBean> goods = cartEntity.getRespdata();
                            // shoppingList and the adapter now share this same list, so later
                            // edits to shoppingList are what notifyDataSetChanged redraws.
                            shoppingList = goods;

                            cartAdapter.setmDatas(goods);
                            cartAdapter.notifyDataSetChanged();
                            cartListview.onRefreshComplete();
                            AllPrice();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ShoppingCartActivity.this.showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    }
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("ShoppingCartActivity", e.toString());
            // A failed request only logs the error and asks the handler below to show the
            // cart_toast message.
            ShoppingCartActivity.this.handler.sendEmptyMessage(1);
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);

        ButterKnife.inject(this);
        aInit();
    }

    /**
     * 各种初始化控件
     */
    @Override
    protected void initViews() {

        cartListview.setPullLoadEnabled(false);
        cartListview.setScrollLoadEnabled(false);
        cartListview.setOnRefreshListener(this);
        // The empty view with the goods_none text stands in while the adapter has no rows.
        cartListview.setEmptyView(EmptyView.EmptyView(this, cartListview, getString(R.string.goods_none)));
        listView = cartListview.getRefreshableView();
        listView.setDividerHeight(0);
        // The adapter starts with no data; setmDatas in the callback gives it its rows.
        cartAdapter = new CartAdapter(this, null);
        cartListview.setAdapter(cartAdapter);
        cartListview.onRefreshComplete();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        try {
            userid = SpUtils.getStringSP(this, "user", "uid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starting with an empty list lets AllPrice run before any reply arrives, showing 0.0, 0.0
        // and "结算 x0".
        shoppingList = new ArrayList<>();
        AllPrice();

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListening() {

    }

    /**
     * cartdata holds the items as saved in preferences, and cartRequest holds the gid and num
     * pairs posted to the server; both are rebuilt on each resume.
     */
    private List<SpcartEntity> cartRequest;
    private List<GoodsEntity.RespdataBean> cartdata;

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh list each time keeps repeated resumes from piling up duplicate pairs.
        cartRequest = new ArrayList<>();
        cartIntegral.setText(SpUtils.getStringSP(this, "user", "jifen"));
        cartCurrency.setText(SpUtils.getStringSP(this, "user", "Money"));
        cartdata = new ArrayList<>();
        String json = SpUtils.getStringSP(this, "shop", "cart");
        try {
            // With no saved cart, cartRequest stays empty and the empty list is still posted, so
            // the server reply decides what the cart shows.
            if (json != null && !"".equals(json)) {
                cartdata = FastJsonUtils.toList(json, GoodsEntity.RespdataBean.class);
                for (int i = 0; i < cartdata.size(); i++) {
                    cartRequest.add(new SpcartEntity(cartdata.get(i).getGid(), cartdata.get(i).getNum()));
                }
            }else {
                cartRequest.clear();
            }
            // Without a stored uid nothing is posted, and shoppingList keeps its previous
            // contents.
            if (userid != null) {
                HttpPostGet.POST_CARTCACHE(this, userid, FastJsonUtils.beanToJson(cartRequest), callbacks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * +
     *
     * @param position
     */
    public void addnum(int position) {
        // The new count is written to both shoppingList and cartdata at the same position before
        // cartdata is saved. For example, num 2 becomes 3 in both lists and in preferences.
        int num = shoppingList.get(position).getNum();
        num += 1;
        shoppingList.get(position).setNum(num);
        cartAdapter.notifyDataSetChanged();
        cartdata.get(position).setNum(num);
        SpUtils.saveStringSP(this, "shop", "cart", FastJsonUtils.beanToJson(cartdata));
        AllPrice();
    }

    /**
     * -
     *
     * @param position
     */
    public void subnum(int position) {
        int num = shoppingList.get(position).getNum();
        // The count never drops below 1: at num 1 nothing changes, and only the totals are
        // recomputed.
        if (num > 1) {
            num -= 1;
            shoppingList.get(position).setNum(num);
            cartAdapter.notifyDataSetChanged();
            cartdata.get(position).setNum(num);
            SpUtils.saveStringSP(this, "shop", "cart", FastJsonUtils.beanToJson(cartdata));
        }
        AllPrice();
    }

    /**
     * 选中状态
     *
     * @param position
     * @param ischeck
     */
    public void checks(int position, Boolean ischeck) {
        // The type picks which total an item feeds in AllPrice: 1 adds jifen times num to the
        // jifen total, and 2 adds money times num to the money total.
        if (ischeck) {
            shoppingList.get(position).setType(1);
        } else {
            shoppingList.get(position).setType(2);
        }
        cartAdapter.notifyDataSetChanged();
        AllPrice();
    }

    /**
     * 删除商品
     *
     * @param position
     */
    public void delete(final int position) {
        // Nothing changes until the positive button is pressed; the negative button just closes
        // the dialog.
        new MyAlertDialog.Builder(this, 0).setTitle("提示").setMessage("是否删除该商品？").setPositiveButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cartdata is trimmed first and cartRequest rebuilt, so the next pull-down refresh
                // posts the reduced cart.
                cartdata.remove(position);
                cartRequest = new ArrayList<>();
                for (int i = 0; i < cartdata.size(); i++) {
                    cartRequest.add(new SpcartEntity(cartdata.get(i).getGid(), cartdata.get(i).getNum()));
                }
                // This guard only checks that shoppingList is not empty; position is then used
                // unchanged on it.
                if (shoppingList != null && shoppingList.size() > 0) {
                    shoppingList.remove(position);
                    cartAdapter.notifyDataSetChanged();
                    AllPrice();
                }
                SpUtils.saveStringSP(ShoppingCartActivity.this, "shop", "cart", FastJsonUtils.beanToJson(cartdata));
            }
        }, true).setNegativeButton("不了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, true).show();
    }

    /**
     * 计算钱
     */
    private void AllPrice() {
        // Sums the totals over shoppingList. shopnum counts every item's num whatever its type.
        // For example, one item with type 1, jifen "10" and num 3, plus one with type 2, money
        // "2.5" and num 2, shows 30.0, 5.0 and "结算 x5". Double.valueOf needs jifen and money to
        // parse as numbers.
        double allPrice = 0, allIntegral = 0;
        int shopnum = 0;
        for (CartEntity.RespdataBean cart : shoppingList) {
            shopnum += cart.getNum();
            if (cart.getType() == 1) {
                allIntegral += (Double.valueOf(cart.getJifen()) * cart.getNum());
            } else if (cart.getType() == 2) {
                allPrice += (Double.valueOf(cart.getMoney()) * cart.getNum());
            }
        }
        shopcartIntegral.setText(String.valueOf(allIntegral));
        shopcartCurrency.setText(String.valueOf(allPrice));
        cartAccount.setText("结算 x" + String.valueOf(shopnum));
        cartAccount.setTextSize(17);
    }

    /**
     * Turns message codes into toasts on the main thread; onError sends code 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showShortToast(getString(R.string.cart_toast1));
                    break;
                case 1:
                    showShortToast(getString(R.string.cart_toast));
                    break;
            }
        }
    };

    /**
     * 下拉
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The delayed completion closes the refresh indicator after 500 ms, even if the reply has
        // not arrived yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cartListview.onRefreshComplete();
            }
        }, 500);
        if (userid != null) {
            // This posts cartRequest as last built by onResume or delete, not the counts changed
            // since by addnum or subnum.
            HttpPostGet.POST_CARTCACHE(this, userid, FastJsonUtils.beanToJson(cartRequest), callbacks);
        } else {
            cartListview.onRefreshComplete();
        }
    }

    /**
     * 上拉
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
    /**
     * Kept in a field so the dialog's listener can read the index found by the stock check; it is
     * -1 until an item is found.
     */
    int outOfStockPosition = -1;
    @OnClick({R.id.index_recharge,R.id.shop_cart_close, R.id.shop_cart_message, R.id.cart_account, R.id.cart_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index_recharge:
                startActivity(RechargeActivity.class);
                break;
            case R.id.shop_cart_close:
                finish();
                break;
            case R.id.cart_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            case R.id.shop_cart_message:
                startActivity(NewsActivity.class);
                break;
            case R.id.cart_account:
                if (shoppingList.size() > 0) {
                    Boolean outOfStock=false;
                    String name="";
                    // Stops at the first item whose gnum, parsed as an integer, is below 1. For
                    // example, gnum "0" at index 2 records that item's title and sets
                    // outOfStockPosition to 2.
                    for (int i=0;i<shoppingList.size();i++){
                        if (Integer.valueOf(shoppingList.get(i).getGnum())<1){
                            outOfStock=true;
                            name=shoppingList.get(i).getTitle();
                            outOfStockPosition=i;
                            break;
                        }
                    }
                    if (outOfStock){
                        new MyAlertDialog.Builder(this, 1).setTitle("提示").setMessage("非常抱歉，您选购的 "+name+" 商品数量不足~").setPositiveButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Closing the notice leads into the delete confirmation for
                                    // that item, and checkout is abandoned through the return
                                    // below.
                                    delete(outOfStockPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, true).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", userid);
                    // putParcelableArrayList takes an ArrayList, hence the raw cast of
                    // shoppingList.
                    bundle.putParcelableArrayList("shop", (ArrayList) shoppingList);
                    startActivity(PlaceActivity.class, bundle);
                } else {
                    showShortToast(R.string.cart_toast2);
                }
                break;
        }
    }


}
