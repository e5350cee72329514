/*
 * Binds ShareActivity's tab bar and pager fields to their views and routes clicks on the back
 * control to game_back. Each lookup is required, so inject must run after the content view that
 * holds these ids is set.
 */
package com.pridavio.wawaji.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class ShareActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ShareActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.game_back, "method 'game_back'");
        view.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(
                    View p0
                ) {
                    target.game_back();
                }
            });
    }

    /**
     * Clears only the two view fields. The click listener attached during inject stays on the back
     * view.
     */
    public static void reset(ShareActivity target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}
