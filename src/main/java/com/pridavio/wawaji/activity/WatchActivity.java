/*
 * Runs the screen where a user watches a game room: two live camera streams, a scrolling chat
 * overlay, the current player's stats and a queue for the next turn. initViews reads the room and
 * player from the intent's JSON, builds the reconnect and turn-offer dialogs and reports the user
 * as not queued. onResume joins the video room and, once it connects, sends a heartbeat every 3000
 * ms. Chat room text messages become overlay lines, while command messages go to mHandler as what
 * 3, which updates the queue, player stats and watcher count. Leaving goes through
 * POST_INTOROOMWEIGUANS and lookback, and taking a turn goes through POST_STARTGAME and playback,
 * which opens LiveActivity.
 */
package com.pridavio.wawaji.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.anbetter.danmuku.DanMuView;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.anbetter.danmuku.view.OnDanMuParentViewTouchCallBackListener;
import com.bumptech.glide.Glide;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.GameBaseActivity;
import com.pridavio.wawaji.dialog.CameraDialog;
import com.pridavio.wawaji.dialog.InputTextDialog;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.model.FlagEntity;
import com.pridavio.wawaji.model.GameEntity;
import com.pridavio.wawaji.model.LineupEntity;
import com.pridavio.wawaji.model.LookGameEntity;
import com.pridavio.wawaji.model.PlayGameEntity;
import com.pridavio.wawaji.model.RealEntity;
import com.pridavio.wawaji.model.RealUserEntity;
import com.pridavio.wawaji.music.MusicPlayer;
import com.pridavio.wawaji.music.ScreenListener;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.SwitchButton;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class WatchActivity extends GameBaseActivity {

    @InjectView(R.id.watch_player_front)
    AVChatSurfaceViewRenderer watchPlayerFront;
    @InjectView(R.id.watch_player_side)
    AVChatSurfaceViewRenderer watchPlayerSide;
    @InjectView(R.id.render_frame)
    FrameLayout renderFrame;
    @InjectView(R.id.render_cover)
    ImageView renderCover;
    @InjectView(R.id.watch_controller)
    View watchcontroller;
    @InjectView(R.id.watch_close)
    ImageView watchClose;
    @InjectView(R.id.watch_people)
    TextView watchPeople;
    @InjectView(R.id.watch_integral)
    TextView watchIntegral;
    @InjectView(R.id.watch_currency)
    TextView watchCurrency;
    @InjectView(R.id.watch_title)
    ImageView watchTitle;
    @InjectView(R.id.watch_home)
    ImageView watchHome;
    @InjectView(R.id.watch_recharge)
    ImageView watchRecharge;
    @InjectView(R.id.watch_name)
    TextView watchName;
    @InjectView(R.id.watch_num)
    TextView watchNum;
    @InjectView(R.id.watch_sum)
    TextView watchSum;
    @InjectView(R.id.watch_gone)
    LinearLayout watchGone;
    @InjectView(R.id.media_danmu)
    SwitchButton mediaDanmu;
    @InjectView(R.id.watch_content)
    EditText watchContent;
    @InjectView(R.id.watch_send)
    Button watchSend;
    @InjectView(R.id.watch_relative)
    RelativeLayout watchRelative;
    @InjectView(R.id.media_input)
    LinearLayout mediaInput;
    @InjectView(R.id.watch_lineup)
    CheckBox watchLineup;
    @InjectView(R.id.watch_text_line)
    LinearLayout watchTextLine;
    @InjectView(R.id.watch_get)
    TextView watchGet;
    @InjectView(R.id.watch_percent)
    TextView watchPercent;
    @InjectView(R.id.watch_look_num)
    TextView watchLookNum;
    @InjectView(R.id.watch_danmu)
    ImageView watchDanmu;
    @InjectView(R.id.watch_switch)
    ImageView watchSwitch;
    @InjectView(R.id.watch_every)
    TextView watchEvery;

    /**
     * Looked up in initListening rather than injected. addDanmu adds every line to it, and
     * onDestroy releases it.
     */
    private DanMuView mDanMuContainerBroadcast;
    private DanMuModel danMuModel;
    /**
     * Created in init. Both its send listener and the watch_send button post chat text, filtered
     * and signed the same way.
     */
    InputTextDialog mInputTextMsgDialog;
    private DisplayMetrics metric;
    /**
     * WatchJson and dejson are the intent extras "json" and "dejson", and dejson is passed on to
     * LiveActivity when a game starts. Current, Totlenum and playget start at "0" and keep that if
     * parsing throws before they are set.
     */
    private String dejson,WatchJson,Headurl,Uname,Current = "0", Totlenum = "0", playget = "0";
    private GameEntity.RespdataBean dataBean;
    private MyReceiver myReceiver;
    private List<GameEntity.RespdataBean> respdataBeans;
    /**
     * reconnectShow asks whether to reconnect, and turnOfferShow offers the turn when this user
     * reaches the head of the queue. Both are built in initViews, and mHandler shows them.
     */
    private MyAlertDialog.Builder reconnectShow,turnOfferShow;
    private CameraDialog cameraDialog;
    /**
     * btn_type tells lookback where to go after the user leaves the watcher list: 0 finishes, 1
     * goes home, 2 opens recharge. looknum is the watcher count shown, and m_iPort is kept across
     * a saved and restored instance state.
     */
    private int m_iPort = -1,looknum = 0,roomnum,position, btn_type, lChannel;
    private String nimRoomId,nimCameraId1,nimCameraId2,roomid,chatid,roommoney,machid;
    private FrameLayout.LayoutParams params;
    private MusicPlayer musicPlayer;
    private ScreenListener screenListener;
    /**
     * isplay is set once the user taps to take the turn, and keeps turnOfferShow from showing
     * again. isStartGame is set while a game is starting or the recharge prompt is up. It blocks
     * new turn offers and makes onDestroy keep the chat room.
     */
    private Boolean isplay = false,isNetLost=false;
    private boolean isStartGame = false;
    /**
     * Set by the screen listener when the screen turns off and cleared on unlock. onResume plays
     * music only while it is false.
     */
    private boolean isScreenOff = false;
    /**
     * watch_switch flips this flag and passes it to showNimFrontVideo. It starts true, so the
     * front stream is the first one shown.
     */
    private boolean isNimFrontVideoShow = true;

    /**
     * Created on the main thread, so the messages it handles touch views on that thread even when
     * they are sent from the chat listener or a worker thread. what 1 shows CameraDialog, 2 shows
     * the reconnect dialog and 3 handles a command message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("live", "preview -------------------------");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }, 200);
                    break;
                // Sent from a new thread by the reconnect dialog's confirm button and by
                // onNetChange when the network returns. The dialog itself is built and shown here
                // on the main thread.
                case 1:             //重连
                    try {
                        cameraDialog = new CameraDialog(WatchActivity.this);
                        cameraDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // msg.obj is the trimmed body of one command message, and its "flag" picks one of
                // four updates; any other flag is ignored. A missing field or bad number throws,
                // and the catch below only logs it, so a bad message changes nothing further.
                case 3:
                    try {
                        Log.e("WatchActivity", msg.obj+"-----");
                        String content = (String) msg.obj;
                        // realtimeroom carries a room id rid and the list paidui of queued uids.
                        // Lists for other rooms are skipped.
                        if (JSONObject.parseObject(content).getString("flag").equals("realtimeroom")) {
                            Log.e("WatchActivity", "----realtimeroom-----");
                            Log.e("WatchActivity", "----realtimeroom cur_roomid-----"+roomid);
                            Log.e("WatchActivity", "----realtimeroom me uid--------"+SpUtils.getStringSP(WatchActivity.this,"user","uid"));
                            RealEntity realEntity = FastJsonUtils.toBean(content, RealEntity.class);
                            if (realEntity.getRid().equals(roomid)){
                                if (realEntity.getPaidui() != null) {/*数据正常*/
                                    if (realEntity.getPaidui().size()>0) {
                                        Log.e("WatchActivity", "排队长度--------realtimeroom" + realEntity.getPaidui().size()+ "-------"+watchLineup.isChecked());
                                        Log.e("WatchActivity", "排队位置+++++++++realtimeroom" + realEntity.getPaidui().indexOf(SpUtils.getStringSP(WatchActivity.this,"user","uid")));
                                        // The queue position matters only while this user is
                                        // queued, that is, while the checkbox is checked.
                                        if (watchLineup.isChecked()) {/*ischecked*/
                                            // The index of this user's uid in the queue list is
                                            // the number of players ahead, e.g. [a, b, me] gives
                                            // 2. An index of 0 (at the head) offers the turn; -1
                                            // (not in the list, e.g. a list sent before this
                                            // user's join reached the server) changes nothing.
                                            if (realEntity.getPaidui().indexOf(SpUtils.getStringSP(WatchActivity.this, "user", "uid")) > 0) {
                                                watchPeople.setText(String.format(getString(R.string.watch_residue), String.valueOf(realEntity.getPaidui().indexOf(SpUtils.getStringSP(WatchActivity.this, "user", "uid")))));
                                            } else if (realEntity.getPaidui().indexOf(SpUtils.getStringSP(WatchActivity.this, "user", "uid")) == 0) {
                                                watchPeople.setText(getString(R.string.watch_join));
                                                watchLineup.setChecked(false);
                                                // The checkbox was just unchecked, so later lists
                                                // that still put this user first are ignored until
                                                // they queue again. No turn is offered while a game
                                                // is already starting.
                                                if (!isStartGame) {
                                                    if (!turnOfferShow.isshow()) {
                                                        if (!isplay)
                                                            turnOfferShow.show();
                                                        Log.e("WatchActivity", "显示对话框");
                                                    }
                                                    // Each head notice arms a 5000 ms timeout. If the
                                                    // offer dialog is still open then, it is closed and
                                                    // the user leaves the queue with "0", as the
                                                    // continue-watching button does. The runnable checks
                                                    // isshow, so an offer that was answered in time is
                                                    // left alone.
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (turnOfferShow.isshow()) {
                                                                turnOfferShow.dismiss();
                                                                watchPeople.setText(getString(R.string.watch_join));
                                                                watchLineup.setChecked(false);
                                                                Log.e("WatchActivity", "取消排队了--------**");
                                                                HttpPostGet.POST_INTOROOMPAIDUI(WatchActivity.this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lineupback);
                                                            }
                                                        }
                                                    }, 5000);
                                                }
                                            }
                                        } else {
                                            Log.e("WatchActivity*****", watchPeople.getText().toString());
                                        }
                                    }else {
                                        Log.e("WatchActivity", "长度小于等于0-------------------");
                                    }
                                }else {
                                    Log.e("WatchActivity", "数组为空-------------------");
                                }
                            }
                        } else if (JSONObject.parseObject(content).getString("flag").equals("realtimeuser")) {
                            Log.e("WatchActivity1", "-------------------"+content+"-------"+roomid);
                            if (JSONObject.parseObject(content).getString("rid").equals(roomid)) {/*玩家状态*/
                                Log.e("WatchActivity1", "+++++++++++++++++-------"+roomid);
                                RealUserEntity userEntity = FastJsonUtils.toBean(content, RealUserEntity.class);
                                Glide.with(WatchActivity.this).load(userEntity.getUserinfo().getHeadurl()).placeholder(R.mipmap.home_nav_moren).dontAnimate().error(R.mipmap.home_nav_moren).into(watchTitle);
                                watchName.setText(String.format(getString(R.string.watch_text2), userEntity.getUserinfo().getUname()));
                                watchNum.setText(userEntity.getUserinfo().getCurrent_jushu());
                                watchSum.setText(userEntity.getUserinfo().getTotle_jushu());
                                watchGet.setText(userEntity.getUserinfo().getGame_suc_num());
                                // The same rate as at the start: caught / (total - current) * 100.
                                // It is skipped while no round is over (total equals current), so
                                // the percent label keeps its previous text.
                                if (Double.valueOf(userEntity.getUserinfo().getTotle_jushu()) - Double.valueOf(userEntity.getUserinfo().getCurrent_jushu()) != 0)
                                    watchPercent.setText(new DecimalFormat("##0.00").format(Double.valueOf(userEntity.getUserinfo().getGame_suc_num()) / (Double.valueOf(userEntity.getUserinfo().getTotle_jushu()) - Double.valueOf(userEntity.getUserinfo().getCurrent_jushu())) * 100));
                                Log.e("WatchActivity1", "+++++++++++++++++-------"+userEntity.getUserinfo().getUname());
                            }
                        } else if (JSONObject.parseObject(content).getString("flag").equals("realtimelist")) {/*房间状态*/
                            FlagEntity flagEntity = FastJsonUtils.toBean(content, FlagEntity.class);
                            if (flagEntity.getRespdata().getId().equals(roomid)){
                                if (Integer.valueOf(flagEntity.getRespdata().getPaidui())>0){
                                    if (Integer.valueOf(flagEntity.getRespdata().getWeiguan())-1>=0)
                                        watchLookNum.setText(String.format(getString(R.string.watch_look), Integer.valueOf(Integer.valueOf(flagEntity.getRespdata().getWeiguan()) - 1)));
                                }else {
                                    if (Integer.valueOf(flagEntity.getRespdata().getWeiguan())>=0)
                                        watchLookNum.setText(String.format(getString(R.string.watch_look), Integer.valueOf(flagEntity.getRespdata().getWeiguan())));
                                }
                            }
                        } else if (JSONObject.parseObject(content).getString("flag").equals("realcloseroom")) {
                            if (JSONObject.parseObject(content).getString("rid").equals(roomid)) {
                                if (roomid!= null && SpUtils.getStringSP(WatchActivity.this, "user", "uid")!= null)
                                    HttpPostGet.POST_INTOROOMWEIGUANS(WatchActivity.this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lookback);
                                else
                                    finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // isshow keeps a second show from stacking while the dialog is already up.
                case 2:
                    if (!reconnectShow.isshow())
                        reconnectShow.show();
                    break;
            }

        }
    };

    /**
     * The keep-screen-on flag holds for as long as this window is shown. inject must follow
     * setContentView, since it looks every view up in the layout just set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_watch);
        ButterKnife.inject(this);
        aInit();
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    /**
     * The screen listener lets the music stay paused while the screen is off and resume on unlock.
     * It is unregistered in onDestroy.
     */
    private void initScreenListener() {
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                Log.e("123456", "wa-------------------屏幕打开");
            }

            @Override
            public void onScreenOff() {
                // Only this flag changes on screen off; the music itself is paused by onPause or
                // onStop.
                isScreenOff = true;
                Log.e("123456", "wa-------------------屏幕关闭");
            }

            @Override
            public void onUserPresent() {
                Log.e("123456", "wa-------------------解锁+++" + getRunningActivityName());
                // Music resumes on unlock only when this screen is on top and the player is not
                // already playing. isScreenOff is cleared here so onResume can play again.
                isScreenOff = false;
                if (getRunningActivityName().equals("WatchActivity")) {
                    Log.e("123456", "wa-------------------解锁-----" + getRunningActivityName());
                    if (musicPlayer != null && !musicPlayer.isPlaying()) {
                        musicPlayer.play();
                    }
                }
            }
        });
    }

    /**
     * The name of the screen on top, the one the app created last among those alive: the text
     * between the last '.' and '@' of its default toString, e.g. "a.b.WatchActivity@1f" gives
     * "WatchActivity".
     */
    private String getRunningActivityName() {
        // This needs a non-empty activities list and a toString with an '@' after its last '.', as
        // Object.toString gives when it is not overridden. Otherwise get or substring throws.
        String contextString = mApplication.activities.get(mApplication.activities.size() - 1).toString();
        return contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
    }

    /**
     * Reads the room and the current player from the intent, fills the header, builds the two
     * dialogs and finally tells the server this user is not queued. The screen listener and chat
     * listener are registered first, so events can arrive from here on.
     */
    @Override
    protected void initViews() {
        initScreenListener();
        metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Registered here and removed in onDestroy. Command messages that arrive through it reach
        // mHandler as what 3.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        WatchJson = getIntent().getStringExtra("json");
        dejson = getIntent().getStringExtra("dejson");
        position = getIntent().getIntExtra("position", 0);
        Log.e("WatchActivity9", WatchJson);
        try {
            // dejson gives the room: its id, chat room, price, machine, queue and watcher counts
            // and the video ids. WatchJson gives the queue size and the profile shown in the
            // header. Any parse error skips the rest of this block and leaves the defaults above.
            GameEntity.RespdataBean gameEntity = FastJsonUtils.toBean(dejson, GameEntity.RespdataBean.class);
            LookGameEntity lookGame = FastJsonUtils.toBean(WatchJson, LookGameEntity.class);

            chatid = gameEntity.getChatid();
            roomid = gameEntity.getId();
            roommoney = gameEntity.getMoney();
            machid = gameEntity.getMachine_id();
            // As in realtimelist, one is left out of the watcher count while anyone is queued, so
            // paidui 1 with weiguan 3 gives 2. With paidui 0 the full weiguan is used, and a
            // negative paidui leaves looknum at 0.
            if (Integer.valueOf(gameEntity.getPaidui()) > 0) {
                if (Integer.valueOf(gameEntity.getPaidui()) - 1 >= 0)
                    looknum = Integer.valueOf(gameEntity.getWeiguan()) - 1;
            } else {
                if (Integer.valueOf(gameEntity.getPaidui()) >= 0)
                    looknum = Integer.valueOf(gameEntity.getWeiguan());
            }
            nimRoomId = gameEntity.getNim_room_id();
            nimCameraId1 = gameEntity.getNim_camera_id_1();
            nimCameraId2 = gameEntity.getNim_camera_id_2();
            roomnum = lookGame.getRespdata().getPaidui_num();
            watchPeople.setText(String.valueOf(roomnum));
            Headurl = lookGame.getRespdata().getHeadurl();
            Uname = lookGame.getRespdata().getUname();
            Current = lookGame.getRespdata().getCurrent_jushu();
            Totlenum = lookGame.getRespdata().getTotle_jushu();
            playget = lookGame.getRespdata().getGame_suc_num();
        }catch (Exception e){
            Log.e("WatchActivity9", "-----" + e.toString());
            e.printStackTrace();
        }
        Glide.with(this).load(Headurl).error(R.mipmap.home_nav_moren).into(watchTitle);
        watchName.setText(String.format(getString(R.string.watch_text2), Uname));
        watchNum.setText(Current);
        watchSum.setText(Totlenum);
        watchGet.setText(playget);
        watchEvery.setText(roommoney);
        // Worked example: playget 3, Totlenum 12, Current 2 gives 3 / (12 - 2) * 100 = "30.00".
        // This is skipped when no round is over yet (Totlenum equals Current, e.g. both zero) or
        // either count is null, so the label keeps its layout text.
        if (Totlenum != null && Current != null && Double.valueOf(Totlenum) - Double.valueOf(Current) != 0)
            watchPercent.setText(new DecimalFormat("##0.00").format(Double.valueOf(playget) / (Double.valueOf(Totlenum) - Double.valueOf(Current)) * 100));
        // A negative looknum, such as weiguan 0 with someone queued, leaves the label with its
        // layout text.
        if (looknum >= 0)
            watchLookNum.setText(String.format(getString(R.string.watch_look), looknum));
        // Closing or cancelling sets btn_type 0 and leaves the watcher list, so lookback then
        // finishes the screen. Confirming posts what 1 from a new thread, and mHandler shows
        // CameraDialog on the main thread.
        reconnectShow = new MyAlertDialog.Builder(this, 0).setTitle("提示").setMessage("连接失败,是否重连？")
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btn_type=0;
                        if (roomid!= null && SpUtils.getStringSP(WatchActivity.this, "user", "uid")!= null)
                            HttpPostGet.POST_INTOROOMWEIGUANS(WatchActivity.this,roomid,SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lookback);
                    }
                },true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btn_type=0;
                        if (roomid!= null && SpUtils.getStringSP(WatchActivity.this, "user", "uid")!= null)
                            HttpPostGet.POST_INTOROOMWEIGUANS(WatchActivity.this,roomid,SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lookback);
                    }
                },true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(1);
                            }
                        }).start();
                    }
                },true);
        // Shown when this user heads the queue. Closing the dialog or tapping 继续围观 leaves the
        // queue with "0". Tapping 去抓娃娃 sets isplay and sends POST_STARTGAME with the room price,
        // and playback handles the answer.
        turnOfferShow = new MyAlertDialog.Builder(this, 3).setTitle("提示")
                .setMessage(getString(R.string.watch_hint1))
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpPostGet.POST_INTOROOMPAIDUI(WatchActivity.this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lineupback);
                    }
                },true)
                .setNegativeButton("去抓娃娃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isplay = true;
                        HttpPostGet.POST_STARTGAME(WatchActivity.this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), roommoney, "1", "0", "0", playback);
                    }
                },true)
                .setPositiveButton("继续围观", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        watchPeople.setText(getString(R.string.watch_join));
                        watchLineup.setChecked(false);
                        HttpPostGet.POST_INTOROOMPAIDUI(WatchActivity.this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lineupback);
                    }
                },true);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The screen always opens unqueued. The checkbox and label are reset, and
        // POST_INTOROOMPAIDUIS is sent with "0", whose answer lineupback shows.
        watchPeople.setText(getString(R.string.watch_join));
        watchLineup.setChecked(false);
        HttpPostGet.POST_INTOROOMPAIDUIS(this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lineupback);
    }

    @Override
    protected void initListening() {
        // The listener uses mDanMuContainerBroadcast, so it must not fire before that container is
        // found further down in this method. Checked shows the chat button and the overlay, and
        // unchecked hides both.
        mediaDanmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    watchDanmu.setVisibility(View.VISIBLE);
                    mDanMuContainerBroadcast.hideAllDanMuView(false);
                } else {
                    watchDanmu.setVisibility(View.INVISIBLE);
                    mDanMuContainerBroadcast.hideAllDanMuView(true);
                }
            }
        });
        // Returning true for Enter consumes the key, so it does not act on the field; other keys
        // get default handling.
        watchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
                    return true;
                } else {
                    return false;
                }
            }
        });
        // watchContent cannot take focus, so a tap opens the input dialog instead of a keyboard in
        // place. The controller is hidden while the dialog is up, and the dialog's dismiss
        // listener shows it again.
        watchContent.clearFocus();
        watchContent.setFocusable(false);
        watchContent.setFocusableInTouchMode(false); // 是否设置可以获得焦点
        watchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMsgDialog();
                watchcontroller.setVisibility(View.GONE);
            }
        });
        // A CheckBox has already toggled by the time its click listener runs, so checked sends "1"
        // to join the queue and unchecked sends "0" to leave. lineupback then updates the label,
        // or flips the box back if the request fails.
        watchLineup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("WatchActivity", "watchLineup.isChecked():-------------"+watchLineup.isChecked());
                if (watchLineup.isChecked()){
                    Log.e("WatchActivity", "正在排队-------------------");
                    HttpPostGet.POST_INTOROOMPAIDUI(WatchActivity.this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "1", lineupback);
                }else {
                    Log.e("WatchActivity", "取消排队-------------------");
                    HttpPostGet.POST_INTOROOMPAIDUI(WatchActivity.this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lineupback);
                }
            }
        });

        // prepare runs before any line is added through addDanmu. Tapping the overlay shows the
        // controller again, undoing the hide done when the input dialog opened.
        mDanMuContainerBroadcast = (DanMuView) findViewById(R.id.danmaku_container_broadcast);
        mDanMuContainerBroadcast.prepare();
        mDanMuContainerBroadcast.setOnDanMuParentViewTouchCallBackListener(new OnDanMuParentViewTouchCallBackListener() {
            @Override
            public void hideControlPanel() {

            }

            @Override
            public void callBack() {
                watchcontroller.setVisibility(View.VISIBLE);
            }

            @Override
            public void release() {
            }
        });
    }

    /**
     * Builds one overlay line with a fixed display type, priority and speed. Margins and text size
     * are converted from dp and sp for this display, and the line is added to the container. It is
     * called by both send paths and by the chat listener for incoming text.
     */
    private void addDanmu(String text) {
        danMuModel = new DanMuModel();
        danMuModel.setDisplayType(1); // 弹幕效果
        danMuModel.setPriority(50); // 弹幕优先级
        danMuModel.setSpeed(20); // 弹幕速度
        danMuModel.marginLeft = DimensionUtil.dpToPx(this, 30);
        danMuModel.textSize = DimensionUtil.spToPx(this, 18);
        danMuModel.textColor = ContextCompat.getColor(this, android.R.color.black);
        danMuModel.textMarginLeft = DimensionUtil.dpToPx(this, 5);
        danMuModel.text = text;
        mDanMuContainerBroadcast.add(danMuModel);
    }// 发射弹幕

    /**
     * Starts the looping music, registers MyReceiver for later tracks, turns the overlay on and
     * builds the input dialog. The receiver registered here is unregistered in onDestroy.
     */
    @Override
    protected void init() {
        musicPlayer = new MusicPlayer();
        // The looping track starts only if start.mp3 exists in app files. Later tracks arrive
        // through the "com.pridavio.look" broadcast.
        File file = new File(getFilesDir().getPath() + File.separator + "start.mp3");
        // If the file is absent, musicPlayer is still created, so onPause and onResume can call it
        // without a null check.
        if (file.exists()) {
            musicPlayer.playUrl(getFilesDir().getPath() + File.separator + "start.mp3");
            musicPlayer.setLoop(true);
        }
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pridavio.look");
        registerReceiver(myReceiver, filter);
        mediaDanmu.setChecked(true);
        mInputTextMsgDialog = new InputTextDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(new InputTextDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, final boolean tanmuOpen) {
                // The text is trimmed, masked with '*' by sensitiveFilter when one is set, and
                // prefixed with the saved user name and " : ". It is shown locally and sent to the
                // chat room chatid, where other viewers receive it through onMessageReceived. Any
                // failure is only logged.
                try{
                    String words = msg.trim();
                    String filtered = (sensitiveFilter == null) ? words : sensitiveFilter.filter(words, '*');
                    String sendText = SpUtils.getStringSP(WatchActivity.this, "user", "name") + " : " + filtered;
                    addDanmu(sendText);
                    EMMessage message = EMMessage.createTxtSendMessage(sendText, chatid);
                    message.setChatType(EMMessage.ChatType.ChatRoom);
                    EMClient.getInstance().chatManager().sendMessage(message);
                }catch (Exception e){
                    Log.e("WatchActivity",e.toString());
                    e.printStackTrace();
                }
            }
        });
        // Whatever is left in the dialog carries over to watchContent, so the send button can
        // still post it, and empty text clears the field. The text is kept in the content field.
        mInputTextMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                content = mInputTextMsgDialog.getMessageTextView().getText().toString().trim();
                if (!content.isEmpty())
                    watchContent.setText(content);
                else
                    watchContent.setText(null);
                watchcontroller.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stretches the dialog to the full screen width, gives its text field focus and asks for the
     * keyboard before showing it, so typing can start at once.
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        display.getMetrics(dm);
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = dm.widthPixels;
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.getMessageTextView().setFocusable(true);
        mInputTextMsgDialog.getMessageTextView().setFocusableInTouchMode(true);
        mInputTextMsgDialog.getMessageTextView().requestFocus();
        InputMethodManager imm = (InputMethodManager) mInputTextMsgDialog.getMessageTextView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so the keyboard opens only if it was
        // hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mInputTextMsgDialog.show();
    }

    /**
     * Only m_iPort goes into the saved state, and onRestoreInstanceState reads it back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("m_iPort", m_iPort);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        m_iPort = savedInstanceState.getInt("m_iPort");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Music pauses whenever the screen leaves the foreground. onResume, or unlock while this
     * screen is on top, plays it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (musicPlayer.isPlaying())
            musicPlayer.pause();
    }

    /**
     * The points and coin balances are read from prefs on every resume, so values saved elsewhere,
     * such as Money from playback, show on return. The video room is then joined again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("123456", "+++onResume+++++++++++++++++++++++++++++");
        // Music is not restarted while the screen is still off (see isScreenOff).
        if (!isScreenOff && !musicPlayer.isPlaying()){
            musicPlayer.play();
            Log.e("123456", "wa-------------------onResume-----"+getRunningActivityName());
        }
        watchIntegral.setText(SpUtils.getStringSP(this, "user", "jifen"));
        watchCurrency.setText(SpUtils.getStringSP(this, "user", "Money"));
        // A fresh Timer is needed on each resume because onStop cancels and nulls it, and a
        // cancelled java.util.Timer rejects new tasks. One still running (the first, or one
        // kept over a pause without a stop) is cancelled first.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // A successful join shows the front camera, and a failed join closes the screen. Only
        // after the video connects is the cover hidden and the heartbeat started:
        // POST_APIHEARTBEAT for this uid and room every 3000 ms after a 1000 ms delay, with no
        // callback.
        onNIMLogin(nimRoomId, nimCameraId1, nimCameraId2, watchPlayerFront, watchPlayerSide, new NimLoginCallBack() {
            @Override
            public void onNimJoinSucc() {
                showNimFrontVideo(true);
            }

            @Override
            public void onNimJoinErr() {
                finish();
            }

            @Override
            public void onAVChatConnect() {
                renderCover.setVisibility(View.GONE);
                // task is replaced on each connect, so onStop and onDestroy cancel the latest one
                // along with timer.
                task = new TimerTask() {
                    public void run() {
                        Log.e("WatchActivity", "异步线程进行中    live  -------------------");
                        HttpPostGet.POST_APIHEARTBEAT(WatchActivity.this, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), roomid, null);
                    }
                };
                timer.schedule(task, 1000, 3000);
            }
        });
    }

    /**
     * The side renderer is made visible only when switching away from the front view, and
     * switchRender is given the same flag.
     */
    private void showNimFrontVideo(boolean isNimFrontVideoShow) {
        Log.e(TAG, "showNimFrontVideo : " + isNimFrontVideoShow);
        if (!isNimFrontVideoShow) {
            watchPlayerSide.setVisibility(View.VISIBLE);
        }
        switchRender(isNimFrontVideoShow);
    }

    /**
     * Cancelling the timer stops the heartbeat while the screen is hidden; onResume makes a new
     * one. The music pause here also covers the case where onPause did not pause it.
     */
    @Override
    protected void onStop() {
        Log.e("WatchActivity", "+++onStop+++++++++++++++++++++++++++++");
        if (musicPlayer != null && musicPlayer.isPlaying())
            musicPlayer.pause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.onStop();
    }


    /**
     * Logs out of the video room and unregisters the screen listener, broadcast receiver and chat
     * listener, then cancels the heartbeat. The cleanup steps each check for null, so a screen
     * that never got that far can still be destroyed.
     */
    @Override
    protected void onDestroy() {
        onNIMLogout();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        try {
            if (musicPlayer != null)
                musicPlayer.stop();
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the catch turns that into a log.
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // The game that this screen hands the turn to goes on in the same chat room.
        if (!isStartGame)
            EMClient.getInstance().chatroomManager().leaveChatRoom(chatid);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDestroy();
        if (cameraDialog != null && cameraDialog.isShowing()) {
            cameraDialog.dismiss();
        }
        if (mDanMuContainerBroadcast != null)
            mDanMuContainerBroadcast.release();
    }

    /**
     * -1 marks the network as lost. The next change to any other value, and only after a loss,
     * posts what 1 from a new thread to show CameraDialog.
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile == -1) {
            isNetLost = true;

        } else {
            if (isNetLost) {
                isNetLost = false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(1);
                    }
                }).start();
            }
        }
    }

    /**
     * Back closes CameraDialog if it is showing. Otherwise it asks whether to leave, and 确定 leaves
     * the watcher list so lookback can finish the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (cameraDialog != null && cameraDialog.isShowing()) {
                cameraDialog.dismiss();
            } else {
                new MyAlertDialog.Builder(this, 0).setTitle("提示").setMessage("是否退出房间？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // btn_type is reset to 0 so lookback finishes here rather than going home
                        // or to recharge, even if an earlier button changed it.
                        btn_type=0;
                        if (roomid!= null && SpUtils.getStringSP(WatchActivity.this, "user", "uid")!= null)
                            HttpPostGet.POST_INTOROOMWEIGUANS(WatchActivity.this,roomid,SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lookback);
                        else
                            finish();
                    }
                }, true).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, true).show();
            }
        }
        // The back key is taken here, so the default back handling does not finish the screen.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The answer to leaving the watcher list. respcode "0" means the server accepted, and btn_type
     * then picks the next screen. Any other code shows respmsg and the user stays, while a network
     * error still finishes the screen.
     */
    private com.zhy.http.okhttp.callback.Callback lookback = new BaseCallback(WatchActivity.this) {
        @Override
        protected void onContent(String content) throws Exception {
            if(JSONObject.parseObject(content).getString("respcode").equals("0")){
                switch (btn_type) {
                    case 0:/*直接退出*/
                        finish();
                        break;
                    case 1:/*返回首页*/
                        startActivity(IndexActivity.class);
                        Application.getInstance().finishActivitys();
                        break;
                    case 2:/*充值*/
                        finish();
                        startActivity(CurrencyActivity.class);
                        break;
                }
            }else{
                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            finish();
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };
    /**
     * The answer to queue join and leave requests. With respcode "0", paidui_num is shown as the
     * number ahead while queued, and the label goes back to watch_join when not queued. A negative
     * count shows a data error toast, and a non-zero respcode changes nothing.
     */
    private com.zhy.http.okhttp.callback.Callback lineupback = new BaseCallback(WatchActivity.this) {
        @Override
        protected void onContent(String content) throws Exception {
            Log.e("WatchActivity---", "lineupback----"+content);
            Log.e("WatchActivity---", "lineupback----"+watchLineup.isChecked());
            if(JSONObject.parseObject(content).getString("respcode").equals("0")){
                LineupEntity lineupEntity = FastJsonUtils.toBean(content, LineupEntity.class);
                if (lineupEntity.getRespdata().getPaidui_num() >= 0) {
                    if (watchLineup.isChecked()) {
                        watchPeople.setText(String.format(getString(R.string.watch_residue), String.valueOf(lineupEntity.getRespdata().getPaidui_num())));
                        Log.e("WatchActivity---", "lineupback----"+watchPeople.getText().toString());
                    }
                    else if (!watchLineup.isChecked()) {
                        watchPeople.setText(getString(R.string.watch_join));
                    }
                } else {
                    showShortToast("数据错误");
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("WatchActivity err",e.toString());
            showShortToast("排队失败！");
            // On a failed request, the checkbox goes back to its state before the click. If that
            // leaves the user unqueued, the label is reset too.
            watchLineup.setChecked(!watchLineup.isChecked());
            if (!watchLineup.isChecked()) {
                watchPeople.setText(getString(R.string.watch_join));
            }
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };
    /**
     * The answer to POST_STARTGAME. respcode "0" hands over to LiveActivity and stores the new
     * coin balance, and "10" means too few coins and offers recharge. Any other code shows respmsg
     * and clears both flags, so the turn can be offered again.
     */
    private com.zhy.http.okhttp.callback.Callback playback = new BaseCallback(WatchActivity.this) {
        @Override
        protected void onContent(String content) throws Exception {
            reconnectShow.dismiss();
            Log.e("GameActivity----", content);
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                if (dejson != null) {
                    // isStartGame is set before finish so that onDestroy keeps the chat room for
                    // LiveActivity. Without dejson, the room JSON that LiveActivity needs, no game
                    // is started.
                    isStartGame = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("dejson", dejson);
                    bundle.putInt("position", position);
                    startActivity(LiveActivity.class, bundle);
                    finish();
                    // finish only schedules the close, so the balance below is still saved before
                    // this screen goes away.
                    PlayGameEntity playGameEntity = FastJsonUtils.toBean(content, PlayGameEntity.class);
                    SpUtils.saveStringSP(WatchActivity.this, "user", "Money", playGameEntity.getRespdata().getMoney());
                } else {
                    isplay =false;
                    showShortToast(getString(R.string.game_toast));
                }
            } else if (JSONObject.parseObject(content).getString("respcode").equals("10")) {
                // isStartGame stays true while the recharge prompt is up, which keeps another turn
                // offer from showing. All three exits from the prompt clear it again.
                isStartGame = true;
                final MyAlertDialog.Builder show = new MyAlertDialog.Builder(WatchActivity.this, 0).setTitle("提示").setMessage("游戏币不足，是否前往充值？")
                        .showCloseButton(false)
                        .setNegativeButton("暂不充值", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isStartGame = false;
                                isplay = false;
                                HttpPostGet.POST_INTOROOMPAIDUI(WatchActivity.this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lineupback);
                            }
                        },true)
                        .setPositiveButton("前往", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {/*充值*/
                                // btn_type 2 makes lookback finish this screen and open
                                // CurrencyActivity once the user has left the watcher list.
                                btn_type = 2;
                                if (roomid!= null && SpUtils.getStringSP(WatchActivity.this, "user", "uid")!= null)
                                    HttpPostGet.POST_INTOROOMWEIGUANS(WatchActivity.this,roomid,SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lookback);
                                else
                                    finish();
                                isStartGame = false;
                                isplay = false;
                            }
                        },true).show();
                // If the recharge prompt is not answered within 5000 ms, it is closed and the
                // queue is left with "0", as 暂不充值 does.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (show != null && show.isshow()) {
                            show.dismiss();
                            isStartGame = false;
                            isplay = false;
                            HttpPostGet.POST_INTOROOMPAIDUI(WatchActivity.this, roomid, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0", lineupback);
                        }
                    }
                }, 5000);
            }else {
                isStartGame = false;
                isplay = false;
                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("GameActivity", e.toString());
            isplay = false;
            isStartGame = false;
            reconnectShow.dismiss();
            showShortToast("参加失败！");
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };
    /**
     * These are only initial values; onResume cancels and replaces the timer, and onStop and
     * onDestroy cancel timer and task.
     */
    private Timer timer = new Timer();
    private TimerTask task = new TimerTask() {
        public void run() {
            Log.e("WatchActivity", "异步线程进行中    watch-------------------");
            HttpPostGet.POST_APIHEARTBEAT(WatchActivity.this, SpUtils.getStringSP(WatchActivity.this, "user", "uid"), roomid, null);
        }
    };
    /**
     * The last text left in the input dialog when it was dismissed.
     */
    private String content;
    /**
     * Text messages from the chat room become overlay lines, and command messages go to mHandler
     * as what 3.
     */
    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            Log.e("onMessageReceived", messages.toString());
            for (EMMessage em : messages) {
                try {
                    Thread.sleep(500);
                    // Each line waits 500 ms first, so a batch of messages enters the overlay
                    // spaced out rather than all at once. The text is the body's toString without
                    // its first five characters and its last one.
                    addDanmu(em.getBody().toString().substring(5, em.getBody().toString().length() - 1));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            for (EMMessage em : messages) {
                // Command bodies are cut the same way, and each is posted to mHandler as a
                // separate message in arrival order.
                String content = em.getBody().toString().substring(5, em.getBody().toString().length() - 1);
                Message message = new Message();
                message.what = 3;
                message.obj = content;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            Log.e("onMessageRead", messages.toString());
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            Log.e("onMessageDelivered", message.toString());
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
            Log.e("onMessageChanged", message.toString());
        }
    };

    @OnClick(R.id.refresh_btn)
    public void refresh_btn() {
    }

    /**
     * All eight bound views share this handler and are told apart by id. A tap is handled only
     * when isCanClick(300) allows it.
     */
    @OnClick({R.id.watch_controller, R.id.watch_gone, R.id.watch_send, R.id.watch_recharge, R.id.watch_close, R.id.watch_home, R.id.watch_switch, R.id.watch_danmu})
    public void onViewClicked(View view) {
        if (isCanClick(300)) {
            switch (view.getId()) {
                case R.id.watch_gone:
                    watchcontroller.setVisibility(View.GONE);
                    break;
                case R.id.watch_send:
                    // After sending, both watchContent and the dialog's field are cleared, so the
                    // same text is not carried over when the dialog closes again.
                    watchContent.clearFocus();
                    try{
                        if (!watchContent.getText().toString().trim().isEmpty()) {
                            // Filtered and signed as the input dialog's text is.
                            String words = watchContent.getText().toString().trim();
                            String filtered = sensitiveFilter == null ? words : sensitiveFilter.filter(words, '*');
                            String sendText = SpUtils.getStringSP(this, "user", "name") + " : " + filtered;
                            addDanmu(sendText);
                            EMMessage message = EMMessage.createTxtSendMessage(sendText, chatid);
                            message.setChatType(EMMessage.ChatType.ChatRoom);
                            EMClient.getInstance().chatManager().sendMessage(message);
                            watchContent.setText(null);
                            mInputTextMsgDialog.getMessageTextView().setText(null);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case R.id.watch_close:
                    // btn_type 0 makes lookback just finish, while watch_home sets 1 so that
                    // lookback opens IndexActivity instead.
                    btn_type = 0;
                    confirmExit();
                    break;
                case R.id.watch_recharge:
                    // confirmRecharge leaves the watcher list, and lookback with btn_type 2 then opens
                    // the recharge screen.
                    btn_type=2;
                    confirmRecharge();
                    break;
                case R.id.watch_home:
                    btn_type = 1;
                    confirmExit();
                    break;
                case R.id.watch_switch:
                    // Each tap flips between the front and side streams.
                    isNimFrontVideoShow = !isNimFrontVideoShow;
                    showNimFrontVideo(isNimFrontVideoShow);
                    break;
                case R.id.watch_danmu:
                    showInputMsgDialog();
                    break;
            }
        }
    }

    /**
     * On confirm, the user leaves the watcher list and lookback acts on the btn_type that the
     * caller set. Without a room id or uid, the screen simply finishes, so the home or recharge
     * step is skipped.
     */
    private void confirmExit() {
        new MyAlertDialog.Builder(this, 0).setTitle("提示").setMessage("是否退出房间？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomid!= null && SpUtils.getStringSP(WatchActivity.this, "user", "uid")!= null)
                    HttpPostGet.POST_INTOROOMWEIGUANS(WatchActivity.this,roomid,SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0",lookback);
                else
                    finish();
            }
        }, true).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, true).show();
    }

    /**
     * The flow matches confirmExit, with its own message; the caller sets btn_type 2 so that
     * lookback opens recharge.
     */
    private void confirmRecharge(){
        new MyAlertDialog.Builder(this, 0).setTitle("提示").setMessage("是否前往充值中心？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomid!= null && SpUtils.getStringSP(WatchActivity.this, "user", "uid")!= null)
                    HttpPostGet.POST_INTOROOMWEIGUANS(WatchActivity.this,roomid,SpUtils.getStringSP(WatchActivity.this, "user", "uid"), "0",lookback);
                else
                    finish();
            }
        }, true).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, true).show();
    }

    /**
     * Handles the "com.pridavio.look" broadcast, whose "path" extra names an audio file. The file
     * is played in a loop only if it exists and nothing is playing, so a running track is never
     * cut off.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MyReceiver", "watch--------" + intent.getStringExtra("path"));
            File file = new File(intent.getStringExtra("path"));
            if (file.exists()) {
                if (!musicPlayer.isPlaying()) {
                    musicPlayer.playUrl(intent.getStringExtra("path"));
                    musicPlayer.setLoop(true);
                }
            }
        }
    }

}
