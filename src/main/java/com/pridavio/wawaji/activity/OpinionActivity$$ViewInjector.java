/*
 * Binds the feedback screen's views into an OpinionActivity. inject stores the back, title, home,
 * text and submit views, and routes clicks on back, home and submit to target.onViewClicked. reset
 * nulls the same five fields.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class OpinionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpinionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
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
    target.opinionContent = (EditText) finder.findRequiredView(source, R.id.opinion_content, "field 'opinionContent'");
    // The submit button is both stored and wired to onViewClicked, like back and home.
    view = finder.findRequiredView(source, R.id.opinion_sub, "field 'opinionSub' and method 'onViewClicked'");
    target.opinionSub = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field inject set. Listeners stay on the views.
   */
  public static void reset(OpinionActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.opinionContent = null;
    target.opinionSub = null;
  }
}
