/*
 * Binds the views of ShoppingCartActivity's layout to its fields and wires their clicks;
 * ButterKnife calls it with the activity as target. inject looks up each id in source through the
 * finder, casts the view to the field's widget type and stores it. Five of the views also get a
 * click listener that hands the clicked view to the one onViewClicked method, which must then tell
 * them apart by id. reset drops all ten field references again.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

public class ShoppingCartActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.activity.ShoppingCartActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and the quoted text names the
    // field and, where bound, the click method in that failure message.
    view = finder.findRequiredView(source, R.id.cart_listview, "field 'cartListview'");
    target.cartListview = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.shop_cart_integral, "field 'shopcartIntegral'");
    target.shopcartIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop_cart_currency, "field 'shopcartCurrency'");
    target.shopcartCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_account, "field 'cartAccount' and method 'onViewClicked'");
    target.cartAccount = (TextView) view;
    // Each listener captures the final target and passes the clicked view p0 on unchanged, so one
    // handler serves cart_account, shop_cart_close, shop_cart_message, cart_home and
    // index_recharge.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_cart_close, "field 'shopCartClose' and method 'onViewClicked'");
    target.shopCartClose = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cart_integral, "field 'cartIntegral'");
    target.cartIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_currency, "field 'cartCurrency'");
    target.cartCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop_cart_message, "field 'shopCartMessage' and method 'onViewClicked'");
    target.shopCartMessage = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cart_home, "field 'cartHome' and method 'onViewClicked'");
    target.cartHome = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_recharge, "field 'indexRecharge' and method 'onViewClicked'");
    target.indexRecharge = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are nulled here; the click listeners already set on those views stay
   * attached.
   */
  public static void reset(com.pridavio.wawaji.activity.ShoppingCartActivity target) {
    target.cartListview = null;
    target.shopcartIntegral = null;
    target.shopcartCurrency = null;
    target.cartAccount = null;
    target.shopCartClose = null;
    target.cartIntegral = null;
    target.cartCurrency = null;
    target.shopCartMessage = null;
    target.cartHome = null;
    target.indexRecharge = null;
  }
}
