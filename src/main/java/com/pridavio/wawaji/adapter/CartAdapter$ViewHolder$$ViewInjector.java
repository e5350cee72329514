/*
 * Fills the nine view fields of a cart row's CartAdapter.ViewHolder from a source view, and reset
 * nulls them again. Each lookup goes through the Finder by resource id and is cast to the field's
 * declared type. The layout must therefore hold a view of matching type for every id. cart_minus
 * and cart_add are read as ImageView, cart_checks as CheckBox and cart_del as ImageButton.
 */
package com.pridavio.wawaji.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class CartAdapter$ViewHolder$$ViewInjector {
  /**
   * The quoted strings name the target field for the Finder. Ids and field names match one to one,
   * including the double underscore in cart__number.
   */
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.adapter.CartAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_img, "field 'cart_img'");
    target.cart_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cart_name, "field 'cart_name'");
    target.cart_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_price, "field 'cart_price'");
    target.cart_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_checks, "field 'cart_checks'");
    target.cart_checks = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cart__number, "field 'cart__number'");
    target.cart__number = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_minus, "field 'cart_minus'");
    target.cart_minus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cart_add, "field 'cart_add'");
    target.cart_add = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cart_integral, "field 'cart_integral'");
    target.cart_integral = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_del, "field 'cart_del'");
    target.cart_del = (ImageButton) view;
  }

  public static void reset(com.pridavio.wawaji.adapter.CartAdapter.ViewHolder target) {
    target.cart_img = null;
    target.cart_name = null;
    target.cart_price = null;
    target.cart_checks = null;
    target.cart__number = null;
    target.cart_minus = null;
    target.cart_add = null;
    target.cart_integral = null;
    target.cart_del = null;
  }
}
