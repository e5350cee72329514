/*
 * Shows the user's orders in a pull-to-refresh list, one numbered page at a time. onResume reloads
 * page 1, pull-down calls loadData(0) to restart at page 1, and pull-up calls loadData(1) for the
 * next page. Every request reports to the shared callback, which replaces or extends the adapter
 * data and lowers page again when a page fails. The refresh indicator is closed through Refresh,
 * which needs both the response flag and the timer flag set.
 */
package com.pridavio.wawaji.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.adapter.OrderAdapter;
import com.pridavio.wawaji.base.BaseFragment;
import com.pridavio.wawaji.model.OrderEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.EmptyView;
import com.yike.pulltorefresh.refresh.PullToRefreshBase;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;

/**
 * Paged list of orders requested with the status argument "2". OrderOverFragment works the same
 * way but sends "1".
 */
public class OrderCancelFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    private PullToRefreshListView orderListview;
    private ListView listView;
    private OrderAdapter orderAdapter;
    /**
     * The last requested page. Failed or empty pages lower it only while it is above 1, so once
     * onResume has set it to 1 it never drops below 1.
     */
    private int page;

    /**
     * This initializer runs while the fragment is being constructed and is not yet attached, so
     * getActivity() gives null here.
     */
    private Callback callback = new BaseCallback(getActivity()) {
        @Override
        protected void onContent(String content) throws Exception {
            // Null content or a missing respcode does nothing. responseDone stays unset, so this response
            // does not close the refresh indicator.
            if (content != null && JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null) {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    try {
                          // Any exception from the mapping or the adapter calls lands in the catch
                          // below, which rolls back the same way as onError.
                          OrderEntity entity = FastJsonUtils.toBean(content, OrderEntity.class);
                          List<OrderEntity.RespdataBean> orders = entity.getRespdata();
                          // Page 1 replaces the list outright. A later page that comes back empty
                          // shows a toast, leaves the list unchanged and steps page back.
                          if (page == 1) {
                              orderAdapter.setmDatas(orders);
                              orderAdapter.notifyDataSetChanged();
                          } else if (page > 1) {
                              if (orders.size() == 0) {
                                  // Stepping back makes the next pull-up ask for the same page
                                  // number again.
                                  --page;
                                  showLongToast("就这么多啦！");
                              } else {
                                  // The old rows go in front of the new page: 10 shown rows plus a
                                  // page of 5 become 15 rows, with the new 5 last.
                                  orders.addAll(0, orderAdapter.getmDatas());
                                  orderAdapter.setmDatas(orders);
                                  orderAdapter.notifyDataSetChanged();
                              }
                          }
                          // The indicator closes here only if the one-second timer from loadData
                          // has already fired; otherwise the timer's own Refresh call closes it.
                          responseDone = true;
                          Refresh();
                    }catch (Exception e){
                        e.printStackTrace();
                        if (page>1){
                            --page;
                        }
                        responseDone = true;
                        Refresh();
                    }
                } else {
                    // A non-zero respcode shows the server's message, leaves the list untouched
                    // and is undone as onError undoes a failure.
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    if (page>1){
                        --page;
                    }
                    responseDone = true;
                    Refresh();
                }
            }

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (page>1){
                --page;
            }
            responseDone = true;
            Refresh();
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };
    /**
     * Set by each response path that reaches a Refresh call; cleared by loadData before every pull
     * request and by Refresh once it closes the indicator.
     */
    private boolean responseDone = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentCache(R.layout.fragment_order_cancel,inflater,container);
    }

    @Override
    protected void initViews() {

        orderListview = (PullToRefreshListView) findViewById(R.id.cancel_listview);
        orderListview.setPullLoadEnabled(true);
        orderListview.setScrollLoadEnabled(false);
        orderListview.setOnRefreshListener(this);
        orderListview.setEmptyView(EmptyView.EmptyView(getActivity(), orderListview, getString(R.string.order_none)));
        listView = orderListview.getRefreshableView();
        listView.setDividerHeight(0);
        // Starts with no data; the first rows come from the page-1 request sent in onResume.
        orderAdapter = new OrderAdapter(getActivity(),null);
        orderListview.setAdapter(orderAdapter);

        orderListview.onRefreshComplete();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        HttpPostGet.POST_ORDERLIST(getActivity(),String.valueOf(page),
                SpUtils.getStringSP(getActivity(), "user", "uid"),"2",callback);
    }
    @Override
    protected void init() {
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
     * type 0下拉刷新 1上拉加载
     */
    public void loadData(int typ) {
        // Sets delayDone again after one second and retries closing the indicator.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayDone = true;
                Refresh();
            }
        }, 1000);
        // A typ other than 0 or 1 only posts the timer.
        switch (typ) {
            //下拉刷新
            case 0:
                page = 1;
                // Clearing both flags first keeps a responseDone left over from onResume or an
                // earlier pull from closing the indicator early. A timer still pending from an
                // earlier pull can set delayDone for this pull: with pulls at 0 s and 0.5 s, the
                // first timer fires at 1 s.
                responseDone = delayDone = false;
                HttpPostGet.POST_ORDERLIST(getActivity(), String.valueOf(page),
                        SpUtils.getStringSP(getActivity(), "user", "uid"),"2",callback);
                break;
            //上拉加载
            case 1:
                page++;
                responseDone = delayDone = false;
                HttpPostGet.POST_ORDERLIST(getActivity(), String.valueOf(page),
                        SpUtils.getStringSP(getActivity(), "user", "uid"),"2",callback);
                break;
        }

    }

    /**
     * Becomes true only when a timer posted by loadData fires, so the indicator normally stays up
     * about a second even when the response comes back sooner.
     */
    private boolean delayDone = false;

    /**
     * Closes the indicator only when the response has been handled (responseDone) and the pull has started
     * (delayDone), then clears both flags for the next pull.
     */
    private void Refresh(){
        if (responseDone && delayDone){
            responseDone = false;
            delayDone = false;
            orderListview.onRefreshComplete();
        }
    }
}
