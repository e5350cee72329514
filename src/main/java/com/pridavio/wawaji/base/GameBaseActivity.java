/*
 * Base screen for game activities that show a room through two remote camera video streams.
 * onCreate sets up a full-screen immersive window, requests transient audio focus, registers
 * itself as the static network listener and builds the waiting dialog. A subclass calls onNIMLogin
 * with a room and two camera accounts. startRtc then starts a 20 second timer, registers state and
 * control observers and joins the room. onAVChatUserJoined stops the timer once two camera joins
 * arrive, after which onAVChatConnect is reported and switchRender may swap the streams;
 * onNIMLogout removes the observers and leaves the room, while an expired timer finishes the
 * activity.
 */
package com.pridavio.wawaji.base;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pridavio.wawaji.Interface.SimpleAVChatStateObserver;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.dialog.NetworkDialog;
import com.pridavio.wawaji.utils.NetBroadcastReceiver;
import com.pridavio.wawaji.utils.NetUtil;
import com.pridavio.wawaji.utils.ToastUtil;
import com.pridavio.wawaji.utils.sensorwords.SensitiveFilter;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

public abstract class GameBaseActivity extends AutoLayoutActivity implements NetBroadcastReceiver.NetEvent {
    // ----- NIM ------
    private final long RTC_TIME_OUT = 20 * 1000; // 连接RTC超时时间 20s
    private final long INTERVAL = 5000; // 每5s递减
    /**
     * Created once by startRtc and reused on later calls. It is cancelled when the second camera
     * join arrives, or in onDestroy while still pending, and is set to null only there.
     */
    private CountDownTimer timerRtcTimeOut;
    /**
     * Starts true and turns false only in onAVChatUserJoined on the second camera join. While it
     * is true, the timer's onFinish ends the activity, onFirstVideoFrameAvailable stays silent and
     * switchRender does nothing.
     */
    private boolean isRtcTimeOut = true;
    /**
     * Set by the first matching camera join. A later match of either camera ID then counts as the
     * second join, and onAVChatUserLeave clears it for any account.
     */
    private boolean hasOneCamaraJoin = false;
    /**
     * Filled from the joinRoom2 success result and read only by the log line there.
     */
    private long chatId;
    private String roomName;   // 保存要加入的房间信息

    private String camaraId1;  // 保存要关联的camaraId列表
    private String camaraId2;  // 保存要关联的camaraId列表

    /**
     * Lets hangup run at most once; nothing in this class sets it back to false.
     */
    private boolean destroyRTC;
    private AVChatStateObserver stateObserver;
    private Observer<AVChatControlEvent> notificationObserver;

    private AVChatSurfaceViewRenderer mSurfaceViewFront; // 前面摄像头渲染区域
    private AVChatSurfaceViewRenderer mSurfaceViewSide;  // 侧面摄像头渲染区域
    /**
     * Static, and overwritten by each onCreate, so it refers to the most recently created game
     * activity; cleared when that activity is destroyed.
     */
    public static NetBroadcastReceiver.NetEvent netEvent;
    protected SensitiveFilter sensitiveFilter;
    /**
     * A new capturer is made and handed to the SDK on each startRtc.
     */
    private AVChatCameraCapturer mVideoCapturer;

