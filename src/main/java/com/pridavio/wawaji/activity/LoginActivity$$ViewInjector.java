/*
 * Binds LoginActivity's view fields to the views found under source, as ButterKnife.inject does.
 * inject looks up ten views by id and casts each to its field's type. For five of them it also
 * attaches a listener that forwards the click to the activity's single onClick, which branches on
 * the view id. reset clears the same ten fields to null so the activity stops holding the views.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class LoginActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted text names the
   * field and method in that failure. A layout view of a different class makes the following cast
   * throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.activity.LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_send, "field 'loginSend' and method 'onClick'");
    target.loginSend = (TextView) view;
    // The anonymous listener captures target, so each clickable view keeps a reference to the
    // activity for as long as the listener stays set.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_sub, "field 'loginSub' and method 'onClick'");
    target.loginSub = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_tencent, "field 'loginTencent' and method 'onClick'");
    target.loginTencent = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_chat, "field 'loginChat' and method 'onClick'");
    target.loginChat = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_weibo, "field 'loginWeibo' and method 'onClick'");
    target.loginWeibo = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The three agreement views get no click binding here; the activity wires the link inside the
    // text by hand.
    view = finder.findRequiredView(source, R.id.cb_user_notice, "field 'cbUserNotice'");
    target.cbUserNotice = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_user_notice, "field 'tvUserNotice'");
    target.tvUserNotice = (TextView) view;
    view = finder.findRequiredView(source, R.id.wb_user_notice, "field 'wbUserNotice'");
    target.wbUserNotice = (WebView) view;
  }

  /**
   * Clears exactly the fields inject sets; the click listeners stay attached to their views.
   */
  public static void reset(com.pridavio.wawaji.activity.LoginActivity target) {
    target.loginPhone = null;
    target.loginCode = null;
    target.loginSend = null;
    target.loginSub = null;
    target.loginTencent = null;
    target.loginChat = null;
    target.loginWeibo = null;
    target.cbUserNotice = null;
    target.tvUserNotice = null;
    target.wbUserNotice = null;
  }
}
