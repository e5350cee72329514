/*
 * Binds MyOrderActivity's header views, its two order-type radio buttons, their group and the
 * fragment container from the layout into the activity's fields. inject looks up each view by id
 * through the Finder, which reports the quoted field name if an id is missing. Only head_back and
 * head_home get a click listener, which forwards to target.onViewClicked. reset nulls all seven
 * fields.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class MyOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.headTitle = (TextView) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // No listeners are set on the radio buttons or their group here; the activity attaches its own
    // checked-change listener to the group.
    target.orderOver = (RadioButton) finder.findRequiredView(source, R.id.order_over, "field 'orderOver'");
    view = finder.findRequiredView(source, R.id.order_cancel, "field 'orderCancel'");
    target.orderCancel = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.order_group, "field 'orderGroup'");
    target.orderGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.order_fragment, "field 'orderFragment'");
    target.orderFragment = (FrameLayout) view;
  }

  public static void reset(MyOrderActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.orderOver = null;
    target.orderCancel = null;
    target.orderGroup = null;
    target.orderFragment = null;
  }
}
