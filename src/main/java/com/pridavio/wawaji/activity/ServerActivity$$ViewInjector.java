/*
 * Binds ServerActivity's fields and taps to its layout. inject looks up each view by id, casts it
 * and stores it; six views get listeners that all forward to target.onViewClicked. server_back and
 * server_title are each stored in two fields, so each of those pairs refers to the same view
 * object. reset clears all eleven fields.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class ServerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServerActivity target, Object source) {
    View view;
    // One lookup serves both headBack and serverBack. The description lists both fields and the
    // method, so a missing id reports every member that needed it.
    view = finder.findRequiredView(source, R.id.server_back, "field 'headBack', field 'serverBack', and method 'onViewClicked'");
    target.headBack = (ImageView) view;
    target.serverBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.server_title, "field 'headTitle' and field 'serverTitle'");
    target.headTitle = (TextView) view;
    target.serverTitle = (TextView) view;
    // Like the listener above, this one passes the tapped view on, and onViewClicked picks the
    // action by its id.
    view = finder.findRequiredView(source, R.id.server_home, "field 'serverHome' and method 'onViewClicked'");
    target.serverHome = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.server_idea, "field 'serverIdea' and method 'onViewClicked'");
    target.serverIdea = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.server_qq, "field 'serverQq' and method 'onViewClicked'");
    target.serverQq = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.server_phone, "field 'serverPhone' and method 'onViewClicked'");
    target.serverPhone = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These two text views get no listener. ServerActivity fills them from the service response
    // and reads them when server_qq or server_phone is tapped.
    view = finder.findRequiredView(source, R.id.server_qq_txt, "field 'serverQqTxt'");
    target.serverQqTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.server_phone_txt, "field 'serverPhoneTxt'");
    target.serverPhoneTxt = (TextView) view;
    // server_opinion is the sixth view with a listener and the last lookup. A missing id here
    // fails after the earlier fields have already been set.
    view = finder.findRequiredView(source, R.id.server_opinion, "field 'serverOpinion' and method 'onViewClicked'");
    target.serverOpinion = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field set by inject, including both fields of each shared view. The listeners
   * remain on the views.
   */
  public static void reset(ServerActivity target) {
    target.headBack = null;
    target.serverBack = null;
    target.headTitle = null;
    target.serverTitle = null;
    target.serverHome = null;
    target.serverIdea = null;
    target.serverQq = null;
    target.serverPhone = null;
    target.serverQqTxt = null;
    target.serverPhoneTxt = null;
    target.serverOpinion = null;
  }
}
