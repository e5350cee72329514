/*
 * Binds the seven views of a doll history row to a HistoryAdapter.ViewHolder, and can clear them
 * again. inject finds each view by id in the source and casts it to the field's type. reset nulls
 * every field.
 */
package com.pridavio.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

// Generated code from Butter Knife. Do not modify!
public class HistoryAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, naming the field in
   * the error. A view of another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final HistoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_pic, "field 'historyPic'");
    target.historyPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.history_title, "field 'historyTitle'");
    target.historyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_inte, "field 'historyInte'");
    target.historyInte = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_curr, "field 'historyCurr'");
    target.historyCurr = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_time, "field 'historyTime'");
    target.historyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_time_true, "field 'historyTimeTrue'");
    target.historyTimeTrue = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_state, "field 'historyState'");
    target.historyState = (TextView) view;
  }

  /**
   * Leaves the holder with no references to the row's views.
   */
  public static void reset(HistoryAdapter.ViewHolder target) {
    target.historyPic = null;
    target.historyTitle = null;
    target.historyInte = null;
    target.historyCurr = null;
    target.historyTime = null;
    target.historyTimeTrue = null;
    target.historyState = null;
  }
}
