/*
 * Home screen shown after login: it shows the stored name, avatar, points and coins, the weekly
 * top-three avatars and a scrolling notice, and sends taps to other screens or into a quick-game
 * join. BaseCallback instances handle the server replies: they refresh the stored profile and
 * check the app version, fetch the notice, validate the daily session and choose which sound files
 * to fetch; several of them update the UI by sending codes to handler. Sound files come through a
 * bound DownloadService, with each request run as a task on a single-thread executor. Flags under
 * the "app" preferences mark each sound as fetched (1) or still needed (0), and SoundUtils
 * registers ready files by name for playback.
 */
package com.pridavio.wawaji.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.IDListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pridavio.wawaji.Interface.Constants;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.dialog.QuickDialog;
import com.pridavio.wawaji.dialog.SignUpDialog;
import com.pridavio.wawaji.model.IndexMessage;
import com.pridavio.wawaji.model.MusicEntity;
import com.pridavio.wawaji.model.QuickEntity;
import com.pridavio.wawaji.model.UpDataEntity;
import com.pridavio.wawaji.music.DownLoadListener;
import com.pridavio.wawaji.music.DownloadService;
import com.pridavio.wawaji.music.SoundUtils;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.network.HttpUtils;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.utils.Utils;
import com.pridavio.wawaji.view.CircleImageView;
import com.pridavio.wawaji.view.CustomTextView;
import com.pridavio.wawaji.view.MarqueeText;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.youzan.mobile.updater.AppUpdater;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class IndexActivity extends BaseActivity {


    @InjectView(R.id.index_integral)
    TextView indexIntegral;
    @InjectView(R.id.index_currency)
    TextView indexCurrency;
    @InjectView(R.id.index_message)
    ImageView indexMessage;
    @InjectView(R.id.index_join)
    RelativeLayout indexJoin;
    @InjectView(R.id.index_choose)
    RelativeLayout indexChoose;
    @InjectView(R.id.index_shop)
    RelativeLayout indexShop;
    @InjectView(R.id.index_title)
    CircleImageView indexTitle;
    @InjectView(R.id.index_name)
    TextView indexName;
    @InjectView(R.id.index_recharge)
    ImageView indexRecharge;
    @InjectView(R.id.rank_first)
    CircleImageView rank_first;
    @InjectView(R.id.rank_second)
    CircleImageView rank_second;
    @InjectView(R.id.rank_third)
    CircleImageView rank_third;
    @InjectView(R.id.marqueeText_right)
    MarqueeText marqueeTextRight;
    @InjectView(R.id.custom_text)
    CustomTextView customText;

    /**
     * Created in init and shut down in onDestroy. With one thread, downloads start one at a time
     * in the order they were submitted.
     */
    private ExecutorService downloadExecutor;
    /**
     * Holds the Runnable built by the most recent startDown call; each call overwrites it, so it
     * does not track every queued download.
     */
    private Runnable runnable;

    /**
     * Set by mConnection once DownloadService binds and null before that. startDown tests it to
     * decide between queueing and running.
     */
    private DownloadService.DownloadBinder mBinder;
    /** Downloads asked for before the service connected; onServiceConnected hands them to the executor. */
    private final List<Runnable> pendingDowns = new ArrayList<>();
    private QuickDialog quickDialog;
    private MusicEntity musicEntity;
    private Application application;
    MyAlertDialog.Builder outshow;


    /**
     * Called on the main thread, the same thread as startDown, so pendingDowns is only touched
     * there. On connect, the queued downloads go to the executor in request order and the list is
     * emptied so none is submitted twice. It relies on init having created downloadExecutor before
     * the bind completes.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (DownloadService.DownloadBinder) service;
            for (Runnable r : pendingDowns) downloadExecutor.execute(r);
            pendingDowns.clear();
        }

        // mBinder is left as it was, so later startDown calls still submit to the executor.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Id of the room taken by the last quick game that joined its chat room; it is 0 until one
     * has. Handler message 1 sends it to the server.
     */
    private int roomid;

    /**
     * Main-thread dispatcher for codes sent by the callbacks. 0 clears the stored login and
     * returns to LoginActivity; 1 reports roomid through POST_INTOROOMWEIGUANS; 3 downloads every
     * sound in musicEntity; 5 shows msg.obj in the scrolling text; 6 redraws the profile from
     * preferences. Any other code, such as the 4 sent after a download, does nothing here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showShortToast("数据错误，请从新登陆！");
                    // Blanks the stored session and the shop cart. Points and coins are reset to
                    // "0" rather than empty, so that updata then shows zero.
                    SpUtils.saveStringSP(IndexActivity.this, "user", "uid", "");
                    SpUtils.saveStringSP(IndexActivity.this, "user", "jifen", "0");
                    SpUtils.saveStringSP(IndexActivity.this, "user", "Money", "0");
                    SpUtils.saveStringSP(IndexActivity.this, "user", "name", "");
                    SpUtils.saveStringSP(IndexActivity.this, "user", "title", "");
                    SpUtils.saveStringSP(IndexActivity.this, "user", "token", "");
                    SpUtils.saveStringSP(IndexActivity.this, "shop", "cart", "");
                    // The chat client is logged out before LoginActivity starts, so the next login
                    // begins without a chat session.
                    EMClient.getInstance().logout(true);
                    startActivity(LoginActivity.class);
                    Application.getInstance().finishActivitys();
                    break;
                case 1:
                    HttpPostGet.POST_INTOROOMWEIGUANS(IndexActivity.this, String.valueOf(roomid), SpUtils.getStringSP(IndexActivity.this, "user", "uid"), "0", lookback);
                    break;
                case 3:
                    // This case is reached only from musicback's first run, after it has set
                    // musicEntity. Only the index sound checks its flag here, where 0 means not
                    // fetched; the other nine sounds are requested every time.
                    if (SpUtils.getIntSP(IndexActivity.this, "app", "index") == 0) {
                        // The id passed here (1) is the one that listener uses to set the index
                        // flag and that onFailed uses to retry.
                        startDown(musicEntity.getRespdata().getBgm1(), 1, "index.mp3");
                    }
                    startDown(musicEntity.getRespdata().getBgm4(), 4, "start.mp3");
                    startDown(musicEntity.getRespdata().getBgm6(), 6, "get.mp3");
                    startDown(musicEntity.getRespdata().getBgm7(), 7, "coin.mp3");
                    startDown(musicEntity.getRespdata().getBgm8(), 8, "number.mp3");
                    startDown(musicEntity.getRespdata().getBgm9(), 9, "cancel.mp3");
                    startDown(musicEntity.getRespdata().getBgm10(), 10, "grab.mp3");
                    startDown(musicEntity.getRespdata().getBgm11(), 11, "quick.mp3");
                    startDown(musicEntity.getRespdata().getBgm12(), 12, "choose.mp3");
                    startDown(musicEntity.getRespdata().getBgm13(), 13, "goods.mp3");
                    break;
                case 5:
                    // msg.obj is the notice text from hintCallback. The view is measured again
                    // with init before scrolling restarts with the new text, and is then disabled.
                    customText.setText(msg.obj.toString());
                    customText.init(getWindowManager());
                    customText.startScroll();
                    customText.setEnabled(false);

                    break;
                case 6:
                    updata();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.inject, because the injector requires every
        // bound id to exist in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        ButterKnife.inject(this);
        aInit();
        //加载群组
        EMClient.getInstance().groupManager().loadAllGroups();
        //提前加载会话
        EMClient.getInstance().chatManager().loadAllConversations();
        // The ranking is loaded once each time the screen is created, while onResume refreshes the
        // profile on every return to it.
        load_rank_data();
    }

    @Override
    protected void initViews() {
        // SoundUtils must be set up before init registers sounds or onViewClicked plays them;
        // onDestroy releases it.
        SoundUtils.init(this);
        customText.init(getWindowManager());
        try {
            // The daily check and the sound list are requested only when a uid is stored, so an
            // empty uid skips both. Any exception from these calls is printed and startup goes on.
            if (!SpUtils.getStringSP(this, "user", "uid").isEmpty()) {
                HttpPostGet.POST_DAYACTIVITY(this, SpUtils.getStringSP(this, "user", "uid"), dayActivityCallback);
                HttpPostGet.POST_GET_SHOWBGM(this, musicback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Request code 1 is matched in onRequestPermissionsResult. Nothing here waits for the
        // answer: the service is started and bound straight away either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // The service is both started and bound. Starting keeps it running apart from this
        // binding, and binding delivers mBinder through mConnection.
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent); // 启动服务
        bindService(intent, mConnection, BIND_AUTO_CREATE); // 绑定服务
        Log.i("naga", "");

        //设置退出游戏
        outshow = new MyAlertDialog.Builder(this, 0)
                .setTitle(getString(R.string.dialog_hint)).setMessage("主人,您是否要退出游戏？")
                .setNegativeButton(getString(R.string.index_txt), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The negative button ends the whole app: it stops state through
                        // Application, finishes this screen and the others it tracks, and then
                        // ends the process with System.exit(0). The positive button's handler is
                        // empty.
                        Application.getInstance().setStop();
                        finish();
                        Application.getInstance().finishActivitiesExceptIndex();
                        System.exit(0);
                    }
                }, true) //设置负面按钮
                .setPositiveButton(getString(R.string.index_txt1), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, true); //设置正面按钮的
    }

    //加载我的信息
    public void load_me() {
        // Requests the profile. upcallback stores the reply and then redraws the screen through
        // handler message 6.
        HttpPostGet.POST_UPDATA(IndexActivity.this, SpUtils.getStringSP(this, "user", "uid"), upcallback);

    }


    @Override
    protected void onResume() {
        // updata first draws the cached profile at once. POST_UPDATA fetches a fresh one, which
        // upcallback later writes and redraws. The notice is also requested again, and its reply
        // restarts the marquee through message 5.
        super.onResume();
        HttpPostGet.POST_UPDATA(this, SpUtils.getStringSP(this, "user", "uid"), upcallback);
        updata();
        HttpPostGet.POST_SHOWHINT(this, hintCallback);
        // ad is the notice this instance last received. When it is still null, the copy kept in
        // Application by an earlier instance is shown, so the marquee is filled before the new
        // reply arrives.
        if (ad != null) {
            if (customText == null) {
                customText.init(getWindowManager());
                customText.setText(ad);
                customText.startScroll();
                customText.setEnabled(false);
            } else {
                customText.startScroll();
            }
        } else {
            if (Application.getInstance().getAd() != null) {
                customText.init(getWindowManager());
                customText.setText(Application.getInstance().getAd());
                customText.startScroll();
                customText.setEnabled(false);
            }
        }


    }


    /**
     * Reads only from preferences, so it shows whatever login or upcallback last stored. The
     * avatar loads through a SimpleTarget that sets the bitmap on indexTitle; a failed load uses
     * home_nav_moren.
     */
    private void updata() {
        Glide.with(this).load(SpUtils.getStringSP(this, "user", "title")).asBitmap().
                error(R.mipmap.home_nav_moren).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                indexTitle.setImageBitmap(resource);
            }
        });
        // A key that was never written shows whatever SpUtils returns for a missing value.
        indexName.setText(SpUtils.getStringSP(this, "user", "name"));
        indexIntegral.setText(SpUtils.getStringSP(this, "user", "jifen"));
        indexCurrency.setText(SpUtils.getStringSP(this, "user", "Money"));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the scroll while the screen is hidden; onResume starts it again.
        customText.stopScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is unbound first. After shutdown, tasks already queued still run, but
        // startDown checks isShutdown and no longer submits new ones.
        unbindService(mConnection);
        downloadExecutor.shutdown();
        SoundUtils.release();
    }


    @Override
    protected void init() {
        // Must run before the service connects, because mConnection submits the queued downloads
        // to this executor.
        downloadExecutor = Executors.newSingleThreadExecutor();
        quickDialog = new QuickDialog(this);
        // This bundle is shared by the recharge, profile and message taps and tells those screens
        // isShowHome is false.
        bundle = new Bundle();
        bundle.putBoolean("isShowHome", false);
        if (SpUtils.getIntSP(this, "app", "index") == 1) {
        }

        // Registers sounds fetched on an earlier run, so their buttons can play them at once. A
        // flag of 1 is written by listener.onSuccess, and the file path is the same one that
        // onSuccess registers.
        if (SpUtils.getIntSP(this, "app", "quick") == 1) {
            SoundUtils.putSound("quick", getFilesDir().getPath() + File.separator + "quick.mp3");
        }
        if (SpUtils.getIntSP(this, "app", "choose") == 1) {
            SoundUtils.putSound("choose", getFilesDir().getPath() + File.separator + "choose.mp3");
        }
        if (SpUtils.getIntSP(this, "app", "goods") == 1) {
            SoundUtils.putSound("goods", getFilesDir().getPath() + File.separator + "goods.mp3");
        }

    }

    @Override
    protected void initListening() {
    }

    private Bundle bundle;

    /**
     * One handler for every tap, wired by the injector's listeners. Each case either opens a
     * screen or, for index_join, starts a quick-game request.
     */
    @OnClick({R.id.index_recharge, R.id.index_title, R.id.index_message, R.id.rank,
            R.id.sign_up_btn, R.id.share_btn, R.id.fans_group_btn, R.id.index_join, R.id.index_choose, R.id.index_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index_recharge:
                startActivity(CurrencyActivity.class, bundle);
                break;
            case R.id.index_title:
                startActivity(MeActivity.class, bundle);
                break;
            case R.id.index_message:
                startActivity(NewsActivity.class, bundle);
                break;
            case R.id.rank: {
                // RankActivity gets NEW_TASK and the HOME category on its own Intent instead of
                // going through the startActivity helper used by the other cases.
                Intent intent = new Intent(this, RankActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            break;
            case R.id.sign_up_btn: {
                // The dialog is given this activity through its public indexActivity field before
                // it is shown.
                SignUpDialog signUpDialog = new SignUpDialog(this);//生成一个Dialog对象
                signUpDialog.indexActivity = this;
                signUpDialog.show();
            }
            break;
            case R.id.share_btn:
                startActivity(ShareActivity.class);
                break;
            case R.id.fans_group_btn:
                startActivity(FansGroupActivity.class);
                break;
            case R.id.index_choose:
                // The sound plays only when its flag says the file was fetched, and playMap uses
                // the name registered in init or onSuccess.
                if (SpUtils.getIntSP(this, "app", "choose") == 1) {
                    SoundUtils.playMap("choose");
                }
                startActivity(GameActivity.class);
                break;
            case R.id.index_shop:
                if (SpUtils.getIntSP(this, "app", "goods") == 1) {
                    SoundUtils.playMap("goods");
                }
                startActivity(GoodsActivity.class);
                break;
            case R.id.index_join: {
                // Quick game: the server seats the player in a free room; quickCallback opens it.
                if (SpUtils.getIntSP(this, "app", "quick") == 1) {
                    SoundUtils.playMap("quick");
                }
                // The button is disabled while the request is in flight, so a second tap cannot
                // start a parallel join. quickCallback enables it again on a successful join, on a
                // refusal from the server and on a network failure.
                indexJoin.setEnabled(false);
                quickDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put("uid", SpUtils.getStringSP(this, "user", "uid"));
                // The cast narrows the field's declared Callback type to the BaseCallback instance
                // it holds.
                new HttpUtils().get(this, Constants.get_quickGame, params, (BaseCallback<?>) quickCallback);
            }
            break;
        }
    }

    /**
     * Handles the quick-game reply. respcode "0" means a room was given: the player joins its chat
     * room, and then LiveActivity opens with the raw reply under "quickjson". Any other code shows
     * respmsg and closes the dialog.
     */
    private Callback quickCallback = new BaseCallback(this) {
        @Override
        protected void onContent(final String content) {
            Log.e("IndexActivity", content);
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                try {
                    final QuickEntity quickEntity = FastJsonUtils.toBean(content, QuickEntity.class);
                    // The chat-room join reports back through EMValueCallBack, so the wait dialog
                    // stays up until onSuccess or onError runs. An exception raised while parsing
                    // the reply is printed by the catch below.
                    EMClient.getInstance().chatroomManager().joinChatRoom(quickEntity.getRespdata().getChatid(), new EMValueCallBack<EMChatRoom>() {

                        @Override
                        public void onSuccess(EMChatRoom value) {
                            if (quickDialog != null && quickDialog.isShowing()) {
                                quickDialog.dismiss();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("quickjson", content);
                            bundle.putBoolean("isShowHome", false);
                            // roomid is set before LiveActivity starts, so that handler message 1
                            // refers to this room. Integer.valueOf needs the id to be numeric
                            // text.
                            roomid = Integer.valueOf(quickEntity.getRespdata().getId());
                            startActivity(LiveActivity.class, bundle);
                            indexJoin.setEnabled(true);
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                            if (quickDialog != null && quickDialog.isShowing()) {
                                quickDialog.dismiss();
                            }
                            Log.e("IndexActivity", error + "onError---------------" + errorMsg);
                            // Error code 201 takes the logout path of message 0. Any other code
                            // sends message 1, which reports roomid, the id from an earlier join
                            // or 0, and a failure toast is shown.
                            if (error == 201) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                                showShortToastF("快速游戏失败！");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                indexJoin.setEnabled(true);
                if (quickDialog != null && quickDialog.isShowing()) {
                    quickDialog.dismiss();
                }
            }

        }

        @Override
        public void onResponse(String response, int id) {

        }

        // On a network failure the button and the dialog are restored, so the user can tap again.
        @Override
        public void onError(Call call, Exception e, int id) {
            indexJoin.setEnabled(true);
            if (quickDialog != null && quickDialog.isShowing()) {
                quickDialog.dismiss();
            }
            Log.e("IndexActivity", "e:" + e);
        }
    };

    /**
     * A respcode other than "0" on the daily check counts as an invalid session: the stored login
     * is cleared and LoginActivity opens. On success the profile and update check run at most once
     * per Application lifetime: the counter starts below 1, and setUpdateChecks(2) puts it above
     * the < 1 test for every later check.
     */
    private Callback dayActivityCallback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            Log.e("IndexActivity", content);
            if (!JSONObject.parseObject(content).getString("respcode").equals("0")) {
                SpUtils.saveStringSP(IndexActivity.this, "user", "uid", "");
                // Unlike handler message 0, this path stores points and coins as empty strings and
                // leaves the chat session and the cart as they are.
                SpUtils.saveStringSP(IndexActivity.this, "user", "jifen", "");
                SpUtils.saveStringSP(IndexActivity.this, "user", "Money", "");
                SpUtils.saveStringSP(IndexActivity.this, "user", "name", "");
                SpUtils.saveStringSP(IndexActivity.this, "user", "title", "");
                SpUtils.saveStringSP(IndexActivity.this, "user", "token", "");
                startActivity(LoginActivity.class);
                Application.getInstance().finishActivitys();
                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
            } else {
                if (Application.getInstance().getUpdateChecks() < 1) {
                    HttpPostGet.POST_UPDATA(IndexActivity.this, SpUtils.getStringSP(IndexActivity.this, "user", "uid"), upcallback);
                    Application.getInstance().setUpdateChecks(2);
                }
            }
        }

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("IndexActivity", "e:" + e);
        }
    };
    /**
     * The last notice text from hintCallback, which onResume shows again.
     */
    private String ad;
    /**
     * On respcode "0", the hint is sent to the marquee through message 5 and saved both in ad and
     * in Application for later instances. A status of "1" also shows it in a dialog whose only
     * button has an empty handler. Any parsing error is printed and ignored.
     */
    private Callback hintCallback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            Log.e("IndexActivity", content);
            try {
                // The reply is parsed before respcode is checked, so a malformed body throws here
                // and lands in the outer catch.
                IndexMessage indexMessage = FastJsonUtils.toBean(content, IndexMessage.class);
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    Message message = handler.obtainMessage();
                    message.what = 5;
                    message.obj = indexMessage.getRespdata().getHint();
                    handler.sendMessage(message);
                    ad = indexMessage.getRespdata().getHint();
                    Application.getInstance().setAd(indexMessage.getRespdata().getHint());
                    // The dialog needs status "1" and a respdata that is not empty when read as a
                    // raw string.
                    if (indexMessage.getRespdata().getStatus().equals("1")) {
                        if (!JSONObject.parseObject(content).getString("respdata").isEmpty()) {
                            try {
                                MyAlertDialog.Builder show = new MyAlertDialog.Builder(IndexActivity.this, 1)
                                        .setTitle("提示").setMessage(indexMessage.getRespdata().getHint())
                                        .setPositiveButton("行动派GO", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        }, true);
                                show.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("IndexActivity", "e:" + e);
        }
    };
    /**
     * Profile reply. Each field that is not null (name, coins, points, avatar URL) overwrites its
     * preference, so a field missing from the reply keeps its old value; message 6 then redraws
     * through updata. Afterward the server's version is compared with the installed version code.
     */
    private com.zhy.http.okhttp.callback.Callback upcallback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            Log.e("IndexActivity1", content);
            try {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    UpDataEntity upDataEntity = FastJsonUtils.toBean(content, UpDataEntity.class);
                    // Every value is stored as the server's string, and updata puts it on screen
                    // unchanged.
                    if (upDataEntity.getRespdata().getUname() != null) {
                        SpUtils.saveStringSP(IndexActivity.this, "user", "name", upDataEntity.getRespdata().getUname());
                    }
                    if (upDataEntity.getRespdata().getMoney() != null) {
                        SpUtils.saveStringSP(IndexActivity.this, "user", "Money", upDataEntity.getRespdata().getMoney());
                    }
                    if (upDataEntity.getRespdata().getJifen() != null) {
                        SpUtils.saveStringSP(IndexActivity.this, "user", "jifen", upDataEntity.getRespdata().getJifen());
                    }
                    if (upDataEntity.getRespdata().getHeadurl() != null) {
                        SpUtils.saveStringSP(IndexActivity.this, "user", "title", upDataEntity.getRespdata().getHeadurl());
                    }
                    handler.sendEmptyMessage(6);

                    // An update is offered only when the server version is higher and the address
                    // contains ".apk". updateflag 1 forces it, -1 skips it, and any other value
                    // offers an optional one. For example, installed 5, server 7 and flag 0 give
                    // an optional AppUpdater dialog; installed 5 and server 4 give nothing.
                    if (Utils.getAppVersionCode(IndexActivity.this) != upDataEntity.getRespdata().getVersion()) {
                        if (Utils.getAppVersionCode(IndexActivity.this) < upDataEntity.getRespdata().getVersion()) {
                            if (1 == upDataEntity.getRespdata().getUpdateflag()) {
                                if (upDataEntity.getRespdata().getAddress() != null && upDataEntity.getRespdata().getAddress().contains(".apk")) {
                                    new AppUpdater.Builder(IndexActivity.this)
                                            .url(upDataEntity.getRespdata().getAddress())
                                            .title("版本更新啦")
                                            .content(upDataEntity.getRespdata().getDescription())
                                            .app(upDataEntity.getRespdata().getDescription())
                                            .description(upDataEntity.getRespdata().getDescription())
                                            .force(true)
                                            .build()
                                            .update();
                                }


                            } else if (-1 != upDataEntity.getRespdata().getUpdateflag()) {
                                if (upDataEntity.getRespdata().getAddress() != null && upDataEntity.getRespdata().getAddress().contains(".apk")) {
                                    new AppUpdater.Builder(IndexActivity.this)
                                            .url(upDataEntity.getRespdata().getAddress())
                                            .title("版本更新啦")
                                            .content(upDataEntity.getRespdata().getDescription())
                                            .app(upDataEntity.getRespdata().getDescription())
                                            .description(upDataEntity.getRespdata().getDescription())
                                            .force(false)
                                            .build()
                                            .update();
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onResponse(String response, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("IndexActivity", "e:" + e);
        }
    };
    /**
     * Reply to the room report that handler message 1 sends. Only a failure is shown, as a toast
     * of respmsg; network errors are ignored.
     */
    private Callback lookback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) throws Exception {
            if (!JSONObject.parseObject(content).getString("respcode").equals("0")) {
                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {

        }
    };
    /**
     * Decides which sounds to fetch. On the first run, when no "music" JSON is stored, it saves
     * this reply and sends message 3 to fetch everything. On later runs each sound is fetched
     * again when its URL changed or its flag is not 1. The flag is set to 0 first, so a download
     * that never finishes does not count as present.
     */
    private Callback musicback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) throws Exception {
            Log.e("IndexActivity", content);
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                musicEntity = FastJsonUtils.toBean(content, MusicEntity.class);
                if (!SpUtils.getStringSP(IndexActivity.this, "app", "music").isEmpty()) {
                    Log.e("IndexActivity", "music不为空--------------");
                    MusicEntity music = FastJsonUtils.toBean(SpUtils.getStringSP(IndexActivity.this, "app", "music"), MusicEntity.class);
                    // The index sound is compared with the URL under login_music, which this
                    // branch then updates, rather than with the stored list. The other sounds are
                    // compared with the stored "music" JSON.
                    if (!musicEntity.getRespdata().getBgm1().equals(SpUtils.getStringSP(IndexActivity.this, "app", "login_music")) || SpUtils.getIntSP(IndexActivity.this, "app", "index") != 1) {
                        SpUtils.saveIntSP(IndexActivity.this, "app", "index", 0);
                        SpUtils.saveStringSP(IndexActivity.this, "app", "login_music", musicEntity.getRespdata().getBgm1());
                        Log.e("IndexActivity-----", musicEntity.getRespdata().getBgm1());
                        startDown(musicEntity.getRespdata().getBgm1(), 1, "index.mp3");
                    }

                    if (!musicEntity.getRespdata().getBgm4().equals(music.getRespdata().getBgm4()) || SpUtils.getIntSP(IndexActivity.this, "app", "start") != 1) {

                        // Cleared before the download starts; listener.onSuccess sets it back to 1
                        // once the file is in place.
                        SpUtils.saveIntSP(IndexActivity.this, "app", "start", 0);
                        startDown(musicEntity.getRespdata().getBgm4(), 4, "start.mp3");
                    }

                    if (!musicEntity.getRespdata().getBgm6().equals(music.getRespdata().getBgm6()) || SpUtils.getIntSP(IndexActivity.this, "app", "get") != 1) {

                        SpUtils.saveIntSP(IndexActivity.this, "app", "get", 0);
                        startDown(musicEntity.getRespdata().getBgm6(), 6, "get.mp3");
                    }
                    if (!musicEntity.getRespdata().getBgm7().equals(music.getRespdata().getBgm7()) || SpUtils.getIntSP(IndexActivity.this, "app", "coin") != 1) {

                        SpUtils.saveIntSP(IndexActivity.this, "app", "coin", 0);
                        startDown(musicEntity.getRespdata().getBgm7(), 7, "coin.mp3");
                    }
                    if (!musicEntity.getRespdata().getBgm8().equals(music.getRespdata().getBgm8()) || SpUtils.getIntSP(IndexActivity.this, "app", "number") != 1) {

                        SpUtils.saveIntSP(IndexActivity.this, "app", "number", 0);
                        startDown(musicEntity.getRespdata().getBgm8(), 8, "number.mp3");
                    }
                    if (!musicEntity.getRespdata().getBgm9().equals(music.getRespdata().getBgm9()) || SpUtils.getIntSP(IndexActivity.this, "app", "cancel") != 1) {

                        SpUtils.saveIntSP(IndexActivity.this, "app", "cancel", 0);
                        startDown(musicEntity.getRespdata().getBgm9(), 9, "cancel.mp3");
                    }
                    if (!musicEntity.getRespdata().getBgm10().equals(music.getRespdata().getBgm10()) || SpUtils.getIntSP(IndexActivity.this, "app", "grab") != 1) {

                        SpUtils.saveIntSP(IndexActivity.this, "app", "grab", 0);
                        startDown(musicEntity.getRespdata().getBgm10(), 10, "grab.mp3");
                    }
                    if (!musicEntity.getRespdata().getBgm11().equals(music.getRespdata().getBgm11()) || SpUtils.getIntSP(IndexActivity.this, "app", "quick") != 1) {

                        SpUtils.saveIntSP(IndexActivity.this, "app", "quick", 0);
                        startDown(musicEntity.getRespdata().getBgm11(), 11, "quick.mp3");
                    }
                    if (!musicEntity.getRespdata().getBgm12().equals(music.getRespdata().getBgm12()) || SpUtils.getIntSP(IndexActivity.this, "app", "choose") != 1) {

                        SpUtils.saveIntSP(IndexActivity.this, "app", "choose", 0);
                        startDown(musicEntity.getRespdata().getBgm12(), 12, "choose.mp3");
                    }
                    if (!musicEntity.getRespdata().getBgm13().equals(music.getRespdata().getBgm13()) || SpUtils.getIntSP(IndexActivity.this, "app", "goods") != 1) {

                        SpUtils.saveIntSP(IndexActivity.this, "app", "goods", 0);
                        startDown(musicEntity.getRespdata().getBgm13(), 13, "goods.mp3");
                    }
                } else {
                    SpUtils.saveStringSP(IndexActivity.this, "app", "music", content);
                    Log.e("IndexActivity", "music----空--------------");
                    handler.sendEmptyMessage(3);
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("IndexActivity", e.toString());
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    /**
     * Wraps one download as a Runnable. num is the id that listener switches on, and name is the
     * file name that onSuccess combines with getFilesDir() when it registers the sound. The
     * download runs on the executor, not on the calling thread.
     */
    private void startDown(final String path, final int num, final String name) {
        runnable = new Runnable() {
            @Override
            public void run() {
                // mBinder is read when the task runs. Queued tasks are only submitted after
                // onServiceConnected has set it.
                mBinder.startDownLoad(IndexActivity.this, listener, path, num, name);

            }
        };
        // Called on the main thread, where mBinder is set: until the service connects the download
        // waits; once the screen is destroyed (executor shut down) a retry is not started.
        if (mBinder == null) pendingDowns.add(runnable); else if (!downloadExecutor.isShutdown()) downloadExecutor.execute(runnable);
    }

    private float Volume;


    /**
     * Handles each sound by its id. On success the task is removed and the id's flag is set to 1.
     * Ids 6 to 13 also register their file with SoundUtils, and id 4 sends its path in two
     * broadcasts. On failure the same sound is requested again.
     */
    private DownLoadListener listener = new DownLoadListener() {
        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onSuccess(int id) {
            // The task is removed from the service before the id is handled, for success and for
            // every other outcome alike.
            mBinder.removeTask(id);
            Log.e("IndexActivity", "-----" + id);
            if (id == 1) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "index", 1);
                handler.sendEmptyMessage(4);
            } else if (id == 2) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "room", 1);
            } else if (id == 3) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "look", 1);
            } else if (id == 4) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "start", 1);
                // The start sound is not registered with SoundUtils here. Its path goes out in
                // broadcasts under two actions, both carrying start.mp3.
                Intent startIntent = new Intent("com.pridavio.start");
                startIntent.putExtra("path", getFilesDir().getPath() + File.separator + "start.mp3");
                IndexActivity.this.sendBroadcast(startIntent);
                Intent lookIntent = new Intent("com.pridavio.look");
                lookIntent.putExtra("path", getFilesDir().getPath() + File.separator + "start.mp3");
                sendBroadcast(lookIntent);
            } else if (id == 5) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "login", 1);
            } else if (id == 6) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "get", 1);
                SoundUtils.putSound("get", getFilesDir().getPath() + File.separator + "get.mp3");
            } else if (id == 7) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "coin", 1);
                SoundUtils.putSound("coin", getFilesDir().getPath() + File.separator + "coin.mp3");
            } else if (id == 8) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "number", 1);
                SoundUtils.putSound("number", getFilesDir().getPath() + File.separator + "number.mp3");
            } else if (id == 9) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "cancel", 1);
                SoundUtils.putSound("cancel", getFilesDir().getPath() + File.separator + "cancel.mp3");
            } else if (id == 10) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "grab", 1);
                SoundUtils.putSound("grab", getFilesDir().getPath() + File.separator + "grab.mp3");
            } else if (id == 11) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "quick", 1);
                SoundUtils.putSound("quick", getFilesDir().getPath() + File.separator + "quick.mp3");
            } else if (id == 12) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "choose", 1);
                SoundUtils.putSound("choose", getFilesDir().getPath() + File.separator + "choose.mp3");
            } else if (id == 13) {
                SpUtils.saveIntSP(IndexActivity.this, "app", "goods", 1);
                SoundUtils.putSound("goods", getFilesDir().getPath() + File.separator + "goods.mp3");
            }
        }

        @Override
        public void onFailed(int id) {
            // Each failure requests the same id, URL and file name again through startDown, taking
            // the URL from musicEntity, which musicback set before any download began. No count of
            // attempts is kept.
            mBinder.removeTask(id);
            switch (id) {
                case 1:
                    startDown(musicEntity.getRespdata().getBgm1(), 1, "index.mp3");
                    break;
                case 2:
                    startDown(musicEntity.getRespdata().getBgm2(), 2, "room.mp3");
                    break;
                case 3:
                    startDown(musicEntity.getRespdata().getBgm3(), 3, "look.mp3");
                    break;
                case 4:
                    startDown(musicEntity.getRespdata().getBgm4(), 4, "start.mp3");
                    break;
                case 5:
                    startDown(musicEntity.getRespdata().getBgm5(), 5, "login.mp3");
                    break;
                case 6:
                    startDown(musicEntity.getRespdata().getBgm6(), 6, "get.mp3");
                    break;
                case 7:
                    startDown(musicEntity.getRespdata().getBgm7(), 7, "coin.mp3");
                    break;
                case 8:
                    startDown(musicEntity.getRespdata().getBgm8(), 8, "number.mp3");
                    break;
                case 9:
                    startDown(musicEntity.getRespdata().getBgm9(), 9, "cancel.mp3");
                    break;
                case 10:
                    startDown(musicEntity.getRespdata().getBgm10(), 10, "grab.mp3");
                    break;
                case 11:
                    startDown(musicEntity.getRespdata().getBgm11(), 11, "quick.mp3");
                    break;
                case 12:
                    startDown(musicEntity.getRespdata().getBgm12(), 12, "choose.mp3");
                    break;
                case 13:
                    startDown(musicEntity.getRespdata().getBgm13(), 13, "goods.mp3");
                    break;
            }
            Log.e("IndexActivity", "---------+onFailed");
        }

        // A paused or canceled task is only removed from the service; unlike a failure, it is not
        // requested again.
        @Override
        public void onPaused(int id) {
            mBinder.removeTask(id);
        }

        @Override
        public void onCanceled(int id) {
            mBinder.removeTask(id);

        }
    };
    /**
     * Computed once, when the activity object is built, from the external storage root that
     * getSDPath returns.
     */
    private String PATH = getSDPath() + File.separator;

    /**
     * Fetches url into PATH/fileName through DLManager, creating PATH first if needed. onFinish
     * sets the "app" flag that matches the file name for ten of the sounds; quick, choose and
     * goods set no flag here. A broadcast follows each finished file.
     */
    public void download(final String fileName, final String url) {
        File folderAddr = new File(PATH);// 构建一个目录对象
        if (!folderAddr.exists() || !folderAddr.isDirectory()) {
            folderAddr.mkdirs();// 如果文件夹不存在,则创建文件夹
        }
        DLManager.getInstance(this).dlStart(url, PATH, fileName, new IDListener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onStart(final String fileName, String realUrl, int fileLength) {
                Log.e("IndexActivity", "----------------" + fileName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void onProgress(int progress) {
                Log.e("IndexActivity", fileName + "----" + progress);
            }

            @Override
            public void onStop(int progress) {

            }

            @Override
            public void onFinish(final File file) {
                if (fileName.equals("index.mp3"))
                    SpUtils.saveIntSP(IndexActivity.this, "app", "index", 1);
                else if (fileName.equals("room.mp3")) {
                    SpUtils.saveIntSP(IndexActivity.this, "app", "room", 1);
                } else if (fileName.equals("look.mp3")) {
                    SpUtils.saveIntSP(IndexActivity.this, "app", "look", 1);
                } else if (fileName.equals("start.mp3")) {
                    SpUtils.saveIntSP(IndexActivity.this, "app", "start", 1);
                } else if (fileName.equals("login.mp3")) {
                    SpUtils.saveIntSP(IndexActivity.this, "app", "login", 1);
                } else if (fileName.equals("get.mp3")) {
                    SpUtils.saveIntSP(IndexActivity.this, "app", "get", 1);
                } else if (fileName.equals("coin.mp3")) {
                    SpUtils.saveIntSP(IndexActivity.this, "app", "coin", 1);
                } else if (fileName.equals("number.mp3")) {
                    SpUtils.saveIntSP(IndexActivity.this, "app", "number", 1);
                } else if (fileName.equals("cancel.mp3")) {
                    SpUtils.saveIntSP(IndexActivity.this, "app", "cancel", 1);
                } else if (fileName.equals("grab.mp3")) {
                    SpUtils.saveIntSP(IndexActivity.this, "app", "grab", 1);
                }
                // The broadcast is sent for every finished file, whether or not its name matched a
                // flag.
                Intent intent = new Intent("com.pridavio.receiver");
                intent.putExtra("path", "hellogv");
                sendBroadcast(intent);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("IndexActivity", fileName + "下载OK!");
                        if (fileName.equals("index.mp3")) {
                        }
                    }
                });
            }

            @Override
            public void onError(int status, String error) {
                Log.e("IndexActivity", "错误为" + error);
            }
        });
    }

    /**
     * Stops the DLManager transfer for url, which is the same URL that was passed to download.
     */
    public void pause(String url) {
        DLManager.getInstance(this).dlStop(url);

    }

    /**
     * Returns the external storage root while media is mounted, and null otherwise.
     */
    public String getSDPath() {
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        String sdPath = null;
        if (sdCardExist) {
            // 获取根目录:目录
            sdPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdPath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only a denial is acted on, with a toast; nothing else depends on the result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "权限不足，请设置权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down and opens the exit dialog instead of closing the screen.
        // Other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // isshow keeps a second copy of the dialog from being shown while one is already open.
            if (outshow != null && !outshow.isshow()) {
                outshow.show();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Fetches the weekly ranking with cls=week and shows the first three rows' avatars. A failed
     * reply, or one with fewer than three rows, leaves the views unchanged, and errors are
     * ignored.
     */
    public void load_rank_data() {
        Map<String, String> params = new HashMap<>();
        params.put("cls", "week");
        HttpUtils mutils = new HttpUtils();
        mutils.get(this, Constants.get_rank, params, new BaseCallback(this) {
            @Override
            protected void onContent(String content) throws Exception {
                if (JSON.parseObject(content).getString("respcode").equals("0")) {

                    // Rows are read in server order, so row 0 goes to rank_first, row 1 to
                    // rank_second and row 2 to rank_third.
                    final JSONArray rows = JSONObject.parseObject(content).getJSONObject("respdata").getJSONArray("rows");
                    if (rows.size() >= 3) {
                        // runOnUiThread puts the view and Glide work on the main thread, whatever
                        // thread onContent runs on.
                        IndexActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String headurl1 = rows.getJSONObject(0).getString("headurl");
                                // A relative avatar path gets Constants.baseUrl in front of it,
                                // while one that starts with "http" is kept. For example,
                                // "/img/a.png" has 10 characters and starts with "/img", so it
                                // becomes baseUrl + "/img/a.png". A value of four characters or
                                // fewer is left as it is.
                                if (headurl1.length() > 4 && !headurl1.substring(0, 4).equals("http")) {
                                    headurl1 = Constants.baseUrl + headurl1;
                                }
                                String headurl2 = rows.getJSONObject(1).getString("headurl");
                                if (headurl2.length() > 4 && !headurl2.substring(0, 4).equals("http")) {
                                    headurl2 = Constants.baseUrl + headurl2;
                                }
                                String headurl3 = rows.getJSONObject(2).getString("headurl");
                                if (headurl3.length() > 4 && !headurl3.substring(0, 4).equals("http")) {
                                    headurl3 = Constants.baseUrl + headurl3;
                                }
                                // SimpleTarget sets the bitmap directly, with no error image, so a
                                // failed load leaves the view showing what it had before.
                                Glide.with(IndexActivity.this).load(headurl1)
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                                                    glideAnimation) {
                                                rank_first.setImageBitmap(resource);
                                            }
                                        });
                                Glide.with(IndexActivity.this).load(headurl2)
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                                                    glideAnimation) {
                                                rank_second.setImageBitmap(resource);
                                            }
                                        });
                                Glide.with(IndexActivity.this).load(headurl3)
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                                                    glideAnimation) {
                                                rank_third.setImageBitmap(resource);
                                            }
                                        });
                            }
                        });
                    }
                }
                Log.i("naga onContent", content);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) { }
        });
    }

}
