/*
 * Runs one player's session at a remote claw machine: it shows two live camera views, lets the
 * player insert coins, steer and grab, and carries a chat shown as scrolling danmu. A coin tap
 * raises number and totalnumber and posts a start request. Its reply, playback, opens a timed
 * round driven by bytes sent over the shared TcpManager link. Machine replies arrive on
 * socketHandler, whose case 2 ends a round and case 3 records a doll won, while mHandler runs UI
 * work queued from clicks, other threads and the chat listener. Leaving, going home, recharging
 * and the network-loss exit all send one leave-room request, and its callback lookback picks the
 * next step from btn_type, so btn_type must be set before that request. A heartbeat timer, a
 * per-round one-second timer and the TimeView countdown run side by side, and onDestroy stops all
 * three.
 */
package com.pridavio.wawaji.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.bumptech.glide.Glide;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.GameBaseActivity;
import com.pridavio.wawaji.dialog.CameraDialog;
import com.pridavio.wawaji.dialog.GetWaWaDialog;
import com.pridavio.wawaji.dialog.InputTextDialog;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.dialog.TCPLinkDialog;
import com.pridavio.wawaji.model.FlagEntity;
import com.pridavio.wawaji.model.GameEntity;
import com.pridavio.wawaji.model.PlayGameEntity;
import com.pridavio.wawaji.model.QuickEntity;
import com.pridavio.wawaji.music.MusicPlayer;
import com.pridavio.wawaji.music.ScreenListener;
import com.pridavio.wawaji.music.SoundUtils;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.socket.TcpManager;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.utils.Utils;
import com.pridavio.wawaji.view.RockerView;
import com.pridavio.wawaji.view.SwitchButton;
import com.pridavio.wawaji.view.TimeView;
import com.pridavio.wawaji.view.insertcoins.FloatingActionButton;
import com.pridavio.wawaji.view.insertcoins.SubActionButton;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.zhy.autolayout.AutoFrameLayout;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Registered as the touch listener of the four arrow buttons in initListening, so every press and
 * release on them reaches onTouch below.
 */
public class LiveActivity extends GameBaseActivity implements View.OnTouchListener {

    /**
     * ButterKnife.inject in onCreate fills these view fields from activity_live, so none of them
     * can be used before setContentView and inject have run.
     */
    @InjectView(R.id.render_cover)
    ImageView renderCover;
    /**
     * Both video renderers are handed to onNIMLogin in onResume; showNimFrontVideo decides which
     * of them is in view.
     */
    @InjectView(R.id.watch_player_side)
    AVChatSurfaceViewRenderer watchPlayerSide;
    @InjectView(R.id.watch_player_front)
    AVChatSurfaceViewRenderer watchPlayerFront;
    @InjectView(R.id.render_frame)
    FrameLayout renderFrame;
    @InjectView(R.id.live_title)
    ImageView liveTitle;
    @InjectView(R.id.live_close)
    ImageView liveClose;
    @InjectView(R.id.live_home)
    ImageView liveHome;
    @InjectView(R.id.live_name)
    TextView liveName;
    @InjectView(R.id.live_people)
    TextView livePeople;
    @InjectView(R.id.live_look_num)
    TextView liveLookNum;
    @InjectView(R.id.live_danmu)
    ImageView liveDanmu;
    /**
     * Shared countdown. Its getNum gates coin inserts, reStart sets either the idle length
     * (outtime) or the round length (downtime), and its timeout callback in initListening chooses
     * between leaving the room and sending the end byte.
     */
    @InjectView(R.id.live_time)
    TimeView liveTime;
    @InjectView(R.id.live_camera)
    ImageView liveCamera;
    @InjectView(R.id.live_every)
    TextView liveEvery;
    @InjectView(R.id.live_integral)
    TextView liveIntegral;
    @InjectView(R.id.live_currency)
    TextView liveCurrency;
    @InjectView(R.id.live_recharge)
    ImageView liveRecharge;
    /**
     * Shows wawanum, the dolls won in this session; socketHandler case 3 raises it and getback's
     * onError lowers it again.
     */
    @InjectView(R.id.live_get)
    TextView liveGet;
    /**
     * Shows totalnumber; it is written by mHandler case 3 and after each accepted start in
     * playback.
     */
    @InjectView(R.id.live_sum)
    TextView liveSum;
    /**
     * Shows number, the plays still owed to the player; it is rewritten whenever a round ends or a
     * start is accepted.
     */
    @InjectView(R.id.live_num)
    TextView liveNum;
    /**
     * Indicator made visible only while the coin menu is open over a live machine link, and hidden
     * when the menu closes or hidecoin runs.
     */
    @InjectView(R.id.live_coin)
    ImageView liveCoin;
    /**
     * Win rate in percent with two decimals: wawanum divided by the plays already used, which is
     * totalnumber minus number.
     */
    @InjectView(R.id.live_percent)
    TextView livePercent;
    @InjectView(R.id.live_controller)
    View controller;
    @InjectView(R.id.live_control_left)
    ImageButton liveControlLeft;
    @InjectView(R.id.live_control_up)
    ImageButton liveControlUp;
    @InjectView(R.id.live_control_right)
    ImageButton liveControlRight;
    @InjectView(R.id.live_control_down)
    ImageButton liveControlDown;
    /**
     * Input row slid in and out by the mediaDanmu switch; livecontent inside it is kept
     * unfocusable so a tap opens InputTextDialog instead of the keyboard.
     */
    @InjectView(R.id.live_input_layout)
    LinearLayout liveInputLayout;
    @InjectView(R.id.live_content)
    EditText livecontent;
    @InjectView(R.id.live_send)
    Button livesend;
    @InjectView(R.id.media_bottom)
    RelativeLayout mediaBottom;
    @InjectView(R.id.media_danmu)
    SwitchButton mediaDanmu;
    /**
     * Grab button: hidecoin makes it visible and visiblecoin makes it INVISIBLE, so grab and the
     * coin menu are not offered at the same time.
     */
    @InjectView(R.id.media_ok)
    ImageButton mediaOk;
    /**
     * Joystick alternative to the arrow buttons; it sends the same direction codes over the same
     * link.
     */
    @InjectView(R.id.media_rocker)
    RockerView mediaRocker;

    private FrameLayout.LayoutParams params;
    private DisplayMetrics metric;
    /**
     * Room values copied from the intent JSON in initViews. When that parse fails roomid stays
     * null, and the null checks before every leave-room request then fall back to finish().
     */
    private String machid, chatid, gid, jifen, roomid, roommoney, quickjson, dejson, content,nimRoomId,nimCameraId1,nimCameraId2;
    private int position;
    /**
     * Dialogs created in init. tcpLinkDialog is replaced by a new one on each connect attempt, and
     * each delayed check dismisses whichever one is current when its 6 s are up.
     */
    CameraDialog cameraDialog;
    private GetWaWaDialog getWaWaDialog;
    private TCPLinkDialog tcpLinkDialog;

    // The machine's address when the room gives none: settings wawaji.machineIp / wawaji.machineIpPort.
    private String SOCKET_IP = System.getProperty("wawaji.machineIp", "203.0.113.66");
    /**
     * Both defaults are overwritten in initViews by the room's pre_address and pre_port; they stay
     * in force only when the room JSON parse throws before those assignments are reached.
     */
    private int SOCKET_PORT = Integer.getInteger("wawaji.machineIpPort", 9090);

    /**
     * Coins inserted in this session. It is raised before the server accepts an insert and lowered
     * again by lastAddedCoins when the start is refused or fails.
     */
    private int totalnumber;

    /**
     * Prompts built once in initViews: reconnect offer, exit confirmation, recharge confirmation
     * and machine-link failure.
     */
    private MyAlertDialog.Builder reconnectShow, closeShow, rechargeShow, socerrshow;// 失败弹出框
    /**
     * Prepared in initViews before any addDanmu call and released in onDestroy.
     */
    private com.anbetter.danmuku.DanMuView mDanMuContainerBroadcast;
    // The one machine link of the app, there from the start: the coin menu can be opened before the video joins.
    private TcpManager manager = TcpManager.getInstance();
    /**
     * Background music player created in init; onPause and onStop pause it, and onResume and the
     * unlock callback start it again.
     */
    private MusicPlayer musicPlayer;

    /**
     * Coin menu built in initCoinMenu: the main button rightLowerButton opens three sub buttons,
     * rlIcon1, rlIcon2 and rlIcon3, which insert 1, 5 and 10 coins.
     */
    private FloatingActionMenu rightLowerMenu;
    private ImageView rlIcon1, rlIcon2, rlIcon3;
    private FloatingActionButton rightLowerButton;

    //几秒一发心跳
    private Timer timer = new Timer();
    /**
     * Heartbeat posted to the server with the saved uid and roomid. It runs on the Timer's own
     * thread, first after 1 s and then every 3 s, until onDestroy or the btn_type 3 exit cancels
     * it.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // No callback is passed, so the heartbeat reply is not read here.
            HttpPostGet.POST_APIHEARTBEAT(LiveActivity.this, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), roomid, null);
        }
    };

    /**
     * Registered in init for the com.pridavio.start action and unregistered in onDestroy.
     */
    private MyReceiver myReceiver;

