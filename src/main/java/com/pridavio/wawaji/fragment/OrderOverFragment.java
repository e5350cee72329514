/*
 * Lists the user's orders in a pull-to-refresh list, paging by number and sending the status
 * argument "1". onResume and pull-down request page 1, and pull-up requests page + 1; all of them
 * report to one callback that sets or extends the adapter data. Failed pages step page back so a
 * retry asks for the same number. Refresh closes the indicator once the response has been handled
 * and the one-second timer from loadData has fired.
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

public class OrderOverFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener{

    private PullToRefreshListView orderListview;
    private ListView listView;
    private OrderAdapter orderAdapter;
    /**
     * The page most recently requested. Rollbacks apply only above 1, so after onResume it stays
     * at 1 or more.
     */
    private int page;

    /**
     * This field is built during construction, before the fragment is attached, so getActivity()
     * yields null for the BaseCallback.
     */
    private Callback callback = new BaseCallback(getActivity()) {
        @Override
        protected void onContent(String content) throws Exception {
            // If content is null or lacks respcode, nothing happens. responseDone stays false, so the
            // indicator is not closed from here.
            if (content != null && JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null) {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    try {
                        // An exception thrown here or by the adapter calls below goes to the
                        // catch, which steps page back as onError does.
                        OrderEntity entity = FastJsonUtils.toBean(content, OrderEntity.class);
                        List<OrderEntity.RespdataBean> orders = entity.getRespdata();
                        // Page 1 replaces the list. An empty later page shows a toast, keeps the
                        // list and steps page back.
                        if (page == 1) {
                            orderAdapter.setmDatas(orders);
                            orderAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            if (orders.size() == 0) {
                                // Going back one page means the next pull-up asks for this same
                                // page number again.
                                --page;
                                showLongToast("就这么多啦！");
                            } else {
                                // The shown rows are put before the new ones: 8 shown rows plus a
                                // page of 4 give 12 rows, with the new 4 at the end.
                                orders.addAll(0, orderAdapter.getmDatas());
                                orderAdapter.setmDatas(orders);
                                orderAdapter.notifyDataSetChanged();
                            }
                        }
                        // If the timer from loadData has not fired yet, Refresh does nothing now
                        // and the timer's later call closes the indicator.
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
                    // A non-zero respcode shows the server's message and is undone as onError
                    // undoes a failure.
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
     * Set by each handled response; loadData clears it before every pull request, and Refresh
     * clears it after closing the indicator.
     */
    private boolean responseDone = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentCache(R.layout.fragment_order_over,inflater,container);
    }

    @Override
    protected void initViews() {
        orderListview = (PullToRefreshListView) findViewById(R.id.over_listview);
        orderListview.setPullLoadEnabled(true);
        orderListview.setScrollLoadEnabled(false);
        orderListview.setOnRefreshListener(this);
        orderListview.setEmptyView(EmptyView.EmptyView(getActivity(), orderListview, getString(R.string.order_none)));
        listView = orderListview.getRefreshableView();
        listView.setDividerHeight(0);
        // The adapter starts empty; rows first arrive from the page-1 request in onResume.
        orderAdapter = new OrderAdapter(getActivity(),null);
        orderListview.setAdapter(orderAdapter);
        orderListview.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        HttpPostGet.POST_ORDERLIST(getActivity(), String.valueOf(page),
                SpUtils.getStringSP(getActivity(), "user", "uid"), "1",callback);
    }

    @Override
    protected void initEvents() {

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
        // After one second delayDone is set again and closing the indicator is retried.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayDone = true;
                Refresh();
            }
        }, 1000);
        // A typ other than 0 or 1 sends no request and only posts the timer.
        switch (typ) {
            //下拉刷新
            case 0:
                page = 1;
                // Clearing both flags stops a responseDone left from onResume or an earlier pull
                // from closing this pull's indicator early. A timer from an earlier pull may still
                // be pending and set delayDone sooner: pulls at 0 s and 0.5 s both see the first
                // timer at 1 s.
                responseDone = delayDone = false;
                HttpPostGet.POST_ORDERLIST(getActivity(), String.valueOf(page),
                        SpUtils.getStringSP(getActivity(), "user", "uid"),"1",callback);
                break;
            //上拉加载
            case 1:
                // page is raised before the request is sent, and the callback lowers it again if
                // this page fails or comes back empty.
                page++;
                responseDone = delayDone = false;
                HttpPostGet.POST_ORDERLIST(getActivity(), String.valueOf(page),
                        SpUtils.getStringSP(getActivity(), "user", "uid"),"1",callback);
                break;
        }

    }

    /**
     * Turns true only when a timer posted by loadData runs, so the indicator normally stays
     * visible about a second even after a fast response.
     */
    private boolean delayDone = false;

    /**
     * The indicator closes only once both responseDone and delayDone are true. Both are then reset for the next
     * pull.
     */
    private void Refresh(){
        if (responseDone && delayDone){
            responseDone = false;
            delayDone = false;
            orderListview.onRefreshComplete();
        }
    }
}
