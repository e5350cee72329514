/*
 * Wires the order-detail screen's views to DetailH5Activity. It looks up eight views by id in the
 * source, casts each one and stores it in the matching field of the target. Four of them get click
 * listeners, and all four pass the clicked view to the same target.onViewClicked, which tells them
 * apart by id. reset clears the same eight fields so the activity no longer holds the views.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class DetailH5Activity$$ViewInjector {
  /**
   * Each lookup is required, so the layout passed as source must contain every id used here. The
   * description string names the field and method that need the view, so a missing id can be
   * traced to its binding.
   */
  public static void inject(ButterKnife.Finder finder, final DetailH5Activity target, Object source) {
    View view;
    // The back, home, confirm and return views share one handler, which keeps all click logic in
    // DetailH5Activity.onViewClicked.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The title, web view, status text and bottom bar are stored but get no listener.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.problem_web, "field 'problemWeb'");
    target.problemWeb = (WebView) view;
    view = finder.findRequiredView(source, R.id.detail_sure, "field 'detailSure' and method 'onViewClicked'");
    target.detailSure = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detail_back_over, "field 'detailBackOver'");
    target.detailBackOver = (TextView) view;
    view = finder.findRequiredView(source, R.id.oeder_detail_bottom, "field 'oederDetailBottom'");
    target.oederDetailBottom = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields that inject fills; no listeners are removed here.
   */
  public static void reset(DetailH5Activity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.problemWeb = null;
    target.detailSure = null;
    target.detailBack = null;
    target.detailBackOver = null;
    target.oederDetailBottom = null;
  }
}
