/*
 * Binds the four views of one address row into an AddressAdapter.ViewHolder, and reset sets the
 * same four fields back to null. inject looks up each id in the source view through the Finder and
 * casts the result to the field's type.
 */
package com.pridavio.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class AddressAdapter$ViewHolder$$ViewInjector {
  /**
   * Each result is cast straight to the field's type, so a view of another type under one of these
   * ids fails here with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.adapter.AddressAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_item_name, "field 'addressItemName'");
    target.addressItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_item_phone, "field 'addressItemPhone'");
    target.addressItemPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_item_detail, "field 'addressItemDetail'");
    target.addressItemDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_item_moren, "field 'addressItemMoren'");
    target.addressItemMoren = (ImageView) view;
  }

  public static void reset(com.pridavio.wawaji.adapter.AddressAdapter.ViewHolder target) {
    target.addressItemName = null;
    target.addressItemPhone = null;
    target.addressItemDetail = null;
    target.addressItemMoren = null;
  }
}
