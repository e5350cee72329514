/*
 * Binds the form fields and header views of an AddAddressActivity, and clears them again. inject
 * looks up every view by id and casts it to the field's widget type. The three area pickers, the
 * save button and the back and home buttons also get click listeners. Each listener forwards to
 * the single onViewClicked method, which tells the views apart by id. The name, phone and detail
 * EditTexts get no listener and are only read when saving. reset nulls every bound field.
 */
package com.pridavio.wawaji.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class AddAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.activity.AddAddressActivity target, Object source) {
    View view;
    // findRequiredView throws, naming the field from this description, when the id is missing. The
    // cast below also throws if the layout uses a different widget type.
    view = finder.findRequiredView(source, R.id.add_name, "field 'addName'");
    target.addName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.add_phone, "field 'addPhone'");
    target.addPhone = (android.widget.EditText) view;
    // Province, city and region are TextViews rather than EditTexts; their values come only from
    // the popup list that this click opens.
    view = finder.findRequiredView(source, R.id.add_Province, "field 'addProvince' and method 'onViewClicked'");
    target.addProvince = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_city, "field 'addCity' and method 'onViewClicked'");
    target.addCity = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_region, "field 'addRegion' and method 'onViewClicked'");
    target.addRegion = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_detail, "field 'addDetail'");
    target.addDetail = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.add_save, "field 'addSave' and method 'onViewClicked'");
    target.addSave = (android.widget.Button) view;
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
  }

  /**
   * Clears all ten references that inject set, so the activity stops holding the views.
   */
  public static void reset(com.pridavio.wawaji.activity.AddAddressActivity target) {
    target.addName = null;
    target.addPhone = null;
    target.addProvince = null;
    target.addCity = null;
    target.addRegion = null;
    target.addDetail = null;
    target.addSave = null;
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
  }
}
