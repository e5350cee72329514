/*
 * Binds RechargeActivity's header, balance, button and list views by id. Clicks on headBack,
 * headHome and rechargeSub all go to the one onViewClicked handler, which tells them apart by view
 * id. reset nulls every bound field.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

public class RechargeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RechargeActivity target, Object source) {
    View view;
    // findRequiredView is given a description of the field and method so a missing id can be
    // reported by name. The same view is then both stored in the field and given a listener.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view p0 is passed through so onViewClicked can switch on its id.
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
    view = finder.findRequiredView(source, R.id.recharge_currency, "field 'rechargeCurrency'");
    target.rechargeCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_integral, "field 'rechargeIntegral'");
    target.rechargeIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_sub, "field 'rechargeSub' and method 'onViewClicked'");
    target.rechargeSub = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_listview, "field 'rechargeListview'");
    target.rechargeListview = (PullToRefreshListView) view;
  }

  /**
   * Listeners set in inject stay on their views; only the fields are cleared.
   */
  public static void reset(RechargeActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.rechargeCurrency = null;
    target.rechargeIntegral = null;
    target.rechargeSub = null;
    target.rechargeListview = null;
  }
}
