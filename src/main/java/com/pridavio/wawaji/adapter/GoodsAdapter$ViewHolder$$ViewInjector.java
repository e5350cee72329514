/*
 * Binds the six views of one goods row to a GoodsAdapter.ViewHolder, and can clear them again.
 * inject looks each view up by its id in the source and casts it to the field's type. reset sets
 * every field back to null.
 */
package com.pridavio.wawaji.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a row layout without one of these ids fails here, with the quoted
   * field named in the error. A view of another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_item_img, "field 'goodsItemImg'");
    target.goodsItemImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goods_item_less, "field 'goodsItemLess'");
    target.goodsItemLess = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goods_item_name, "field 'goodsItemName'");
    target.goodsItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_item_integral, "field 'goodsItemIntegral'");
    target.goodsItemIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_item_currency, "field 'goodsItemCurrency'");
    target.goodsItemCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_item_add, "field 'goodsItemAdd'");
    target.goodsItemAdd = (Button) view;
  }

  /**
   * After this the holder no longer references any of the row's views.
   */
  public static void reset(GoodsAdapter.ViewHolder target) {
    target.goodsItemImg = null;
    target.goodsItemLess = null;
    target.goodsItemName = null;
    target.goodsItemIntegral = null;
    target.goodsItemCurrency = null;
    target.goodsItemAdd = null;
  }
}
