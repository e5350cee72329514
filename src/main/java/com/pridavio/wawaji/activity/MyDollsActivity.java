/*
 * Shows the user's doll list with pull-to-refresh paging, lets rows be selected one by one or all
 * at once, and sends the selection either to a points exchange request or on to DeliverActivity.
 * onCreate injects the views and hands over to aInit, and init issues the first page request.
 * callback merges each page into the adapter and keeps entity as the response whose rows are read
 * by selection, exchange and delivery. excallback handles the exchange result and reloads page 1.
 * Refresh closes the refresh indicator only once both responseDone and delayDone are set.
 */
package com.pridavio.wawaji.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.adapter.DollAdapter;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.model.Exchange;
import com.pridavio.wawaji.model.MyDollsEntity;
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

/**
 * 我的娃娃
 */
public class MyDollsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {


    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.dolls_listview)
    PullToRefreshListView dollsListview;
    @InjectView(R.id.dolls_exchange)
    Button dollsExchange;
    @InjectView(R.id.dolls_Unified)
    Button dollsUnified;
    @InjectView(R.id.doll_all_select)
    LinearLayout dollsAllSelect;
    @InjectView(R.id.cb_doll_all_select)
    CheckBox dollsAllSelectcb;
    @InjectView(R.id.tv_doll_all_select)
    TextView dollsAllSelectTv;
    @InjectView(R.id.dolls_history)
    TextView dollsHistory;


    /**
     * Page number last requested. It is set to 1 on a reload and incremented before a next-page
     * request. It is stepped back when that request fails or comes back empty, so it stays on the
     * last page that actually loaded.
     */
    private int page;
    /**
     * entity is the latest response the screen acts on. lastPageEntity is the latest response that
     * produced rows, and it is used when a later page comes back empty.
     */
    private MyDollsEntity entity,lastPageEntity;
    private ListView listView;//仓库里面的娃娃
    private DollAdapter adapter;
    /**
     * Scratch list for the rows chosen for delivery; it is filled and cleared within one click.
     */
    private ArrayList<MyDollsEntity.RespdataBean> list;

    /**
     * Handles doll-list responses for every page. Only a body whose respcode is "0" changes the
     * list; any other code toasts respmsg. Every path except a null body or a body without
     * respcode sets responseDone and calls Refresh, so the indicator can close once the delay has
     * also passed.
     */
    private com.zhy.http.okhttp.callback.Callback callback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (content != null){
                if (JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null){
                    if (JSONObject.parseObject(content).getString("respcode").equals("0")){
                        try {
                            entity = FastJsonUtils.toBean(content, MyDollsEntity.class);
                            List<MyDollsEntity.RespdataBean> dolls = entity.getRespdata();
                            // Page 1 replaces all rows and unticks select-all, so no earlier
                            // selection carries over to the new rows.
                            if (page == 1) {
                                lastPageEntity=entity;
                                adapter.setmDatas(dolls);
                                adapter.notifyDataSetChanged();
                                dollsAllSelectcb.setChecked(false);
                            } else if (page > 1) {
                                // An empty later page puts entity back to the last good response,
                                // so selection and exchange keep working on the rows already
                                // shown, and steps page back.
                                if (dolls.size() == 0){
                                    entity=lastPageEntity;
                                    page--;
                                    showLongToast("就这么多啦！");
                                }else {
                                    // Prepends the rows already shown, so the adapter holds every
                                    // page in order. For example, 10 rows shown plus 5 new gives
                                    // 15 rows, with the old 10 first.
                                    dolls.addAll(0, adapter.getmDatas());
                                    adapter.setmDatas(dolls);
                                    adapter.notifyDataSetChanged();
                                    // lastPageEntity always holds the last response that produced
                                    // rows, which is the fallback for an empty page.
                                    lastPageEntity=entity;
                                }
                            }
                            responseDone = true;
                            Refresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (page > 1) page--;
                            responseDone = true;
                            Refresh();
                        }
                    }else {
                       showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                       if (page > 1) page--;
                       responseDone = true;
                       Refresh();
                    }
                }
            }
        }

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
        }

        // On a network failure, page is rolled back the same way as for a rejected response.
        // responseDone is set so the indicator does not keep spinning once the delay has passed.
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("MyDollsActivity", e.toString());
            if (page > 1){
                page--;
            }
            responseDone = true;
            Refresh();
        }
    };

    /**
     * Handles the points exchange result. On respcode "0" it reads respdata as an object and
     * stores its jifen in the "user" preferences under "jifen". It then toasts respmsg, reloads
     * page 1 through loadData(0), and shows a confirmation dialog whose button handler is empty.
     */
    private com.zhy.http.okhttp.callback.Callback excallback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (content != null){
                if (JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null){
                    if (JSONObject.parseObject(content).getString("respcode").equals("0")){
                        JSONObject respdata = JSONObject.parseObject(JSONObject.parseObject(content).getString("respdata"));
                        SpUtils.saveStringSP(MyDollsActivity.this,"user","jifen",respdata.getString("jifen"));
                        showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                        loadData(0);
                        new MyAlertDialog.Builder(MyDollsActivity.this, 1).setTitle("提示")
                                    .setMessage("积分兑换成功！")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }, true).show();
                    }else {
                        showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    }
                }
            }
        }

        @Override
        public void onResponse(String response, int id) {

        }

        // Exchange failures are only logged; there is no toast and no reload.
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("MyDollsActivity", e.toString());
        }
    };

    // The refresh indicator is closed only once both the response has arrived (responseDone) and the minimum delay has passed (delayDone)
    private boolean responseDone = false;
    private boolean delayDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dolls);
        ButterKnife.inject(this);
        aInit();

    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.doll));

        // A 40-pixel TextView in the bg_ea color is added as a list footer, leaving space under
        // the last row.
        TextView textView = new TextView(this);
        textView.setHeight(40);
        textView.setBackgroundColor(ContextCompat.getColor(this,R.color.bg_ea));
        listView = dollsListview.getRefreshableView();
        listView.setDividerHeight(0);
        listView.addFooterView(textView);

        dollsListview.setEmptyView(EmptyView.EmptyView(this, dollsListview, getString(R.string.doll_none)));
        dollsListview.setPullLoadEnabled(true);
        dollsListview.setScrollLoadEnabled(false);
        dollsListview.setOnRefreshListener(this);
        // The adapter starts with no data; rows arrive through setmDatas in callback.
        adapter = new DollAdapter(this, null);
        dollsListview.setAdapter(adapter);
        dollsListview.onRefreshComplete();

        // Ticks or unticks every row of entity, then redraws the list; the label turns red when
        // checked and white when not. The setChecked(false) after a page-1 load fires this
        // listener only if the box was checked.
        dollsAllSelectcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dollsAllSelectTv.setTextColor(Color.RED);
                    if (entity != null){
                        for (MyDollsEntity.RespdataBean respdataBean : entity.getRespdata()) {
                            respdataBean.setCheck(true);
                        }
                    }
                } else {
                    dollsAllSelectTv.setTextColor(Color.WHITE);
                    if (entity != null){
                        for (MyDollsEntity.RespdataBean respdataBean : entity.getRespdata()) {
                            respdataBean.setCheck(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests page 1 directly rather than through loadData, so no delay timer is posted for this
     * first request.
     */
    @Override
    protected void init() {
        page = 1;
        HttpPostGet.POST_BABYLIST(this,SpUtils.getStringSP(this,"user","uid"),String.valueOf(page),"1",callback);
        list=new ArrayList<>();
    }

    @Override
    protected void initListening() {
        // Tapping a row flips its check flag in entity. A null flag counts as unchecked, so the
        // first tap checks it. An index outside the rows throws, and the exception is caught and
        // printed.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (entity != null){
                        if (entity.getRespdata().get(position).getCheck() != null && entity.getRespdata().get(position).getCheck()){
                            entity.getRespdata().get(position).setCheck(false);
                        }else {
                            entity.getRespdata().get(position).setCheck(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * typ 0 reloads from page 1 and typ 1 asks for page + 1; both clear the two flags and post the
     * request. The 1000 ms timer is posted for any typ and runs on the main thread after the flags
     * are cleared here. For example, a response at 300 ms closes the indicator at 1000 ms, and a
     * response at 2500 ms closes it at 2500 ms.
     */
    public void loadData( int typ) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayDone = true;
                Refresh();
            }
        },1000);
        switch (typ) {
            case 0:
                page = 1;
                responseDone = delayDone = false;
                HttpPostGet.POST_BABYLIST(this,SpUtils.getStringSP(this,"user","uid"),String.valueOf(page),"1",callback);
                break;
            case 1:
                page++;
                responseDone = delayDone = false;
                HttpPostGet.POST_BABYLIST(this,SpUtils.getStringSP(this,"user","uid"),String.valueOf(page),"1",callback);
                break;
            default:
                break;
        }

    }

    /**
     * Called from both the timer and the callbacks. Whichever call comes second closes the
     * indicator and resets both flags, so a later call does nothing until the next load.
     */
    private void Refresh() {
        if (responseDone && delayDone){
            responseDone = false;
            delayDone = false;
            dollsListview.onRefreshComplete();
        }

    }

    @OnClick({R.id.head_back, R.id.head_home, R.id.dolls_history, R.id.dolls_exchange, R.id.dolls_Unified, R.id.doll_all_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            case R.id.dolls_history:
                startActivity(HistoryActivity.class);
                break;
            // Collects the id and jifen of every checked row into Exchange objects and posts them
            // as one JSON string built by FastJsonUtils.listToString. With no row checked, only a
            // hint toast is shown. Nothing happens while entity is still null.
            case R.id.dolls_exchange:
                try {
                    if (entity != null){
                        List<Exchange> exchanges = new ArrayList<>();
                        for (int i = 0; i < entity.getRespdata().size(); i++) {
                            if (entity.getRespdata().get(i).getCheck() != null && entity.getRespdata().get(i).getCheck()){
                                Exchange exchange = new Exchange();
                                exchange.setId(entity.getRespdata().get(i).getId());
                                exchange.setJifen(entity.getRespdata().get(i).getJifen());
                                exchanges.add(exchange);
                            }
                        }
                        if (exchanges.size() > 0){
                            HttpPostGet.POST_EXCHANGEJIFEN(this,SpUtils.getStringSP(this,"user","uid"), FastJsonUtils.listToString(exchanges),excallback);
                            Log.e("MyDollsActivity11",FastJsonUtils.listToString(exchanges));
                        }else {
                            showShortToast(getString(R.string.mydolls_hint));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Copies the checked rows into list, passes them to DeliverActivity under "goodslist",
            // and finishes this screen. With no row checked, a hint toast is shown instead.
            case R.id.dolls_Unified:
                try {
                    if (entity != null){
                        for (MyDollsEntity.RespdataBean en : entity.getRespdata()) {
                            if (en.getCheck() != null && en.getCheck()) {
                                list.add(en);
                            }
                        }
                        if (list.size() > 0){
                            Bundle bundle = new Bundle();
                            // A copy: list is cleared below, while the started intent may still hold it.
                            bundle.putParcelableArrayList("goodslist", new ArrayList<>(list));
                            startActivity(DeliverActivity.class, bundle);
                            finish();
                            list.clear();
                        }else {
                            showShortToast(getString(R.string.mydolls_hint1));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Clicking the whole row toggles the checkbox, which runs the change listener set in
            // initViews.
            case R.id.doll_all_select:
                dollsAllSelectcb.setChecked(!dollsAllSelectcb.isChecked());
                break;
        }
    }

    /**
     * Pull-down reloads from page 1; pull-up below asks for the next page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData(1);
    }
}
