/*
 * Shows the user's message list, with pull-down refresh and pull-up paging, opens a message's
 * detail screen on tap, and deletes all messages after confirmation. Each list request posts the
 * stored uid and the current page to POST_LISTMESSAGE, and callback merges the reply into adapter,
 * entity and entitylist. Refresh stops the spinner only once both the reply and a one-second delay
 * have finished. When NewsDetailActivity posts NewsStatus(0) over EventBus, the row tapped last is
 * marked read. A successful delete resets page to 1 and empties the adapter and both entity
 * fields.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.adapter.NewsAdapter;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.eventbus.NewsStatus;
import com.pridavio.wawaji.model.NewsEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.EmptyView;
import com.yike.pulltorefresh.refresh.PullToRefreshBase;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息
 */

public class NewsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    /**
     * These bound views are filled by ButterKnife.inject in onCreate and are null before that
     * call.
     */
    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.news_listview)
    PullToRefreshListView newsListview;
    @InjectView(R.id.head_del_news)
    TextView headDelNews;
    /**
     * Created in initViews with no data. Each successful list reply replaces its row list.
     */
    private NewsAdapter adapter;
    /**
     * entity backs row taps, the delete check and the read mark. entitylist holds every row loaded
     * so far. Both are null after all messages are deleted.
     */
    private NewsEntity entity ,entitylist;
    /**
     * Overwritten in initViews from the "isShowHome" extra. When the extra is missing the default
     * stays true.
     */
    private Boolean isShowHome=true;
    /**
     * Handles a message-list page. Page 1 replaces the adapter data. Later pages are appended
     * after what is shown, and an empty later page shows a toast and steps page back.
     */
    private com.zhy.http.okhttp.callback.Callback callback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            Log.e("NewsActivity", content);
            if (content != null) {
                // The reply is parsed afresh for each check. Content that parses to null or has no
                // respcode is ignored, and responseDone is not set.
                if (JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode")!=null) {
                    if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                        try {
                            entity= FastJsonUtils.toBean(content,NewsEntity.class);
                            List<NewsEntity.RespdataBean> news=entity.getRespdata();

                            // page is 1 after init or a pull-down, so the reply becomes the whole
                            // list.
                            if (page == 1) {
                                entitylist=entity;
                                adapter.setmDatas(news);
                                adapter.notifyDataSetChanged();
                            } else if(page > 1){
                                // For later pages, entity is pointed back at entitylist, which
                                // then takes the merged rows, so a tapped row finds its message.
                                entity=entitylist;
                                if (news.size() == 0){
                                    // Example: a pull-up moved page from 1 to 2 and the reply is
                                    // empty, so page returns to 1 and the next pull-up asks for
                                    // page 2 again.
                                    page--;
                                    showLongToast("就这么多啦！");
                                }else{
                                    // Old rows go first. With 10 rows shown and 10 new ones, news
                                    // becomes a 20-row list in which rows 0 to 9 are the old ones.
                                    news.addAll(0,adapter.getmDatas());
                                    adapter.setmDatas(news);
                                    adapter.notifyDataSetChanged();
                                    entity.setRespdata(news);
                                    entitylist=entity;
                                }
                            }

                            // Marks the response as finished. The spinner stops only once delayDone is
                            // also set.
                            responseDone = true;
                            Refresh();
                        }catch (Exception e){
                            e.printStackTrace();
                            if(page > 1){
                                page--;
                            }
                            responseDone = true;
                            Refresh();
                        }
                    } else {
                        // A non-zero respcode shows the server's respmsg and undoes the page
                        // increment.
                        showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                        if(page > 1){
                            page--;
                        }
                        responseDone = true;
                        Refresh();
                    }
                }
            }
        }

        @Override
        public void onResponse(String o, int i) {

        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // A network failure undoes the page increment, so the next pull-up asks for the same
            // page.
            if(page > 1){
                page--;
            }
            responseDone = true;
            Refresh();
        }
    };
    /**
     * responseDone is set when a list response ends and delayDone one second after a pull gesture starts, which
     * clears both. Refresh needs both before it stops the spinner.
     */
    private boolean responseDone = false, delayDone = false;
    /**
     * The inner list of newsListview, set in initViews. The footer and the row click listener are
     * attached to it.
     */
    private ListView listView;
    /**
     * page counts from 1. clickedPosition is the last tapped row, which onEventMainThread marks as read.
     */
    private int page, clickedPosition;

    /**
     * 删除全部消息回调
     */
    private com.zhy.http.okhttp.callback.Callback delcallback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (content != null) {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    // Nulling both fields makes row taps and the delete button treat the list as
                    // empty. With page reset to 1, the next pull-up asks for page 2.
                    entity = entitylist = null;
                    page = 1;
                    adapter.setmDatas(null);
                    adapter.notifyDataSetChanged();
                    newsListview.onRefreshComplete();
                } else {
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                }
            }
        }

        @Override
        public void onResponse(String o, int i) {

        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Only logs the error. No toast is shown.
            Log.e("JoinPlanActivity", "e:" + e);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Fills the @InjectView fields. Until this runs they are null.
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.news));
        // A 30-pixel spacer added below the rows.
        TextView textView=new TextView(this);
        textView.setHeight(30);
        textView.setBackgroundColor(ContextCompat.getColor(this,R.color.bg_ea));
        listView = newsListview.getRefreshableView();
        listView.setDividerHeight(0);
        // Passing false makes the footer unselectable, so taps on it are not delivered as row
        // clicks.
        listView.addFooterView(textView, null, false);

        newsListview.setEmptyView(EmptyView.EmptyView(this, newsListview, getString(R.string.news_none)));

        // A pull-up loads the next page, and reaching the end by scrolling loads nothing. Both
        // pull directions call back into this activity.
        newsListview.setPullLoadEnabled(true);
        newsListview.setScrollLoadEnabled(false);
        newsListview.setOnRefreshListener(this);

        adapter = new NewsAdapter(this, null);
        newsListview.setAdapter(adapter);
        newsListview.onRefreshComplete();

        // If the extra is missing, isShowHome stays true and the home button is shown.
        isShowHome=getIntent().getBooleanExtra("isShowHome",true);
        if (!isShowHome){
            headHome.setVisibility(View.GONE);
        }else{
            headHome.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void init() {
        page = 1;
        // Asks for the first page when the screen opens. Its reply goes through callback with page
        // 1 and replaces the adapter data.
        HttpPostGet.POST_LISTMESSAGE(this, SpUtils.getStringSP(this, "user", "uid"), String.valueOf(page), callback);
    }

    @Override
    protected void initListening() {
        // The list position indexes entity's rows directly. A tap opens NewsDetailActivity with
        // request code 0, and nothing happens while no rows are loaded.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                if (entity != null && entity.getRespdata().size() > 0) {
                    clickedPosition = position;
                    bundle.putString("content", entity.getRespdata().get(position).getContent());
                    bundle.putString("name", entity.getRespdata().get(position).getTitle());
                    bundle.putString("time", entity.getRespdata().get(position).getTime());
                    bundle.putString("id", entity.getRespdata().get(position).getId());
                    startActivityForResult(NewsDetailActivity.class, bundle, 0);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from the first onStart until onDestroy, so the read mark posted while the
        // detail screen covers this one still arrives. An exception from register is caught so it
        // cannot break onStart.
        try {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新消息对象
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(NewsStatus event) {
        // Status 0 is posted after the detail screen's mark-read request succeeds. The row at
        // clickedPosition then gets status "1".
        if (event.getStatus() == 0) {
            // After every successful load, entity's row list is the list the adapter shows, so
            // clickedPosition points at the same row on screen.
            entity.getRespdata().get(clickedPosition).setStatus("1");
            adapter.setmDatas(entity.getRespdata());
            adapter.notifyDataSetChanged();
            newsListview.onRefreshComplete();
        }
    }

    @OnClick({R.id.head_back, R.id.head_home, R.id.head_del_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.head_del_news:
                // The confirm dialog appears only when rows are loaded. Otherwise a toast says
                // there is nothing to delete.
                if (entity != null && entity.getRespdata().size() > 0) {
                    new MyAlertDialog.Builder(this, 0).setTitle("提示").
                            setMessage("是否删除全部消息？")
                            .setPositiveButton("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the positive button sends the delete request, with the
                                    // stored uid. The negative button does nothing.
                                    HttpPostGet.POST_DELMESSAGE(NewsActivity.this, SpUtils.getStringSP(NewsActivity.this, "user", "uid"), delcallback);
                                }
                            }, true)
                            .setNegativeButton("不了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, true).show();
                } else {
                    showShortToast(getString(R.string.news_nonedel));
                }
                break;
            case R.id.head_home:
                startActivity(IndexActivity.class);
                // After IndexActivity is started, the app-wide Application instance is asked to
                // finish its activities.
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
     * 数据处理
     *
     * @param typ 0 下拉刷新, 1 上拉加载更多
     */
    public void loadData(int typ) {
        // One second later delayDone is set and Refresh is retried. This stops the spinner if the
        // response arrived within that second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayDone = true;
                Refresh();
            }
        }, 1000);
        // A typ other than 0 or 1 sends no request, but the delayed runnable above still runs.
        switch (typ) {
            case 0:// 下拉刷新
                page = 1;
                // Both flags are cleared before the request, so done flags left from an earlier
                // round cannot stop this spinner early.
                responseDone = delayDone = false;
                HttpPostGet.POST_LISTMESSAGE(this,SpUtils.getStringSP(this,"user","uid"),String.valueOf(page),callback);
                break;
            case 1:// 上拉加载更多
                // The page is raised before the request. The callback lowers it again on an empty
                // reply, an error reply or a failure.
                page++;
                responseDone = delayDone = false;
                HttpPostGet.POST_LISTMESSAGE(this,SpUtils.getStringSP(this,"user","uid"),String.valueOf(page),callback);
                break;
        }
    }

    /**
     * Both the reply path and the delay call this, and whichever comes second stops the spinner.
     * Example: the reply at 0.4 s sets responseDone and the delay at 1 s completes it. The first
     * request from init sets only responseDone, so it stops nothing.
     */
    private void Refresh() {
        if (responseDone&&delayDone) {
            responseDone = false;
            delayDone = false;
            newsListview.onRefreshComplete();
        }
    }
}
