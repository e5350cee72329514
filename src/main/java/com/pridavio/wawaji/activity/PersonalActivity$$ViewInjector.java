/*
 * Binds PersonalActivity's view fields to the views found in source through ButterKnife.Finder,
 * and gives five of them click listeners that call back into the activity. inject has to run
 * before the activity reads any of those fields. reset sets every bound field back to null, so
 * reading the fields after reset gives null.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.view.CircleImageView;

public class PersonalActivity$$ViewInjector {
  /**
   * Each view is looked up in source once, cast to its field's type and stored in target. The
   * description string names the field and the handler bound to it. Four views share
   * onViewClicked, which tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_head_mark, "field 'addHeadMark'");
    target.addHeadMark = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.personal_title, "field 'personalTitle' and method 'onViewClicked'");
    target.personalTitle = (CircleImageView) view;
    // The listener keeps the final target and reaches the activity only when a click happens.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personalName' and method 'onViewClicked'");
    target.personalName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_phone, "field 'personalPhone'");
    target.personalPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_version, "field 'personalVersion'");
    target.personalVersion = (TextView) view;
    // A click listener, not a checked-change listener, is used here; music_switch reads isChecked
    // after the Switch has already toggled.
    view = finder.findRequiredView(source, R.id.music_switch, "field 'switchButton' and method 'music_switch'");
    target.switchButton = (Switch) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.music_switch();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners that inject set stay on the views.
   */
  public static void reset(PersonalActivity target) {
    target.addHeadMark = null;
    target.personalTitle = null;
    target.personalName = null;
    target.personalPhone = null;
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.personalVersion = null;
    target.switchButton = null;
  }
}
