/*
 * Binds MeActivity's eleven layout views to its fields and wires their clicks, as ButterKnife's
 * generated injector for that class. inject looks up each view by resource id in source, casts it
 * to the field's type and stores it on target. Ten of those views also get a click listener that
 * forwards to target.onViewClicked, which tells them apart by id. reset later nulls every field
 * that inject set. inject needs the views to exist, so it must run after the layout is inflated.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.view.CircleImageView;

public class MeActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail and report the description string, so the layout and
   * this list must stay in step. A view whose type differs from its field throws
   * ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final MeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.me_back, "field 'meBack' and method 'onViewClicked'");
    target.meBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Each listener is its own anonymous instance, but every one passes the clicked view
          // straight to the same handler method.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.me_pic, "field 'mePic' and method 'onViewClicked'");
    target.mePic = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // meName is only looked up and stored. It is not in the click list, so it gets no listener.
    target.meName = (TextView) finder.findRequiredView(source, R.id.me_name, "field 'meName'");
    view = finder.findRequiredView(source, R.id.me_out, "field 'meOut' and method 'onViewClicked'");
    target.meOut = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.me_order, "field 'meOrder' and method 'onViewClicked'");
    target.meOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.me_address, "field 'meAddress' and method 'onViewClicked'");
    target.meAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.me_dolls, "field 'meDolls' and method 'onViewClicked'");
    target.meDolls = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.me_currency, "field 'meCurrency' and method 'onViewClicked'");
    target.meCurrency = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.me_service, "field 'meService' and method 'onViewClicked'");
    target.meService = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.me_about, "field 'meAbout' and method 'onViewClicked'");
    target.meAbout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.place_home, "field 'placeHome' and method 'onViewClicked'");
    target.placeHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears all eleven injected fields so the target no longer holds its views. The listeners set
   * by inject stay on the views themselves.
   */
  public static void reset(MeActivity target) {
    target.meBack = null;
    target.mePic = null;
    target.meName = null;
    target.meOut = null;
    target.meOrder = null;
    target.meAddress = null;
    target.meDolls = null;
    target.meCurrency = null;
    target.meService = null;
    target.meAbout = null;
    target.placeHome = null;
  }
}
