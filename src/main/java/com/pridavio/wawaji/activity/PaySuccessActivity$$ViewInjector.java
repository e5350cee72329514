/*
 * Binds PaySuccessActivity's view fields to the views with matching ids in the source, and sends
 * clicks on five of them to the activity's onViewClicked. The activity reaches inject through
 * ButterKnife.inject(this), after it has set its layout. reset clears the same eight fields. Every
 * lookup is required, so the layout has to contain each id.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.view.CircleImageView;

/**
 * Stateless, with static methods only. It writes directly into the target's package-visible
 * fields.
 */
public class PaySuccessActivity$$ViewInjector {
  /**
   * Each found view is cast to its field's type. The avatar uses the app's CircleImageView, so the
   * layout view for success_title must be that class.
   */
  public static void inject(ButterKnife.Finder finder, final PaySuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.success_title, "field 'successTitle' and method 'onViewClicked'");
    target.successTitle = (CircleImageView) view;
    // Clicks on the avatar, the home icon, the message icon, the look row and the recharge icon
    // all route through this same forwarding pattern to one id-switching handler.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.success_name, "field 'successName'");
    target.successName = (TextView) view;
    view = finder.findRequiredView(source, R.id.success_home, "field 'successHome' and method 'onViewClicked'");
    target.successHome = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.success_message, "field 'successMessage' and method 'onViewClicked'");
    target.successMessage = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Points and currency are display-only, so they get no listener.
    view = finder.findRequiredView(source, R.id.success_integral, "field 'successIntegral'");
    target.successIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.success_currency, "field 'successCurrency'");
    target.successCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.success_look, "field 'successLook' and method 'onViewClicked'");
    target.successLook = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_recharge, "field 'indexRecharge' and method 'onViewClicked'");
    target.indexRecharge = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all eight bound fields. The views keep the click listeners already set on them.
   */
  public static void reset(PaySuccessActivity target) {
    target.successTitle = null;
    target.successName = null;
    target.successHome = null;
    target.successMessage = null;
    target.successIntegral = null;
    target.successCurrency = null;
    target.successLook = null;
    target.indexRecharge = null;
  }
}
