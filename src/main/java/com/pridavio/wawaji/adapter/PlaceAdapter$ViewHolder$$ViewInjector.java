/*
 * Binds a place row's name, number, money and type TextViews to a PlaceAdapter.ViewHolder by id;
 * reset sets all four back to null.
 */
package com.pridavio.wawaji.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

// Generated code from Butter Knife. Do not modify!
public class PlaceAdapter$ViewHolder$$ViewInjector {
  /**
   * All four lookups are required, so a layout missing one of these ids fails here with the field
   * named in the error.
   */
  public static void inject(ButterKnife.Finder finder, final PlaceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.place_item_name, "field 'placeItemName'");
    target.placeItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.place_item_number, "field 'placeItemNumber'");
    target.placeItemNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.place_item_money, "field 'placeItemMoney'");
    target.placeItemMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.place_item_type, "field 'placeItemType'");
    target.placeItemType = (TextView) view;
  }

  public static void reset(PlaceAdapter.ViewHolder target) {
    target.placeItemName = null;
    target.placeItemNumber = null;
    target.placeItemMoney = null;
    target.placeItemType = null;
  }
}
