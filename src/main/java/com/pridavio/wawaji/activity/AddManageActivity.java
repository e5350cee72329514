/*
 * Shows one saved address for editing, filled from a JSON record passed in the intent. The user
 * picks province, city and district from cascading pop-up lists, then sets or clears the address
 * as default, saves edits, or deletes it. Area names come from the province tables of the base
 * class, loaded in init. chooseitem records which pop-up is open, so the shared onItemClick knows
 * which array the tapped index belongs to. All four server requests share one callback that closes
 * the screen when the reply's respcode is "0", and each request is skipped while aid is null.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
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
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.model.AddressEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.utils.Utils;

import okhttp3.Call;

public class AddManageActivity extends CityBaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.manage_name)
    EditText manageName;
    @InjectView(R.id.manage_phone)
    EditText managePhone;
    @InjectView(R.id.manage_Province)
    TextView manageProvince;
    @InjectView(R.id.manage_city)
    TextView manageCity;
    @InjectView(R.id.manage_region)
    TextView manageRegion;
    @InjectView(R.id.manage_detail)
    EditText manageDetail;
    @InjectView(R.id.manage_set)
    Button manageSet;
    @InjectView(R.id.manage_del)
    Button manageDel;
    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.manage_modify)
    Button manageModify;
    /**
     * Holds the most recently shown picker so onItemClick can dismiss it.
     */
    private CustomPopupWindow customPopupWindow;
    /**
     * 0 until a picker opens, then 1 for province, 2 for city and 3 for district.
     */
    private int chooseitem;
    /**
     * Intent extra "position", -1 when absent. AddressActivity fills it from the record's type; 1
     * switches the set button to the cancel label and the cancel request.
     */
    private int position;
    /**
     * Read from shared preferences; the set and cancel requests are not sent while it is null.
     */
    private String uid;
    private String aid;
    /**
     * Province, city and district, split from the record's comma-joined area field.
     */
    private String[] area;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manage);
        // Injection comes before aInit so the annotated fields are already bound when it runs.
        ButterKnife.inject(this);
        aInit();
    }
    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.manage));
        uid = SpUtils.getStringSP(this, "user", "uid");
        try {
            position=getIntent().getIntExtra("position",-1);
            if(position==1){
                manageSet.setText(getString(R.string.manage_cancel));
            }else {
                manageSet.setText(getString(R.string.manage_set));
            }
            // A parse failure or a missing field throws into the catch below, so every step after
            // the failing one is skipped. If that happens before aid is set, none of the requests
            // can be sent.
            AddressEntity.RespdataBean bean = FastJsonUtils.toBean(getIntent().getStringExtra("addinfo"), AddressEntity.RespdataBean.class);
                manageName.setText(bean.getName());
                managePhone.setText(bean.getPhone());
                manageDetail.setText(bean.getAddress());
                aid = bean.getAid();
                // String.split drops trailing empty parts, so "P,C," gives two elements and
                // area[2] throws, leaving the region empty. "P,C,R" fills all three.
                area = bean.getArea().split(",");
                if (area[0] != null) {
                    manageProvince.setText(area[0]);
                }
                if (area[1] != null) {
                    manageCity.setText(area[1]);
                }
                if (area[2] != null) {
                    manageRegion.setText(area[2]);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        // Loads mProvinceDatas and the city and district maps, which the pickers index by the
        // displayed names.
        initProvinceDatas();
    }

    @Override
    protected void initListening() {

    }


    @OnClick({R.id.manage_Province, R.id.manage_city, R.id.manage_region, R.id.manage_set, R.id.manage_modify, R.id.manage_del, R.id.head_back, R.id.head_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manage_Province:
                String selectedProvince = manageProvince.getText().toString();
                // The activity, which implements OnItemClickListener, is passed in together with
                // the current province text.
                customPopupWindow = new CustomPopupWindow(this, mProvinceDatas, selectedProvince, AddManageActivity.this);
                customPopupWindow.setWidth(manageProvince.getWidth());
                customPopupWindow.setHeight(300);
                customPopupWindow.showAsDropDown(manageProvince);
                // Set so that onItemClick indexes mProvinceDatas for this pop-up.
                chooseitem = 1;
                break;
            case R.id.manage_city:
                // The city list is keyed by the displayed province name, so nothing opens until a
                // province is chosen.
                if (!manageProvince.getText().toString().isEmpty()) {
                    String selectedCity = manageCity.getText().toString();
                    customPopupWindow = new CustomPopupWindow(this, mCitisDatasMap.get(manageProvince.getText().toString()), selectedCity, AddManageActivity.this);
                    customPopupWindow.setWidth(manageCity.getWidth());
                    customPopupWindow.setHeight(300);
                    customPopupWindow.showAsDropDown(manageCity);
                    chooseitem = 2;
                }
                break;
            case R.id.manage_region:
                if (!manageProvince.getText().toString().isEmpty()) {
                    if (!manageCity.getText().toString().isEmpty()) {
                        String selectedDistrict = manageRegion.getText().toString();
                        // Districts are looked up by city name alone, without the province.
                        customPopupWindow = new CustomPopupWindow(this, mDistrictDatasMap.get(manageCity.getText().toString()), selectedDistrict, AddManageActivity.this);
                        customPopupWindow.setWidth(manageRegion.getWidth());
                        customPopupWindow.setHeight(300);
                        customPopupWindow.showAsDropDown(manageRegion);
                        chooseitem = 3;
                    }
                }
                break;
            case R.id.manage_set:
                // Validation runs in a fixed order and stops at the first failure with its own
                // toast: name, phone, all three area parts, detail, then the phone format check in
                // Utils.isMobile.
                String mname = manageName.getText().toString().trim();
                String mphone = managePhone.getText().toString().trim();
                String mdetail = manageDetail.getText().toString().trim();
                String marea = manageProvince.getText().toString() + "," + manageCity.getText().toString() + "," + manageRegion.getText().toString();
                if (mname.isEmpty()) {
                    showShortToast(getString(R.string.address_err1));
                    break;
                }
                if (mphone.isEmpty()) {
                    showShortToast(getString(R.string.address_err2));
                    break;
                }
                if (manageProvince.getText().toString().isEmpty() || manageCity.getText().toString().isEmpty() || manageRegion.getText().toString().isEmpty()) {
                    showShortToast(getString(R.string.address_err3));
                    break;
                }
                if (mdetail.isEmpty()) {
                    showShortToast(getString(R.string.address_err4));
                    break;
                }
                if (!Utils.isMobile(mphone)) {
                    showShortToast(getString(R.string.address_err5));
                    break;
                }
                // Only uid and aid go to the server, so this button does not send edited text. A
                // record of type 1 is cleared as default; any other type is set as default.
                if (uid != null) {
                    if (aid!=null) {
                        if(position==1){
                            HttpPostGet.POST_SETCANCELADDRESS(this,uid,aid,callbacks);
                        }else {
                            HttpPostGet.POST_SETDEFAULTADDRESS(this,uid,aid,callbacks);
                        }
                    }
                }
                break;
            case R.id.manage_del:
                // Deletion waits for the confirm button; the cancel handler does nothing further.
                new MyAlertDialog.Builder(this, 0)
                        .setTitle("提示")
                        .setMessage("确认删除该地址？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, true)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // aid is read when confirm is tapped, not when the dialog opens.
                                if (aid!=null) {
                                    HttpPostGet.POST_DELADDRESS(AddManageActivity.this,aid,callbacks);
                                }
                            }
                        }, true)
                        .show();
                break;
            case R.id.manage_modify:
                String name = manageName.getText().toString().trim();
                String phone = managePhone.getText().toString().trim();
                String detail = manageDetail.getText().toString().trim();
                // Joined as "province,city,district", e.g. "P,C,R", the same shape initViews
                // splits apart. This local hides the area field.
                String area = manageProvince.getText().toString() + "," + manageCity.getText().toString() + "," + manageRegion.getText().toString();
                if (name.isEmpty()) {
                    showShortToast(getString(R.string.address_err1));
                    break;
                }
                if (phone.isEmpty()) {
                    showShortToast(getString(R.string.address_err2));
                    break;
                }
                if (manageProvince.getText().toString().isEmpty() || manageCity.getText().toString().isEmpty() || manageRegion.getText().toString().isEmpty()) {
                    showShortToast(getString(R.string.address_err3));
                    break;
                }
                if (detail.isEmpty()) {
                    showShortToast(getString(R.string.address_err4));
                    break;
                }
                if (!Utils.isMobile(phone)) {
                    showShortToast(getString(R.string.address_err5));
                    break;
                }
                if (aid != null) {
                    // Sends the edited fields for the existing aid. On success, callbacks closes
                    // the screen.
                    HttpPostGet.POST_SETADDRESS(this,aid,name,phone,area,detail,callbacks);
                }
                break;
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                startActivity(IndexActivity.class);
                // The index screen is started first, then Application is asked to finish its
                // activities.
                Application.getInstance().finishActivitys();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (chooseitem == 1) {
            String province = mProvinceDatas[position];
            manageProvince.setText(province);
            // A new province invalidates the city and district, so both are cleared and must be
            // picked again before saving.
            manageCity.setText(null);
            manageRegion.setText(null);
            customPopupWindow.dismiss();
        } else if (chooseitem == 2) {
            String city = mCitisDatasMap.get(manageProvince.getText().toString())[position];
            manageCity.setText(city);
            // Changing the city clears only the district.
            manageRegion.setText(null);
            customPopupWindow.dismiss();
        } else if (chooseitem == 3) {
            String district = mDistrictDatasMap.get(manageCity.getText().toString())[position];
            manageRegion.setText(district);
            customPopupWindow.dismiss();
        }
    }

    /**
     * Shared by the set, cancel, delete and modify requests. Each closes the screen on success,
     * and AddressActivity reloads its list in onResume.
     */
    private com.zhy.http.okhttp.callback.Callback callbacks = new BaseCallback(this) {

        @Override
        protected void onContent(String content) throws Exception {
            // The reply is parsed again for each field read. respcode "0" shows respmsg and closes
            // the screen; any other code only shows respmsg; a missing respcode does nothing.
            if (content!=null&&JSONObject.parseObject(content)!=null) {
                if(JSONObject.parseObject(content).getString("respcode")!=null) {
                    if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                        try {
                            showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    }
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport failures get one generic toast and the screen stays open.
            showShortToast(getString(R.string.manage_toast));
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

}
