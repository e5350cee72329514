/*
 * Binds a message row's content text, time text and icon to a NewsAdapter.ViewHolder by id; reset
 * nulls the three fields again.
 */
package com.pridavio.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

// Generated code from Butter Knife. Do not modify!
public class NewsAdapter$ViewHolder$$ViewInjector {
  /**
   * The lookups are required, so a missing id fails here with the quoted field named in the error.
   */
  public static void inject(ButterKnife.Finder finder, final NewsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_content, "field 'newsItemContent'");
    target.newsItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.news_item_time, "field 'newsItemTime'");
    target.newsItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.news_item_img, "field 'newsItemImg'");
    target.newsItemImg = (ImageView) view;
  }

  public static void reset(NewsAdapter.ViewHolder target) {
    target.newsItemContent = null;
    target.newsItemTime = null;
    target.newsItemImg = null;
  }
}
