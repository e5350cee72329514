/*
 * Binds the news list screen's views into a NewsActivity. inject looks up each view by id in
 * source and stores it in the matching field. Clicks on the back, home and delete views are sent
 * to target.onViewClicked. reset nulls the same five fields.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.yike.pulltorefresh.refresh.PullToRefreshListView;

public class NewsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsActivity target, Object source) {
    View view;
    // One View is both stored in the field and given the click listener. The description string
    // names the field and method in the error ButterKnife raises when no view has this id.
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
    target.newsListview = (PullToRefreshListView) finder.findRequiredView(source, R.id.news_listview, "field 'newsListview'");
    view = finder.findRequiredView(source, R.id.head_del_news, "field 'headDelNews' and method 'onViewClicked'");
    target.headDelNews = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field inject set. Listeners already attached to those views are not removed.
   */
  public static void reset(NewsActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.newsListview = null;
    target.headDelNews = null;
  }
}
