/*
 * Fills the six view fields of a game-room row's GameAdapter.ViewHolder from a source view, and
 * reset clears them again. Four ids are cast to TextView, and two, game_image and status, to
 * ImageView, so the row layout must hold views of those types under those ids.
 */
package com.pridavio.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class GameAdapter$ViewHolder$$ViewInjector {
  /**
   * If findRequiredView throws for an id, the fields after it in this order stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.adapter.GameAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_num5, "field 'gameNum5'");
    target.gameNum5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_num1, "field 'gameNum1'");
    target.gameNum1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_sum1, "field 'gameSum1'");
    target.gameSum1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_line1, "field 'gameLine1'");
    target.gameLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_image, "field 'gameimage'");
    target.gameimage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (ImageView) view;
  }

  public static void reset(com.pridavio.wawaji.adapter.GameAdapter.ViewHolder target) {
    target.gameNum5 = null;
    target.gameNum1 = null;
    target.gameSum1 = null;
    target.gameLine1 = null;
    target.gameimage = null;
    target.status = null;
  }
}
