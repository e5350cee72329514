package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import com.pridavio.wawaji.adapter.HistoryAdapter;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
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
 * Shows the user's doll history as a paged pull-to-refresh list. Page 1 replaces the rows and
 * later pages are appended. The refresh indicator closes only once both responseDone and delayDone are set.
 */
public class HistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.history_listview)
    PullToRefreshListView historyListview;
    private ArrayList<MyDollsEntity.RespdataBean> list;
    private HistoryAdapter adapter;
    private MyDollsEntity entity;
    private MyDollsEntity lastPageEntity;
    private int page;
    private ListView listView;
    /**
     * One callback serves the first load and both pull directions. The branch taken depends on the
     * value of page when the response arrives, not when the request was sent.
     */
    private com.zhy.http.okhttp.callback.Callback callback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            Log.e("HistoryActivity", content);
            // A response with no body, no JSON or no respcode changes nothing, not even responseDone, so
            // Refresh is not reached from here. A refusal or a body that cannot be read is undone
            // as onError undoes a failure.
            if (content != null && JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null) {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    try {
                        entity = FastJsonUtils.toBean(content, MyDollsEntity.class);//解析集合
                        List<MyDollsEntity.RespdataBean> dolls = entity.getRespdata();
                        // Page 1 replaces the adapter data and becomes the last page that had
                        // rows.
                        if (page == 1) {
                            lastPageEntity = entity;
                            adapter.setmDatas(dolls);
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            // An empty later page keeps the rows already shown, puts entity
                            // back to the last page that had rows and steps page back.
                            if (dolls.size() == 0) {
                                entity = lastPageEntity;
                                page--;
                                showLongToast("就这么多啦！");
                            } else {
                                // Existing rows go in front, so the new page follows them. For
                                // example, 20 shown plus 10 new gives 30 rows in order.
                                dolls.addAll(0, adapter.getmDatas());
                                adapter.setmDatas(dolls);
                                adapter.notifyDataSetChanged();
                                lastPageEntity = entity;
                            }
                        }
                        // Marks the response as handled. The indicator closes only if delayDone is also
                        // set.
                        responseDone = true;
                        Refresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (page > 1) {
                            page--;
                        }
                        responseDone = true;
                        Refresh();
                    }
                } else {
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    if (page > 1) {
                        page--;
                    }
                    responseDone = true;
                    Refresh();
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("MyDollsActivity", e.toString());
            // Undoes the increment from loadData, so the next pull-up asks for the same page
            // again. Page 1 is never decremented.
            if (page > 1) {
                page--;
            }
            responseDone = true;
            Refresh();
        }

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
        }
    };
    /**
     * responseDone is set when a response or error is handled. delayDone is set after the one-second delay. Both
     * are cleared when a pull starts.
     */
    private boolean responseDone = false;
    private boolean delayDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.hisdolls));
        TextView textView = new TextView(this);
        // The footer is a 40-pixel spacer below the last row.
        textView.setHeight(40);
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_ea));
        listView = historyListview.getRefreshableView();
        listView.setDividerHeight(0);
        listView.addFooterView(textView);
        historyListview.setEmptyView(EmptyView.EmptyView(this, historyListview, getString(R.string.doll_none)));

        // Pulling up loads the next page. Reaching the bottom by scrolling does not load on its
        // own.
        historyListview.setPullLoadEnabled(true);
        historyListview.setScrollLoadEnabled(false);
        historyListview.setOnRefreshListener(this);
        // The adapter starts with no data. The first successful response fills it.
        adapter = new HistoryAdapter(this, null);
        historyListview.setAdapter(adapter);
        historyListview.onRefreshComplete();
    }

    @Override
    protected void init() {
        page = 1;
        // The first request is always page 1. The uid comes from the "user" preferences.
        HttpPostGet.POST_BABYLIST(this, SpUtils.getStringSP(this, "user", "uid"), String.valueOf(page), "2", callback);
        list = new ArrayList<>();
    }

    @Override
    protected void initListening() {

    }

    @OnClick({R.id.head_back, R.id.head_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData(1);
    }

    /**
     * 这里是负责数据加载部分
     */
    public void loadData(int typ) {
        // This delayed call sets delayDone after one second, so the indicator stays at least that long
        // and closes once the response has arrived too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayDone = true;
                Refresh();
            }
        }, 1000);


        switch (typ) {
            case 0:            //刷新
                page = 1;
                responseDone = delayDone = false;
                HttpPostGet.POST_BABYLIST(this, SpUtils.getStringSP(this, "user", "uid"), String.valueOf(page), "2", callback);

                break;
            case 1:            //加载
                // The page is raised before the request. onError lowers it again on failure.
                page++;
                responseDone = delayDone = false;
                HttpPostGet.POST_BABYLIST(this, SpUtils.getStringSP(this, "user", "uid"), String.valueOf(page), "2", callback);

                break;
        }
    }


    /**
     * Both flags are cleared together, so each completion needs a fresh pair.
     */
    private void Refresh() {
        if (this.responseDone && this.delayDone) {
            this.responseDone = false;
            this.delayDone = false;
            historyListview.onRefreshComplete();
        }
    }
}
