/*
 * Binds the message detail screen's views into a NewsDetailActivity. inject stores each view found
 * in source in its field, and routes clicks on the back and home views to target.onViewClicked.
 * reset nulls the same six fields.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class NewsDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsDetailActivity target, Object source) {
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
    // The content, name and time views are only stored. They get no listener.
    target.newsDetailContent = (TextView) finder.findRequiredView(source, R.id.news_detail_content, "field 'newsDetailContent'");
    target.newsDetailName = (TextView) finder.findRequiredView(source, R.id.news_detail_name, "field 'newsDetailName'");
    target.newsDetailTime = (TextView) finder.findRequiredView(source, R.id.news_detail_time, "field 'newsDetailTime'");
  }

  /**
   * Nulls every field inject set. Listeners already attached stay on the views.
   */
  public static void reset(NewsDetailActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.newsDetailContent = null;
    target.newsDetailName = null;
    target.newsDetailTime = null;
  }
}
