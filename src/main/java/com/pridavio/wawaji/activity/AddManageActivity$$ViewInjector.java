/*
 * Binds each view of the address-editing screen to its field on AddManageActivity by id and casts
 * it to the field's widget type. Clicks on the three area pickers, the set, delete and modify
 * buttons, and the back and home icons all go to the target's single onViewClicked, which branches
 * on view id. reset clears the same twelve fields.
 */
package com.pridavio.wawaji.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

// Generated code from Butter Knife. Do not modify!
public class AddManageActivity$$ViewInjector {
  /**
   * Each view is looked up in source through the finder. The quoted description names the field,
   * and the method where one is wired, for the error findRequiredView raises when the layout has
   * no view with that id. A cast fails if the layout uses a different widget class than the field
   * declares.
   */
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.activity.AddManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manage_name, "field 'manageName'");
    target.manageName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.manage_phone, "field 'managePhone'");
    target.managePhone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.manage_Province, "field 'manageProvince' and method 'onViewClicked'");
    target.manageProvince = (android.widget.TextView) view;
    // The listener passes the clicked view on unchanged, so onViewClicked tells the eight
    // clickable views apart only by view.getId(). target is final so the anonymous class can
    // capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manage_city, "field 'manageCity' and method 'onViewClicked'");
    target.manageCity = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manage_region, "field 'manageRegion' and method 'onViewClicked'");
    target.manageRegion = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The name, phone and detail inputs get no listener; their text is read only when a button is
    // pressed.
    view = finder.findRequiredView(source, R.id.manage_detail, "field 'manageDetail'");
    target.manageDetail = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.manage_set, "field 'manageSet' and method 'onViewClicked'");
    target.manageSet = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manage_del, "field 'manageDel' and method 'onViewClicked'");
    target.manageDel = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
    // The title only shows text and gets no listener.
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
    view = finder.findRequiredView(source, R.id.manage_modify, "field 'manageModify' and method 'onViewClicked'");
    target.manageModify = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every bound field so the target stops holding its views. The click listeners set in
   * inject stay on the views themselves.
   */
  public static void reset(com.pridavio.wawaji.activity.AddManageActivity target) {
    target.manageName = null;
    target.managePhone = null;
    target.manageProvince = null;
    target.manageCity = null;
    target.manageRegion = null;
    target.manageDetail = null;
    target.manageSet = null;
    target.manageDel = null;
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.manageModify = null;
  }
}
