/*
 * Binds SignUpDialog's injected fields and click handlers to the views of an inflated layout.
 * inject looks up each id through the ButterKnife finder, casts the views and stores them on
 * target, and routes btn_sign and close_btn clicks to target._btn_sign() and target.close(). reset
 * clears the three fields again.
 */
package com.pridavio.wawaji.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class SignUpDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.dialog.SignUpDialog target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field and method for that error, so the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btn_sign' and method '_btn_sign'");
    target.btn_sign = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target._btn_sign();
        }
      });
    view = finder.findRequiredView(source, R.id.close_btn, "method 'close'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.close();
        }
      });
    // The argument order fixes the list indices: label1 is labels.get(0) and icon_7 is
    // icons.get(6), which is the index SignUpDialog.init_view uses for the seventh-day image.
    target.labels = butterknife.ButterKnife.Finder.listOf(
      (android.widget.TextView) finder.findRequiredView(source, R.id.label1, "labels"),
      (android.widget.TextView) finder.findRequiredView(source, R.id.label2, "labels"),
      (android.widget.TextView) finder.findRequiredView(source, R.id.label3, "labels"),
      (android.widget.TextView) finder.findRequiredView(source, R.id.label4, "labels"),
      (android.widget.TextView) finder.findRequiredView(source, R.id.label5, "labels"),
      (android.widget.TextView) finder.findRequiredView(source, R.id.label6, "labels"));
    target.icons = butterknife.ButterKnife.Finder.listOf(
      (android.widget.ImageView) finder.findRequiredView(source, R.id.icon_1, "icons"),
      (android.widget.ImageView) finder.findRequiredView(source, R.id.icon_2, "icons"),
      (android.widget.ImageView) finder.findRequiredView(source, R.id.icon_3, "icons"),
      (android.widget.ImageView) finder.findRequiredView(source, R.id.icon_4, "icons"),
      (android.widget.ImageView) finder.findRequiredView(source, R.id.icon_5, "icons"),
      (android.widget.ImageView) finder.findRequiredView(source, R.id.icon_6, "icons"),
      (android.widget.ImageView) finder.findRequiredView(source, R.id.icon_7, "icons"));
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views and still
   * hold target.
   */
  public static void reset(com.pridavio.wawaji.dialog.SignUpDialog target) {
    target.btn_sign = null;
    target.labels = null;
    target.icons = null;
  }
}
