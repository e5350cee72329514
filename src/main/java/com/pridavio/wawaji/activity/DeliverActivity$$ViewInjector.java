/*
 * Binds DeliverActivity's header, list and save views to its fields by id, and sends clicks on the
 * back, home and save views to its single onViewClicked, which tells them apart by view id. inject
 * needs the layout already set, as DeliverActivity does by calling it after setContentView; reset
 * clears the same five fields.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

public class DeliverActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DeliverActivity target, Object source) {
    View view;
    // findRequiredView throws, naming the field and method given in the description string, when
    // the id is absent, so a layout missing any of these ids stops inject.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.headTitle = (TextView) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.deliverListview = (PullToRefreshListView) finder.findRequiredView(source, R.id.deliver_listview, "field 'deliverListview'");
    view = finder.findRequiredView(source, R.id.deliver_save, "field 'deliverSave' and method 'onViewClicked'");
    target.deliverSave = (Button) view;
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

  public static void reset(DeliverActivity target) {
    // Only the fields are nulled; the click listeners stay on the views.
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.deliverListview = null;
    target.deliverSave = null;
  }
}
