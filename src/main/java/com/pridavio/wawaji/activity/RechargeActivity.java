/*
 * Shows the user's money and jifen values and a paged list from POST_SHOWGAMECOIN. Pulling down
 * reloads the list and pulling up loads the next page. loadData sets the page counter and sends
 * the request, and the shared callback fills the two value texts and then replaces or extends the
 * adapter's list. The pull-to-refresh indicator closes only once both the response and a
 * one-second timer have arrived, joined through Refresh. Failures on later pages step the page
 * counter back.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.adapter.RechargeAdapter;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.model.RechargeEntity;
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

public class RechargeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.recharge_currency)
    TextView rechargeCurrency;
    @InjectView(R.id.recharge_integral)
    TextView rechargeIntegral;
    @InjectView(R.id.recharge_sub)
    Button rechargeSub;
    @InjectView(R.id.recharge_listview)
    PullToRefreshListView rechargeListview;

    //分页
    private int page;
    //列表
    private RechargeAdapter adapter;
    //列表控件
    private ListView listView;
    /**
     * responseDone is set when a response or an error arrives. delayDone is set by the delayed runnable; loadData
     * clears both. Refresh completes the pull-to-refresh only when both are true, then clears both.
     */
    private boolean responseDone = false, delayDone = false;
    /**
     * One callback instance serves every request, so it reads the current page field to choose
     * between replacing and appending. page == 1 covers both the first load and a pull-down, and
     * replaces the list.
     */
    private Callback callback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            if (content != null && JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null) {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    try {
                        RechargeEntity rechargeEntity = FastJsonUtils.toBean(content, RechargeEntity.class);
                        List<RechargeEntity.RespdataBean.FreelistBean> freelist = rechargeEntity.getRespdata().getFreelist();
                        rechargeCurrency.setText(rechargeEntity.getRespdata().getMoney());
                        rechargeIntegral.setText(rechargeEntity.getRespdata().getJifen());
                        if (page == 1) {
                            adapter.setmDatas(freelist);
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            // An empty later page shows a toast, leaves the list unchanged and
                            // steps the page counter back.
                            if (freelist.size() == 0) {
                                page--;
                                showLongToast("就这么多啦！");
                            } else {
                                // Earlier items go in front of the new page. With 10 items shown
                                // and 5 new rows, the adapter ends with 15 items, the new ones
                                // last.
                                freelist.addAll(0, adapter.getmDatas());
                                adapter.setmDatas(freelist);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // A non-"0" respcode or an exception is undone below as onError undoes a
                        // failure.
                        responseDone = true;
                        Refresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Stepping back keeps the next pull-up asking for the same page: if page 3
                        // fails, page returns to 2 and the next loadData(1) requests 3 again.
                        if (page > 1) page--;
                        responseDone = true;
                        Refresh();
                    }

                } else {
                    /**请求数据失败*/
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    if (page > 1) page--;
                    responseDone = true;
                    Refresh();
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network errors follow the same page rule as a failed parse and still set
            // responseDone, so the indicator can close.
            if (page > 1) page--;
            responseDone = true;
            Refresh();

        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        headTitle.setText(getString(R.string.currency));
        listView = rechargeListview.getRefreshableView();
        listView.setDividerHeight(0);
        rechargeListview.setEmptyView(EmptyView.EmptyView(this, rechargeListview, getString(R.string.currency_none)));
        // Further pages load only on a pull-up gesture, because scroll-triggered loading is
        // disabled.
        rechargeListview.setPullLoadEnabled(true);
        rechargeListview.setScrollLoadEnabled(false);
        rechargeListview.setOnRefreshListener(this);
        // The adapter starts with no data; a successful page-1 response supplies its list.
        adapter = new RechargeAdapter(this, null);
        rechargeListview.setAdapter(adapter);
        rechargeListview.onRefreshComplete();
    }

    @Override
    protected void init() {
        headHome.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on each resume refreshes the shown values after returning to this
        // screen, for example from CurrencyActivity.
        loadData(0);
    }

    @Override
    protected void initListening() {

    }

    @OnClick({R.id.head_back, R.id.head_home, R.id.recharge_sub})
    public void onViewClicked(View v) {
        // head_back closes this screen. head_home opens IndexActivity and then calls
        // finishActivitys on the application instance. recharge_sub opens CurrencyActivity.
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.head_home:
                startActivity(IndexActivity.class);
                Application.getInstance().finishActivitys();
                break;
            case R.id.recharge_sub:
                startActivity(CurrencyActivity.class);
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
     * typ 0 resets to page 1 and typ 1 advances to the next page; both clear the two flags before
     * sending. Any other typ sends no request, though the timer is still posted.
     */
    public void loadData(int typ) {
        // After one second delayDone is set and Refresh is retried, in case the response arrived first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayDone = true;
                Refresh();
            }
        }, 1000);
        switch (typ) {
            case 0:
                page = 1;
                responseDone = delayDone = false;
                HttpPostGet.POST_SHOWGAMECOIN(this, SpUtils.getStringSP(this, "user", "uid"), String.valueOf(page), callback);
                break;
            case 1:
                page = page + 1;
                responseDone = delayDone = false;
                HttpPostGet.POST_SHOWGAMECOIN(this, SpUtils.getStringSP(this, "user", "uid"), String.valueOf(page), callback);
                break;
        }
    }

    /**
     * Whichever of the callback and the timer arrives second triggers onRefreshComplete; the first
     * call finds one flag still false and does nothing.
     */
    private void Refresh() {
        if (responseDone && delayDone) {
            responseDone = false;
            delayDone = false;
            rechargeListview.onRefreshComplete();
        }
    }
}
