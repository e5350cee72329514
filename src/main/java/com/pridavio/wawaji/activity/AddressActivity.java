/*
 * Lists the user's saved addresses, reloading them from the server on every resume so changes made
 * on the edit or add screens show on return. When the caller passed ispace true, a row tap sets
 * that address as default and closes the screen. Otherwise it opens AddManageActivity with the
 * row's type and JSON. The list field is only filled by a successful load, and row taps do nothing
 * until then.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.adapter.AddressAdapter;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.model.AddressEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.EmptyView;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

import java.util.List;

import okhttp3.Call;

public class AddressActivity extends BaseActivity {


    @InjectView(R.id.address_listview)
    PullToRefreshListView addressListview;
    @InjectView(R.id.address_add)
    Button addressAdd;
    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    /**
     * Starts with no data; callbacks supplies the rows after each load.
     */
    private AddressAdapter adapter;
    private List<AddressEntity.RespdataBean> list;
    /**
     * Inner list of the pull-to-refresh wrapper, assigned in initViews. initListening attaches the
     * row listener to it.
     */
    private ListView listView;
    private String uid;
    /**
     * True only while a tap should set the default address.
     */
    private Boolean ispace;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.inject(this);aInit();
    }
    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.add));
        // Pull and scroll loading are all off, so the rows change only through the onResume
        // reload.
        addressListview.setPullLoadEnabled(false);
        addressListview.setPullRefreshEnabled(false);
        addressListview.setScrollLoadEnabled(false);
        addressListview.setVerticalScrollBarEnabled(false);
        addressListview.setEmptyView(EmptyView.EmptyView(this,addressListview,getString(R.string.add_none)));
        adapter=new AddressAdapter(this,null);
        listView = addressListview.getRefreshableView();
        listView.setDividerHeight(0);
        addressListview.setAdapter(adapter);
        addressListview.onRefreshComplete();
    }

    @Override
    protected void init() {
        headHome.setVisibility(View.GONE);
        uid= SpUtils.getStringSP(this,"user","uid");
        // Boxed, but never null after this, since getBooleanExtra returns false when the extra is
        // absent.
        ispace=getIntent().getBooleanExtra("ispace",false);
    }

    @Override
    protected void initListening() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (list != null) {
                        // bean comes from the list most recently handed to the adapter by
                        // callbacks.
                        AddressEntity.RespdataBean bean = list.get(i);
                        if (ispace) {
                            // Cleared before the request, so a second tap opens the edit screen
                            // instead of sending the request again; a failed request sets it back.
                            ispace = false;
                            HttpPostGet.POST_SETDEFAULTADDRESS(AddressActivity.this,uid,bean.getAid(),setcallback);
                        }else {
                            Bundle bundle=new Bundle();
                            // "position" and "addinfo" are the keys AddManageActivity reads. Type
                            // 1 there switches its set button to cancel.
                            bundle.putInt("position",bean.getType());
                            bundle.putString("addinfo", FastJsonUtils.beanToJson(bean));
                            startActivity(AddManageActivity.class,bundle);
                        }
                    }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (uid!=null) {
            // Runs on every resume, including the first, which is the only initial load. It is
            // skipped while no uid is stored.
            HttpPostGet.POST_LISTADDRESS(this,"1",uid,callbacks);
        }

    }

    @OnClick({R.id.address_add, R.id.head_back,R.id.head_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_add:
                startActivity(AddAddressActivity.class);

                break;
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
        }
    }

    /**
     * Load failures are ignored, so the list keeps its previous rows, or the empty view before any
     * load.
     */
    private com.zhy.http.okhttp.callback.Callback callbacks = new BaseCallback(this){

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        protected void onContent(String content) throws Exception {
            if (content!=null&&JSONObject.parseObject(content)!=null) {
                if(JSONObject.parseObject(content).getString("respcode")!=null) {
                    if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                        try {

                            // The adapter gets the same list object that row taps read, so a
                            // tapped row and its bean stay in step.
                            AddressEntity addressEntity = FastJsonUtils.toBean(content, AddressEntity.class);
                            list = addressEntity.getRespdata();
                            adapter.setmDatas(list);
                            adapter.notifyDataSetChanged();
                            addressListview.onRefreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    }
                }
            }

        }
    };

    private com.zhy.http.okhttp.callback.Callback setcallback=new BaseCallback(this){

        @Override
        public void onError(Call call, Exception e, int id) {
            // Restores set-default mode so the user can tap again after a failed request.
            ispace = true;
            showShortToast(getString(R.string.manage_toast));
        }

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        protected void onContent(String content) throws Exception {
            if (content!=null&&JSONObject.parseObject(content)!=null) {
                if(JSONObject.parseObject(content).getString("respcode")!=null) {
                    if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                        try {
                            showShortToast("设置地址成功！");
                            // Closing returns to the caller once the default has changed.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ispace = true;
                        showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    }
                }
            }

        }
    };
}
