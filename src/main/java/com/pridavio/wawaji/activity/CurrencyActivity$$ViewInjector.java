/*
 * Binds each annotated view field of CurrencyActivity to its view in the inflated layout and
 * attaches click listeners, and reset clears those fields again. inject looks up all twenty-one
 * ids through the Finder, casts each view to its field's declared type and stores it on the
 * target. Eight of them (back, home, the three tier buttons, submit and the two payment-choice
 * images) also get a listener that forwards to the one onViewClicked method. The views must
 * already exist in source when inject runs, so the activity calls it after setContentView.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.view.RadioGroupView;

public class CurrencyActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it, and the single view variable is
   * reused for every lookup. Each cast must match the field's declared type, otherwise inject
   * fails with a ClassCastException. The description strings only name the field and method in the
   * error raised when a required id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final CurrencyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    // Each listener passes the clicked view on unchanged, so onViewClicked can tell the eight
    // sources apart only by getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_home, "field 'headHome' and method 'onViewClicked'");
    target.headHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.currency_btn1, "field 'currencyBtn1' and method 'onViewClicked'");
    target.currencyBtn1 = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.currency_btn2, "field 'currencyBtn2' and method 'onViewClicked'");
    target.currencyBtn2 = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.currency_btn3, "field 'currencyBtn3' and method 'onViewClicked'");
    target.currencyBtn3 = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The group view is bound but gets no listener here; tier choice is driven by the click
    // listeners on the three tier buttons.
    view = finder.findRequiredView(source, R.id.currency_radio, "field 'currencyRadio'");
    target.currencyRadio = (RadioGroupView) view;
    view = finder.findRequiredView(source, R.id.currency_text1, "field 'currencyText1'");
    target.currencyText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.currency_text2, "field 'currencyText2'");
    target.currencyText2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.currency_text3, "field 'currencyText3'");
    target.currencyText3 = (TextView) view;
    // currencyMoney is the editable amount field that the activity watches with a TextWatcher;
    // currencyMoneys is the plain text view where that watcher writes the amount plus the tier
    // extra.
    view = finder.findRequiredView(source, R.id.currency_money, "field 'currencyMoney'");
    target.currencyMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.currency_moneys, "field 'currencyMoneys'");
    target.currencyMoneys = (TextView) view;
    view = finder.findRequiredView(source, R.id.currency_sub, "field 'currencySub' and method 'onViewClicked'");
    target.currencySub = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Both payment rows are bound without listeners; payment choice comes from clicks on
    // currency_check1 and currency_check2 instead.
    view = finder.findRequiredView(source, R.id.currency_wxchat, "field 'currencyWxchat'");
    target.currencyWxchat = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.currency_alipay, "field 'currencyAlipay'");
    target.currencyAlipay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.currency_check1, "field 'currencyCheck1' and method 'onViewClicked'");
    target.currencyCheck1 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.currency_check2, "field 'currencyCheck2' and method 'onViewClicked'");
    target.currencyCheck2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.currency_pay, "field 'currencyPay'");
    target.currencyPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.currency_se1, "field 'currencySe1'");
    target.currencySe1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.currency_se2, "field 'currencySe2'");
    target.currencySe2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.currency_se3, "field 'currencySe3'");
    target.currencySe3 = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, in the same order. The click listeners that inject
   * installed stay on the views themselves, because only the activity's references are cleared.
   */
  public static void reset(CurrencyActivity target) {
    target.headBack = null;
    target.headTitle = null;
    target.headHome = null;
    target.currencyBtn1 = null;
    target.currencyBtn2 = null;
    target.currencyBtn3 = null;
    target.currencyRadio = null;
    target.currencyText1 = null;
    target.currencyText2 = null;
    target.currencyText3 = null;
    target.currencyMoney = null;
    target.currencyMoneys = null;
    target.currencySub = null;
    target.currencyWxchat = null;
    target.currencyAlipay = null;
    target.currencyCheck1 = null;
    target.currencyCheck2 = null;
    target.currencyPay = null;
    target.currencySe1 = null;
    target.currencySe2 = null;
    target.currencySe3 = null;
  }
}
