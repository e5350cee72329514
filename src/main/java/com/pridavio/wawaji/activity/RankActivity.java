/*
 * Shows three leaderboards as pages of a ViewPager linked to a TabLayout: week, month and all
 * time. onCreate injects the views and then runs init_view. init_view inflates one page layout per
 * board, stores each page and its RecyclerView at the same index, and starts one rank request per
 * page. Each successful response fills that page's own-rank header through bind_me_data and gives
 * its RecyclerView an adapter over the returned rows. The three pages are built once and kept in
 * viewList, so the pager adapter only adds and removes those same views.
 */
package com.pridavio.wawaji.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pridavio.wawaji.Interface.Constants;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.HttpUtils;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RankActivity extends BaseActivity {
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * recyclerViews and viewList are parallel lists filled in init_view: index 0 is the week page,
     * 1 the month page and 2 the all-time page. load_page_data looks both up by that index.
     */
    public ArrayList<RecyclerView> recyclerViews = new ArrayList<RecyclerView>();
    public ArrayList<JSONArray> datas = new ArrayList<JSONArray>();
    private ArrayList<View> viewList = new ArrayList<View>();

    @OnClick(R.id.game_back)
    public void game_back() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // Views must be injected before init_view, which uses viewPager and tabLayout directly.
        ButterKnife.inject(this);
        init_view();

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListening() {

    }

    /**
     * Fills one page's header from the "me" object of a rank response: rank, uname, cnt_baby and
     * avatar. A rank of "0" is shown as a fixed not-ranked label in usr_rank, while me_rank always
     * shows the raw value.
     */
    public void bind_me_data(View pager, JSONObject me) {
        TextView rank = pager.findViewById(R.id.me_rank);
        TextView usr_rank = pager.findViewById(R.id.usr_rank);
        TextView uname = pager.findViewById(R.id.usr_uname);
        TextView cnt_baby = pager.findViewById(R.id.usr_cnt_baby);
        final CircleImageView logo = pager.findViewById(R.id.usr_headurl);

        String rank_val = "";
        if (me.getString("rank").equals("0")) {
            rank_val = "未上榜";
        } else {
            rank_val = me.getString("rank");

        }

        rank.setText("我的排名 " + me.getString("rank"));
        usr_rank.setText("我的排名: " + rank_val);
        uname.setText(me.getString("uname"));
        cnt_baby.setText("我的娃娃: " + me.getString("cnt_baby") + " 个");
        String headurl = me.getString("headurl");
        // An avatar path longer than four characters that does not start with "http" is treated as
        // relative and prefixed with Constants.baseUrl, so "/img/a.png" becomes baseUrl +
        // "/img/a.png". Strings of four characters or fewer are passed to Glide unchanged.
        if (headurl.length() > 4) {
            if (!headurl.substring(0, 4).equals("http")) {
                headurl = Constants.baseUrl + headurl;
            }
        }
        // The bitmap is loaded asynchronously and set on the captured logo view once it is ready.
        Glide.with(this).load(headurl).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                logo.setImageBitmap(resource);
            }
        });

    }

    /**
     * Requests one board for the page at index, sending the stored uid and cls ("week", "month" or
     * "all"). On a respcode of "0" it fills the page header and replaces that page's RecyclerView
     * adapter. Any other respcode leaves the page unchanged. The raw content is logged whenever
     * onContent reaches its end.
     */
    public void load_page_data(final int index, String cls) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SpUtils.getStringSP(RankActivity.this, "user", "uid"));
        params.put("cls", cls);
        new HttpUtils().get(RankActivity.this, Constants.get_rank, params, new BaseCallback(this) {
            @Override
            protected void onContent(String content) throws Exception {
                if (JSON.parseObject(content).getString("respcode").equals("0")) {

                    JSONObject respdata = JSONObject.parseObject(content).getJSONObject("respdata");

                    final JSONArray rows = respdata.getJSONArray("rows");
                    Log.i("naga onContent", "" + rows.size());
                    // index must already be a valid position in both viewList and recyclerViews;
                    // init_view fills both lists before it starts any request.
                    bind_me_data(viewList.get(index), respdata.getJSONObject("me"));
                    // The adapter reads straight from the final rows array, so its item count is
                    // rows.size(), and a later response simply installs a new adapter.
                    recyclerViews.get(index).setAdapter(new RecyclerView.Adapter() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            return new MyViewHolder(LayoutInflater.from(RankActivity.this).inflate(R.layout.rank_item, parent, false));
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
                            Log.i("naga pos", "" + pos);
                            MyViewHolder rowHolder = (MyViewHolder) holder;
                            JSONObject jb = rows.getJSONObject(pos);
                            rowHolder.cnt_baby.setText(jb.getString("cnt_baby"));
                            rowHolder.uname.setText(jb.getString("uname"));

                            String headurl = jb.getString("headurl");
                            if (headurl.length() > 4) {
                                if (!headurl.substring(0, 4).equals("http")) {
                                    headurl = Constants.baseUrl + headurl;
                                }
                            }
                            final CircleImageView circleImageView = rowHolder.headurl;
                            // Row avatars are requested at 38 by 38 pixels and set on the row's
                            // CircleImageView when loaded.
                            Glide.with(RankActivity.this).load(headurl)
                                    .asBitmap().override(38, 38).into(new BitmapImageViewTarget(circleImageView) {


                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    circleImageView.setImageBitmap(resource);
                                }
                            });
                            // Positions 0 to 2 get their own backgrounds and hide the rank text.
                            // From position 3 on, a row shows its rank from the data on a shared
                            // background; for example, pos 4 shows jb's "rank" over
                            // list_all_def_more.
                            if (pos == 0) {
                                rowHolder.root_box.setBackground(getDrawable(R.drawable.list_all_def_first));
                                rowHolder.rank.setVisibility(View.INVISIBLE);
                            }

                            if (pos == 1) {
                                rowHolder.root_box.setBackground(getDrawable(R.drawable.list_all_def_second));
                                rowHolder.rank.setVisibility(View.INVISIBLE);

                            }

                            if (pos == 2) {
                                rowHolder.root_box.setBackground(getDrawable(R.drawable.list_all_def_third));
                                rowHolder.rank.setVisibility(View.INVISIBLE);
                            }

                            if (pos > 2) {
                                rowHolder.rank.setText(jb.getString("rank"));
                                rowHolder.root_box.setBackground(getDrawable(R.drawable.list_all_def_more));
                                rowHolder.rank.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public int getItemCount() {
                            return rows.size();
                        }
                    });


                }
                Log.i("naga onContent", content);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }

        });


    }

    /**
     * Appends the page's RecyclerView, so calls must follow the order of viewList for the indexes
     * to match. The single-column grid lays the rows out as a vertical list.
     */
    public void init_page_view(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerViews.add(recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
                1);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void init_view() {
        View page1 = getLayoutInflater().inflate(R.layout.activity_rank_pager, null);
        View page2 = getLayoutInflater().inflate(R.layout.activity_rank_pager, null);
        View page3 = getLayoutInflater().inflate(R.layout.activity_rank_pager, null);

        viewList.add(page1);
        viewList.add(page2);
        viewList.add(page3);
        init_page_view(page1);
        init_page_view(page2);
        init_page_view(page3);

        // Requests are started before the pager adapter is set; each response only touches page
        // views that already exist.
        load_page_data(0, "week");
        load_page_data(1, "month");
        load_page_data(2, "all");

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            // Pages are detached here but kept in viewList, so instantiateItem can add the same
            // view back later.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            // instantiateItem returns the page view itself as its key, so an identity comparison
            // matches a page to its key.
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }


            @Override
            public CharSequence getPageTitle(int position) {
                String title = "";
                if (position == 0) {
                    title = "周排行";
                } else if (position == 1) {
                    title = "月排行";
                } else if (position == 2) {
                    title = "总排行";
                }

                return title;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

        };

        viewPager.setAdapter(pagerAdapter);
        // Tabs are generated from the adapter's page count and titles, so the adapter must be set
        // first.
        tabLayout.setupWithViewPager(viewPager);


    }

    /**
     * Holds the views of one rank_item row, looked up once when the holder is created, so
     * onBindViewHolder only sets their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView rank;
        public TextView cnt_baby;
        public CircleImageView headurl;
        public TextView uname;
        public LinearLayout root_box;

        public MyViewHolder(View itemView) {
            super(itemView);
            root_box = itemView.findViewById(R.id.root_box);
            rank = itemView.findViewById(R.id.rank);
            cnt_baby = itemView.findViewById(R.id.cnt_baby);
            headurl = itemView.findViewById(R.id.headurl);
            uname = itemView.findViewById(R.id.uname);
        }

    }


}
