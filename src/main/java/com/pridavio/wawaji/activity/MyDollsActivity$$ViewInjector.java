/*
 * Binds MyDollsActivity's view fields to the views in its inflated layout and attaches its click
 * listeners. inject looks up each view by id through ButterKnife's Finder and casts it into the
 * matching target field. For six of those views it also sets a listener that forwards the click to
 * target.onViewClicked. reset nulls every field so the activity no longer holds the views.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

public class MyDollsActivity$$ViewInjector {
  /**
   * findRequiredView uses the quoted description to name the field when an id is absent from
   * source's layout, so every view here must exist. A view of another type fails at the cast. The
   * view variable is reused for each lookup that also needs a listener.
   */
  public static void inject(ButterKnife.Finder finder, final MyDollsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    // Each listener captures the final target and passes on the clicked view, so onViewClicked
    // tells the buttons apart by view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.headTitle = (TextView) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.dollsListview = (PullToRefreshListView) finder.findRequiredView(source, R.id.dolls_listview, "field 'dollsListview'");
    view = finder.findRequiredView(source, R.id.dolls_exchange, "field 'dollsExchange' and method 'onViewClicked'");
    target.dollsExchange = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dolls_Unified, "field 'dollsUnified' and method 'onViewClicked'");
    target.dollsUnified = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doll_all_select, "field 'dollsAllSelect' and method 'onViewClicked'");
    target.dollsAllSelect = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The checkbox gets no click listener here; its state changes are handled by the change
    // listener the activity sets in initViews.
    target.dollsAllSelectcb = (CheckBox) finder.findRequiredView(source, R.id.cb_doll_all_select, "field 'dollsAllSelectcb'");
    view = finder.findRequiredView(source, R.id.tv_doll_all_select, "field 'dollsAllSelectTv'");
    target.dollsAllSelectTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.dolls_history, "field 'dollsHistory' and method 'onViewClicked'");
    target.dollsHistory = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the same ten fields that inject set. Listeners already attached to the views are not
   * removed.
   */
  public static void reset(MyDollsActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.dollsListview = null;
    target.dollsExchange = null;
    target.dollsUnified = null;
    target.dollsAllSelect = null;
    target.dollsAllSelectcb = null;
    target.dollsAllSelectTv = null;
    target.dollsHistory = null;
  }
}