    /**
     * Network state code from NetUtil or onNetChange; isNetConnect maps -1 to false and both 0 and
     * 1 to true.
     */
    private int netMobile;
    private NimLoginCallBack nimLoginCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Any exception here is only printed. The remaining steps are skipped and the activity
        // keeps running.
        try {
            netEvent = this;
            sensitiveFilter = SensitiveFilter.getInstance(this);
            // The boolean result is ignored here; only netMobile is refreshed.
            inspectNet();

            // Requests transient focus on the music stream for the lifetime of this screen; the
            // returned flag is ignored.
            muteAudio(true);

            mApplication = (Application) getApplication();//拿到Application对象
            mApplication.addActivity(this);//保存当前Activity状态
            // 隐藏虚拟按键，系统UI变化后重新隐藏
            final Window window = getWindow();
            setHideVirtualKey(window);
            window.getDecorView().setOnSystemUiVisibilityChangeListener
                    (new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            setHideVirtualKey(window);
                        }
                    });
            // Built last, so if an earlier step throws, mNetworkDialog stays null and the show and
            // hide helpers do nothing.
            mNetworkDialog = new NetworkDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private NetworkDialog mNetworkDialog;

    protected void showNetWorkDialog() {
        try {
            if (mNetworkDialog != null && !mNetworkDialog.isShowing()) {
                mNetworkDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog is null or already hidden, so several callbacks may call it in
     * any order.
     */
    protected void hideNetWorkDialog() {
        if (mNetworkDialog != null && mNetworkDialog.isShowing()) {
            mNetworkDialog.dismiss();
        }
    }

    /********************************* 网易云音视频代码开始 ***************************/

    /**
     * 加入RTC房间
     * 同时传入SurfaceView渲染区域
     *
     * @param roomName
     * @param camaraId1
     * @param camaraId2
     */
    protected void onNIMLogin(String roomName, String camaraId1, String camaraId2, AVChatSurfaceViewRenderer surfaceFront, AVChatSurfaceViewRenderer surfaceSide, NimLoginCallBack nimLoginCallBack) {
        // All six arguments must be non-null. An empty ID or room name is rejected with a toast
        // and onNimJoinErr, before any state is stored or RTC is started.
        if (camaraId1.isEmpty() || camaraId2.isEmpty() || roomName.isEmpty()) {
            ToastUtil.showMessageShortF(this, "参数不完整无法加入房间");
            nimLoginCallBack.onNimJoinErr();
            return;
        }

        if ((surfaceFront == null) || (surfaceSide == null)) {
            ToastUtil.showMessageShortF(this, "视频画布请指定所有的正面和侧面画布");
            nimLoginCallBack.onNimJoinErr();
            return;
        }
        // Kept for later callbacks: the IDs decide which surface each joining camera renders into,
        // and hangup reuses roomName to leave.
        this.roomName = roomName;
        this.camaraId1 = camaraId1;
        this.camaraId2 = camaraId2;
        this.nimLoginCallBack = nimLoginCallBack;
        this.mSurfaceViewFront = surfaceFront;
        this.mSurfaceViewSide = surfaceSide;
        //连接RTC
        startRtc();
    }


    /**
     * NIM（退出时/离开房间时）RTC注销
     */
    protected void onNIMLogout() {
        // 取消注册
        if (stateObserver != null) {
            // Observers are removed before hanging up, so no state or control event reaches this
            // activity after the room is left.
            AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        }
        if (notificationObserver != null) {
            AVChatManager.getInstance().observeControlNotification(notificationObserver, false);
        }
        hangup();//断开连接
    }

    private void hangup() {
        // Guarded by destroyRTC, so a repeated logout does not stop the preview or leave twice.
        // SDK errors are printed and the flag is still set.
        if (!destroyRTC) {
            try {
                AVChatManager.getInstance().stopVideoPreview();
                AVChatManager.getInstance().leaveRoom2(roomName, null);
                AVChatManager.getInstance().disableRtc();
            } catch (Exception e) {
                e.printStackTrace();
            }

            destroyRTC = true;
            Log.d(TAG, "destroy rtc & leave room, roomName=" + roomName);
        }
    }

    private void startRtc() {
        // A later startRtc restarts the same timer instance from the full 20 seconds.
        if (timerRtcTimeOut == null) {
            timerRtcTimeOut = new CountDownTimer(RTC_TIME_OUT, INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d(TAG, "=== start rtc 5s interval ===");

                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "=== start rtc time out [20s go] isRtcTimeOut: " + isRtcTimeOut);
                    hideNetWorkDialog();
                    if (isRtcTimeOut) {
                        ToastUtil.showMessageShortF(GameBaseActivity.this, "连接视频超时，无法进行游戏");
                        finish();
                    }
                }
            };
        }
        // Dialog and timer start before RTC is enabled, so the wait covers enabling, joining and
        // both cameras arriving.
        showNetWorkDialog();
        timerRtcTimeOut.start();

        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().enableVideo();
        Log.d(TAG, "start rtc done");

        mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
        AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);

        // 初始化音视频状态监听器
        if (stateObserver != null) {
            AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        }
        // Each override forwards an SDK event to a method of this class.
        stateObserver = new SimpleAVChatStateObserver() {
            /**
             * 加入频道结果，200为成功
             */
            @Override
            public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
                // Only code 200 counts as joined. Any other code takes the same failure path as
                // the onFailed of joinRoom2.
                if (code == 200) {
                    onJoinRoomSuccess();
                } else {
                    onJoinRoomFailed(code, null);
                }
            }

            @Override
            public void onFirstVideoFrameAvailable(String account) {
                super.onFirstVideoFrameAvailable(account);

                // 两路摄像头都加入（未超时）后才关闭对话框并通知连接成功
                Log.d(TAG, "onFirstVideoFrameAvailable acount : " + account + ", isRtcTimeOut : " + isRtcTimeOut);
                // Frames that arrive before the second join are ignored. After it, each
                // first-frame event, one per reporting account, calls onAVChatConnect again.
                if (!isRtcTimeOut) {
                    hideNetWorkDialog();
                    Log.d(TAG, "onFirstVideoFrameAvailable Let user know onAVChatConnect when RTC not time out");
                    nimLoginCallBack.onAVChatConnect();
                }
            }

            @Override
            public void onUserJoined(String account) {
                onAVChatUserJoined(account);
            }

            @Override
            public void onUserLeave(String account, int event) {
                onAVChatUserLeave(account);
            }

            @Override
            public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
                onAudioVolume(speakers);
            }
        };
        AVChatManager.getInstance().observeAVChatState(stateObserver, true);
        Log.d(TAG, "observe rtc state done");

        // 初始化控制通知监听器
        if (notificationObserver != null) {
            AVChatManager.getInstance().observeControlNotification(notificationObserver, false);
        }
        // Control commands 3 and 4 are forwarded with the sender's account; all other commands are
        // dropped.
        notificationObserver = new Observer<AVChatControlEvent>() {
            @Override
            public void onEvent(AVChatControlEvent controlEvent) {
                String account = controlEvent.getAccount();
                if (3 == controlEvent.getControlCommand()) {
                    onVideoLive(account);
                } else if (4 == controlEvent.getControlCommand()) {
                    onVideoLiveEnd(account);
                }
            }
        };

        AVChatManager.getInstance().observeControlNotification(notificationObserver, true);
        // Parameters are set before joinRoom2 so that they apply to this session.
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1); // 多人会话中的用户角色
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true); /// 开启报告用户音量
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);//去黑边的裁剪模式
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);//是否在渲染时旋转视频
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_DEVICE_DEFAULT_ROTATION, 3);

        //加入RTC房间
        AVChatManager.getInstance().joinRoom2(roomName, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                chatId = data.getChatId();
                Log.d(TAG, "join room success, roomName=" + roomName + ", chatId=" + chatId);
            }

            @Override
            public void onFailed(int code) {
                onJoinRoomFailed(code, null);
                Log.d(TAG, "join room failed, code=" + code + ", roomName=" + roomName);
            }

            @Override
            public void onException(Throwable exception) {
                onJoinRoomFailed(-1, exception);
                Log.d(TAG, "join room failed, e=" + exception.getMessage() + ", roomName=" + roomName);
            }
        });

        Log.d(TAG, "start join room, roomName=" + roomName);
    }

    /**
     * Reached from onJoinedChannel with code 200. An override that skips super also skips
     * onNimJoinSucc.
     */
    protected void onJoinRoomSuccess() {
        Log.d(TAG, "team avchat running..., roomName=" + roomName);
        nimLoginCallBack.onNimJoinSucc();
    }

    private void onJoinRoomFailed(int code, Throwable e) {
        // Code 404 gets its own message. Otherwise the toast appends the exception message, or the
        // numeric code when there is no exception; code 500 with no exception shows the tag text
        // followed by 500.
        if (code == 404) {
            ToastUtil.showMessageShortF(GameBaseActivity.this, getString(R.string.game_no_have_room));
        } else {
            ToastUtil.showMessageShortF(GameBaseActivity.this, getString(R.string.game_enter_room_err_tag) + (e == null ? code : e.getMessage()));
        }
        hideNetWorkDialog();
        // With the dialog dropped, later show and hide calls do nothing. The timer is not
        // cancelled here, so its onFinish can still end the activity after 20 seconds.
        mNetworkDialog = null;
        nimLoginCallBack.onNimJoinErr();

    }

    /**
     * A camaraId1 join binds to the front surface and a camaraId2 join to the side surface;
     * accounts matching neither ID are ignored. For example, camaraId1 joins and hasOneCamaraJoin
     * becomes true; camaraId2 joins next, so isRtcTimeOut becomes false. Both IDs must have been
     * stored by onNIMLogin.
     */
    public void onAVChatUserJoined(String account) {
        // 两路摄像头都加入后才视为连接成功，取消超时计时
        Log.d(TAG, "on user joined, account=" + account);
        if (camaraId1.equals(account)) {
            if (hasOneCamaraJoin) {
                isRtcTimeOut = false;
                timerRtcTimeOut.cancel();
            } else {
                hasOneCamaraJoin = true;
            }

            if (mSurfaceViewFront != null) {
                AVChatManager.getInstance().setupRemoteVideoRender(account, mSurfaceViewFront, false, 2);
            }
        } else if (camaraId2.equals(account)) {
            if (hasOneCamaraJoin) {
                isRtcTimeOut = false;
                timerRtcTimeOut.cancel();
            } else {
                hasOneCamaraJoin = true;
            }

            if (mSurfaceViewSide != null) {
                AVChatManager.getInstance().setupRemoteVideoRender(account, mSurfaceViewSide, false, 2);
            }
        }
    }


    /**
     * Acts only once both cameras have joined. With true, camaraId1 renders on the front surface
     * and camaraId2 on the side; with false the two are swapped.
     */
    protected void switchRender(boolean isNimFrontVideoShow) {
        if (!isRtcTimeOut) {
            // 先解除两路渲染，再按正/侧面重新绑定
            AVChatManager.getInstance().setupRemoteVideoRender(camaraId1, null, false, 0);
            AVChatManager.getInstance().setupRemoteVideoRender(camaraId2, null, false, 0);
            if (isNimFrontVideoShow) {
                AVChatManager.getInstance().setupRemoteVideoRender(camaraId1, mSurfaceViewFront, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(camaraId2, mSurfaceViewSide, false, 2);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(camaraId1, mSurfaceViewSide, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(camaraId2, mSurfaceViewFront, false, 2);
            }
        }
    }

    /**
     * Clears the flag for any departing account, even one that matches neither camera ID.
     */
    public void onAVChatUserLeave(String account) {
        Log.d(TAG, "on user leave, account=" + account);
        // A camera that leaves no longer counts as joined, so its own rejoin is not taken for
        // the second camera.
        hasOneCamaraJoin = false;
    }

    /**
     * Empty hooks for control commands 3 and 4 and for speaker volume reports, so these events
     * currently change nothing.
     */
    private void onVideoLive(String account) {

    }

    private void onVideoLiveEnd(String account) {

    }

    private void onAudioVolume(Map<String, Integer> speakers) {

    }


    /********************************* 网易云音视频代码结束 ***************************/


    private void setHideVirtualKey(Window window) {
        // IMMERSIVE exists only from KitKat on, so older versions get the other flags alone; the
        // listener in onCreate reapplies them after the bars reappear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);

        } else {
            window.getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Focus changes are ignored. The field holds one instance so that request and abandon use the
     * same listener.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Only audio focus changes: true requests transient focus on the music stream and false
     * abandons it. Returns true only when the system reports the request as granted.
     */
    public boolean muteAudio(boolean bMute) {
        boolean isSuccess;
        AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result = am.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } else {
            int result = am.abandonAudioFocus(mOnAudioFocusChangeListener);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        }
        return isSuccess;
    }


    /**
     * 检查当前网络状态
     */
    public boolean inspectNet() {
        // Reads the current state from NetUtil and returns isNetConnect for it.
        this.netMobile = NetUtil.getNetWorkState(this);
        return isNetConnect();
    }

    /**
     * Stores the broadcast state so later isNetConnect calls see it.
     */
    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        isNetConnect();
    }

    /**
     * 判断有无网络
     *
     * @return
     */

    public boolean isNetConnect() {
        // Codes 1 and 0 both count as connected and -1 as disconnected; any other code also
        // returns false.
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;
        } else if (netMobile == -1) {
            return false;
        }
        return false;
    }


    // ----- NIM END ------

    public interface NimLoginCallBack{
        void onAVChatConnect();
        void onNimJoinErr();
        void onNimJoinSucc();
    }


    /**
     * Umeng page statistics follow the activity's resume and pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Application.getInstance().setPause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removed from the application's activity list before the superclass teardown.
        mApplication.activities.remove(this);
        super.onDestroy();
        // The audio focus taken in onCreate is given back, and network changes no longer reach this screen.
        muteAudio(false);
        if (netEvent == this) netEvent = null;

        // Cancels pending OkHttp requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);

        // Once both cameras have joined, onAVChatUserJoined has already cancelled the timer, so
        // only a still-pending one is cancelled and cleared here. The room is not left here; that
        // happens through onNIMLogout.
        if (isRtcTimeOut && timerRtcTimeOut != null) {
            timerRtcTimeOut.cancel();
            timerRtcTimeOut = null;
        }
    }

    /**
     * 依次初始化控件、数据和监听
     */
    public void aInit() {
        // Fixed order: views first, then data, then listeners. This class never calls aInit
        // itself.
        initViews();
        init();
        initListening();
    }

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化监听
     */
    protected abstract void initListening();

    /**
     * 显示短时间的Toast
     *
     * @param resId
     */
    protected void showShortToast(int resId) {
        ToastUtil.showMessageShort(GameBaseActivity.this, getString(resId));
    }

    /**
     * 显示短时间的Toast
     *
     * @param text
     */
    protected void showShortToast(String text) {
        ToastUtil.showMessageShort(GameBaseActivity.this, text);
    }

    /**
     * 显示短时间的Toast
     *
     * @param text
     */
    protected void showShortToastF(String text) {
        ToastUtil.showMessageShortF(GameBaseActivity.this, text);
    }

    /**
     * 显示长时间的Toast
     *
     * @param resId
     */
    protected void showLongToast(int resId) {
        ToastUtil.showMessageLong(GameBaseActivity.this, getString(resId));
    }

    /**
     * 显示长时间的Toast
     *
     * @param text
     */
    protected void showLongToast(String text) {
        ToastUtil.showMessageLong(GameBaseActivity.this, text);
    }

    /**
     * 启动一个Activity
     *
     * @param clazz
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /**
     * 携带数据启动一个Activity
     *
     * @param clazz
     * @param bundle
     */
    protected void startActivity(Class<?> clazz, Bundle bundle) {
        // A null bundle starts the target with no extras.
        Intent intent = new Intent();
        intent.setClass(GameBaseActivity.this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 携带数据启动一个Activity，带返回值
     *
     * @param clazz
     * @param bundle
     * @param requestCode
     */
    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(GameBaseActivity.this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 根据Action启动一个Activity
     *
     * @param action
     */
    protected void startActivity(String action) {
        startActivity(action, null);
    }

    /**
     * 根据Action携带数据启动一个Activity
     *
     * @param action
     * @param bundle
     */
    protected void startActivity(String action, Bundle bundle) {
        // Implicit intent, so the system chooses the target from the action alone.
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public final static String TAG = GameBaseActivity.class.getSimpleName();
    protected Application mApplication;

    /**
     * Static, so every game activity instance shares one click throttle.
     */
    private static long timeClick = 0L;

    /**
     * Returns false when called again within millisecond ms of the last accepted call, and leaves
     * the timestamp unchanged. With 500: a call accepted at 1000 makes one at 1300 fail, while one
     * at 1600 passes and becomes the new mark.
     */
    protected boolean isCanClick(int millisecond) { //毫秒
        boolean result = true;
        long timeNow = System.currentTimeMillis();
        if (timeNow - timeClick < millisecond) {
            Log.e(TAG, "is can click false");
            result = false;
        } else {
            timeClick = timeNow;
        }
        return result;
    }


}
