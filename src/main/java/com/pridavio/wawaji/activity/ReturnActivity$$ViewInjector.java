/*
 * Binds ReturnActivity's view fields and its click handling to a layout. inject looks up twelve
 * views by id, casts each to its field's type and stores it on the target, then attaches listeners
 * that forward taps to target.onViewClicked. reset clears those fields again. inject must run
 * after the layout holding these ids is set, because every lookup is required.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class ReturnActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReturnActivity target, Object source) {
    View view;
    // findRequiredView fails with an error that names this description if the id is missing. The
    // cast below throws ClassCastException if the view has a different type.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    // All three click listeners in this method (head_back, head_home, return_set) forward to the
    // same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.return_num, "field 'returnNum'");
    target.returnNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.return_danhao, "field 'returnDanhao'");
    target.returnDanhao = (EditText) view;
    view = finder.findRequiredView(source, R.id.return_company, "field 'returnCompany'");
    target.returnCompany = (EditText) view;
    view = finder.findRequiredView(source, R.id.return_people, "field 'returnPeople'");
    target.returnPeople = (EditText) view;
    view = finder.findRequiredView(source, R.id.return_phone, "field 'returnPhone'");
    target.returnPhone = (EditText) view;
    // detailList is the container into which ReturnActivity adds one row per returned item.
    view = finder.findRequiredView(source, R.id.detail_list, "field 'detailList'");
    target.detailList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.return_name, "field 'returnName'");
    target.returnName = (TextView) view;
    view = finder.findRequiredView(source, R.id.return_address, "field 'returnAddress'");
    target.returnAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.return_set, "field 'returnSet' and method 'onViewClicked'");
    target.returnSet = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, so the target no longer holds the views. The click
   * listeners stay attached to the views themselves.
   */
  public static void reset(ReturnActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.returnNum = null;
    target.returnDanhao = null;
    target.returnCompany = null;
    target.returnPeople = null;
    target.returnPhone = null;
    target.detailList = null;
    target.returnName = null;
    target.returnAddress = null;
    target.returnSet = null;
  }
}
