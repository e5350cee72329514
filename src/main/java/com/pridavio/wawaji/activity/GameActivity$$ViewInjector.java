/*
 * Binds GameActivity's eight layout views to its fields and sends clicks on four of them (back,
 * title, message and recharge) to onViewClicked. inject looks up each view by id in the given
 * source, casts it to the field's type and assigns it. reset sets all eight fields back to null.
 * The string passed with each lookup names the field and method in the error raised when that view
 * is missing.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.view.CircleImageView;
import com.yike.pulltorefresh.refresh.PullToRefreshGridView;

public class GameActivity$$ViewInjector {
  /**
   * findRequiredView throws instead of returning null, so a layout that lacks any of these ids
   * stops the whole binding. Each cast throws if the view's type differs from its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final GameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_back, "field 'gameBack' and method 'onViewClicked'");
    target.gameBack = (ImageView) view;
    // Each listener captures target, so every click from these four views reaches the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.game_title, "field 'gameTitle' and method 'onViewClicked'");
    target.gameTitle = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.game_name, "field 'gameName'");
    target.gameName = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_integral, "field 'gameIntegral'");
    target.gameIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_currency, "field 'gameCurrency'");
    target.gameCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_message, "field 'gameMessage' and method 'onViewClicked'");
    target.gameMessage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.game_grid, "field 'gameGrid'");
    target.gameGrid = (PullToRefreshGridView) view;
    view = finder.findRequiredView(source, R.id.game_recharge, "field 'gameRecharge' and method 'onViewClicked'");
    target.gameRecharge = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  public static void reset(GameActivity target) {
    target.gameBack = null;
    target.gameTitle = null;
    target.gameName = null;
    target.gameIntegral = null;
    target.gameCurrency = null;
    target.gameMessage = null;
    target.gameGrid = null;
    target.gameRecharge = null;
  }
}
