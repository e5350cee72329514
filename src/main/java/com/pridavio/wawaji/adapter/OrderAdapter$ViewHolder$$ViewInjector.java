/*
 * Connects the six views of an order row to an OrderAdapter.ViewHolder by id, including the
 * LinearLayout that hosts the goods lines. reset sets those fields back to null.
 */
package com.pridavio.wawaji.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

// Generated code from Butter Knife. Do not modify!
public class OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Each view is required: a layout without one of the ids fails here with the field named in the
   * error, and a view of another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_item_pic, "field 'orderItemPic'");
    target.orderItemPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_item_name, "field 'orderItemName'");
    target.orderItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_state, "field 'orderItemState'");
    target.orderItemState = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_layout, "field 'orderItemLayout'");
    target.orderItemLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_item_total, "field 'orderItemTotal'");
    target.orderItemTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_item_detail, "field 'orderItemDetail'");
    target.orderItemDetail = (Button) view;
  }

  /**
   * Leaves the holder with no references to the row's views.
   */
  public static void reset(OrderAdapter.ViewHolder target) {
    target.orderItemPic = null;
    target.orderItemName = null;
    target.orderItemState = null;
    target.orderItemLayout = null;
    target.orderItemTotal = null;
    target.orderItemDetail = null;
  }
}
