/*
 * Binds each view of the watch screen's layout to its field on WatchActivity and wires its click
 * handlers, while reset clears the same fields. inject looks up every id with findRequiredView and
 * casts the result to the field's type. The quoted string names the field or method that the view
 * is for, and findRequiredView reports it when the view is absent. Nine views get listeners:
 * refresh_btn calls refresh_btn(), and the other eight pass the clicked view to onViewClicked,
 * which tells them apart by id. inject must run after the layout is set, since every lookup needs
 * the view to exist.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.view.SwitchButton;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

/**
 * Holds two static methods and keeps no state of its own; everything it sets lives on the
 * WatchActivity passed in.
 */
public class WatchActivity$$ViewInjector
{
   /**
    * source is where views are looked up and target receives them. When WatchActivity.onCreate
    * calls ButterKnife.inject(this), both are the activity itself.
    */
   public static void inject(ButterKnife.Finder finder, final WatchActivity target, Object source)
  {
    // refresh_btn has no field, so only its click is bound.
    View view = finder.findRequiredView(source, R.id.refresh_btn, "method 'refresh_btn'");
    view.setOnClickListener(new View.OnClickListener() {
      public void onClick(View p0)
      {
        target.refresh_btn();
      }
    });

    // These two renderers carry the two camera streams, and WatchActivity hands both to onNIMLogin
    // on each resume.
    target.watchPlayerFront = ((AVChatSurfaceViewRenderer) finder.findRequiredView(source, R.id.watch_player_front, "field 'watchPlayerFront'"));
    target.watchPlayerSide = ((AVChatSurfaceViewRenderer) finder.findRequiredView(source, R.id.watch_player_side, "field 'watchPlayerSide'"));
    target.renderFrame = ((FrameLayout) finder.findRequiredView(source, R.id.render_frame, "field 'renderFrame'"));
    target.renderCover = ((ImageView) finder.findRequiredView(source, R.id.render_cover, "field 'renderCover'"));
    // The same view is both the watchcontroller field and a click source, so the local view is
    // reused for the assignment and then for the listener.
    view = finder.findRequiredView(source, R.id.watch_controller, "field 'watchcontroller' and method 'onViewClicked'");
    target.watchcontroller = view;
    // target is final so that each anonymous listener can reach it. Every listener from here on
    // forwards the clicked view unchanged, and onViewClicked switches on its getId.
    view.setOnClickListener(new View.OnClickListener() {
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.watch_close, "field 'watchClose' and method 'onViewClicked'");
    target.watchClose = ((ImageView) view);
    view.setOnClickListener(new View.OnClickListener() {
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.watchPeople = ((TextView) finder.findRequiredView(source, R.id.watch_people, "field 'watchPeople'"));
    view= finder.findRequiredView(source, R.id.watch_integral, "field 'watchIntegral'");
    target.watchIntegral = ((TextView)view);
    view=finder.findRequiredView(source, R.id.watch_currency, "field 'watchCurrency'");
    target.watchCurrency = ((TextView)view);
    view = finder.findRequiredView(source, R.id.watch_title, "field 'watchTitle'");
    target.watchTitle = ((ImageView) view);
    view = finder.findRequiredView(source, R.id.watch_home, "field 'watchHome'"+" and method 'onViewClicked'");
    target.watchHome = ((ImageView) view);
    view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
     });

    view = finder.findRequiredView(source, R.id.watch_recharge, "field 'watchRecharge'"+" and method 'onViewClicked'");
    target.watchRecharge = ((ImageView) view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.watchName = ((TextView) finder.findRequiredView(source, R.id.watch_name, "field 'watchName'"));
    target.watchNum = ((TextView) finder.findRequiredView(source, R.id.watch_num, "field 'watchNum'"));
    target.watchSum = ((TextView) finder.findRequiredView(source, R.id.watch_sum, "field 'watchSum'"));
    view = finder.findRequiredView(source, R.id.watch_gone, "field 'watchGone'"+" and method 'onViewClicked'");
    target.watchGone = ((LinearLayout) view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is bound here; WatchActivity.initListening attaches the checked-change listener
    // that shows or hides the chat overlay.
    target.mediaDanmu = ((SwitchButton) finder.findRequiredView(source, R.id.media_danmu, "field 'mediaDanmu'"));
    // watchContent gets its click listener in initListening rather than here, because taps on it
    // open the input dialog.
    view=finder.findRequiredView(source, R.id.watch_content, "field 'watchContent'");
    target.watchContent = ((EditText) view);
    view = finder.findRequiredView(source, R.id.watch_send, "field 'watchSend'"+" and method 'onViewClicked'");
    target.watchSend = ((Button) view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.watchRelative = ((RelativeLayout) finder.findRequiredView(source, R.id.watch_relative, "field 'watchRelative'"));
    view = finder.findRequiredView(source, R.id.media_input, "field 'mediaInput'");
    target.mediaInput = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.watch_lineup, "field 'watchLineup'");
    // The queue checkbox's click listener is also set in initListening, which sends the join or
    // leave request.
    target.watchLineup = ((CheckBox)view);
    view=finder.findRequiredView(source, R.id.watch_text_line, "field 'watchTextLine'");
    target.watchTextLine = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.watch_get, "field 'watchGet'");
    target.watchGet = ((TextView)view);
    view = finder.findRequiredView(source, R.id.watch_percent, "field 'watchPercent'");
    target.watchPercent = ((TextView)view);
    view=finder.findRequiredView(source, R.id.watch_look_num, "field 'watchLookNum'");
    target.watchLookNum = ((TextView)view);
    view = finder.findRequiredView(source, R.id.watch_danmu, "field 'watchDanmu'"+" and method 'onViewClicked'");
    target.watchDanmu = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view=finder.findRequiredView(source, R.id.watch_switch, "field 'watchSwitch'"+" and method 'onViewClicked'");
    target.watchSwitch = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // watch_every is the last lookup. A layout missing any of these ids fails inject before the
    // screen is usable.
    view=finder.findRequiredView(source, R.id.watch_every, "field 'watchEvery'");
    target.watchEvery = ((TextView)view);
  }

   /**
    * Nulls every field that inject set, dropping the activity's references to the views. It leaves
    * the listeners on the views as they are and has nothing to clear for refresh_btn, which has no
    * field.
    */
   public static void reset(WatchActivity target)
  {
    target.watchPlayerFront = null;
    target.watchPlayerSide = null;
    target.renderFrame = null;
    target.renderCover = null;
    target.watchcontroller = null;
    target.watchClose = null;
    target.watchPeople = null;
    target.watchIntegral = null;
    target.watchCurrency = null;
    target.watchTitle = null;
    target.watchHome = null;
    target.watchRecharge = null;
    target.watchName = null;
    target.watchNum = null;
    target.watchSum = null;
    target.watchGone = null;
    target.mediaDanmu = null;
    target.watchContent = null;
    target.watchSend = null;
    target.watchRelative = null;
    target.mediaInput = null;
    target.watchLineup = null;
    target.watchTextLine = null;
    target.watchGet = null;
    target.watchPercent = null;
    target.watchLookNum = null;
    target.watchDanmu = null;
    target.watchSwitch = null;
    target.watchEvery = null;
  }
}
