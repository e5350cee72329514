/*
 * Shows the dolls passed in by the caller with a delivery address footer, and submits them for
 * shipping. Each onResume reloads the user's addresses and takes the first one: it fills
 * addressBean and the footer text and copies its postage into every listed item. The save button
 * turns each item into a DeliverGoods and posts the list together with addressBean as JSON; a
 * success reply stores the returned balances in preferences and moves to PaySuccessActivity.
 * addressBean, list and uid are shared between the reload, the adapter and the save step.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.pridavio.wawaji.adapter.DeliverAdapter;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.model.AddressEntity;
import com.pridavio.wawaji.model.DeliverAddress;
import com.pridavio.wawaji.model.DeliverEntity;
import com.pridavio.wawaji.model.DeliverGoods;
import com.pridavio.wawaji.model.MyDollsEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.EmptyView;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/***
 * 快递提货
 */
public class DeliverActivity extends BaseActivity {
    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.deliver_listview)
    PullToRefreshListView deliverListview;
    @InjectView(R.id.deliver_save)
    Button deliverSave;
    private ListView listView;

    private TextView name, phone, address;
    private ImageView change;
    private String uid;
    private List<MyDollsEntity.RespdataBean> list;
    private DeliverAddress addressBean;
    private DeliverAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver);
        // ButterKnife fills the annotated fields here, so this must follow setContentView, since
        // the views are looked up in the layout just set.
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.deliver));
        addressBean = new DeliverAddress();
        list = new ArrayList<>();
        // The items come from the intent extra "goodslist"; the adapter and the save loop read
        // this same list, so postage written into its entries later shows in the rows.
        list = getIntent().getParcelableArrayListExtra("goodslist");
        // The footer holds the name, phone and address texts and the change button; it sits below
        // the last item and scrolls with the list.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_deliver_bottom, null);
        name = (TextView) view.findViewById(R.id.deliver_name);
        phone = (TextView) view.findViewById(R.id.deliver_phone);
        address = (TextView) view.findViewById(R.id.deliver_address);
        change = (ImageView) view.findViewById(R.id.deliver_change);
        // Pull and scroll loading are all turned off: the list only shows the given items and
        // never reloads them.
        deliverListview.setPullLoadEnabled(false);
        deliverListview.setPullRefreshEnabled(false);
        deliverListview.setScrollLoadEnabled(false);
        deliverListview.setVerticalScrollBarEnabled(false);
        deliverListview.setEmptyView(EmptyView.EmptyView(this, deliverListview, getString(R.string.goods_none)));
        listView = deliverListview.getRefreshableView();
        listView.setDividerHeight(0);
        // The footer is added before setAdapter, which ListView on older Android versions requires
        // for a footer to show.
        listView.addFooterView(view);
        adapter = new DeliverAdapter(this, null);
        adapter.setmDatas(list);
        deliverListview.setAdapter(adapter);
        deliverListview.onRefreshComplete();
    }

    @Override
    protected void initListening() {
        // Change opens AddressActivity with "ispace" set; no result is read back, and the chosen
        // address takes effect through the reload in onResume when this activity returns.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("ispace", true);
                startActivity(AddressActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address is fetched on every resume, not just once, so edits made in AddressActivity
        // show on return; with no stored uid no request is sent and addressBean keeps whatever it
        // held.
        uid = SpUtils.getStringSP(this, "user", "uid");
        if (uid != null) {
            HttpPostGet.POST_LISTADDRESS(this, "1", uid, addressCallback);
        }
    }

    private com.zhy.http.okhttp.callback.Callback addressCallback = new BaseCallback(this) {
        @Override
        public void onError(Call call, Exception e, int id) {
            showShortToast(getString(R.string.manage_toast));
        }

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        protected void onContent(String content) throws Exception {
            // Content that is null, not a JSON object or lacking respcode is ignored silently; a
            // respcode of "0" is handled as success, and any other code shows respmsg.
            if (content != null && JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null) {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    AddressEntity addressEntity = FastJsonUtils.toBean(content, AddressEntity.class);
                    // Only the first returned address is used.
                    if (addressEntity.getRespdata().size() > 0) {
                        addressBean.setName(addressEntity.getRespdata().get(0).getName());
                        addressBean.setPhone(addressEntity.getRespdata().get(0).getPhone());
                        // Area pieces are joined by dropping commas and put before the street
                        // part, e.g. area "A,B,C" with address "D" gives "ABCD"; the footer text
                        // below is built the same way.
                        addressBean.setAddress((addressEntity.getRespdata().get(0).getArea()).replace(",", "") + addressEntity.getRespdata().get(0).getAddress());
                        addressBean.setPostage(addressEntity.getRespdata().get(0).getPostage());
                        name.setText(addressEntity.getRespdata().get(0).getName());
                        phone.setText(addressEntity.getRespdata().get(0).getPhone());
                        address.setText((addressEntity.getRespdata().get(0).getArea()).replace(",", "") + addressEntity.getRespdata().get(0).getAddress());
                        // Each item gets the address's postage so the adapter rows can show it;
                        // notifyDataSetChanged then redraws them.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setPostage(addressEntity.getRespdata().get(0).getPostage());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no saved address (none yet, or the one shown was deleted meanwhile)
                        // addressBean is emptied, and save is refused with this same hint.
                        addressBean = new DeliverAddress();
                        name.setText("");
                        phone.setText("");
                        address.setText("");
                        showShortToast(getString(R.string.deliver_hint));
                    }
                } else {
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                }
            }
        }
    };

    @OnClick({R.id.deliver_save, R.id.head_back, R.id.head_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deliver_save:
                Log.e("DeliverActivity", FastJsonUtils.beanToJson(addressBean));
                // One DeliverGoods per listed item, each with num fixed at "1": wid takes the
                // item's id, and gid and money copy straight across. add at index i, which always
                // equals the current size, appends and keeps list order.
                List<DeliverGoods> goods = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    DeliverGoods deli = new DeliverGoods();
                    deli.setWid(list.get(i).getId());
                    deli.setGid(list.get(i).getGid());
                    deli.setMoney(list.get(i).getMoney());
                    deli.setNum("1");
                    goods.add(i, deli);
                }
                Log.e("DeliverActivity", "-----" + FastJsonUtils.listToString(goods));
                Log.e("DeliverActivity", "-----" + FastJsonUtils.listToString(list));
                // The request needs both a loaded address and at least one item; otherwise the
                // matching hint is shown and nothing is sent. uid here is the value read in the
                // last onResume.
                if (addressBean != null && addressBean.getAddress() != null) {
                    if (goods.size() > 0) {
                        HttpPostGet.POST_SENDBABY(this, uid, FastJsonUtils.beanToJson(addressBean), FastJsonUtils.listToString(goods), sendCallback);
                    } else {
                        showShortToast(getString(R.string.deliver_hint1));
                    }
                } else {
                    showShortToast(getString(R.string.deliver_hint));
                }
                break;
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                // IndexActivity is started before finishActivitys is called on the Application
                // instance.
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
        }
    }

    private com.zhy.http.okhttp.callback.Callback sendCallback = new BaseCallback(this) {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("DeliverActivity", "e:" + e);
            showShortToast(getString(R.string.manage_toast));
        }

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        protected void onContent(String content) throws Exception {
            if (content != null) {
                Log.e("DeliverActivity", content);
                // On respcode "0" the returned jifen and Money values overwrite those stored under
                // "user", the message is shown, and this screen is replaced by PaySuccessActivity;
                // any other code shows respmsg and stays here, so save can be pressed again.
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    DeliverEntity entity = FastJsonUtils.toBean(content, DeliverEntity.class);
                    SpUtils.saveStringSP(DeliverActivity.this, "user", "jifen", entity.getRespdata().getJifen());
                    SpUtils.saveStringSP(DeliverActivity.this, "user", "Money", entity.getRespdata().getMoney());
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    startActivity(PaySuccessActivity.class);
                    finish();
                } else {
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                }
            }
        }
    };
}
