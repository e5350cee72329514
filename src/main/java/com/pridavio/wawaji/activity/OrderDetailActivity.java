/*
 * Shows a single order's details, fetched from the server for the "oid" passed in the launching
 * intent, and lets the user confirm receipt or open a return for it. Each time the screen resumes
 * it posts a detail request, and detailCallback fills the text views, rebuilds the goods rows and
 * stores the goods list. When the status is "4" it also shows the return and logistics sections.
 * The click handler uses the shared oid and list to confirm receipt through confirmCallback or to
 * pass the order to ReturnActivity.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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
 * Its view fields are package-visible so the generated injector can assign them directly.
 */
public class OrderDetailActivity extends BaseActivity {

    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;

    @InjectView(R.id.detatl_number)
    TextView detatlNumber;
    @InjectView(R.id.detatl_state)
    TextView detatlState;
    @InjectView(R.id.detatl_time)
    TextView detatlTime;
    @InjectView(R.id.detail_list)
    LinearLayout detailList;
    @InjectView(R.id.detatl_curr)
    TextView detatlCurr;
    @InjectView(R.id.detatl_inte)
    TextView detatlInte;
    @InjectView(R.id.detatl_postage)
    TextView detatlPostage;
    @InjectView(R.id.detatl_name)
    TextView detatlName;
    @InjectView(R.id.detatl_address)
    TextView detatlAddress;
    @InjectView(R.id.layout_receipt)
    LinearLayout layoutReceipt;
    @InjectView(R.id.detatl_name_back)
    TextView detatlNameBack;
    @InjectView(R.id.detatl_address_back)
    TextView detatlAddressBack;
    @InjectView(R.id.layout_return)
    LinearLayout layoutReturn;
    @InjectView(R.id.detatl_company)
    TextView detatlCompany;
    @InjectView(R.id.detatl_company_number)
    TextView detatlCompanyNumber;
    @InjectView(R.id.detatl_company_name)
    TextView detatlCompanyName;
    @InjectView(R.id.layout_logistics)
    LinearLayout layoutLogistics;
    @InjectView(R.id.detail_sure)
    Button detailSure;
    @InjectView(R.id.detail_back)
    Button detailBack;
    @InjectView(R.id.detail_back_over)
    TextView detailBackOver;

