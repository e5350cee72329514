/*
 * Binds the address list, add button and header views of AddressActivity by id. Clicks on the add
 * button and the back and home icons go to its onViewClicked. reset nulls the five fields.
 */
package com.pridavio.wawaji.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

// Generated code from Butter Knife. Do not modify!
public class AddressActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing. The list view
   * is cast to the pull-to-refresh class the activity declares.
   */
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.activity.AddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_listview, "field 'addressListview'");
    target.addressListview = (com.yike.pulltorefresh.refresh.PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onViewClicked'");
    target.addressAdd = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The title has no listener; it only shows text.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the target's references are cleared; the listeners stay on the views.
   */
  public static void reset(com.pridavio.wawaji.activity.AddressActivity target) {
    target.addressListview = null;
    target.addressAdd = null;
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
  }
}
