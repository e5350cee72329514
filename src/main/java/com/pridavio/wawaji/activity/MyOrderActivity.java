/*
 * Shows the user's orders as two fragments, completed and cancelled, in one container, switched by
 * a radio group. initViews reuses any fragments found by tag and shows the completed one. Each
 * switch runs showFragment, which hides both fragments in a new transaction and then shows the
 * chosen one, creating it and adding it under its tag on first use. fm and the two fragment fields
 * are shared across these methods.
 */
package com.pridavio.wawaji.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.fragment.OrderCancelFragment;
import com.pridavio.wawaji.fragment.OrderOverFragment;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {


    @InjectView(R.id.head_back)
    ImageView headBack;
    @InjectView(R.id.head_title)
    TextView headTitle;
    @InjectView(R.id.head_home)
    ImageView headHome;
    @InjectView(R.id.order_over)
    RadioButton orderOver;
    @InjectView(R.id.order_cancel)
    RadioButton orderCancel;
    @InjectView(R.id.order_group)
    RadioGroup orderGroup;
    @InjectView(R.id.order_fragment)
    FrameLayout orderFragment;

    private FragmentManager fm;
    private OrderOverFragment overFragment;
    private OrderCancelFragment cancelFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.inject(this);
        aInit();
    }

    @Override
    protected void initViews() {
        fm = getSupportFragmentManager();
        // A recreated screen gets back the fragments it had added, so they are not added again.
        overFragment = (OrderOverFragment) fm.findFragmentByTag("over");
        cancelFragment = (OrderCancelFragment) fm.findFragmentByTag("cancel");
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        showFragment(0);
        headTitle.setText(getString(R.string.order));
    }

    @Override
    protected void init() {
        // The home button is hidden, though onViewClicked still handles its click.
        headHome.setVisibility(View.GONE);
    }

    @Override
    protected void initListening() {
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the two known ids switch fragments; any other checked id leaves the shown
                // fragment as it is.
                switch (checkedId) {
                    case R.id.order_over: //已完成
                        showFragment(0);
                        break;
                    case R.id.order_cancel: //已取消
                        showFragment(1);

                        break;
                }
            }
        });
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

    /**
     * For example, on the first switch to cancelled, overFragment is hidden and a new
     * OrderCancelFragment is added under "cancel". Switching back then only hides cancel and shows
     * over. A position other than 0 or 1 commits with both fragments hidden.
     */
    private void showFragment(int position) {
        FragmentTransaction ft = fm.beginTransaction();

        hideFragments(ft);

        switch (position) {
            case 0:
                if (overFragment != null) {
                    ft.show(overFragment);
                } else {
                    overFragment = new OrderOverFragment();
                    ft.add(R.id.order_fragment, overFragment, "over");
                }
                break;
            case 1:
                if (cancelFragment != null) {
                    ft.show(cancelFragment);
                } else {
                    cancelFragment = new OrderCancelFragment();
                    ft.add(R.id.order_fragment, cancelFragment, "cancel");
                }
                break;
        }
        ft.commit();
    }

    /**
     * Skips fragments not yet created, so it works before either fragment exists.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (overFragment != null) {
            ft.hide(overFragment);
        }
        if (cancelFragment != null) {
            ft.hide(cancelFragment);
        }
    }
}
