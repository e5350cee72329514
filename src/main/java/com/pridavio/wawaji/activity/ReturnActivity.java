/*
 * Screen for applying to return an order's goods. On setup it reads the order id and the goods
 * list from the launching Intent and draws one row per item. It also posts the order id to fetch
 * return details, which are shown in returnNum, returnName and returnAddress. Tapping return_set
 * checks the four text fields in order and, if all are filled and the phone passes Utils.isMobile,
 * posts them together with the order id. A success code opens a dialog whose button closes the
 * screen. The oid field links the fetch and the submit, so both use the id from the same Intent.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.pridavio.wawaji.model.ReturnEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.Utils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 申请退货
 */
public class ReturnActivity extends BaseActivity {


    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.return_num)
    TextView returnNum;
    @InjectView(R.id.return_danhao)
    EditText returnDanhao;
    @InjectView(R.id.return_company)
    EditText returnCompany;
    @InjectView(R.id.return_people)
    EditText returnPeople;
    @InjectView(R.id.return_phone)
    EditText returnPhone;
    @InjectView(R.id.detail_list)
    LinearLayout detailList;
    @InjectView(R.id.return_name)
    TextView returnName;
    @InjectView(R.id.return_address)
    TextView returnAddress;
    @InjectView(R.id.return_set)
    Button returnSet;
    /**
     * Order id from the "oid" Intent extra. It is null if the extra is absent, and it is sent
     * unchanged in both requests.
     */
    private String oid;
    /**
     * Goods passed in the "goods" extra; the empty list created first is replaced by the extra's
     * list.
     */
    private ArrayList<DetailEntity.RespdataBean.GoodsBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        // Binds the annotated fields to the layout just set. It must follow setContentView,
        // because the views are looked up in that layout.
        ButterKnife.inject(this);
        aInit();

    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.returns));

        oid = getIntent().getStringExtra("oid");

        // The returnInfoCallback field is already set here because field initializers run at construction,
        // before onCreate. The response fills the order number, contact and address later.
        HttpPostGet.POST_RETURNGOODS(this, oid, returnInfoCallback);

    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        list = this.getIntent().getParcelableArrayListExtra("goods");


        for (int i = 0; i < list.size(); i++) {


            // Each row shows the title, the quantity with an x prefix, and the money; for example,
            // number 3 is shown as "x3".
            detailList.addView(addViewItem(list.get(i).getTitle(), "x" + list.get(i).getNumber(), list.get(i).getMoney()));
        }


    }


    @Override
    protected void initListening() {

    }

    /**
     * Handles the return-details response. Only when respcode is "0" are the order number,
     * name/phone and address copied into the views; any other code leaves them unchanged and shows
     * no message. Errors while mapping to ReturnEntity or reading its nested address are caught
     * and printed.
     */
    private Callback returnInfoCallback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                try {
                    ReturnEntity entity = FastJsonUtils.toBean(content, ReturnEntity.class);
                    returnNum.setText(entity.getRespdata().getOid());
                    returnName.setText(entity.getRespdata().getAddress().getNamephone());
                    returnAddress.setText(entity.getRespdata().getAddress().getAddress());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("IndexActivity", "e:" + e);
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    /**
     * Handles the submit response. Respcode "0" opens a dialog whose button closes the screen; any
     * other code shows the server's respmsg as a toast.
     */
    private Callback submitCallback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                new MyAlertDialog.Builder(ReturnActivity.this, 1)
                        .setTitle("提示")
                        .setMessage(getString(R.string.returns_hint5))
                        .setPositiveButton("好的~", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, true).show();


            } else {
                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("IndexActivity", "e:" + e);
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    @OnClick({R.id.head_back, R.id.head_home, R.id.return_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            // Opens the home screen, then asks the Application to finish its tracked activities.
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            // Checks returnDanhao, returnCompany, returnPeople and returnPhone in that order. The
            // first empty one gets its own hint and stops the checks. Each value is trimmed, so "
            // " counts as empty.
            case R.id.return_set:
                if (returnDanhao.getText().toString().trim().isEmpty()) {
                    showShortToast(getString(R.string.returns_hint1));
                } else if (returnCompany.getText().toString().trim().isEmpty()) {
                    showShortToast(getString(R.string.returns_hint2));
                } else if (returnPeople.getText().toString().trim().isEmpty()) {
                    showShortToast(getString(R.string.returns_hint3));
                } else if (returnPhone.getText().toString().trim().isEmpty()) {
                    showShortToast(getString(R.string.returns_hint4));
                } else {
                    // Only a phone accepted by Utils.isMobile sends the request. The posted values
                    // are the trimmed texts, so surrounding spaces never reach the server.
                    if (Utils.isMobile(returnPhone.getText().toString().trim())) {

                        HttpPostGet.POST_GOODSSUB(this, oid, returnDanhao.getText().toString().trim(), returnCompany.getText().toString().trim(), returnPeople.getText().toString().trim(), returnPhone.getText().toString().trim(), submitCallback);

                    } else {
                        showShortToast("手机号码格式错误！");

                    }
                }
                break;
        }
    }

    /**
     * Inflates one layout_detail_item row with no parent, so the caller must add it. It then fills
     * the row's three text views with the given strings.
     */
    private View addViewItem(String nametxt, String numbertxt, String currency) {
        View view = View.inflate(this, R.layout.layout_detail_item, null);
        TextView name = (TextView) view.findViewById(R.id.detatl_item_name);
        TextView number = (TextView) view.findViewById(R.id.detatl_item_number);
        TextView curr = (TextView) view.findViewById(R.id.detatl_item_curr);
        name.setText(nametxt);
        number.setText(numbertxt);
        curr.setText(currency);

        return view;
    }
}
