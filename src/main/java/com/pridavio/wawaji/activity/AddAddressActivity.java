/*
 * Collects a new receiving address and submits it. Province, city and region are chosen from
 * cascading popup lists fed by CityBaseActivity's data. chooseitem records which list is open, so
 * the shared item-click handler knows which field to fill. Saving checks the inputs in a fixed
 * order, joins the three area names with commas and posts them with the stored uid. A successful
 * reply shows the server message and closes the screen.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.CityBaseActivity;
import com.pridavio.wawaji.dialog.CustomPopupWindow;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.utils.Utils;
import com.pridavio.wawaji.view.LightView;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

public class AddAddressActivity extends CityBaseActivity implements AdapterView.OnItemClickListener {
    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.add_name)
    EditText addName;
    @InjectView(R.id.add_phone)
    EditText addPhone;
    @InjectView(R.id.add_Province)
    TextView addProvince;
    @InjectView(R.id.add_city)
    TextView addCity;
    @InjectView(R.id.add_region)
    TextView addRegion;
    @InjectView(R.id.add_detail)
    EditText addDetail;
    @InjectView(R.id.add_save)
    Button addSave;

    private CustomPopupWindow customPopupWindow;//省市区弹框
    private Callback callbacks = new BaseCallback(this) {
        @Override
        protected void onContent(String response) throws Exception {
            // A missing or unparsable reply, or one without respcode, is ignored silently; this
            // also keeps respcode.equals below from running on null.
            if (response == null || JSONObject.parseObject(response) == null || JSONObject.parseObject(response).getString("respcode") == null) {
            } else {
                String respcode = JSONObject.parseObject(response).getString("respcode");
                // respcode "0" is success: the server's respmsg is toasted and the activity
                // finishes. Any other code only toasts respmsg and leaves the form filled for
                // another try.
                if (respcode.equals("0")) {
                    try {
                        showShortToast(JSONObject.parseObject(response).getString("respmsg"));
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
        public void onResponse(String s, int i) {

        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Transport failures show a fixed string resource rather than a server message.
            Log.e("AddAddressActivity", e.toString());
            showShortToast(getString(R.string.manage_toast1));
        }
    };
    private LightView lightView;
    //标记popup的标签
    private int chooseitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.address));
        // The pickers read mProvinceDatas, mCitisDatasMap and mDistrictDatasMap, so this runs at
        // setup, before any picker can be opened.
        initProvinceDatas();//初始化省市县数据
    }

    @Override
    protected void init() {
        lightView = new LightView(this);
    }

    @Override
    protected void initListening() {

    }

    @OnClick({R.id.head_back, R.id.add_Province, R.id.add_city, R.id.add_region, R.id.add_save, R.id.head_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            case R.id.add_Province:
                String selectedProvince = addProvince.getText().toString();
                // The field's current text is passed along with the list, and the last argument
                // makes this activity the popup's item-click listener.
                customPopupWindow = new CustomPopupWindow(this, mProvinceDatas, selectedProvince, this);
                customPopupWindow.setWidth(addProvince.getWidth());
                // Width follows the anchor field and height is a fixed 300 pixels, the same as for
                // the city and region popups.
                customPopupWindow.setHeight(300);
                customPopupWindow.showAsDropDown(addProvince);
                chooseitem = 1;
                break;
            case R.id.add_city:
                // The city list is keyed by province name, so nothing opens until a province has
                // been picked.
                if (!addProvince.getText().toString().isEmpty()) {
                    String selectedCity = addCity.getText().toString();
                    customPopupWindow = new CustomPopupWindow(this, mCitisDatasMap.get(addProvince.getText().toString()), selectedCity, this);
                    customPopupWindow.setWidth(addCity.getWidth());
                    customPopupWindow.setHeight(300);
                    customPopupWindow.showAsDropDown(addCity);
                    chooseitem = 2;
                }
                break;
            case R.id.add_region:
                // Districts are keyed by city name, so both province and city must already be set.
                if (!addProvince.getText().toString().isEmpty()) {
                    if (!addCity.getText().toString().isEmpty()) {
                        String selectedDistrict = addRegion.getText().toString();
                        customPopupWindow = new CustomPopupWindow(this, mDistrictDatasMap.get(addCity.getText().toString()), selectedDistrict, this);
                        customPopupWindow.setWidth(addRegion.getWidth());
                        customPopupWindow.setHeight(300);
                        customPopupWindow.showAsDropDown(addRegion);
                        chooseitem = 3;
                    }
                }

                break;
            case R.id.add_save:
                String name = addName.getText().toString().trim();//姓名
                String phone = addPhone.getText().toString().trim();//电话
                String detail = addDetail.getText().toString().trim();//详细地址
                // Joined before validation: province A, city B and region C become "A,B,C". An
                // empty part would leave adjacent commas, which the area check below rejects
                // before posting.
                String area = addProvince.getText().toString() + "," + addCity.getText().toString() + "," + addRegion.getText().toString();//收货地址
                // Checks stop at the first failure, in this order: name, phone, all three area
                // parts, detail, then mobile format. An empty phone therefore reports emptiness,
                // not a bad format.
                if (name.isEmpty()) {
                    showShortToast(getString(R.string.address_err1));
                    return;
                }
                if (phone.isEmpty()) {
                    showShortToast(getString(R.string.address_err2));
                    return;
                }
                if (addProvince.getText().toString().isEmpty() || addCity.getText().toString().isEmpty() || addRegion.getText().toString().isEmpty()) {
                    showShortToast(getString(R.string.address_err3));
                    return;
                }
                if (detail.isEmpty()) {
                    showShortToast(getString(R.string.address_err4));
                    return;
                }
                if (!Utils.isMobile(phone)) {
                    showShortToast(getString(R.string.address_err5));
                    return;
                }
                HttpPostGet.POST_ADDADDRESS(this, SpUtils.getStringSP(this, "user", "uid"), name, phone, area, detail, callbacks);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same array that was handed to the open popup, so each lookup here
        // must use the same key the popup was built with.
        if (chooseitem == 1) {
            String select = mProvinceDatas[position];
            addProvince.setText(select);
            // Picking a province clears city and region, because their old values came from the
            // previous province's lists.
            addCity.setText(null);
            addRegion.setText(null);
            customPopupWindow.dismiss();
        } else if (chooseitem == 2) {
            String select = mCitisDatasMap.get(addProvince.getText().toString())[position];
            addCity.setText(select);
            // A new city clears the region, which is keyed by city.
            addRegion.setText(null);
            customPopupWindow.dismiss();
        } else if (chooseitem == 3) {
            String select = mDistrictDatasMap.get(addCity.getText().toString())[position];
            addRegion.setText(select);
            customPopupWindow.dismiss();
        }
    }
}