    /**
     * Read from the intent extra "oid". While it is null, onResume sends no request.
     */
    private String oid;
    /**
     * Goods from the last successful detail response. initViews starts it as an empty list, so
     * opening a return before any response arrives passes no goods.
     */
    private ArrayList<DetailEntity.RespdataBean.GoodsBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Injection must follow setContentView because the bindings look up ids in the layout that
        // was just set.
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not only once, so the details reload after the user
        // comes back from ReturnActivity or the confirm flow.
        if (oid!=null){
            HttpPostGet.POST_ORDERDETAIL(this, oid, detailCallback);
        }
    }

    /**
     * 订单状态
     */
    private Callback detailCallback = new BaseCallback(this) {
        // A respcode of "0" means success, and any other code shows the server's respmsg as a
        // toast. The content is parsed as JSON once for the check and again for the bean.
        @Override
        protected void onContent(String content) {
            if (content!=null){
                if (JSONObject.parseObject(content).getString("respcode").equals("0")){
                    DetailEntity detailEntity=null;
                    // If bean conversion fails, the stack trace is printed and the method returns
                    // with all views unchanged.
                    try {
                        detailEntity = FastJsonUtils.toBean(content, DetailEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    detatlNumber.setText(detailEntity.getRespdata().getOid());
                    detatlState.setText(detailEntity.getRespdata().getStatus());
                    detatlTime.setText(detailEntity.getRespdata().getTime());
                    detatlCurr.setText(detailEntity.getRespdata().getMoney());
                    detatlInte.setText(detailEntity.getRespdata().getJifen());
                    detatlPostage.setText(detailEntity.getRespdata().getPostage());
                    // Address entry 0 supplies the receiver's name and phone and the receiving
                    // address, so the response needs at least one address entry.
                    detatlName.setText(detailEntity.getRespdata().getAddress().get(0).getNamephone());
                    detatlAddress.setText(detailEntity.getRespdata().getAddress().get(0).getAddress());
                    // Clears the old rows first so that reloading on each resume does not stack
                    // duplicate goods rows.
                    detailList.removeAllViews();
                    // Each goods entry becomes one row showing its title, its count prefixed with
                    // "x" (a number of 2 shows as "x2") and its money value.
                    for (int i=0;i<detailEntity.getRespdata().getGoods().size();i++){
                        detailList.addView(addViewItem(detailEntity.getRespdata().getGoods().get(i)
                                .getTitle(),"x"+detailEntity.getRespdata().getGoods().get(i)
                                .getNumber(),detailEntity.getRespdata().getGoods().get(i).getMoney()));
                    }
                    // Kept as an ArrayList because the return flow passes it through
                    // Bundle.putParcelableArrayList, which takes that type.
                    list = (ArrayList<DetailEntity.RespdataBean.GoodsBean>)detailEntity.getRespdata().getGoods();
                    // For stat "4", address entry 1 fills the return name and address, and entry 2
                    // fills the logistics company name, number and company text, so the response
                    // needs at least three address entries. The confirm and return buttons are
                    // hidden and detailBackOver is shown. Any other stat leaves visibility as the
                    // layout set it.
                    if (detailEntity.getRespdata().getStat().equals("4")){
                        layoutReturn.setVisibility(View.VISIBLE);
                        layoutLogistics.setVisibility(View.VISIBLE);
                        detatlNameBack.setText(detailEntity.getRespdata().getAddress().get(1).getNamephone());
                        detatlAddressBack.setText(detailEntity.getRespdata().getAddress().get(1).getAddress());
                        detatlCompanyName.setText(detailEntity.getRespdata().getAddress().get(2).getNamephone());
                        detatlCompanyNumber.setText(detailEntity.getRespdata().getAddress().get(2).getOrderid());
                        detatlCompany.setText(detailEntity.getRespdata().getAddress().get(2).getAddress());
                        detailSure.setVisibility(View.GONE);
                        detailBack.setVisibility(View.GONE);
                        detailBackOver.setVisibility(View.VISIBLE);
                    }
                }else {
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                }
            }
        }

        // Network errors are only logged, so the screen keeps whatever it last displayed.
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("PersonalActivity","e:"+e);
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    /**
     * Runs during setup, after injection, so headTitle is already bound when the title is set.
     */
    @Override
    protected void initViews() {
        list=new ArrayList<>();
        oid = getIntent().getStringExtra("oid");
        headTitle.setText(getString(R.string.detail));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListening() {

    }

    /**
     * A single handler serves all four clickable views and picks the action by view id.
     */
    @OnClick({R.id.detail_sure, R.id.detail_back, R.id.head_back, R.id.head_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_sure:
                // Asks for confirmation first. The negative button's listener is empty, so
                // choosing it sends nothing.
                MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this, 0);
                builder.setTitle("提示")
                        .setMessage("是否确认收货？")
                        .setNegativeButton("再等等", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        }, true)
                        .setPositiveButton("是的", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Receipt is confirmed only from the positive button, and the
                                // server answer goes to confirmCallback.
                                HttpPostGet.POST_ORDERSURE(OrderDetailActivity.this, oid, confirmCallback);
                            }
                        }, true)
                        .show();
                break;
            case R.id.detail_back:
                // Passes the order id and the goods from the last response, under the keys "oid"
                // and "goods", to ReturnActivity.
                Bundle bundle=new Bundle();
                bundle.putString("oid",oid);
                bundle.putParcelableArrayList("goods",list);
                startActivity(ReturnActivity.class,bundle);
                break;
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                // IndexActivity is started before the application's finishActivitys is called.
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
        }
    }

    /**
     * 列表信息
     */
    private View addViewItem(String nametxt, String numbertxt, String currency) {
        // The row is inflated with a null parent, so it is attached only when the caller adds it
        // to detailList.
        View itemView = View.inflate(this, R.layout.layout_detail_item, null);
        TextView name = (TextView) itemView.findViewById(R.id.detatl_item_name);
        TextView number = (TextView) itemView.findViewById(R.id.detatl_item_number);
        TextView curr = (TextView) itemView.findViewById(R.id.detatl_item_curr);
        name.setText(nametxt);
        number.setText(numbertxt);
        curr.setText(currency);
        return itemView;
    }

    /**
     * On respcode "0" the screen finishes, but finish() does not return from this method, so the
     * respmsg toast is shown on success and on failure alike.
     */
    private Callback confirmCallback = new BaseCallback(OrderDetailActivity.this) {
        @Override
        protected void onContent(String content) {
            if (JSONObject.parseObject(content).getString("respcode").equals("0")){
                finish();
            }
            showShortToast(JSONObject.parseObject(content).getString("respmsg"));
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // As with detailCallback, a failure is only logged and the user sees no toast.
            Log.e("IndexActivity","e:"+e);
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };
}
