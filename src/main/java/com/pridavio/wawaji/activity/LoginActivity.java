/*
 * Signs the user in, either with a phone number and SMS code or with a WeChat, QQ or Weibo
 * account, then logs into two chat services in turn and opens IndexActivity. Each click sets
 * backType, which tells the shared HTTP callback whether a reply answers a code request or a
 * login. A login reply fills loginData and posts message 0 to handler. Message 0 logs into
 * EMClient, saves the user to preferences and fetches a NIM token for nimLogin. The handler also
 * carries results back from the SDK and network callbacks. Apart from login, a background-music
 * reply may start a download through DownloadService, which init binds.
 */
package com.pridavio.wawaji.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.CameraDialog;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.model.LoginEntity;
import com.pridavio.wawaji.model.MusicEntity;
import com.pridavio.wawaji.model.NIMAccountEntity;
import com.pridavio.wawaji.music.DownLoadListener;
import com.pridavio.wawaji.music.DownloadService;
import com.pridavio.wawaji.music.MusicPlayer;
import com.pridavio.wawaji.music.PlayServer;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.utils.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {
    /**
     * The agreement page that wbUserNotice loads when the link in tvUserNotice is tapped.
     */
    private static final String USER_NOTICE_URL = "http://wap.app.example/user/agreement";
    public static final String TAG = LoginActivity.class.getSimpleName();

    @InjectView(R.id.login_phone)
    EditText loginPhone;
    @InjectView(R.id.login_code)
    EditText loginCode;
    @InjectView(R.id.login_send)
    TextView loginSend;
    @InjectView(R.id.login_sub)
    Button loginSub;
    @InjectView(R.id.login_tencent)
    ImageView loginTencent;
    @InjectView(R.id.login_chat)
    ImageButton loginChat;
    @InjectView(R.id.login_weibo)
    ImageButton loginWeibo;
    @InjectView(R.id.cb_user_notice)
    CheckBox cbUserNotice;
    @InjectView(R.id.tv_user_notice)
    TextView tvUserNotice;
    @InjectView(R.id.wb_user_notice)
    WebView wbUserNotice;
    /**
     * The sixty-second cooldown for the SMS button; it starts only after the server accepts a code
     * request.
     */
    private TimeCount timeCount;
    /**
     * 0 while an SMS code request is pending, 1 for a phone or third-party login; callback reads
     * it to pick the branch for the reply and the error toast.
     */
    private int backType;
    private String phone;
    private String wx_id;
    private String name;
    private String imgurl;
    private String weibo_url;
    private String weibo_id;
    private String weibo_name;
    private String qq_id;
    private String qq_name;
    private String iconurl;
    /**
     * Set to the uid from a successful login reply; message 0 passes it to EMClient as the account
     * name, and an empty value stops the chat login there.
     */
    private String chatid;
    private CameraDialog cameraDialog;
    /**
     * 1 WeChat, 2 QQ, 3 Weibo. onClick sets it, and userInfoListener reads it to choose the
     * profile keys and the type code sent to the server.
     */
    private int logintype;
    /**
     * Music URL handed from musicback to handler message 3.
     */
    private String music;
    /**
     * Kept from the login reply until the EMClient login ends; only then are its fields saved
     * under the "user" preferences.
     */
    private LoginEntity.RespdataBean loginData;
    MusicPlayer player;

    /**
     * Created during construction, so it handles messages on the main thread. Message 0 starts the
     * EMClient login for chatid. Message 1 clears the code field and re-enables submit after the
     * NIM login. Message 2 re-enables submit and shows the failure toast. Message 3 records index
     * 3 and downloads the music. Message 4 applies the saved music switch.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    if (!chatid.isEmpty()){
                        // Submit stays disabled until message 1 or 2 turns it back on.
                        loginSub.setEnabled(false);
                        cameraDialog = new CameraDialog(LoginActivity.this);
                        cameraDialog.show();
                        EMClient.getInstance().login(chatid,"EM_PASSWORD_PLACEHOLDER",new EMCallBack() {//回调
                            @Override
                            public void onSuccess() {
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                if (cameraDialog != null && cameraDialog.isShowing()){
                                    cameraDialog.dismiss();
                                }
                                if (loginData != null ){
                                    SpUtils.saveStringSP(LoginActivity.this, "user", "uid", loginData.getUid());
                                    SpUtils.saveStringSP(LoginActivity.this, "user", "jifen", loginData.getJifen());
                                    SpUtils.saveStringSP(LoginActivity.this, "user", "Money", loginData.getMoney());
                                    SpUtils.saveStringSP(LoginActivity.this, "user", "name", loginData.getName());
                                    SpUtils.saveStringSP(LoginActivity.this, "user", "title", loginData.getHeadurl());
                                    SpUtils.saveStringSP(LoginActivity.this, "user", "token", loginData.getVerifytoken());
                                    // Second stage: the uid and verify token just saved are
                                    // exchanged for a NIM token, and the flow goes on in
                                    // getNimTokenDoLogin.
                                    getNimTokenDoLogin(loginData.getUid(), loginData.getVerifytoken());
                                }
                            }
                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            @Override
                            public void onError(int code, String message) {
                                if (cameraDialog != null && cameraDialog.isShowing()){
                                    cameraDialog.dismiss();
                                }
                                // EMClient error code 200 runs the same save-and-continue steps as
                                // success; any other code ends the flow through message 2.
                                if (code == 200){
                                    if (loginData != null ){
                                        SpUtils.saveStringSP(LoginActivity.this, "user", "uid", loginData.getUid());
                                        SpUtils.saveStringSP(LoginActivity.this, "user", "jifen", loginData.getJifen());
                                        SpUtils.saveStringSP(LoginActivity.this, "user", "Money", loginData.getMoney());
                                        SpUtils.saveStringSP(LoginActivity.this, "user", "name", loginData.getName());
                                        SpUtils.saveStringSP(LoginActivity.this, "user", "title", loginData.getHeadurl());
                                        SpUtils.saveStringSP(LoginActivity.this, "user", "token", loginData.getVerifytoken());
                                        getNimTokenDoLogin(loginData.getUid(), loginData.getVerifytoken());
                                    }
                                }else {
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        });
                    }else {
                        if (cameraDialog != null && cameraDialog.isShowing()){
                            cameraDialog.dismiss();
                        }
                        // With no uid, no chat login is tried and only the failure toast appears.
                        showShortToast(getString(R.string.login_toast1));
                    }

                break;

                case 1:
                    loginCode.setText("");
                    loginSub.setEnabled(true);
                    break;
                case 2:
                    loginSub.setEnabled(true);
                    showShortToast(getString(R.string.login_toast1));
                    break;
                case 3:
                    // Index 3 marks the first-run case. musicback stores 2 when the URL changed,
                    // and the download listener stores 1 on success.
                    SpUtils.saveIntSP(LoginActivity.this, "app", "index", 3);
                    startDown(music, 1 ,"index.mp3");//下载新的开机音
                    break;
                case 4:
                    Log.e(TAG, "开始播放PlayServer----------");
                    // The switch defaults to on when unset, and the null check also treats a null
                    // result as on.
                    Boolean is_music_open = SpUtils.getBooleanSP(LoginActivity.this, "music", "switch", true);
                    if (is_music_open == null){
                        is_music_open = true;
                    }
                    Application ap = (Application) getApplication();
                    if (!is_music_open){
                        ap.setStop();
                        // Writes the value it just read back, so the key exists after the first
                        // pass.
                        SpUtils.saveBooleanSP(LoginActivity.this, "music", "switch", false);
                    }else {
                        ap.setMusic();
                        ap.setStart();
                        SpUtils.saveBooleanSP(LoginActivity.this, "music", "switch", true);
                    }
                    break;
            }
        }
    };

    /**
     * Shared by the SMS-code request, the phone login and the third-party auth login; backType
     * decides which branch handles a reply.
     */
    private com.zhy.http.okhttp.callback.Callback callback = new BaseCallback(this) {

        @Override
        protected void onContent(String content) {
            try {
                Log.e(TAG, "response received, backType=" + backType);
                // Nothing is handled unless the reply parses as JSON with a respcode. A respcode
                // of "0" means accepted; anything else shows respmsg as a toast.
                if (content != null && JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null){
                    if (backType == 0){
                        if (JSONObject.parseObject(content).getString("respcode").equals("0")){
                            // Resending stays blocked only when the server has accepted the
                            // request; a rejected one leaves the button usable.
                            timeCount.start();
                            loginSend.setEnabled(false);
                        }else {
                            showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                        }

                    }else if (backType == 1){
                        try {
                                if (JSONObject.parseObject(content).getString("respcode").equals("0")){
                                    LoginEntity loginEntity = FastJsonUtils.toBean(content,LoginEntity.class);
                                    loginData = loginEntity.getRespdata();
                                    chatid = loginData.getUid();
                                    // The login continues in handler message 0 on the main thread.
                                    handler.sendEmptyMessage(0);
                                }else {
                                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                                }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                // Runs after every parsed reply, so the progress dialog from a phone login closes
                // whether the login was accepted or not.
                if (cameraDialog != null){
                    if (cameraDialog.isShowing()){
                        cameraDialog.dismiss();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onError(Call call, Exception e, int i) {
            Log.e(TAG, "e:"+e);
            // The toast depends on backType: one text for a failed code request and another for a
            // failed login.
            if (backType == 0){
                showShortToast(getString(R.string.login_toast2));
            }else if (backType == 1){
                showShortToast(getString(R.string.login_toast1));
            }
            if (cameraDialog != null && cameraDialog.isShowing()){
                cameraDialog.dismiss();
            }
        }

        @Override
        public void onResponse(String o, int i) {

        }
    };



    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(TAG, "--------umAuthListener--------onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // OAuth only grants access. The profile comes from getPlatformInfo, and
            // userInfoListener handles the answer.
            Log.e(TAG, "----------umAuthListener--------onComplete--------"+action);
            getPlatformUserInfo(platform);
            setButton(true);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Each way the OAuth step can end re-enables the three social buttons that onClick
            // disabled.
            setButton(true);
            Log.e(TAG, t.toString() + "----------umAuthListener--------onError--------" + action );
            // An error whose text contains "2008" brings up a dialog asking the user to install
            // the newest WeChat; other errors are only logged.
            if (t.toString().contains("2008")){
                new MyAlertDialog.Builder(LoginActivity.this,1).setTitle("提示")
                        .setMessage("请安装最新版微信！")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, true).show();
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            setButton(true);
            Log.e(TAG, "----------umAuthListener--------onCancel--------"+action);
        }
    };


    /**
     * Receives the profile requested in getPlatformUserInfo and posts it to the server with type
     * code "1", "2" or "3", matching logintype. The reply goes to callback, where backType is
     * already 1.
     */
    private UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e(TAG, "----------onStart------");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e(TAG, "----------onComplete------"+action);
            if(data!=null){
                Log.e(TAG, "-**************");
                if (logintype == 1){ //微信
                    // WeChat reads "openid" as the account id, while QQ and Weibo below read
                    // "uid".
                    wx_id = data.get("openid");
                    name = data.get("name");
                    imgurl = data.get("iconurl");
                    Log.e(TAG, wx_id+"----"+ name+"----"+imgurl);
                    // Stored as one comma-joined string in the order id, name, icon URL.
                    SpUtils.saveStringSP(LoginActivity.this, "WeChat","userinfo",wx_id+","+ name+","+imgurl);
                    HttpPostGet.POST_GET_AUTHLOGIN(LoginActivity.this,wx_id,"1", Application.getInstance().token() ,name,imgurl,callback);
                }else if (logintype == 2){ //QQ
                    Log.e(TAG, "----------screen_name"+platform.toString());
                    iconurl = data.get("iconurl");
                    qq_id = data.get("uid");
                    qq_name = data.get("name");
                    Log.e(TAG, iconurl+"----"+qq_id+"----"+qq_name+"screen_name" + data.get("screen_name"));
                    HttpPostGet.POST_GET_AUTHLOGIN(LoginActivity.this,qq_id,"2", Application.getInstance().token() ,qq_name,iconurl,callback);
                }else if (logintype == 3){ //微博
                    Log.e(TAG, "----------screen_name"+platform.toString());
                    weibo_url = data.get("iconurl");
                    weibo_id = data.get("uid");
                    weibo_name = data.get("name");
                    Log.e(TAG, weibo_url+"----"+weibo_id+"----"+weibo_name+"screen_name" + data.get("screen_name"));
                    HttpPostGet.POST_GET_AUTHLOGIN(LoginActivity.this,weibo_id,"3", Application.getInstance().token() ,weibo_name,weibo_url,callback);
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e(TAG, t.toString() + "-----onError-"+action );
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e(TAG, "onCancel------"+action);
        }
    };

    /**
     * Compares the server's login-music URL with the one saved under app/login_music. On a first
     * run with nothing saved, it saves the URL and downloads through message 3. If a saved URL
     * differs, it saves the new one, sets index 2 and downloads at once. If the URL is unchanged,
     * nothing happens.
     */
    private com.zhy.http.okhttp.callback.Callback musicback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) throws Exception {
            Log.e(TAG, content);
            if (JSONObject.parseObject(content).getString("respcode").equals("0")){
                MusicEntity musicEntity = FastJsonUtils.toBean(content,MusicEntity.class);

                if (!SpUtils.getStringSP(LoginActivity.this, "app", "login_music").isEmpty()) {
                    if (!SpUtils.getStringSP(LoginActivity.this, "app", "login_music").equals(musicEntity.getRespdata().getBgm1())) {
                        SpUtils.saveStringSP(LoginActivity.this, "app", "login_music", musicEntity.getRespdata().getBgm1());
                        SpUtils.saveIntSP(LoginActivity.this, "app", "index", 2);
                        startDown(musicEntity.getRespdata().getBgm1(),1,"index.mp3");
                    }
                }else {
                    SpUtils.saveStringSP(LoginActivity.this, "app", "login_music", musicEntity.getRespdata().getBgm1());
                    music = musicEntity.getRespdata().getBgm1();
                    handler.sendEmptyMessage(3);
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            Log.e(TAG, e.toString());
        }

        @Override
        public void onResponse(String s, int i) {

        }
    };
    private DownloadService.DownloadBinder mBinder;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // mBinder stays null until this point, and startDown checks it before every download.
            mBinder = (DownloadService.DownloadBinder) service;
            // pendingDown holds one runnable, so only the most recent request made before binding
            // is run here.
            if (pendingDown != null) {
                pendingDown.run();
                pendingDown = null;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().groupManager().loadAllGroups();
        aInit();
        Log.e("BaseActivity", "+++++++++++++++++++++++++++++++++++++++");
    }

    @Override
    protected void initViews() {
        HttpPostGet.POST_GET_SHOWBGM(this,musicback);
        // Auto-login: with token and nim_token both saved and isIndexAlive() false, go straight to
        // IndexActivity. The BGM request above has been sent either way.
        if (!SpUtils.getStringSP(LoginActivity.this, "user", "token").isEmpty() && !SpUtils.getStringSP(LoginActivity.this, "user", "nim_token").isEmpty() && !Application.getInstance().isIndexAlive()) {
            // finish() does not return, so the rest of initViews still runs on the closing
            // activity.
            startActivity(IndexActivity.class);
            finish();
        }
        // A music file saved on an earlier run makes the saved music switch apply straight away.
        if ((new File(getFilesDir() + File.separator + "index.mp3")).exists()){
            handler.sendEmptyMessage(4);
        }
        wbUserNotice.getSettings().setSupportZoom(true);
        wbUserNotice.getSettings().setUseWideViewPort(true);
        wbUserNotice.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wbUserNotice.getSettings().setLoadWithOverviewMode(true);
        wbUserNotice.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The text is trimmed, so the span offsets below count from the first non-blank character.
        SpannableString info = new SpannableString(tvUserNotice.getText().toString().trim());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置字体颜色是黄色
                ds.setColor(Color.YELLOW);
                //设置是否有下划线，true表示有
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                wbUserNotice.loadUrl(USER_NOTICE_URL);
                wbUserNotice.setVisibility(View.VISIBLE);
            }
        };
        // Characters 5 to 9 become the tappable link; the trimmed text must have at least 10
        // characters or setSpan throws.
        info.setSpan(clickableSpan,5,10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserNotice.setText(info);
        //增加这个方法，ClickableSpan才会起作用
        tvUserNotice.setMovementMethod(LinkMovementMethod.getInstance());

        // The agreement starts checked; onClick refuses every action while it is unchecked.
        cbUserNotice.setChecked(true);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open agreement page, and only a second press leaves the activity.
        if (wbUserNotice.getVisibility() == View.VISIBLE) {
            wbUserNotice.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void init() {
        backType = 0;
        // 60000 ms in total with a tick every 1000 ms.
        timeCount = new TimeCount(60000,1000);
        Intent intent = new Intent(this, DownloadService.class);
        // Started as well as bound. mBinder stays null until onServiceConnected; startDown keeps a
        // download asked for before then (the music answer may come first) and onServiceConnected starts it.
        startService(intent); // 启动服务
        bindService(intent, mConnection, BIND_AUTO_CREATE); // 绑定服务
    }
    /**
     * Every outcome hands its id back through removeTask. Only a successful download with id 1 sets
     * index to 1 and starts playback.
     */
    private DownLoadListener listener = new DownLoadListener() {
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(int id) {
            // Each outcome except progress returns the id to the binder, so a finished, failed,
            // paused or canceled task is dropped.
            mBinder.removeTask(id);
            Log.e(TAG, id+"----------------------");
            // The id is the num passed to startDown, and both callers pass 1.
            if (id == 1){
                SpUtils.saveIntSP(LoginActivity.this, "app", "index", 1);
                // A new music file is ready, so message 4 restarts playback under the saved
                // switch.
                handler.sendEmptyMessage(4);
            }


        }

        @Override
        public void onFailed(int id) {
            mBinder.removeTask(id);
            Log.e(TAG, "---------+onFailed");


        }

        @Override
        public void onPaused(int id) {
            mBinder.removeTask(id);
        }

        @Override
        public void onCanceled(int id) {
            mBinder.removeTask(id);
        }
    };
    @Override
    protected void initListening() {
        player = new MusicPlayer();
        // onStop stops PlayServer through this intent, so it must be set before the activity is
        // stopped.
        playServerIntent = new Intent(this, PlayServer.class);
    }
    private Intent playServerIntent;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.login_sub, R.id.login_tencent,R.id.login_weibo,R.id.login_chat, R.id.login_send})
    public void onClick(View view) {
        // Until the agreement is checked, every button, the SMS one included, only shows a
        // warning.
        if (!cbUserNotice.isChecked()) {
            showLongToast(getString(R.string.login_toast_user_notice));
        } else {
            // Read once for every case, though only the SMS and phone-login branches use it.
            phone = loginPhone.getText().toString().trim();
            switch (view.getId()) {
                case R.id.login_send://获取短信验证码
                    backType = 0;
                    if (Utils.isMobile(phone)) {
                        // The request goes to callback with backType 0; the timer starts there
                        // only if the server accepts.
                        HttpPostGet.POST_GET_SMSCODE(this, phone, callback);
                    } else {
                        showShortToast(getString(R.string.login_toast3));
                    }
                    break;
                case R.id.login_sub:
                    backType = 1;
                    // The emptiness check uses the untrimmed fields, while the number check uses
                    // the trimmed phone.
                    if (loginPhone.getText().toString().isEmpty() || loginCode.getText().toString().isEmpty()) {
                        showShortToast(getString(R.string.login_toast));
                    } else {
                        if (Utils.isMobile(phone)) {
                            HttpPostGet.POST_GET_LOGIN(this, phone, loginCode.getText().toString(), "0", Application.getInstance().token(), callback);
                            // callback's success path or its onError closes this dialog.
                            cameraDialog = new CameraDialog(this);
                            cameraDialog.show();
                        } else {
                            showShortToast(getString(R.string.login_toast3));
                        }
                    }
                    break;
                case R.id.login_chat:
                    backType = 1;
                    logintype = 1;
                    // isFastDoubleClick filters repeated taps, and the buttons stay disabled until
                    // umAuthListener turns them back on.
                    if (!Utils.isFastDoubleClick()){
                        showShortToast(getString(R.string.login_toast5));
                        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN,umAuthListener);
                        setButton(false);
                    }
                    break;
                case R.id.login_tencent:
                    backType = 1;
                    logintype = 2;
                    if (!Utils.isFastDoubleClick()){
                        showShortToast(getString(R.string.login_toast4));
                        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ,umAuthListener);
                        setButton(false);
                    }
                    break;
                case R.id.login_weibo:
                    backType = 1;
                    logintype = 3;
                    if (!Utils.isFastDoubleClick()){
                        showShortToast(getString(R.string.login_toast6));
                        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
                        setButton(false);
                    }
                    break;
            }
        }
    }
    /**
     * Disabled buttons show the "_2" icon variants; enabled ones show the plain icons.
     */
    private void setButton(Boolean enabled){
        if (!enabled){
            loginTencent.setEnabled(false);
            loginChat.setEnabled(false);
            loginWeibo.setEnabled(false);
            loginTencent.setImageResource(R.mipmap.login_icon_qq_2);
            loginChat.setImageResource(R.mipmap.login_icon_wechat_2);
            loginWeibo.setImageResource(R.mipmap.login_icon_microblog_2);
        }else {
            loginTencent.setEnabled(true);
            loginChat.setEnabled(true);
            loginWeibo.setEnabled(true);
            loginTencent.setImageResource(R.mipmap.login_icon_qq);
            loginChat.setImageResource(R.mipmap.login_icon_wechat);
            loginWeibo.setImageResource(R.mipmap.login_icon_microblog);
        }
    }
    /**
     * Posts through handler, so the request is sent from the main thread. A success status goes on
     * to nimLogin, while a failed status, a null parse result or a network error sends message 2.
     */
    public void getNimTokenDoLogin(final String uid, final String verifytoken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpPostGet.POST_GET_NIM_TOKEN(LoginActivity.this, uid, verifytoken, new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        String content = response.body().string();
                        Log.d(TAG, "getNimTokenDoLogin succ");

                        if (content != null) {
                            // Unwraps a data object that arrives as a quoted JSON string. For
                            // example {"data":"{\"uid\":\"a\"}"} becomes {"data":{"uid":"a"}}
                            // after the three replacements: escaped quotes become plain, a quote
                            // before { is dropped, and a quote after } is dropped.
                            NIMAccountEntity nimAccountEntity = FastJsonUtils.toBean(content.replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}"), NIMAccountEntity.class);

                            if (nimAccountEntity != null) {

                                if (nimAccountEntity.isSuccess()) {
                                    nimLogin(nimAccountEntity.getData().getUid(), nimAccountEntity.getData().getNim_token());
                                }  else {
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        }

                        // Returns the raw body; onResponse ignores it.
                        return content;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onResponse(Object o, int i) {

                    }
                });
            }
        });
    }
    /**
     * Logs into NIM with the id and token from the server. On success it saves both under "user",
     * which together with the saved token lets initViews skip this screen on the next start. It
     * then resets the form with message 1 and opens IndexActivity.
     */
    private void nimLogin(final String id, final String token) {
        LoginInfo loginInfo = new LoginInfo(id, token);

        final AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(loginInfo);


        loginRequest.setCallback(new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.d(TAG, "nim login succ");
                SpUtils.saveStringSP(LoginActivity.this, "user", "nim_id", id);
                SpUtils.saveStringSP(LoginActivity.this, "user", "nim_token", token);
                handler.sendEmptyMessage(1);
                // Same isIndexAlive() guard as the auto-login in initViews.
                if (!Application.getInstance().isIndexAlive()) {
                    startActivity(IndexActivity.class);
                    finish();
                }

            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 get a wrong-credentials message and other codes show their
                // number; every failure ends with message 2.
                if (code == 302 || code == 404) {
                    showShortToastF("账号或密码错");
                } else {
                    showShortToastF("登录失败: " + code);
                }
                handler.sendEmptyMessage(2);

            }

            @Override
            public void onException(Throwable exception) {
                // Any exception from the login request also ends with message 2, which re-enables
                // submit.
                showShortToastF("无效输入");
                handler.sendEmptyMessage(2);
            }
        });
    }
    /**
     * 获取第三方平台的用户信息
     * @param platform
     */
    private void getPlatformUserInfo(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform,userInfoListener);
    }
    /**
     * Counts down on the SMS button. Each tick shows the whole seconds left: 45300 ms left gives
     * "45秒", because the division truncates.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            loginSend.setText(millisUntilFinished / 1000 + "秒");
            loginSend.setSelected(false);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // At the end the button is enabled again, and it is marked selected only if the phone
            // field now holds a valid number.
            loginSend.setText(getString(R.string.login_get_code));
            loginSend.setEnabled(true);
            String phone = loginPhone.getText().toString();
            if (Utils.isMobile(phone)){
                loginSend.setSelected(true);
            }else {
                loginSend.setSelected(false);
            }
        }
    }
    /**
     * Posts to the UI thread. Before onServiceConnected the download waits in pendingDown.
     */
    private Runnable pendingDown;
    /**
     * num is the task id the listener reports back, and name is the file name; both callers use
     * "index.mp3", the name initViews looks for.
     */
    private void startDown(final String path, final int num, final String name){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBinder == null) {
                    // Stores this same runnable, so running it from onServiceConnected repeats the
                    // check and then starts the download.
                    pendingDown = this;
                    return;
                }
                mBinder.startDownLoad(LoginActivity.this,listener,path,num,name);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the social login listeners receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops PlayServer every time the screen leaves the foreground.
        stopService(playServerIntent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in init.
        unbindService(mConnection);
    }
}
