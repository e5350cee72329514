/*
 * Binds OrderDetailActivity's view fields to the views with matching resource ids in the given
 * source, and sends clicks on four of those views to the activity's single onViewClicked method.
 * ButterKnife calls inject from the activity's ButterKnife.inject(this), after the activity has
 * set its layout. reset undoes the binding by clearing the same fields. Each lookup is required,
 * so the layout has to contain every id listed here.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

/**
 * Holds only static methods, so it keeps no state of its own and writes straight into the target's
 * package-visible fields.
 */
public class OrderDetailActivity$$ViewInjector {
  /**
   * The source is the object searched for each id, which is the activity itself when it is
   * injected with ButterKnife.inject(this). Each lookup result is cast to the field's declared
   * type, so a layout view of a different class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source) {
    // One local is reused for every lookup because each view is needed only until it is stored
    // and, for clickable ones, given a listener.
    View view;
    // The quoted description goes into ButterKnife's error message when the id is absent, naming
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    // This listener forwards to target.onViewClicked, which switches on the view id. The same
    // pattern is used for head_home, detail_sure and detail_back, so all four clicks reach one
    // handler.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detatl ids and field names are spelled as they appear in the layout and the activity.
    // Renaming either side breaks the binding.
    view = finder.findRequiredView(source, R.id.detatl_number, "field 'detatlNumber'");
    target.detatlNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.detatl_state, "field 'detatlState'");
    target.detatlState = (TextView) view;
    view = finder.findRequiredView(source, R.id.detatl_time, "field 'detatlTime'");
    target.detatlTime = (TextView) view;
    // This container starts empty. The activity fills it with one inflated row per goods entry.
    view = finder.findRequiredView(source, R.id.detail_list, "field 'detailList'");
    target.detailList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detatl_curr, "field 'detatlCurr'");
    target.detatlCurr = (TextView) view;
    view = finder.findRequiredView(source, R.id.detatl_inte, "field 'detatlInte'");
    target.detatlInte = (TextView) view;
    view = finder.findRequiredView(source, R.id.detatl_postage, "field 'detatlPostage'");
    target.detatlPostage = (TextView) view;
    view = finder.findRequiredView(source, R.id.detatl_name, "field 'detatlName'");
    target.detatlName = (TextView) view;
    view = finder.findRequiredView(source, R.id.detatl_address, "field 'detatlAddress'");
    target.detatlAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_receipt, "field 'layoutReceipt'");
    target.layoutReceipt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detatl_name_back, "field 'detatlNameBack'");
    target.detatlNameBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.detatl_address_back, "field 'detatlAddressBack'");
    target.detatlAddressBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn'");
    target.layoutReturn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detatl_company, "field 'detatlCompany'");
    target.detatlCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.detatl_company_number, "field 'detatlCompanyNumber'");
    target.detatlCompanyNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.detatl_company_name, "field 'detatlCompanyName'");
    target.detatlCompanyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_logistics, "field 'layoutLogistics'");
    target.layoutLogistics = (LinearLayout) view;
    // The confirm and return buttons are clickable here. The activity hides both when an order's
    // stat is "4".
    view = finder.findRequiredView(source, R.id.detail_sure, "field 'detailSure' and method 'onViewClicked'");
    target.detailSure = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so this view only displays text.
    view = finder.findRequiredView(source, R.id.detail_back_over, "field 'detailBackOver'");
    target.detailBackOver = (TextView) view;
  }

  /**
   * Clears all 23 fields that inject assigned, so the activity no longer holds references to the
   * views. It does not touch the listeners already set on the views.
   */
  public static void reset(OrderDetailActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.detatlNumber = null;
    target.detatlState = null;
    target.detatlTime = null;
    target.detailList = null;
    target.detatlCurr = null;
    target.detatlInte = null;
    target.detatlPostage = null;
    target.detatlName = null;
    target.detatlAddress = null;
    target.layoutReceipt = null;
    target.detatlNameBack = null;
    target.detatlAddressBack = null;
    target.layoutReturn = null;
    target.detatlCompany = null;
    target.detatlCompanyNumber = null;
    target.detatlCompanyName = null;
    target.layoutLogistics = null;
    target.detailSure = null;
    target.detailBack = null;
    target.detailBackOver = null;
  }
}
