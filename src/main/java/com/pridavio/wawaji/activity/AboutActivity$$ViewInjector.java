/*
 * Binds the about screen's header and content views to the matching fields of an AboutActivity and
 * clears them again. inject looks up each view by id and casts it to the field's widget type. The
 * back and home buttons also get click listeners that forward to onViewClicked, which switches on
 * the view id. reset sets every bound field back to null.
 */
package com.pridavio.wawaji.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.activity.AboutActivity target, Object source) {
    View view;
    // findRequiredView throws, with this description in its message, if the layout lacks the id,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_wechat, "field 'aboutWechat'");
    target.aboutWechat = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.about_sina, "field 'aboutSina'");
    target.aboutSina = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.about_logo, "field 'aboutLogo'");
    target.aboutLogo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.about_company, "field 'aboutCompany'");
    target.aboutCompany = (android.widget.TextView) view;
  }

  /**
   * Drops every view reference that inject stored, so the activity no longer holds its views.
   */
  public static void reset(com.pridavio.wawaji.activity.AboutActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.aboutWechat = null;
    target.aboutSina = null;
    target.aboutLogo = null;
    target.aboutCompany = null;
  }
}
