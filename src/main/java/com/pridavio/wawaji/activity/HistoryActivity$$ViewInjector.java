/*
 * Binds HistoryActivity's back, title and home header views and its pull-to-refresh list to views
 * found by id in source, and sends clicks on back and home to target.onViewClicked; reset drops
 * the four references.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

public class HistoryActivity$$ViewInjector {
  @SuppressWarnings("unchecked")
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.activity.HistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    // Back and home share onViewClicked, which picks the action from the clicked view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.history_listview, "field 'historyListview'");
    target.historyListview = (PullToRefreshListView) view;
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(com.pridavio.wawaji.activity.HistoryActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.historyListview = null;
  }
}
