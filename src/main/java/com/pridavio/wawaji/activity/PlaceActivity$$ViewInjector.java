/*
 * Binds the ten view fields of PlaceActivity to views found by resource id in the given source,
 * and sets click listeners on five of them, all forwarding to the one handler onViewClicked.
 * inject must run before the activity reads any of these fields, and reset undoes the binding by
 * clearing them.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

public class PlaceActivity$$ViewInjector {
  /**
   * Each lookup is required. The quoted text names the field and handler for the error raised if
   * the id is missing from the layout. Each cast assumes the layout declares that widget type for
   * the id.
   */
  public static void inject(ButterKnife.Finder finder, final PlaceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_place_close, "field 'shopPlaceClose' and method 'onViewClicked'");
    target.shopPlaceClose = (ImageView) view;
    // The listener captures target, which is why it is final, so every click reaches the activity
    // passed in. The clicked view is passed along so the handler can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.placeIntegral = (TextView) finder.findRequiredView(source, R.id.place_integral, "field 'placeIntegral'");
    view = finder.findRequiredView(source, R.id.place_currency, "field 'placeCurrency'");
    target.placeCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop_place_message, "field 'shopPlaceMessage' and method 'onViewClicked'");
    target.shopPlaceMessage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.placeListview = (PullToRefreshListView) finder.findRequiredView(source, R.id.place_listview, "field 'placeListview'");
    view = finder.findRequiredView(source, R.id.shop_place_integral, "field 'shopPlaceIntegral'");
    target.shopPlaceIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop_place_currency, "field 'shopPlaceCurrency'");
    target.shopPlaceCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.place_account, "field 'placeAccount' and method 'onViewClicked'");
    target.placeAccount = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.place_home, "field 'placeHome' and method 'onViewClicked'");
    target.placeHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.index_recharge, "field 'indexRecharge' and method 'onViewClicked'");
    target.indexRecharge = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Sets every field bound in inject back to null so the activity no longer references its views;
   * the click listeners set on those views are not removed here.
   */
  public static void reset(PlaceActivity target) {
    target.shopPlaceClose = null;
    target.placeIntegral = null;
    target.placeCurrency = null;
    target.shopPlaceMessage = null;
    target.placeListview = null;
    target.shopPlaceIntegral = null;
    target.shopPlaceCurrency = null;
    target.placeAccount = null;
    target.placeHome = null;
    target.indexRecharge = null;
  }
}
