/*
 * Binds LiveActivity's thirty-four view fields to views looked up by id in source and sets click
 * listeners on eight views. Seven of them, on send, close, ok, camera, home, recharge and danmu,
 * pass the clicked view to target.onClick, which has to tell them apart by id. The refresh button
 * has no field, and its listener calls target.refresh_btn() with no argument. reset clears the
 * same thirty-four fields.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.view.RockerView;
import com.pridavio.wawaji.view.SwitchButton;
import com.pridavio.wawaji.view.TimeView;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

public class LiveActivity$$ViewInjector {
  @SuppressWarnings("unchecked")
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.activity.LiveActivity target, Object source) {
    // This one local is reused for every lookup, so each setOnClickListener has to follow its own
    // lookup before view is reassigned.
    View view;
    // The front and side renderers are only stored as fields; nothing here attaches video to them.
    view = finder.findRequiredView(source, R.id.watch_player_front, "field 'watchPlayerFront'");
    target.watchPlayerFront = (AVChatSurfaceViewRenderer) view;
    view = finder.findRequiredView(source, R.id.watch_player_side, "field 'watchPlayerSide'");
    target.watchPlayerSide = (AVChatSurfaceViewRenderer) view;
    view = finder.findRequiredView(source, R.id.render_frame, "field 'renderFrame'");
    target.renderFrame = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.render_cover, "field 'renderCover'");
    target.renderCover = (ImageView) view;
    // controller is a plain View, so there is no cast and any view class under live_controller
    // fits.
    view = finder.findRequiredView(source, R.id.live_controller, "field 'controller'");
    target.controller = view;
    view = finder.findRequiredView(source, R.id.live_send, "field 'livesend' and method 'onClick'");
    target.livesend = (Button) view;
    // Like the six other onClick listeners below, this anonymous class keeps target and passes the
    // clicked view p0 through unchanged.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_content, "field 'livecontent'");
    target.livecontent = (EditText) view;
    // liveClose is an ImageView rather than a button, yet it takes clicks the same way, because
    // setOnClickListener is defined on View.
    view = finder.findRequiredView(source, R.id.live_close, "field 'liveClose' and method 'onClick'");
    target.liveClose = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_integral, "field 'liveIntegral'");
    target.liveIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_currency, "field 'liveCurrency'");
    target.liveCurrency = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_people, "field 'livePeople'");
    target.livePeople = (TextView) view;
    // The rocker and the danmu switch are bound without any listener here.
    view = finder.findRequiredView(source, R.id.media_rocker, "field 'mediaRocker'");
    target.mediaRocker = (RockerView) view;
    view = finder.findRequiredView(source, R.id.media_danmu, "field 'mediaDanmu'");
    target.mediaDanmu = (SwitchButton) view;
    view = finder.findRequiredView(source, R.id.media_ok, "field 'mediaOk' and method 'onClick'");
    target.mediaOk = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.media_bottom, "field 'mediaBottom'");
    target.mediaBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.live_time, "field 'liveTime'");
    target.liveTime = (TimeView) view;
    view = finder.findRequiredView(source, R.id.live_camera, "field 'liveCamera' and method 'onClick'");
    target.liveCamera = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_coin, "field 'liveCoin'");
    target.liveCoin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.live_home, "field 'liveHome' and method 'onClick'");
    target.liveHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_recharge, "field 'liveRecharge' and method 'onClick'");
    target.liveRecharge = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_input_layout, "field 'liveInputLayout'");
    target.liveInputLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'");
    target.liveTitle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.live_name, "field 'liveName'");
    target.liveName = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_num, "field 'liveNum'");
    target.liveNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_sum, "field 'liveSum'");
    target.liveSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_get, "field 'liveGet'");
    target.liveGet = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_percent, "field 'livePercent'");
    target.livePercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_look_num, "field 'liveLookNum'");
    target.liveLookNum = (TextView) view;
    // liveDanmu's click goes to the same onClick as livesend and the others, so target can tell it
    // apart only by R.id.live_danmu.
    view = finder.findRequiredView(source, R.id.live_danmu, "field 'liveDanmu' and method 'onClick'");
    target.liveDanmu = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The four direction buttons are bound without click listeners, unlike mediaOk and the other
    // clickable views.
    view = finder.findRequiredView(source, R.id.live_control_left, "field 'liveControlLeft'");
    target.liveControlLeft = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.live_control_up, "field 'liveControlUp'");
    target.liveControlUp = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.live_control_right, "field 'liveControlRight'");
    target.liveControlRight = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.live_control_down, "field 'liveControlDown'");
    target.liveControlDown = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.live_every, "field 'liveEvery'");
    target.liveEvery = (TextView) view;
    // refresh_btn has no field, so its view is never stored and reset has nothing to clear for it.
    // The listener ignores p0 and calls the no-argument method.
    view = finder.findRequiredView(source, R.id.refresh_btn, "method 'refresh_btn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.refresh_btn();
        }
      });
  }

  /**
   * Clears the fields set in inject but not the listeners, which stay on their views and keep
   * their reference to target.
   */
  public static void reset(com.pridavio.wawaji.activity.LiveActivity target) {
    target.watchPlayerFront = null;
    target.watchPlayerSide = null;
    target.renderFrame = null;
    target.renderCover = null;
    target.controller = null;
    target.livesend = null;
    target.livecontent = null;
    target.liveClose = null;
    target.liveIntegral = null;
    target.liveCurrency = null;
    target.livePeople = null;
    target.mediaRocker = null;
    target.mediaDanmu = null;
    target.mediaOk = null;
    target.mediaBottom = null;
    target.liveTime = null;
    target.liveCamera = null;
    target.liveCoin = null;
    target.liveHome = null;
    target.liveRecharge = null;
    target.liveInputLayout = null;
    target.liveTitle = null;
    target.liveName = null;
    target.liveNum = null;
    target.liveSum = null;
    target.liveGet = null;
    target.livePercent = null;
    target.liveLookNum = null;
    target.liveDanmu = null;
    target.liveControlLeft = null;
    target.liveControlUp = null;
    target.liveControlRight = null;
    target.liveControlDown = null;
    target.liveEvery = null;
  }
}
