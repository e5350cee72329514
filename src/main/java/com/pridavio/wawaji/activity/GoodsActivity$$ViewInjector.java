/*
 * Binds the views of GoodsActivity's layout to its fields and wires its click handlers. inject
 * looks up each view id through the ButterKnife Finder, casts it to the field's declared type and
 * stores it on the target. For seven of the views it also installs a listener that forwards the
 * click to target.onViewClicked, so one method handles all of them by switching on the view id.
 * reset clears the same thirteen fields. ButterKnife.inject(this) in GoodsActivity reaches inject
 * after setContentView, so every id must already be in the inflated layout.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.view.CircleImageView;
import com.pridavio.wawaji.view.CircleTextView;
import com.yike.pulltorefresh.refresh.PullToRefreshGridView;

public class GoodsActivity$$ViewInjector {
  /**
   * target is final because each anonymous listener below captures it; source is what the Finder
   * searches, here the activity itself, so lookups run against its inflated view hierarchy.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsActivity target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent rather than
    // returning null, so a missing id never leaves a field silently null.
    view = finder.findRequiredView(source, R.id.goods_grid, "field 'goodsGrid'");
    // The cast fails with ClassCastException if the layout declares a different widget under this
    // id, e.g. a plain TextView where a PullToRefreshGridView is expected.
    target.goodsGrid = (PullToRefreshGridView) view;
    view = finder.findRequiredView(source, R.id.iv_shopping_cart_top, "field 'ivShoppingCartTop'");
    target.ivShoppingCartTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_shopping_cart_top_amount, "field 'tvShoppingCartTopAmount'");
    target.tvShoppingCartTopAmount = (CircleTextView) view;
    view = finder.findRequiredView(source, R.id.goods_back, "field 'goodsBack' and method 'onViewClicked'");
    target.goodsBack = (ImageView) view;
    // The listener passes the clicked view on unchanged, and onViewClicked tells the seven sources
    // apart by view.getId(); the same pattern repeats for each clickable field below.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_cart, "field 'goodsCart' and method 'onViewClicked'");
    target.goodsCart = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_message, "field 'goodsMessage' and method 'onViewClicked'");
    target.goodsMessage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_catch, "field 'goodsCatch' and method 'onViewClicked'");
    target.goodsCatch = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goodsTitle' and method 'onViewClicked'");
    target.goodsTitle = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_integral, "field 'goodsIntegral'");
    target.goodsIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_currency, "field 'goodsCurrency'");
    target.goodsCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.index_recharge, "field 'indexRecharge' and method 'onViewClicked'");
    target.indexRecharge = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_game, "field 'indexGame' and method 'onViewClicked'");
    target.indexGame = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Nulls exactly the thirteen fields inject sets; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(GoodsActivity target) {
    target.goodsGrid = null;
    target.ivShoppingCartTop = null;
    target.tvShoppingCartTopAmount = null;
    target.goodsBack = null;
    target.goodsCart = null;
    target.goodsMessage = null;
    target.goodsCatch = null;
    target.goodsTitle = null;
    target.goodsName = null;
    target.goodsIntegral = null;
    target.goodsCurrency = null;
    target.indexRecharge = null;
    target.indexGame = null;
  }
}
