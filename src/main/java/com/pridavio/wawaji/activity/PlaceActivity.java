/*
 * Shows an order checkout screen. init sends a settlement request for the user, and its response
 * fills the address header, stores the postage settings and calls AllPrice. AllPrice lists the
 * cart items passed in the launching intent plus a postage row, and shows the point and coin
 * totals. Tapping the pay button calls getInfo to total and serialize the order, checks those
 * totals against the balances kept in shared preferences, and only then submits payment; the
 * payment response stores the new balances and closes the checkout flow. Returning from the
 * address picker repeats the settlement request.
 */
package com.pridavio.wawaji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.adapter.PlaceAdapter;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.model.CartEntity;
import com.pridavio.wawaji.model.GoPayEntity;
import com.pridavio.wawaji.model.PayEntity;
import com.pridavio.wawaji.model.PlaceEntity;
import com.pridavio.wawaji.model.SettlementEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PlaceActivity extends BaseActivity {
    @InjectView(R.id.shop_place_close)
    ImageView shopPlaceClose;
    @InjectView(R.id.place_integral)
    TextView placeIntegral;
    @InjectView(R.id.place_currency)
    TextView placeCurrency;
    @InjectView(R.id.shop_place_message)
    ImageView shopPlaceMessage;
    @InjectView(R.id.place_listview)
    PullToRefreshListView placeListview;
    @InjectView(R.id.shop_place_integral)
    TextView shopPlaceIntegral;
    @InjectView(R.id.shop_place_currency)
    TextView shopPlaceCurrency;
    @InjectView(R.id.place_account)
    Button placeAccount;
    @InjectView(R.id.place_home)
    ImageView placeHome;
    @InjectView(R.id.index_recharge)
    ImageView indexRecharge;
    /**
     * User id from the launching intent's "uid" extra; it is sent with both the settlement and
     * payment requests and passed to the address picker.
     */
    private String uid;
    /**
     * Postage as a string from the settlement response. AllPrice parses it as a double for
     * display, while getInfo parses it as an int for the balance check.
     */
    private String money;
    private ListView listView;
    private TextView placeName, placePhone, placeAddressText, placeAddress;
    private ImageView placeChange;
    /**
     * Postage mode from the settlement response. With 0 the order sends postage "0"; with 1 it
     * sends money and counts it in moneytotal; any other value leaves postage unset. It stays 1
     * until a response arrives.
     */
    private int freepos = 1;
    private int defflag = 0;
    /**
     * Totals recomputed by getInfo on each pay tap; getInfo resets them to 0 first, so repeated
     * taps do not accumulate.
     */
    int jifentotal, moneytotal;
    private List<PlaceEntity> datalist;
    private PlaceAdapter placeAdapter;
    /**
     * data holds the address and postage as JSON, and data1 holds the item list as JSON; getInfo
     * rebuilds both just before the payment request that sends them.
     */
    private String data1, data;
    /**
     * Set to true only when the settlement response carries a phone number; while false, the pay
     * button shows a toast instead of paying.
     */
    private Boolean isset = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place);
        // Injection comes first so the annotated view fields are set before later setup reads
        // them, for example initViews configuring placeListview.
        ButterKnife.inject(this);
        aInit();


    }


    @Override
    protected void initViews() {

        // The header holds the address block and is added as a list header so it scrolls with the
        // items; its views are looked up on the inflated header rather than injected.
        View head = View.inflate(this, R.layout.layout_place_head, null);
        placeName = (TextView) head.findViewById(R.id.place_name);
        placePhone = (TextView) head.findViewById(R.id.place_phone);
        placeAddressText = (TextView) head.findViewById(R.id.place_address_text);
        placeAddress = (TextView) head.findViewById(R.id.place_address);
        placeChange = (ImageView) head.findViewById(R.id.place_change);
        // Pull-to-refresh, pull-to-load and scroll loading are all turned off, so the widget
        // behaves as a plain list.
        placeListview.setPullLoadEnabled(false);
        placeListview.setPullRefreshEnabled(false);
        placeListview.setScrollLoadEnabled(false);
        placeListview.setVerticalScrollBarEnabled(false);
        listView = placeListview.getRefreshableView();
        listView.setDividerHeight(0);
        listView.addHeaderView(head);
        listView.setSelector(android.R.color.transparent);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter starts with no data; AllPrice supplies the rows once the settlement response
        // arrives.
        placeAdapter = new PlaceAdapter(PlaceActivity.this, null);
        placeListview.setAdapter(placeAdapter);
        placeListview.onRefreshComplete();
    }

    @Override
    protected void init() {
        uid = getIntent().getStringExtra("uid");
        // The response goes to callbacks, which fills the header and then triggers AllPrice.
        HttpPostGet.POST_JIESUAN(this, uid, callbacks);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances are reread from preferences on every resume, so values saved by the payment
        // callback or elsewhere appear when the screen returns to the front.
        placeIntegral.setText(SpUtils.getStringSP(this, "user", "jifen"));
        placeCurrency.setText(SpUtils.getStringSP(this, "user", "Money"));

    }


    @Override
    protected void initListening() {
        placeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                bundle.putBoolean("ispace", true);
                // Request code 20 is matched in onActivityResult, which reloads the settlement
                // data after the picker closes.
                startActivityForResult(AddressActivity.class, bundle, 20);


            }
        });

    }

    private com.zhy.http.okhttp.callback.Callback callbacks = new BaseCallback<String>(PlaceActivity.this) {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        protected void onContent(String response) {

            Log.e("PlaceActivity", response);
            // Only a parseable body with a respcode is handled; anything else is dropped silently.
            // A code of "0" means success, and any other code shows respmsg as a toast.
            if (response != null && JSONObject.parseObject(response) != null && JSONObject.parseObject(response).getString("respcode") != null) {
                if (JSONObject.parseObject(response).getString("respcode").equals("0")) {
                    try {
                        SettlementEntity settlementEntity = FastJsonUtils.toBean(response, SettlementEntity.class);
                        SettlementEntity.RespdataBean bean = settlementEntity.getRespdata();
                        Log.e("PlaceActivity", bean.getPhone() + "------------");
                        // A null phone is treated as no default address: the hint view is shown
                        // and isset stays false, which blocks payment.
                        if (bean.getPhone() == null) {
                            Log.e("PlaceActivity", bean.getPhone() + "++++++++++++++");
                            isset = false;
                            placeAddressText.setVisibility(View.VISIBLE);
                            showShortToast("请设置默认地址！");
                        } else {
                            isset = true;
                            placeAddressText.setVisibility(View.GONE);
                            if (bean.getName() != null) {
                                placeName.setText(bean.getName());
                            }
                            if (bean.getPhone() != null) {
                                placePhone.setText(bean.getPhone());
                            }
                            if (bean.getAddress() != null) {
                                // Commas are stripped before display, so "A,B,C" becomes "ABC".
                                placeAddress.setText(bean.getAddress().replaceAll(",", ""));
                            }


                        }
                        // These fields are set whether or not an address exists. AllPrice is
                        // called after money is assigned because it parses that value.
                        freepos = bean.getFreepos();
                        defflag = bean.getDefflag();
                        money = bean.getPostage();
                        AllPrice();


                    } catch (Exception e) {
                        Log.e("PlaceActivity", e.toString());
                        e.printStackTrace();
                    }
                } else {
                    showShortToast(JSONObject.parseObject(response).getString("respmsg"));
                }
            }


        }

        @Override
        public void onResponse(String response, int id) {

        }
    };


    /**
     * Rebuilds the list from the "shop" extra. Type 2 items become rows priced in money, type 1
     * items become rows priced in points, other types are skipped, and a postage row is appended
     * last. It then totals each currency. For example, a type 1 item with jifen "10" ×3, a type 2
     * item with money "5" ×2 and postage "8" show 30.0 points and 18.0 coins, since String.valueOf
     * prints doubles with a decimal part.
     */
    private void AllPrice() {
        Log.e("PlaceActivity+++++", getIntent().getParcelableArrayListExtra("shop").size() + "----"+getIntent().getParcelableArrayListExtra("shop").toString());
        datalist = new ArrayList<>();
        shoppingList = new ArrayList<>();
        // This replaces the empty list created on the line above; getInfo later reads the same
        // shoppingList.
        shoppingList = getIntent().getParcelableArrayListExtra("shop");
        Log.e("PlaceActivity", shoppingList.toString());
        for (int i = 0; i < shoppingList.size(); i++) {
            if (shoppingList.get(i).getType() == 2) {
                datalist.add(new PlaceEntity(shoppingList.get(i).getTitle(), "x" + shoppingList.get(i).getNum(), shoppingList.get(i).getMoney(), "2"));
            } else if (shoppingList.get(i).getType() == 1) {
                datalist.add(new PlaceEntity(shoppingList.get(i).getTitle(), "x" + shoppingList.get(i).getNum(), shoppingList.get(i).getJifen(), "1"));
            }
        }
        // The postage row uses tag "2", the same tag as money-priced items.
        datalist.add(new PlaceEntity("运费", "", money, "2"));
        placeAdapter.setmDatas(datalist);
        placeAdapter.notifyDataSetChanged();
        placeListview.onRefreshComplete();
        double allPrice = 0;
        double allIntegral = 0;
        for (CartEntity.RespdataBean cart : shoppingList) {
            if (cart.getType() == 1) {
                allIntegral += (Double.valueOf(cart.getJifen()) * cart.getNum());
            } else if (cart.getType() == 2) {
                allPrice += (Double.valueOf(cart.getMoney()) * cart.getNum());
            }
        }
        shopPlaceIntegral.setText(String.valueOf(allIntegral));
        // The coin total shown is postage plus the item coin sum, for example 8 + 10 = 18.0.
        shopPlaceCurrency.setText(String.valueOf(Double.valueOf(money) + allPrice));
    }

    /**
     * Cart items from the intent. The field is null until AllPrice runs, and getInfo checks for
     * null, sending an empty item list in that case.
     */
    private List<CartEntity.RespdataBean> shoppingList;

    /**
     * Builds the payment payload from the header texts and the cart, and computes jifentotal and
     * moneytotal for the balance check. Unlike AllPrice, it parses prices with Integer.valueOf, so
     * they must be whole-number strings. For example, with freepos 1 and postage "8", a type 2
     * item "5" ×2 and a type 1 item "10" ×3 give moneytotal 18 and jifentotal 30.
     */
    private void getInfo() {
        jifentotal = 0;
        moneytotal = 0;
        PayEntity.DataBean dataBean = new PayEntity.DataBean();
        List<PayEntity.DataBean1> list = new ArrayList<>();
        // Name, phone and address are read from the header views, so they reflect whatever the
        // last settlement response displayed.
        dataBean.setName(placeName.getText().toString());
        dataBean.setPhone(placePhone.getText().toString());
        dataBean.setAddress(placeAddress.getText().toString());
        Log.e("PlaceActivity", freepos + "------");
        if (freepos == 0) {

            dataBean.setPostage("0");
        } else if (freepos == 1) {
            dataBean.setPostage(money);
            moneytotal = money == null ? 0 : Integer.valueOf(money); // the postage is paid in coins too
        }

        if (shoppingList != null) {
            for (int i = 0; i < shoppingList.size(); i++) {
                Log.e("PlaceActivity", freepos + "------" + shoppingList.get(i).getMoney());
                PayEntity.DataBean1 dataBean1 = new PayEntity.DataBean1();
                dataBean1.setType(String.valueOf(shoppingList.get(i).getType()));
                dataBean1.setSid(shoppingList.get(i).getSid());
                dataBean1.setNum(String.valueOf(shoppingList.get(i).getNum()));
                if (shoppingList.get(i).getType() == 1) {
                    // For point items, the point price goes into the money slot of the payload;
                    // the type field tells the two kinds apart.
                    dataBean1.setMoney(shoppingList.get(i).getJifen());
                    jifentotal = jifentotal + Integer.valueOf(shoppingList.get(i).getJifen()) * shoppingList.get(i).getNum();
                } else if (shoppingList.get(i).getType() == 2) {
                    dataBean1.setMoney(shoppingList.get(i).getMoney());
                    moneytotal = moneytotal + Integer.valueOf(shoppingList.get(i).getMoney()) * shoppingList.get(i).getNum();
                }
                dataBean1.setGid(shoppingList.get(i).getGid());
                list.add(dataBean1);
            }
        }
        // The results are kept in fields because onViewClicked sends them only after the balance
        // checks pass.
        data = FastJsonUtils.beanToJson(dataBean);
        data1 = FastJsonUtils.listToString(list);

    }


    /**
     * Handles the payment response. On respcode "0" it saves the new point and coin balances,
     * clears the stored cart, opens the success screen, finishes every activity except the index
     * one, and then finishes this one.
     */
    private com.zhy.http.okhttp.callback.Callback callback = new BaseCallback<String>(PlaceActivity.this) {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("PlaceActivity", "e:" + e);
            showShortToast(getString(R.string.manage_toast));
        }

        @Override
        protected void onContent(String response) {

            Log.e("PlaceActivity", response);
            if (response != null && JSONObject.parseObject(response) != null && JSONObject.parseObject(response).getString("respcode") != null) {
                if (JSONObject.parseObject(response).getString("respcode").equals("0")) {
                    try {
                        GoPayEntity entity = FastJsonUtils.toBean(response, GoPayEntity.class);
                        SpUtils.saveStringSP(PlaceActivity.this, "user", "jifen", entity.getRespdata().getJifen());
                        SpUtils.saveStringSP(PlaceActivity.this, "user", "Money", entity.getRespdata().getMoney());
                        SpUtils.saveStringSP(PlaceActivity.this, "shop", "cart", "");
                        startActivity(PaySuccessActivity.class);
                        Application.getInstance().finishActivitiesExceptIndex();
                        finish();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showShortToast(JSONObject.parseObject(response).getString("respmsg"));
                }
            }


        }

        @Override
        public void onResponse(String response, int id) {

        }


    };

    /**
     * Single click handler for the five bound views, switching on the view id.
     */
    @OnClick({R.id.index_recharge, R.id.place_home, R.id.shop_place_close, R.id.shop_place_message, R.id.place_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index_recharge:
                startActivity(RechargeActivity.class);
                break;
            case R.id.place_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            case R.id.shop_place_close:
                finish();
                break;
            case R.id.shop_place_message:
                startActivity(NewsActivity.class);
                break;
            case R.id.place_account:
                // getInfo must run first because it sets jifentotal, moneytotal, data and data1,
                // which the code below uses.
                getInfo();
                // Stored balances are parsed as ints. The points check comes before the coins
                // check, so if both are short only the points dialog appears, and the address
                // check runs only when both balances suffice.
                int jifen = Integer.valueOf(SpUtils.getStringSP(this, "user", "jifen"));
                int money = Integer.valueOf(SpUtils.getStringSP(this, "user", "Money"));
                if (jifen < jifentotal) {
                    new MyAlertDialog.Builder(PlaceActivity.this, 0)
                            .setTitle("提示")
                            .setMessage("主人，您的游戏积分不足了\n我们去赚点积分吧~")
                            .setNegativeButton("再等等", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, true).setPositiveButton("出发", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Choosing to earn points closes this checkout and the other screens
                            // except the index.
                            startActivity(GameActivity.class);
                            Application.getInstance().finishActivitiesExceptIndex();
                            finish();

                        }
                    }, true).show();

                } else if (money < moneytotal) {
                    new MyAlertDialog.Builder(PlaceActivity.this, 0)
                            .setTitle("提示")
                            .setMessage("主人，您的游戏币不足了\n我们去充值吧~")
                            .setNegativeButton("考虑一下", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, true).setPositiveButton("走起", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Unlike the points branch, this one leaves the checkout open, so the
                            // user can return to it.
                            startActivity(CurrencyActivity.class);

                        }
                    }, true).show();
                } else {
                    if (isset) {
                        // Pays with the payload that getInfo built on this same tap.
                        HttpPostGet.POST_ACCOUNTPAY(this, uid, data, data1, callback);
                    } else {
                        showShortToast(getString(R.string.place_txt));
                    }


                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the address picker, including a cancel, refetches the settlement data,
        // which redraws the header and rebuilds the list.
        if (requestCode == 20) {
            HttpPostGet.POST_JIESUAN(this, uid, callbacks);
        }
    }

}