    /**
     * Full-width text dialog opened from livecontent or the danmu icon; its send listener posts
     * the text to the chat room.
     */
    InputTextDialog mInputTextMsgDialog;

    /**
     * btn_type picks what lookback does once the leave-room request succeeds: 0 finishes, 1 opens
     * the home screen, 2 opens the recharge screen, 3 shows the exit notice. lastAddedCoins holds
     * only the most recent insert, which is all a refusal can take back.
     */
    private int btn_type, lastAddedCoins;
    private boolean ishowhead = true;
    /**
     * Countdown lengths in seconds for TimeView: outtime while idle between rounds, downtime for a
     * running round.
     */
    private int outtime = 15, downtime = 25;
    /**
     * Round state shared by the handlers: istoubi means coins are committed to play, isplay that
     * the player has moved, isdown that grab was pressed, isgame that the idle countdown was
     * started after video connected, and isout that the exit notice was shown, which silences
     * later link-failure prompts and resume reconnects.
     */
    private Boolean isfirst = false, istoubi = false, isplay = false, isdown = false, isgame = false, isout = false;
    //防止连续点击
    private Boolean isRechargeReset = false, istoubierr = false, isfirsttoubi = false, ismove = true;


    /**
     * issend lets a button release send A1 only after its press sent a direction. isclaw allows
     * one claw report per accepted start.
     */
    private Boolean issend = false, isclaw = false;
    /**
     * number is the plays left to use, wawanum the dolls won so far.
     */
    private int number, wawanum;

    /**
     * Machine direction codes for each arrow. showNimFrontVideo swaps them when the side view is
     * shown, so the same arrow sends a different code for each camera.
     */
    private String leftOrder = "03",
            upOrder = "01",
            rightOrder = "04",
            downOrder = "02";

    /**
     * True while a round timer is set up by inittimer; the countdown timeout schedules leaving the
     * room only while it is false.
     */
    private Boolean isover = false;
    /**
     * Read from the intent in initViews; false hides the home icon.
     */
    private Boolean isShowHome = true;
    private ScreenListener screenListener;
    /**
     * Set by the screen listener so onResume does not start music on a locked screen.
     */
    private boolean isScreenOff = false;
    /**
     * Which camera is in view, flipped by the camera icon.
     */
    private boolean isNimFrontVideoShow = true;
    /**
     * Set once the player heads to recharge; onResume then skips rejoining the video and only
     * reopens the machine link.
     */
    private boolean isGoRecharge = false;
    /**
     * Holds the most recent danmu; each addDanmu call replaces it.
     */
    private DanMuModel danMuModel;

    /**
     * Counts idle countdown starts so the first one runs once, whether it comes from the video
     * connecting or from mHandler case 5.
     */
    private int idleCountdownStarts;

