/*
 * Binds the bg image into FansGroupActivity and routes clicks on game_back to its game_back
 * method. The back view itself is not stored, so reset only clears bg.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class FansGroupActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FansGroupActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = (ImageView) view;
    // Only a listener is attached here; no field keeps this view.
    view = finder.findRequiredView(source, R.id.game_back, "method 'game_back'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.game_back();
        }
      });
  }

  public static void reset(FansGroupActivity target) {
    target.bg = null;
  }
}
