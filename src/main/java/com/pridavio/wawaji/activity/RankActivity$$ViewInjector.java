/*
 * Binds RankActivity's tab strip and pager from the given source by view id and routes clicks on
 * the back view to game_back. reset clears the two bound view fields.
 */
package com.pridavio.wawaji.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class RankActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RankActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.game_back, "method 'game_back'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.game_back();
        }
      });
  }

  /**
   * Only the two view fields are cleared; the click listener set in inject stays on the back view.
   */
  public static void reset(RankActivity target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