    @OnClick(R.id.refresh_btn)
    public void refresh_btn() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole session.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout and view injection come first because every init step below reaches the
        // injected views.
        setContentView(R.layout.activity_live);
        ButterKnife.inject(this);
        aInit();
        initCoinMenu();
        addMusic();
        // Arrows stay hidden until playback accepts a start.
        setArrowsVisible(false);
        initPlayUser();
        initScreenListener();
        // Loads stored conversations and groups into the chat SDK before chat traffic for this
        // room begins.
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().groupManager().loadAllGroups();
        // Starts the heartbeat: first run after 1 s, then every 3 s.
        timer.schedule(task, 1000, 3 * 1000);
    }

    /**
     * Tracks screen off and unlock, so music is not restarted on a locked screen and is started
     * again on unlock when this screen is in front.
     */
    private void initScreenListener() {
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                Log.e("123456", "li-------------------屏幕打开");
            }

            @Override
            public void onScreenOff() {
                // isScreenOff keeps onResume from restarting music while the screen is locked.
                isScreenOff = true;
                Log.e("123456", "li-------------------屏幕关闭");
            }

            @Override
            public void onUserPresent() {
                Log.e("123456", "li-------------------解锁+++" + getRunningActivityName());
                // Music is restarted only when this activity is the one in front; otherwise
                // onResume restarts it once this activity is back.
                isScreenOff = false;
                if (getRunningActivityName().equals("LiveActivity")) {
                    Log.e("123456", "li-------------------解锁-----" + getRunningActivityName());
                    if (musicPlayer != null && !musicPlayer.isPlaying()) {
                        musicPlayer.play();
                    }
                }
            }
        });
    }

    /**
     * Used by the unlock callback to check that this screen is in front before restarting music,
     * and for logging in onResume.
     */
    private String getRunningActivityName() {
        // The screen on top is the one the app created last among those alive.
        String contextString = mApplication.activities.get(mApplication.activities.size() - 1).toString();
        // This takes the text between the last dot and the "@" of the default Object.toString().
        // For example, "com.pridavio.wawaji.activity.LiveActivity@1a2b" gives "LiveActivity". It
        // depends on toString not being overridden.
        return contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
    }

    /**
     * Fills the header from the saved profile: the avatar through Glide with the same fallback
     * image while loading and on error, the player name, and a watcher count of 0 until mHandler
     * case 8 updates it.
     */
    private void initPlayUser() {
        Glide.with(this)
                .load(SpUtils.getStringSP(this, "user", "title"))
                .dontAnimate()
                .placeholder(R.mipmap.home_nav_moren)
                .error(R.mipmap.home_nav_moren)
                .into(liveTitle);

        liveName.setText(String.format(getString(R.string.watch_text2), SpUtils.getStringSP(this, "user", "name")));
        liveLookNum.setText(String.format(getString(R.string.watch_look), 0));

    }

    /**
     * GONE rather than INVISIBLE, so hidden arrows take no layout space. They are shown when
     * playback accepts a start and hidden when the plays run out.
     */
    private void setArrowsVisible(boolean visible) {
        if (visible) {
            liveControlLeft.setVisibility(View.VISIBLE);
            liveControlUp.setVisibility(View.VISIBLE);
            liveControlRight.setVisibility(View.VISIBLE);
            liveControlDown.setVisibility(View.VISIBLE);
        } else {
            liveControlLeft.setVisibility(View.GONE);
            liveControlUp.setVisibility(View.GONE);
            liveControlRight.setVisibility(View.GONE);
            liveControlDown.setVisibility(View.GONE);
        }
    }

    /**
     * Registers each effect from the app's files directory only when its app setting is 1; every
     * playMap call in this class checks the same setting first, so no unregistered sound is asked
     * for.
     */
    private void addMusic() {
        if (SpUtils.getIntSP(this, "app", "coin") == 1) {
            SoundUtils.putSound("coin", getFilesDir().getPath() + File.separator + "coin.mp3");
        }
        if (SpUtils.getIntSP(this, "app", "cancel") == 1) {
            SoundUtils.putSound("cancel", getFilesDir().getPath() + File.separator + "cancel.mp3");
        }
        if (SpUtils.getIntSP(this, "app", "number") == 1) {
            SoundUtils.putSound("number", getFilesDir().getPath() + File.separator + "number.mp3");
        }
        if (SpUtils.getIntSP(this, "app", "grab") == 1) {
            SoundUtils.putSound("grab", getFilesDir().getPath() + File.separator + "grab.mp3");
        }
        if (SpUtils.getIntSP(this, "app", "get") == 1) {
            SoundUtils.putSound("get", getFilesDir().getPath() + File.separator + "get.mp3");
        }
    }

    /**
     * Sizes come from screen height with integer division done before multiplying. For a height of
     * 1080 px the main button is 1080 / 20 * 7 = 378 px, the arc radius 1080 / 200 * 70 = 5 * 70 =
     * 350 px, and each sub button 54 * 6 = 324 px.
     */
    private void initCoinMenu() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int redActionButtonSize = outMetrics.heightPixels / 20 * 7;

        int redActionButtonMargin = 0;
        int redActionButtonMargin1 = this.getResources().getDimensionPixelSize(R.dimen.red_action_button_magin);
        int redActionButtonMargin2 = this.getResources().getDimensionPixelSize(R.dimen.red_action_button_magin1);

        int redActionMenuRadius = outMetrics.heightPixels / 200 * 70;
        int blueSubActionButtonSize = outMetrics.heightPixels / 20 * 6;

        int redActionButtonContentSize = this.getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int redActionButtonContentMargin = this.getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);
        int blueSubActionButtonContentMargin = this.getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);


        ImageView coinButtonIcon = new ImageView(this);
        coinButtonIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.insertcoin_btn_put));
        AutoFrameLayout.LayoutParams coinButtonParams = new AutoFrameLayout.LayoutParams(redActionButtonSize, redActionButtonSize);
        coinButtonParams.setMargins(redActionButtonMargin, redActionButtonMargin, redActionButtonMargin2, redActionButtonMargin1);
        coinButtonIcon.setLayoutParams(coinButtonParams);

        AutoFrameLayout.LayoutParams coinIconParams = new AutoFrameLayout.LayoutParams(redActionButtonContentSize, redActionButtonContentSize);
        coinIconParams.setMargins(redActionButtonContentMargin, redActionButtonContentMargin, redActionButtonContentMargin, redActionButtonContentMargin);

        rightLowerButton = new FloatingActionButton.Builder(this)
                .setContentView(coinButtonIcon, coinIconParams)
                .setLayoutParams(coinButtonParams)
                .setContentView(coinButtonIcon)
                .build();

        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);


        AutoFrameLayout.LayoutParams blueContentParams = new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blueContentParams.setMargins(blueSubActionButtonContentMargin, blueSubActionButtonContentMargin, blueSubActionButtonContentMargin, blueSubActionButtonContentMargin);
        rLSubBuilder.setLayoutParams(blueContentParams);

        AutoFrameLayout.LayoutParams blueParams = new AutoFrameLayout.LayoutParams(blueSubActionButtonSize, blueSubActionButtonSize);
        rLSubBuilder.setLayoutParams(blueParams);


        rlIcon1 = new ImageView(this);
        rlIcon2 = new ImageView(this);
        rlIcon3 = new ImageView(this);
        rlIcon1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.insertcoin_1));
        rlIcon2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.insertcoin_5));
        rlIcon3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.insertcoin_10));


        // Attaches the 1, 5 and 10 coin buttons to the main button and spreads them along an arc
        // from 150 to 220 degrees at the computed radius.
        rightLowerMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(rLSubBuilder.setContentView(rlIcon1).build())
                .addSubActionView(rLSubBuilder.setContentView(rlIcon2).build())
                .addSubActionView(rLSubBuilder.setContentView(rlIcon3).build())
                .attachTo(rightLowerButton)
                .setRadius(redActionMenuRadius)
                .setStartAngle(150)
                .setEndAngle(220)
                .build();

        // Opening the menu checks the machine link first: with the link open it shows the coin
        // indicator and the cancel icon; with the link closed it starts a connect attempt and the
        // menu shows no indicator.
        rightLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                if (SpUtils.getIntSP(LiveActivity.this, "app", "coin") == 1) {
                    SoundUtils.playMap("coin");
                }
                Log.e("LiveActivity", "manager.isclose()" + manager.isclose() + "isConnected()" + manager.isConnected());
                if (!manager.isclose()) {
                    liveCoin.setVisibility(View.VISIBLE);
                    coinButtonIcon.setImageDrawable(ContextCompat.getDrawable(LiveActivity.this, R.mipmap.insertcoin_btn_cancel));
                } else {
                    // Connect attempt used throughout this class: show TCPLinkDialog, connect with
                    // socketHandler as the receiver of machine replies, then after 6 s dismiss the
                    // dialog and, if the link is still closed, post 404 so socketHandler shows the
                    // failure prompt.
                    tcpLinkDialog = new TCPLinkDialog(LiveActivity.this);
                    tcpLinkDialog.show();
                    manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                    socketHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                tcpLinkDialog.dismiss();
                            }
                            if (manager.isclose()) {
                                socketHandler.sendEmptyMessage(404);
                            }
                        }
                    }, 6000);
                }

            }
            // Closing the menu, by the user or by toggle after an insert, hides the indicator and
            // restores the insert icon.
            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                if (SpUtils.getIntSP(LiveActivity.this, "app", "cancel") == 1) {
                    SoundUtils.playMap("cancel");
                }
                liveCoin.setVisibility(View.GONE);
                coinButtonIcon.setImageDrawable(ContextCompat.getDrawable(LiveActivity.this, R.mipmap.insertcoin_btn_put));
            }
        });


        // Inserts one coin, only while the countdown's getNum is above 1. Message 6 is queued
        // before number and totalnumber are raised, but the handler runs it only after this click
        // returns, so the start request carries the raised counts.
        rlIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("LiveActivity", "manager.isclose():" + manager.isclose());
                if (liveTime.getNum() > 1) {
                    if (SpUtils.getIntSP(LiveActivity.this, "app", "number") == 1) {
                        SoundUtils.playMap("number");
                    }
                    if (!manager.isclose()) {
                        rightLowerMenu.toggle(false);
                        mHandler.sendEmptyMessage(6);
                        lastAddedCoins = 1;
                        // The coin count is raised optimistically. playback subtracts lastAddedCoins
                        // again if the start request fails while isfirsttoubi is set.
                        number = number + 1;
                        totalnumber = totalnumber + 1;
                        isfirsttoubi = true;
                    } else {
                        tcpLinkDialog = new TCPLinkDialog(LiveActivity.this);
                        tcpLinkDialog.show();
                        manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                        socketHandler.postDelayed(new Runnable() {
                            public void run() {
                                if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                    tcpLinkDialog.dismiss();
                                }
                                if (manager.isclose()) {
                                    socketHandler.sendEmptyMessage(404);
                                }
                            }
                        }, 6000);
                    }
                }
            }
        });

        // Same path as the one-coin button with 5 coins: number 2 becomes 7, and a refused start
        // returns it to 2.
        rlIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveTime.getNum() > 1) {
                    if (SpUtils.getIntSP(LiveActivity.this, "app", "number") == 1) {
                        SoundUtils.playMap("number");
                    }
                    if (!manager.isclose()) {
                        rightLowerMenu.toggle(false);
                        mHandler.sendEmptyMessage(6);
                        lastAddedCoins = 5;
                        number = number + 5;
                        totalnumber = totalnumber + 5;
                        isfirsttoubi = true;
                    } else {
                        tcpLinkDialog = new TCPLinkDialog(LiveActivity.this);
                        tcpLinkDialog.show();
                        manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                        socketHandler.postDelayed(new Runnable() {
                            public void run() {
                                if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                    tcpLinkDialog.dismiss();
                                }
                                if (manager.isclose()) {
                                    socketHandler.sendEmptyMessage(404);
                                }
                            }
                        }, 6000);
                    }
                }
            }
        });

        // Same path as the one-coin button with 10 coins, so lastAddedCoins becomes 10.
        rlIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveTime.getNum() > 1) {
                    if (SpUtils.getIntSP(LiveActivity.this, "app", "number") == 1) {
                        SoundUtils.playMap("number");
                    }
                    if (!manager.isclose()) {
                        rightLowerMenu.toggle(false);
                        mHandler.sendEmptyMessage(6);
                        lastAddedCoins = 10;
                        number = number + 10;
                        totalnumber = totalnumber + 10;
                        isfirsttoubi = true;
                    } else {
                        tcpLinkDialog = new TCPLinkDialog(LiveActivity.this);
                        tcpLinkDialog.show();
                        manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                        socketHandler.postDelayed(new Runnable() {
                            public void run() {
                                if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                    tcpLinkDialog.dismiss();
                                }
                                if (manager.isclose()) {
                                    socketHandler.sendEmptyMessage(404);
                                }
                            }
                        }, 6000);
                    }
                }
            }
        });
    }

    /**
     * Swaps the coin controls for the grab button once a round starts; the parameters shadow the
     * fields of the same names, and every caller passes those fields.
     */
    private void hidecoin(ImageView rlIcon1, ImageView rlIcon2, ImageView rlIcon3, FloatingActionButton rightLowerButton) {
        Log.e("LiveActivity", "隐藏投币--------------------");
        rlIcon1.setVisibility(View.GONE);
        rlIcon2.setVisibility(View.GONE);
        rlIcon3.setVisibility(View.GONE);
        rightLowerButton.setVisibility(View.GONE);
        liveCoin.setVisibility(View.GONE);
        mediaOk.setVisibility(View.VISIBLE);
    }

    /**
     * Brings the coin controls back and hides grab; liveCoin is left alone because it follows the
     * menu's open state.
     */
    private void visiblecoin(ImageView rlIcon1, ImageView rlIcon2, ImageView rlIcon3, FloatingActionButton rightLowerButton) {
        Log.e("LiveActivity", "显示投币--------------------");
        rlIcon1.setVisibility(View.VISIBLE);
        rlIcon2.setVisibility(View.VISIBLE);
        rlIcon3.setVisibility(View.VISIBLE);
        rightLowerButton.setVisibility(View.VISIBLE);
        mediaOk.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the room from the intent, builds the four prompts and prepares the danmu view.
     */
    @Override
    protected void initViews() {
        mediaOk.setVisibility(View.INVISIBLE);
        isShowHome = getIntent().getBooleanExtra("isShowHome", true);
        if (!isShowHome) {
            liveHome.setVisibility(View.GONE);
        } else {
            liveHome.setVisibility(View.VISIBLE);
        }
        // Reconnect offer. Close and cancel both leave the room with btn_type 0, so lookback
        // finishes; 确定 queues mHandler message 1 from a short-lived thread, and since mHandler was
        // created on the main thread the connect attempt itself runs there.
        reconnectShow = new MyAlertDialog.Builder(LiveActivity.this, 0)
                .setTitle("提示")
                .setMessage("连接失败,是否重连？")
                .showCloseButton(false)
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btn_type = 0;
                        if (roomid != null && SpUtils.getStringSP(LiveActivity.this, "user", "uid") != null) {
                            HttpPostGet.POST_INTOROOMWEIGUANS(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), "0", lookback);
                        }
                    }
                }, true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btn_type = 0;
                        if (roomid != null && SpUtils.getStringSP(LiveActivity.this, "user", "uid") != null) {
                            HttpPostGet.POST_INTOROOMWEIGUANS(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), "0", lookback);
                        }
                    }
                }, true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(1);
                            }
                        }).start();

                    }
                }, true);

        // Points and coin balance as last saved; playback refreshes the balance after each
        // accepted start.
        liveIntegral.setText(SpUtils.getStringSP(this, "user", "jifen"));
        liveCurrency.setText(SpUtils.getStringSP(this, "user", "Money"));
        params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);

        // Rooms opened from the quick path carry the room entity too: its video ids and machine address.
        quickjson = getIntent().getStringExtra("quickjson");
        if (quickjson != null) {
            try {
                // respdata is read twice, once as a QuickEntity for the room ids and once as a
                // GameEntity.RespdataBean for the video ids and machine address. A throw skips the
                // rest: a non-numeric pre_port leaves SOCKET_IP updated but the port at its
                // default.
                QuickEntity quickEntity = FastJsonUtils.toBean(quickjson, QuickEntity.class);
                chatid = quickEntity.getRespdata().getChatid();
                gid = quickEntity.getRespdata().getGid();
                jifen = quickEntity.getRespdata().getJifen();
                roomid = quickEntity.getRespdata().getId();
                roommoney = quickEntity.getRespdata().getMoney();
                machid = quickEntity.getRespdata().getDevices().getMachid();
                GameEntity.RespdataBean room = FastJsonUtils.toBean(JSONObject.parseObject(quickjson).getString("respdata"), GameEntity.RespdataBean.class);
                nimRoomId = room.getNim_room_id();
                nimCameraId1 = room.getNim_camera_id_1();
                nimCameraId2 = room.getNim_camera_id_2();
                SOCKET_IP = room.getPre_address();
                SOCKET_PORT = Integer.valueOf(room.getPre_port());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Rooms opened without quickjson carry the RespdataBean itself as dejson, with the
            // same fields in one object.
            dejson = getIntent().getStringExtra("dejson");
            position = getIntent().getIntExtra("position", 0);
            try {
                GameEntity.RespdataBean gameEntity = FastJsonUtils.toBean(dejson, GameEntity.RespdataBean.class);
                chatid = gameEntity.getChatid();
                gid = gameEntity.getGid();
                jifen = gameEntity.getJifen();
                roomid = gameEntity.getId();
                roommoney = gameEntity.getMoney();
                machid = gameEntity.getMachine_id();
                nimRoomId = gameEntity.getNim_room_id();
                nimCameraId1 = gameEntity.getNim_camera_id_1();
                nimCameraId2 = gameEntity.getNim_camera_id_2();
                SOCKET_IP = gameEntity.getPre_address();
                SOCKET_PORT = Integer.valueOf(gameEntity.getPre_port());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a price the layout's own text stays.
        if (roommoney != null) {
            liveEvery.setText(roommoney);
        }


        // Exit confirmation. The step after the leave request is whatever btn_type the caller set,
        // 0 from close and back, 1 from home; without roomid or uid the screen just finishes.
        closeShow = new MyAlertDialog.Builder(this, 0)
                .setTitle("提示")
                .setMessage("是否退出房间？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (roomid != null && SpUtils.getStringSP(LiveActivity.this, "user", "uid") != null) {
                            HttpPostGet.POST_INTOROOMWEIGUANS(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), "0", lookback);
                        } else {
                            finish();
                        }

                    }
                }, true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, true);
        // Opened with btn_type 2, so a successful leave request goes on to the recharge screen.
        rechargeShow = new MyAlertDialog.Builder(this, 0)
                .setTitle("提示")
                .setMessage("是否前往充值中心？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (roomid != null && SpUtils.getStringSP(LiveActivity.this, "user", "uid") != null) {
                            HttpPostGet.POST_INTOROOMWEIGUANS(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), "0", lookback);
                        } else {
                            finish();
                        }
                    }
                }, true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, true);

        // Shown by socketHandler case 404; 确定 makes another connect attempt with a fresh dialog.
        socerrshow = new MyAlertDialog.Builder(this, 0)
                .setTitle("提示")
                .setMessage("连接娃娃机失败，是否重新连接？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tcpLinkDialog = new TCPLinkDialog(LiveActivity.this);
                        tcpLinkDialog.show();
                        manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                        socketHandler.postDelayed(new Runnable() {
                            public void run() {
                                if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                    tcpLinkDialog.dismiss();
                                }
                                if (manager.isclose()) {
                                    socketHandler.sendEmptyMessage(404);
                                }
                            }
                        }, 6000);
                    }
                }, true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, true);

        // The danmu view must be prepared before addDanmu queues anything on it.
        mDanMuContainerBroadcast = (com.anbetter.danmuku.DanMuView) findViewById(R.id.danmaku_container_broadcast);
        mDanMuContainerBroadcast.prepare();
    }

    @Override
    protected void initListening() {

        liveControlLeft.setOnTouchListener(this);
        liveControlUp.setOnTouchListener(this);
        liveControlRight.setOnTouchListener(this);
        liveControlDown.setOnTouchListener(this);
        // Countdown end acts only after the video connected. With no coins in play and no round
        // timer set, the room is left 2 s later with btn_type 3; with coins in play and grab not
        // yet pressed, byte 05 is sent, the same byte the grab button sends.
        liveTime.setTimeOut(new TimeView.timeOut() {
            @Override
            public void onCountdownEnd() {
                if (isgame) {
                    Log.e("LiveActivity", "111111111111111111111");
                    if (!istoubi) {
                        if (!isover) {
                            mHandler.postDelayed(leaveRoomRunnable, 2000);
                        }
                    } else {

                        if (!isdown) {
                            Log.e("LiveActivity", "333333333333333333333");
                            manager.sendMessage(Utils.hex2byte("05"));
                        }
                    }
                }
            }
        });
        // Reports only when the direction changes, not on every small move.
        mediaRocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        // Eight directions are reported, but only centre and the four straight ones send a byte;
        // diagonals are only logged.
        mediaRocker.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void direction(RockerView.Direction direction) {
                // Moves are sent only with an open link and plays left. Otherwise, including an
                // open link with number 0, a move starts a connect attempt.
                if (!manager.isclose() && number > 0) {
                    if (ismove) {
                        // Any move marks the round as played, which lets grab act and makes the
                        // end of the round start the next paid round.
                        isplay = true;
                        istoubi = true;
                        if (direction == RockerView.Direction.DIRECTION_CENTER) {
                            manager.sendMessage(Utils.hex2byte("A1"));
                            Log.e("LiveActivity", "中心");
                        } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                            Log.e("LiveActivity", "下");
                            manager.sendMessage(Utils.hex2byte(downOrder));
                        } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                            Log.e("LiveActivity", "左");
                            manager.sendMessage(Utils.hex2byte(leftOrder));
                        } else if (direction == RockerView.Direction.DIRECTION_UP) {
                            Log.e("LiveActivity", "上");
                            manager.sendMessage(Utils.hex2byte(upOrder));
                        } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                            Log.e("LiveActivity", "右");
                            manager.sendMessage(Utils.hex2byte(rightOrder));
                        } else if (direction == RockerView.Direction.DIRECTION_DOWN_LEFT) {
                            Log.e("LiveActivity", "左下");
                        } else if (direction == RockerView.Direction.DIRECTION_DOWN_RIGHT) {
                            Log.e("LiveActivity", "右下");
                        } else if (direction == RockerView.Direction.DIRECTION_UP_LEFT) {
                            Log.e("LiveActivity", "左上");
                        } else if (direction == RockerView.Direction.DIRECTION_UP_RIGHT) {
                            Log.e("LiveActivity", "右上");
                        }
                    }
                } else {

                    tcpLinkDialog = new TCPLinkDialog(LiveActivity.this);
                    tcpLinkDialog.show();
                    manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                    socketHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                tcpLinkDialog.dismiss();
                            }
                            if (manager.isclose()) {
                                socketHandler.sendEmptyMessage(404);
                            }
                        }
                    }, 6000);
                }
            }

            @Override
            public void onFinish() {
                Log.e("LiveActivity", "onFinish");
                if (ismove) {
                    manager.sendMessage(Utils.hex2byte("A1"));
                }
            }
        });

        // Danmu switch. On: show danmu and slide the input row in from one row-width to the left
        // while fading in over 1 s. Off: reverse both, then set the row INVISIBLE after the same 1
        // s so the animation is not cut short.
        mediaDanmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    liveDanmu.setVisibility(View.VISIBLE);
                    mDanMuContainerBroadcast.hideAllDanMuView(false);
                    liveInputLayout.setVisibility(View.VISIBLE);
                    PropertyValuesHolder slideHolder = PropertyValuesHolder.ofFloat("translationX", -liveInputLayout.getWidth(), 0f);
                    PropertyValuesHolder fadeHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
                    ObjectAnimator.ofPropertyValuesHolder(liveInputLayout, slideHolder, fadeHolder).setDuration(1000).start();
                }else{
                    liveDanmu.setVisibility(View.INVISIBLE);
                    mDanMuContainerBroadcast.hideAllDanMuView(true);
                    PropertyValuesHolder slideHolder = PropertyValuesHolder.ofFloat("translationX", 0f, -liveInputLayout.getWidth());
                    PropertyValuesHolder fadeHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
                    ObjectAnimator.ofPropertyValuesHolder(liveInputLayout, slideHolder, fadeHolder).setDuration(1000).start();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            liveInputLayout.setVisibility(View.INVISIBLE);
                        }
                    }, 1000);
                }
            }
        });

        // Returning false leaves editor actions to the default handling.
        livecontent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        livecontent.clearFocus();
        // The field cannot take focus, so a tap goes to the click listener and opens the dialog
        // instead of a keyboard.
        livecontent.setFocusable(false);
        livecontent.setFocusableInTouchMode(false);
        livecontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMsgDialog();
            }
        });
        mInputTextMsgDialog = new InputTextDialog(this, R.style.InputDialog);
        // Dialog send: trims, masks with '*' through sensitiveFilter when one exists, prefixes the
        // saved name, shows the line locally and sends it to the chat room. Any exception is
        // logged and that text is dropped.
        mInputTextMsgDialog.setmOnTextSendListener(new InputTextDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean tanmuOpen) {
                try {
                    String words = msg.trim();
                    String filtered = sensitiveFilter == null ? words : sensitiveFilter.filter(words, '*');
                    String sendText = SpUtils.getStringSP(LiveActivity.this, "user", "name") + " : " + filtered;
                    addDanmu(sendText);
                    // The same text is shown locally as danmu and sent to the chat room chatid.
                    EMMessage message = EMMessage.createTxtSendMessage(sendText, chatid);
                    message.setChatType(EMMessage.ChatType.ChatRoom);
                    EMClient.getInstance().chatManager().sendMessage(message);

                } catch (Exception e) {
                    Log.e("WatchActivity", e.toString());
                    e.printStackTrace();
                }
            }
        });

        // On dismiss the dialog's text is copied back into livecontent so the inline send button
        // can send it; blank text clears the field.
        mInputTextMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                content = mInputTextMsgDialog.getMessageTextView().getText().toString().trim();
                if (!content.isEmpty()) {
                    livecontent.setText(content);
                } else {
                    livecontent.setText(null);
                }
            }
        });


    }

    /**
     * Builds one scrolling entry at priority 50 and speed 20 with black 18 sp text, and queues it
     * on the danmu view.
     */
    private void addDanmu(String text) {
        danMuModel = new DanMuModel();
        danMuModel.setDisplayType(1);
        danMuModel.setPriority(50);                   // 设置弹幕优先级
        danMuModel.setSpeed(20f);                                         // 设置弹幕速度

        danMuModel.marginLeft = DimensionUtil.dpToPx(this, 30);           // 设置左边栏宽度
        danMuModel.textSize = DimensionUtil.spToPx(this, 18);              // 设置字体大小
        danMuModel.textColor = ContextCompat.getColor(this, android.R.color.black); // 设置字体颜色
        danMuModel.textMarginLeft = DimensionUtil.dpToPx(this, 5);      // 设置图文间距
        danMuModel.text = text;

        mDanMuContainerBroadcast.add(danMuModel);

    }

    /**
     * Opens the input dialog at full screen width with the soft keyboard requested, focus on its
     * text field, and the keyboard toggled so it appears right away.
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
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
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mInputTextMsgDialog.show();
    }

    /**
     * Creates the dialogs and the music player, loops start.mp3 when it exists in the files
     * directory, and registers the broadcast receiver and the chat listener that onDestroy
     * removes.
     */
    @Override
    protected void init() {

        cameraDialog = new CameraDialog(this);
        getWaWaDialog = new GetWaWaDialog(this);
        musicPlayer = new MusicPlayer();
        File file = new File(getFilesDir().getPath() + File.separator + "start.mp3");
        if (file.exists()) {
            musicPlayer.playUrl(getFilesDir().getPath() + File.separator + "start.mp3");
            musicPlayer.setLoop(true);
        }

        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pridavio.start");
        registerReceiver(myReceiver, filter);

        EMClient.getInstance().chatManager().addMessageListener(msgListener);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Music pauses whenever the screen leaves the foreground; onResume starts it again.
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("LiveActivity", "-------onRestart---------------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("LiveActivity", "-------onResume---------------");
        // Music restarts unless the screen is locked; the unlock callback covers that case.
        if (!isScreenOff && !musicPlayer.isPlaying()) {
            musicPlayer.play();
            Log.e("123456", "li-------------------onResume-----" + getRunningActivityName());
        }

        //socket 连接
        if (!isout) {

            // After the exit notice nothing reconnects. A normal resume joins the video room;
            // returning from recharge only reopens the machine link.
            if (!isGoRecharge) {
                // Joins the video room with both camera ids and renderers. The callbacks connect
                // to the machine after the join, finish on a failed join, and start the idle
                // countdown once video connects.
                onNIMLogin(nimRoomId, nimCameraId1, nimCameraId2, watchPlayerFront, watchPlayerSide, new NimLoginCallBack() {
                    @Override
                    public void onNimJoinSucc() {
                        // Connects unless the link is open (the coin menu may have made it before
                        // the join); a link still closed after 6 s is reported as 404.
                        if (manager.isclose()) {
                            manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                            socketHandler.postDelayed(new Runnable() {
                                public void run() {
                                    if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                        tcpLinkDialog.dismiss();
                                    }
                                    if (manager.isclose()) {
                                        socketHandler.sendEmptyMessage(404);
                                    }
                                }

                            }, 6000);
                        }
                    }

                    @Override
                    public void onNimJoinErr() {
                        // Without the video room the session cannot go on, so the screen closes.
                        finish();
                    }

                    @Override
                    public void onAVChatConnect() {
                        // Hides the placeholder cover once video is connected.
                        renderCover.setVisibility(View.GONE);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first connect starts the idle countdown; later
                                // reconnects do not restart it, though they still set isgame.
                                if (idleCountdownStarts == 0) {
                                    idleCountdownStarts++;

                                    liveTime.reStart(outtime);
                                }
                                isover = false;
                                isgame = true;
                            }
                        });

                    }
                });
            } else {
                // isGoRecharge stays true once set, so every later resume takes this branch.
                if (manager.isclose()) {
                    manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                    socketHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                tcpLinkDialog.dismiss();
                            }
                            if (manager.isclose()) {
                                socketHandler.sendEmptyMessage(404);
                            }
                        }

                    }, 6000);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Music pauses and, with an open link, EEEEEEEE is sent before the base onStop runs.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }

        if (manager != null && !manager.isclose()) {
            manager.sendMessage(Utils.hex2byte("EEEEEEEE"));
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the video room before the rest of the teardown.
        onNIMLogout();
        // Listener, music and receiver teardown sits in one try, so a failure there, such as a
        // receiver that was never registered, does not stop the steps after it.
        try {
            if (screenListener != null) {
                screenListener.unregisterListener();
            }

            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.stop();
            }
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops the round timer, the countdown and the heartbeat, each guarded against null.
        destroyTimer();
        if (liveTime != null) {
            liveTime.setStop();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }

        // Leaves the chat room and removes the listener added in init.
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatid);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);

        // Closes and disconnects the shared machine link.
        if (manager != null) {
            manager.close();
            manager.disConnect();
        }

        // Frees the danmu view prepared in initViews.
        if (mDanMuContainerBroadcast != null) {
            mDanMuContainerBroadcast.release();
        }
    }

    /**
     * Set when the network is lost and cleared on the first change back, so only one reconnect
     * runs per loss.
     */
    private Boolean isNetLost = false;

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 marks the network as lost and keeps the time of the loss. The reconnect below runs
        // only on the first change back to a connected state.
        if (netMobile == -1) {
            isNetLost = true;
            netLostTime = System.currentTimeMillis();
            showLongToast("断网了");
        } else {
            if (isNetLost) {
                mHandler.removeCallbacks(getout);
                isNetLost = false;

                if (manager.isclose()) {
                    manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                    socketHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                tcpLinkDialog.dismiss();
                            }
                            if (manager.isclose()) {
                                socketHandler.sendEmptyMessage(404);
                            }
                        }
                    }, 6000);
                }

                // Also queues mHandler message 1, a second connect attempt with its own dialog.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(1);
                    }
                }).start();
                long now = System.currentTimeMillis();
                Log.e("LiveActivity456", "now - netLostTime:" + (now - netLostTime));
                // Back within 15 s after grab was pressed: the round is ended as if the machine
                // reported it, through socketHandler case 2. Lost at 0 s and back at 10 s with
                // isdown set ends the round; back at 20 s, or without grab pressed, leaves with
                // btn_type 3 and the exit notice.
                if (netLostTime != 0 && now - netLostTime < 15 * 1000 && isdown) {
                    socketHandler.sendEmptyMessage(2);
                    netLostTime = 0;
                } else {
                    btn_type = 3;
                    if (roomid != null && SpUtils.getStringSP(this, "user", "uid") != null) {
                        HttpPostGet.POST_INTOROOMWEIGUANS(this, roomid, SpUtils.getStringSP(this, "user", "uid"), "0", lookback);
                    } else {
                        finish();
                    }
                }
            }

        }
    }

    /**
     * Time of the last loss in milliseconds; it is set to 0 when a return within 15 s ends the
     * round.
     */
    private long netLostTime;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the side renderer when switching away from the front view, switches rendering, and
     * sets the codes for the camera in view: front sends 03, 01, 04, 02 for left, up, right, down;
     * side sends 02, 03, 01, 04.
     */
    private void showNimFrontVideo(boolean isNimFrontVideoShow) {
        Log.e(TAG, "showNimFrontVideo : " + isNimFrontVideoShow);
        if (!isNimFrontVideoShow) {
            watchPlayerSide.setVisibility(View.VISIBLE);
        }
        switchRender(isNimFrontVideoShow);

        if (isNimFrontVideoShow) {
            leftOrder = "03";
            upOrder = "01";
            rightOrder = "04";
            downOrder = "02";
        } else {
            leftOrder = "02";
            upOrder = "03";
            rightOrder = "01";
            downOrder = "04";
        }
    }

    /**
     * Click handler for the injected buttons; btn_type is set here before any path that may send
     * the leave request.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.media_ok, R.id.live_home, R.id.live_send,R.id.live_close, R.id.live_danmu, R.id.live_recharge, R.id.live_camera})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_send:
                // Inline send: same filter, name prefix, local danmu and chat room send as the
                // dialog, then both text fields are cleared. Blank text sends nothing.
                livecontent.clearFocus();
                try {
                    if (!livecontent.getText().toString().trim().isEmpty()) {
                        String words = livecontent.getText().toString().trim();
                        String filtered = sensitiveFilter == null ? words : sensitiveFilter.filter(words, '*');
                        String sendText = SpUtils.getStringSP(this, "user", "name") + " : " + filtered;
                        addDanmu(sendText);
                        EMMessage message = EMMessage.createTxtSendMessage(sendText, chatid);
                        message.setChatType(EMMessage.ChatType.ChatRoom);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        livecontent.setText(null);
                        mInputTextMsgDialog.getMessageTextView().setText(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.live_close:
                btn_type = 0;
                setCancel();
                break;
            // The recharge prompt opens once; btn_type 2 routes the leave reply to the recharge
            // screen.
            case R.id.live_recharge:
                btn_type = 2;
                if (rechargeShow != null && !rechargeShow.isshow()) {
                    rechargeShow.show();
                }
                break;
            // btn_type 1 makes a confirmed exit open the home screen and finish the other screens.
            case R.id.live_home:
                btn_type = 1;
                setCancel();
                break;
            case R.id.live_camera:
                Log.e("LiveActivity", "*********************************");
                // Camera switching is limited by isCanClick(500).
                if(isCanClick(500)){
                    isNimFrontVideoShow = !isNimFrontVideoShow;
                    showNimFrontVideo(isNimFrontVideoShow);
                }
                break;
            // Grab acts only after a move this round: it sends 05, reports the claw once per
            // accepted start, stops the countdown and blocks moves until playback accepts the next
            // start.
            case R.id.media_ok:
                if (SpUtils.getIntSP(this, "app", "grab") == 1) {
                    SoundUtils.playMap("grab");
                }
                if (isplay) {
                    isdown = true;
                    istoubi = true;

                    manager.sendMessage(Utils.hex2byte("05"));
                    if (isclaw) {
                        isclaw = false;
                        HttpPostGet.POST_CLAW(this, SpUtils.getStringSP(this, "user", "uid"), roomid, null);
                    }
                    liveTime.setStop();
                    ismove = false;
                }

                break;
            case R.id.live_danmu:
                showInputMsgDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Arrow buttons: a press sends the code for the camera in view, a release sends A1. Returning
     * false leaves the buttons' own touch handling in place.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.e("LiveActivity00", "----true----");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // While moves are blocked a press does nothing. With a closed link or no plays
                // left it starts a connect attempt instead.
                if (ismove) {
                    if (!manager.isclose() && number > 0) {
                        isplay = true;
                        istoubi = true;
                        // Presses caught by Utils.isDoubleClick send nothing and leave issend
                        // unset, so the matching release sends nothing either.
                        if (Utils.isDoubleClick()) {
                            Log.e("LiveActivity00", "----doubleclick----");
                            return false;
                        }
                        switch (view.getId()) {
                            case R.id.live_control_up:
                                manager.sendMessage(Utils.hex2byte(upOrder));
                                break;
                            case R.id.live_control_left:
                                manager.sendMessage(Utils.hex2byte(leftOrder));
                                break;
                            case R.id.live_control_right:
                                manager.sendMessage(Utils.hex2byte(rightOrder));
                                break;
                            case R.id.live_control_down:
                                manager.sendMessage(Utils.hex2byte(downOrder));
                                break;
                        }
                        issend = true;
                    } else {

                        tcpLinkDialog = new TCPLinkDialog(LiveActivity.this);
                        tcpLinkDialog.show();
                        manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                        socketHandler.postDelayed(new Runnable() {
                            public void run() {
                                if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                                    tcpLinkDialog.dismiss();
                                }
                                if (manager.isclose()) {
                                    socketHandler.sendEmptyMessage(404);
                                }
                            }

                        }, 6000);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (ismove) {
                    if (issend) {
                        manager.sendMessage(Utils.hex2byte("A1"));
                        issend = false;
                        isplay = true;
                        istoubi = true;
                    }
                }
                break;
        }
        return false;
    }


    /**
     * Main-thread handler for work queued by clicks, other threads and the chat listener: 1
     * connect attempt, 2 reconnect offer, 3 and 6 start requests, 5 delayed idle countdown, 7 one
     * play taken off, 8 watcher count, 9 win sound.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// Connects to the machine again, as the reconnect prompt's 确定 does.
                    tcpLinkDialog = new TCPLinkDialog(LiveActivity.this);
                    tcpLinkDialog.show();
                    manager.connect(socketHandler, SOCKET_IP, SOCKET_PORT);
                    socketHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) tcpLinkDialog.dismiss();
                            if (manager.isclose()) socketHandler.sendEmptyMessage(404);
                        }
                    }, 6000);
                    break;
                case 2:
                    // Shows the reconnect offer unless it is already up.
                    if (!reconnectShow.isshow()) {
                        reconnectShow.show();
                    }
                    break;
                case 3://启动游戏
                    liveSum.setText(String.valueOf(totalnumber));
                    // Start request that shows totalnumber first; its reply goes to playback like
                    // message 6.
                    HttpPostGet.POST_STARTGAME(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), roommoney, "2", String.valueOf(number), String.valueOf(totalnumber), playback);
                    break;
                case 5:/*消息延迟发送 */
                    // Waits 200 ms, then starts the idle countdown once, the same step
                    // onAVChatConnect takes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(idleCountdownStarts==0){
                                        idleCountdownStarts++;
                                        liveTime.reStart(outtime);
                                    }
                                    isover = false;
                                    isgame = true;
                                }
                            });
                        }
                    }, 200);
                    break;
                case 6:
                    HttpPostGet.POST_STARTGAMES(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), roommoney, "2", String.valueOf(number), String.valueOf(totalnumber), playback);
                    break;
                case 7:
                    // Shows the coin menu while idle, then takes one play off. When that leaves 0,
                    // for example number 1 becoming 0, the coin menu is shown even after a played
                    // round.
                    if (!isplay && !isdown && rightLowerButton.getVisibility() == View.GONE) {
                        visiblecoin(rlIcon1, rlIcon2, rlIcon3, rightLowerButton);
                    }
                    if (number > 0) {
                        if (number == 1) {
                            number--;
                            liveNum.setText(String.valueOf(number));
                            if (rightLowerButton.getVisibility() == View.GONE) {
                                visiblecoin(rlIcon1, rlIcon2, rlIcon3, rightLowerButton);
                            }
                        } else {
                            number--;
                            liveNum.setText(String.valueOf(number));
                        }
                    }
                    break;
                case 8://主进程获取聊天室消息
                    try {
                        String content = (String) msg.obj;
                        // Only realtimelist messages for this room change the watcher count. With
                        // a queue (paidui above 0) one is taken off weiguan: paidui 1 and weiguan
                        // 5 show 4, paidui 0 and weiguan 5 show 5. A negative result is not shown,
                        // and unparsable numbers are caught.
                        if (JSONObject.parseObject(content).getString("flag").equals("realtimelist")) {
                            FlagEntity flagEntity = FastJsonUtils.toBean(content, FlagEntity.class);
                            if (flagEntity.getRespdata().getId().equals(roomid)) {
                                if(Integer.valueOf(flagEntity.getRespdata().getPaidui())>0){
                                    if(Integer.valueOf(flagEntity.getRespdata().getWeiguan()) - 1>=0){
                                        liveLookNum.setText(String.format(getString(R.string.watch_look), Integer.valueOf(flagEntity.getRespdata().getWeiguan()) - 1));
                                    }
                                }else{
                                    if(Integer.valueOf(flagEntity.getRespdata().getWeiguan())>=0){
                                        liveLookNum.setText(String.format(getString(R.string.watch_look), Integer.valueOf(flagEntity.getRespdata().getWeiguan())));
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    Log.e("LiveActivity", "抓到娃娃音乐-------------------");
                    // Win sound, played only when its setting is on.
                    if (SpUtils.getIntSP(LiveActivity.this, "app", "get") == 1) {
                        SoundUtils.playMap("get");
                        Log.e("LiveActivity", "抓到娃娃音乐-------------------111111111");
                    }
                    break;
            }
        }
    };

    /**
     * Main-thread handler given to TcpManager.connect: case 0 carries text from the machine, 2
     * ends a round, 3 records a doll won, and 404 is posted by the delayed checks after a failed
     * connect.
     */
    @SuppressLint("HandlerLeak")
    private Handler socketHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String result;
            switch (msg.what) {
                case 0:
                    try {
                        result = (String) msg.obj;
                        // On HI the link is set up: after 1.3 s FFFFFFFF is sent, then after 0.3 s
                        // the machine id as 8 hex digits.
                        if (result.equals("HI")) {
                            Log.e("LiveActivity", result + "---------------------" + machid);
                            showShortToast("娃娃机已连接！");
                            Thread.sleep(1300);
                            manager.sendMessage(Utils.hex2byte("FFFFFFFF"));
                            Thread.sleep(300);
                            // machid as hex, padded on the left to 8 digits with at most 7 zeros:
                            // 4660 gives 1234, then 00001234. A non-numeric machid throws and is
                            // caught, so no id is sent.
                            String machidHex = Integer.toHexString(Integer.valueOf(machid));
                            for (int i = 0; i < 7 && machidHex.length() < 8; i++) {
                                machidHex = "0" + machidHex;
                            }
                            Log.e("TcpManager", machid + "---------" + Integer.valueOf(machid) + "------" + machidHex + "-----" + machidHex.toUpperCase());
                            manager.sendMessage(Utils.hexStr2Bytes(machidHex));
                        }
                        // Any text from the machine also ends the connecting dialog.
                        if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                            tcpLinkDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    //失败处理
                    if (tcpLinkDialog != null && tcpLinkDialog.isShowing()) {
                        tcpLinkDialog.dismiss();
                    }
                    // The failure prompt stays off while the reconnect offer is up or after the
                    // exit notice.
                    if (!reconnectShow.isshow() && !isout) {
                        socerrshow.show();
                    }
                    break;
                // End of a round. The round timer stops and one play is used; the rate then counts
                // only used plays: totalnumber 5, number 3 after the decrement and wawanum 1 give
                // 1 / (5 - 3) * 100 = 50.00.
                case 2:
                    Log.e("LiveActivity", "------------------------------******************");
                    destroyTimer();
                    if (number > 0) {
                        number--;
                        if(totalnumber!=0){
                            livePercent.setText(new DecimalFormat("##0.00").format(wawanum / (double) (totalnumber - number) * 100));
                        }
                        // Last play used: coin menu back, idle countdown restarted, arrows hidden.
                        if (number == 0) {

                            liveNum.setText(String.valueOf(number));
                            if (rightLowerButton.getVisibility() == View.GONE) {
                                visiblecoin(rlIcon1, rlIcon2, rlIcon3, rightLowerButton);
                            }
                            liveTime.reStart(outtime);
                            isover = false;
                            istoubi = false;
                            setArrowsVisible(false);
                            Log.e("LiveActivity", "----------------------游戏次数0--------******************");
                        } else {
                            // Plays remain: moves reopen, and a played round sends the start
                            // request for the next one at once; an unplayed round only clears
                            // istoubi.
                            ismove = true;
                            if (isplay || isdown) {
                                liveNum.setText(String.valueOf(number));

                                isplay = false;
                                isdown = false;
                                HttpPostGet.POST_STARTGAME(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), roommoney, "2", String.valueOf(number), String.valueOf(totalnumber), playback);
                            } else {
                                istoubi = false;
                            }
                        }
                    } else {
                        // Nothing was owed, so the same idle reset as the last-play case runs.
                        if (rightLowerButton.getVisibility() == View.GONE) {
                            visiblecoin(rlIcon1, rlIcon2, rlIcon3, rightLowerButton);
                        }
                        liveTime.reStart(outtime);
                        isover = false;
                        istoubi = false;
                        setArrowsVisible(false);
                    }
                    break;
                // A doll was won: count and rate update at once and the win is reported; getback
                // takes the count back if the report fails.
                case 3:
                    wawanum += 1;
                    liveGet.setText(String.valueOf(wawanum));
                    Log.e("LiveActivity", totalnumber + "----------" + wawanum + "-----" + (wawanum / (double) (totalnumber - number) * 100));
                    livePercent.setText(new DecimalFormat("##0.00").format(wawanum / (double) (totalnumber - number) * 100));
                    HttpPostGet.POST_ADDBABY(LiveActivity.this, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), gid, roomid, jifen, String.valueOf(wawanum), getback);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Reply to the leave-room request. respcode 0 runs the btn_type step; any other code shows
     * respmsg and stays; a network error finishes the screen.
     */
    private com.zhy.http.okhttp.callback.Callback lookback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) throws Exception {

            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                switch (btn_type) {
                    case 0:
                        finish();
                        break;
                    // Opens the home screen, then asks the application to finish its activities.
                    case 1:
                        startActivity(IndexActivity.class);
                        Application.getInstance().finishActivitys();
                        break;
                    // The first trip to recharge cancels a pending leave, gives the countdown 30 s
                    // and sets isGoRecharge, so onResume skips the video join on return.
                    case 2:
                        if (!isGoRecharge) {
                            isGoRecharge = true;
                            mHandler.removeCallbacks(leaveRoomRunnable);

                            liveTime.reStart(30);
                        }

                        startActivity(CurrencyActivity.class);
                        break;
                    // Exit notice after a lost network or an idle timeout: heartbeat stopped,
                    // other prompts closed, and both notice buttons finish. isout then silences
                    // link-failure prompts and resume reconnects, and EEEEEEEE is sent.
                    case 3:
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        if (task != null) {
                            task.cancel();
                            task = null;
                        }
                        if (closeShow != null && closeShow.isshow()) {
                            closeShow.dismiss();
                        }
                        if (socerrshow != null && socerrshow.isshow()) {
                            socerrshow.dismiss();
                        }

                        new MyAlertDialog.Builder(LiveActivity.this, 1)
                                .setTitle("提示")
                                .setCloseListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                }, true)
                                .setMessage(getString(R.string.live_txt3))
                                .setPositiveButton(getString(R.string.live_txt4), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }, true)
                                .show();
                        isout = true;
                        manager.sendMessage(Utils.hex2byte("EEEEEEEE"));
                        break;
                }
            } else {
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
     * Shows the exit confirmation unless already showing; callers set btn_type first.
     */
    private void setCancel() {
        if (closeShow != null && !closeShow.isshow()) {
            closeShow.show();
        }
    }

    /**
     * Reply to a start request. respcode 0 opens a round, 10 means too few coins, anything else is
     * a refusal; refusals and network errors take back the pending insert.
     */
    private com.zhy.http.okhttp.callback.Callback playback = new BaseCallback(LiveActivity.this) {
        @Override
        protected void onContent(String content) throws Exception {
            // The reconnect offer closes on any reply.
            reconnectShow.dismiss();
            Log.e("LiveActivity--playback", content);
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {

                // Accepted: the countdown gets downtime seconds, a pending leave is cancelled, and
                // after 1.5 s the round flags reset, which also reopens the once-guards
                // isRechargeReset and istoubierr.
                liveTime.reStart(downtime);
                mHandler.removeCallbacks(leaveRoomRunnable);
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        isRechargeReset = false;
                        istoubierr = false;
                        istoubi = true;
                        isdown = false;
                        ismove = true;
                        isplay = false;
                        isfirsttoubi = false;
                    }
                }, 1500);
                isclaw = true;
                // A fresh one-second round timer replaces any old one and first runs at once.
                destroyTimer();
                inittimer();
                downtimer.schedule(downtask, 0, 1000);
                setArrowsVisible(true);
                if (rightLowerButton.getVisibility() == View.VISIBLE) {
                    hidecoin(rlIcon1, rlIcon2, rlIcon3, rightLowerButton);
                }
                liveNum.setText(String.valueOf(number));
                liveSum.setText(String.valueOf(totalnumber));

                // The new balance from the reply is saved and shown.
                PlayGameEntity playGameEntity = FastJsonUtils.toBean(content, PlayGameEntity.class);
                SpUtils.saveStringSP(LiveActivity.this, "user", "Money", playGameEntity.getRespdata().getMoney());
                liveCurrency.setText(playGameEntity.getRespdata().getMoney());

                // Then 0A and A1 go to the machine, in that order.
                manager.sendMessage(Utils.hex2byte("0A"));
                manager.sendMessage(Utils.hex2byte("A1"));

            } else if (JSONObject.parseObject(content).getString("respcode").equals("10")) {
                // Too few coins: the coins just inserted are taken back too, as for any refusal below.
                if (isfirsttoubi) {
                    isfirsttoubi = false;
                    number = number - lastAddedCoins;
                    totalnumber = totalnumber - lastAddedCoins;
                }
                goRecharge();
                istoubi = false;
            } else {
                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                // Coins are added to number and totalnumber before the server replies. On a
                // refusal, the last insert is taken back by lastAddedCoins. For example, number 2 plus 5
                // becomes 7, and a failure returns it to 2. Only one pending amount is tracked.
                if (isfirsttoubi) {
                    isfirsttoubi = false;
                    number = number - lastAddedCoins;
                    totalnumber = totalnumber - lastAddedCoins;
                }
                // The UI reset runs once until the next accepted start: idle countdown, moves
                // blocked, coin menu back.
                if (!istoubierr) {
                    istoubierr = true;
                    liveTime.reStart(outtime);
                    isover = false;

                    ismove = false;
                    isplay = false;
                    istoubi = false;
                    if (rightLowerButton.getVisibility() == View.GONE) {
                        visiblecoin(rlIcon1, rlIcon2, rlIcon3, rightLowerButton);
                    }
                }

                istoubi = false;
            }
        }

        // Network failure on a start: the same take-back and once-guarded reset as a refusal, then
        // a toast posted to the UI thread.
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("GameActivity", e.toString());
            //投币失败
            if (isfirsttoubi) {
                isfirsttoubi = false;
                number = number - lastAddedCoins;
                totalnumber = totalnumber - lastAddedCoins;
            }
            istoubi = false;
            if (!istoubierr) {
                istoubierr = true;
                liveTime.reStart(outtime);
                isover = false;

                ismove = false;
                isplay = false;
                istoubi = false;
                if (rightLowerButton.getVisibility() == View.GONE) {
                    visiblecoin(rlIcon1, rlIcon2, rlIcon3, rightLowerButton);
                }
            }


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast("投币失败,请重试！");
                }
            });
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    /**
     * Reply to the win report. On respcode 0, while the screen is not finishing: win dialog for 2
     * s, the win sound through message 9, and a live_get line shown locally and sent to the chat
     * room.
     */
    private com.zhy.http.okhttp.callback.Callback getback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) throws Exception {
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                if (!isFinishing()) {
                    if (getWaWaDialog != null)
                        getWaWaDialog.show();
                    mHandler.sendEmptyMessage(9);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getWaWaDialog != null && getWaWaDialog.isShowing()) {
                                getWaWaDialog.dismiss();
                            }
                        }
                    }, 2000);

                    addDanmu(String.format(getString(R.string.live_get), SpUtils.getStringSP(LiveActivity.this, "user", "name")));
                    EMMessage message = EMMessage.createTxtSendMessage(String.format(getString(R.string.live_get), SpUtils.getStringSP(LiveActivity.this, "user", "name")), chatid);
                    message.setChatType(EMMessage.ChatType.ChatRoom);
                    EMClient.getInstance().chatManager().sendMessage(message);
                }
            } else {
                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
            }
        }

        // A failed report takes the win back from wawanum and its label; the rate shown is left as
        // it was.
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("GameActivity", e.toString());
            wawanum -= 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveGet.setText(String.valueOf(wawanum));
                    showShortToast("获取娃娃失败！");
                }
            });
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };


    /**
     * Per-round timer and task, created by inittimer and cancelled by destroyTimer.
     */
    private Timer downtimer;
    private TimerTask downtask;

    /**
     * Each round gets a fresh Timer, because a cancelled Timer cannot be scheduled again. roundSecondsLeft
     * restarts at 25, and isover marks a round in progress.
     */
    private void inittimer() {
        roundSecondsLeft = 25;
        isover = true;
        downtimer = new Timer();

        downtask = new TimerTask() {
            @Override
            public void run() {
                // The task runs at once and then every second, with roundSecondsLeft counting 25, 24, … The
                // roundSecondsLeft == 0 branch therefore fires about 25 s after the round started.
                if (roundSecondsLeft == 6) {
                    if (!isdown) {
                    }
                } else if (roundSecondsLeft == 0) {
                    Log.e("LiveActivity", "***********20秒自动游戏结束**************");
                    istoubi = false;
                    roundSecondsLeft = 25;
                    destroyTimer();
                    btn_type = 0;
                    if (isplay) {

                        mHandler.removeCallbacks(leaveRoomRunnable);
                        manager.sendMessage(Utils.hex2byte("05"));
                        ismove = false;
                    } else {
                        isover = false;
                    }
                }
                roundSecondsLeft = roundSecondsLeft - 1;
            }
        };

    }

    /**
     * Cancels the round timer and task; both fields are nulled, so a second call does nothing.
     */
    public void destroyTimer() {
        if (downtimer != null) {
            downtimer.cancel();
            downtimer = null;
        }

        if (downtask != null) {
            downtask.cancel();
            downtask = null;
        }
    }

    /**
     * Seconds left in the round, counted down by downtask.
     */
    private int roundSecondsLeft = 25;

    /**
     * Posted 2 s after an idle countdown ends; an accepted start or a trip to recharge removes it.
     * btn_type 3 makes lookback show the exit notice.
     */
    private Runnable leaveRoomRunnable = new Runnable() {
        @Override
        public void run() {
            btn_type = 3;
            if (roomid != null && SpUtils.getStringSP(LiveActivity.this, "user", "uid") != null) {
                HttpPostGet.POST_INTOROOMWEIGUANS(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), "0", lookback);
            } else {
                finish();
            }
        }
    };

    /**
     * Exit notice whose buttons both finish the screen, the same notice lookback shows for
     * btn_type 3.
     */
    private Runnable getout = new Runnable() {
        @Override
        public void run() {
            new MyAlertDialog.Builder(LiveActivity.this, 1)
                    .setTitle("提示")
                    .setCloseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, true)
                    .setMessage(getString(R.string.live_txt3))
                    .setPositiveButton(getString(R.string.live_txt4), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, true)
                    .show();
        }
    };

    /**
     * 游戏币不足时重新显示投币并提示充值
     */
    private void goRecharge() {
        // isRechargeReset makes the state reset run once. The recharge prompt itself is shown on every
        // call.
        if (!isRechargeReset) {
            isRechargeReset = true;
            liveTime.reStart(outtime);
            isover = false;

            ismove = false;
            isplay = false;
            istoubi = false;
            if (rightLowerButton.getVisibility() == View.GONE) {
                visiblecoin(rlIcon1, rlIcon2, rlIcon3, rightLowerButton);
            }
            // An open coin menu is closed with animation.
            if (rightLowerMenu.isOpen()) {
                rightLowerMenu.close(true);
            }
        }

        istoubi = false;
        // Prompt type 7 without a close button: 暂不充值 leaves with btn_type 0 and finishes; 前往
        // leaves with btn_type 2 and opens recharge.
        new MyAlertDialog.Builder(LiveActivity.this, 7)
                .setTitle("提示")
                .setMessage("游戏币不足，是否前往充值？")
                .showCloseButton(false)
                .setNegativeButton("暂不充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btn_type = 0;

                        if (roomid != null && SpUtils.getStringSP(LiveActivity.this, "user", "uid") != null) {
                            HttpPostGet.POST_INTOROOMWEIGUANS(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), "0", lookback);
                        } else {
                            finish();
                        }
                        istoubi = false;
                    }
                }, true)
                .setPositiveButton("前往", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btn_type = 2;

                        if (roomid != null && SpUtils.getStringSP(LiveActivity.this, "user", "uid") != null) {
                            HttpPostGet.POST_INTOROOMWEIGUANS(LiveActivity.this, roomid, SpUtils.getStringSP(LiveActivity.this, "user", "uid"), "0", lookback);
                        } else {
                            finish();
                        }
                    }
                }, true)
                .show();
    }


    /**
     * 聊天
     */
    EMMessageListener msgListener = new EMMessageListener() {

        // Each text message becomes danmu after a 500 ms pause, spacing out bursts. The body's
        // string form is cut from index 5 to one before its end; a body shorter than 6 characters
        // throws, and only InterruptedException is caught.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            Log.e("LoginActivity1", messages.toString());
            for (EMMessage em : messages) {
                try {
                    Thread.sleep(500);
                    addDanmu(em.getBody().toString().substring(5, em.getBody().toString().length() - 1));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Command messages are cut the same way and handed to mHandler as message 8, so parsing
        // and view updates run on the main thread.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            Log.e("LiveActivity2", messages.toString());

            for (EMMessage em : messages) {
                String content = em.getBody().toString().substring(5, em.getBody().toString().length() - 1);
                Message message = new Message();
                message.what = 8;
                message.obj = content;
                mHandler.sendMessage(message);
            }

        }

        // Read receipts, delivery receipts and message changes are only logged.
        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            Log.e("LoginActivity3", messages.toString());
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            Log.e("LoginActivity4", message.toString());
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
            Log.e("LoginActivity5", message.toString());
        }
    };

    /**
     * The back key closes the camera dialog when it is up, otherwise asks to leave with btn_type
     * 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (cameraDialog.isShowing()) {
                cameraDialog.dismiss();
            } else {
                btn_type = 0;
                setCancel();
            }
        }

        // The back key is taken here, so the default back handling does not finish the screen.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 收到广播后循环播放指定路径的背景音乐
     */
    public class MyReceiver extends BroadcastReceiver {

        /**
         * Plays the broadcast's path on loop only when the file exists inside the app's files
         * directory and nothing is already playing. A missing path extra makes new File(null)
         * throw.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MyReceiver", "live--------" + intent.getStringExtra("path"));
            File file = new File(intent.getStringExtra("path"));
            if (file.exists() && isInFilesDir(file) && !musicPlayer.isPlaying()) {
                musicPlayer.playUrl(intent.getStringExtra("path"));
                musicPlayer.setLoop(true);
            }
        }

        /**
         * Compares canonical paths, which resolve .. and links. The base ends with a separator, so
         * a sibling such as files2 does not match files. Any IOException counts as outside.
         */
        private boolean isInFilesDir(File file) {
            try {
                String base = getFilesDir().getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                return false;
            }
        }
    }
}
