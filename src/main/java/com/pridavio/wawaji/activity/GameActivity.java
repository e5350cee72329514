/*
 * Shows a pull-to-refresh grid of rooms, loaded page by page from the server, and enters a room
 * when one is tapped. loadData posts a room-list request; callback handles the reply and replaces
 * or extends rooms and the adapter. Chat command messages replace single rooms in that list and
 * redraw the grid through handler. A tap records the room's id, price, chat id and position, and
 * sends a request whose reply infoback reads. From the reply code, infoback picks whether loginhx
 * joins the chat room and asks to play or to watch. playback or lookback then opens LiveActivity
 * or WatchActivity with rooms.get(position). page, rooms and the two refresh flags are shared
 * state that these callbacks read and change.
 */
package com.pridavio.wawaji.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.adapter.GameAdapter;
import com.pridavio.wawaji.base.BaseActivity;
import com.pridavio.wawaji.dialog.GameDialog;
import com.pridavio.wawaji.dialog.MyAlertDialog;
import com.pridavio.wawaji.model.FlagEntity;
import com.pridavio.wawaji.model.GameEntity;
import com.pridavio.wawaji.model.PlayGameEntity;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.FastJsonUtils;
import com.pridavio.wawaji.network.HttpPostGet;
import com.pridavio.wawaji.utils.SpUtils;
import com.pridavio.wawaji.view.CircleImageView;
import com.pridavio.wawaji.view.EmptyView;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.NetUtils;
import com.yike.pulltorefresh.refresh.PullToRefreshBase;
import com.yike.pulltorefresh.refresh.PullToRefreshGridView;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class GameActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    @InjectView(R.id.game_back)
    ImageView gameBack;
    @InjectView(R.id.game_title)
    CircleImageView gameTitle;
    @InjectView(R.id.game_name)
    TextView gameName;
    @InjectView(R.id.game_integral)
    TextView gameIntegral;
    @InjectView(R.id.game_currency)
    TextView gameCurrency;
    @InjectView(R.id.game_message)
    ImageView gameMessage;
    @InjectView(R.id.game_grid)
    PullToRefreshGridView gameGrid;
    @InjectView(R.id.game_recharge)
    ImageView gameRecharge;
    private GameAdapter adapter;
    private GridView gridView;
    private GameEntity gameEntity;
    /**
     * rooms is the list the grid shows. A page 1 reply replaces it, later pages extend it and
     * realtimelist messages edit it in place. It stays null until a valid reply arrives.
     */
    List<GameEntity.RespdataBean> rooms;
    /**
     * roomslist keeps the last good rooms list and is restored when a later page comes back empty.
     */
    List<GameEntity.RespdataBean> roomslist;
    private int position;
    private String cameraip;
    private int cameraport;
    private String camerauser;
    private String camerapwd;
    private String chatid;
    /**
     * page holds the number of the last page requested. It is stepped back when a later page fails
     * or comes back empty, so the next pull-up asks for the same number again.
     */
    private int page;
    //通道1号
    private int streamtype1;
    private int channel1;
    //通道2号
    private int streamtype2;
    private int channel2;
    /**
     * roomid, roommoney and chatid are copied from the tapped room; loginhx reads them when it
     * sends its request.
     */
    private String roomid;
    private String roommoney;
    private String deJson;
    private String machid;
    /**
     * dialog is created in loginhx and dismissed by playback and lookback, so those callbacks need
     * loginhx to have run first.
     */
    private GameDialog dialog;

    /**
     * The Handler is built when the activity is constructed, so handleMessage runs on that
     * thread's looper. Message 1 from the chat listener updates the adapter and grid through here,
     * not from the listener's own thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    showShortToast(getString(R.string.game_toast2));

                    // Logs in again with the stored uid only when the chat SDK reports an earlier
                    // login and a uid is stored. On success it reloads groups and conversations;
                    // errors are ignored.
                    if (EMClient.getInstance().isLoggedInBefore()) {
                        if (!SpUtils.getStringSP(GameActivity.this, "user", "uid").isEmpty()) {
                            EMClient.getInstance().login(SpUtils.getStringSP(GameActivity.this, "user", "uid"), "YOUR_CHAT_PASSWORD", new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String message) {

                                }
                            });
                        }
                    }

                    break;
                case 1:
                    // Pushes rooms, already changed by a realtimelist message, to the adapter.
                    adapter.setmDatas(rooms);
                    adapter.notifyDataSetChanged();
                    // Also closes the pull indicator, in case it is still open from a pull.
                    gameGrid.onRefreshComplete();
                    break;
                case 2:
                    showShortToast(getString(R.string.game_toast1));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // ButterKnife.inject must run first, so that gameGrid and the other view fields are set
        // before any code below uses them.
        ButterKnife.inject(this);
        aInit();
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    @Override
    protected void initViews() {
        // gridView is the GridView inside the pull-to-refresh wrapper. initListening attaches its
        // item listener, so gridView must be set here first.
        gridView = gameGrid.getRefreshableView();
        gridView.setNumColumns(4);
        gridView.setHorizontalSpacing(20);
        // A negative vertical spacing pulls each row 40 pixels up into the row above it.
        gridView.setVerticalSpacing(-40);
        gridView.setVerticalScrollBarEnabled(false);
        gameGrid.setEmptyView(EmptyView.EmptyView(this, gameGrid, getString(R.string.game_none)));
        // Pulling up at the bottom loads the next page through onPullUpToRefresh; loading by
        // scrolling alone is turned off.
        gameGrid.setPullLoadEnabled(true);
        gameGrid.setScrollLoadEnabled(false);
        gameGrid.setOnRefreshListener(this);
        // The adapter starts with no data; callback fills it once the first page arrives.
        adapter = new GameAdapter(this, null);
        gameGrid.setAdapter(adapter);
        gameGrid.onRefreshComplete();
    }

    @Override
    protected void init() {
        // The message listener added here is removed in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Balances are read from preferences on every resume, so a new Money value saved by
        // playback shows after returning from the game. The list is also reloaded from page 1 each
        // time.
        gameIntegral.setText(SpUtils.getStringSP(this, "user", "jifen"));
        gameCurrency.setText(SpUtils.getStringSP(this, "user", "Money"));
        loadData(0);
    }

    @Override
    protected void initListening() {

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // position is kept for lookback and playback, which read rooms.get(position) when
                // the server replies.
                position = pos;
                if (rooms != null) {
                    roomid = rooms.get(pos).getId();
                    roommoney = rooms.get(pos).getMoney();
                    chatid = rooms.get(pos).getChatid();

                    HttpPostGet.POST_INTOROOMHINT(GameActivity.this, rooms.get(pos).getId(), infoback);
                    // The grid stays disabled until infoback turns it back on in onContent or
                    // onError, so a second tap cannot start while a room request is in flight.
                    // While rooms is still null, a tap only records position.
                    gridView.setEnabled(false);
                }
            }
        });
        // 注册一个监听连接状态的listener (removed in onDestroy)
        EMClient.getInstance().addConnectionListener(connectionListener);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Called through the listeners set by the generated injector for these four ids; any other id
     * does nothing.
     */
    @OnClick({R.id.game_back, R.id.game_title, R.id.game_message, R.id.game_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_back:
                finish();
                break;
            case R.id.game_title:
                startActivity(MeActivity.class);
                break;
            case R.id.game_recharge:
                startActivity(RechargeActivity.class);
                break;
            case R.id.game_message:
                startActivity(NewsActivity.class);
                break;
        }
    }

    private com.zhy.http.okhttp.callback.Callback callback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) {
            Log.e("GameActivity3", content);

            // deJson keeps the raw text of the last list reply.
            deJson = content;
            // Only a reply whose respcode is "0" changes the list; any other code shows respmsg and,
            // like an unreadable reply, steps the page back. Every reply sets responseDone, so the pull
            // indicator closes.
            if (content != null && JSONObject.parseObject(content) != null && JSONObject.parseObject(content).getString("respcode") != null) {
                if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                    try {
                        // A failed toBean lands in the catch below, and so does a null respdata on
                        // a later page, which throws at rooms.size(). In both cases a later page
                        // is stepped back.
                        gameEntity = FastJsonUtils.toBean(content, GameEntity.class);
                        rooms = gameEntity.getRespdata();
                        if (page == 1) {
                            adapter.setmDatas(rooms);
                            adapter.notifyDataSetChanged();
                            roomslist = rooms;
                        } else if (page > 1) {
                            // An empty later page keeps the previous list, leaves the adapter as
                            // it is, steps the page back and tells the user there is nothing more.
                            if (rooms.size() == 0) {
                                rooms = roomslist;
                                page--;
                                showLongToast("就这么多啦！");
                            } else {
                                // A later page is placed after what the adapter already shows.
                                // With 12 rooms shown and 8 returned, rooms becomes 20 entries
                                // with the old 12 first.
                                rooms.addAll(0, adapter.getmDatas());
                                adapter.setmDatas(rooms);
                                adapter.notifyDataSetChanged();
                                roomslist = rooms;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (page > 1) page--;
                    }
                } else {
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    if (page > 1) page--;
                }
            }
            responseDone = true;
            Refresh();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("GameActivity", e.toString());
            // A failed later page steps page back. A request for page 3 that errors leaves page at
            // 2, so the next pull-up asks for 3 again.
            if (page > 1) page--;
            responseDone = true;
            Refresh();
        }

        @Override
        public void onResponse(String response, int id) {
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        loadData(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // A pull-up asks for page + 1.
        loadData(1);
    }

    /**
     * typ 0 goes back to page 1 and typ 1 asks for the next page. Any other value only schedules
     * the one-second delayDone step.
     */
    public void loadData(int typ) {
        // After one second, sets delayDone and tries to close the indicator.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayDone = true;
                Refresh();
            }
        }, 1000);
        switch (typ) {
            case 0:
                page = 1;
                // Both flags are cleared before sending. A reply that arrives after 300 ms
                // therefore waits in responseDone until the delayed step sets delayDone, which
                // usually keeps the indicator up for about a second.
                responseDone = delayDone = false;
                HttpPostGet.POST_SHOWROOMLIST(this, String.valueOf(page), callback);
                break;
            case 1:
                page += 1;
                responseDone = delayDone = false;
                HttpPostGet.POST_SHOWROOMLIST(this, String.valueOf(page), callback);
                break;
        }
    }

    private boolean responseDone = false;
    private boolean delayDone = false;

    /**
     * Closes the pull indicator only once both responseDone (a list reply or error was handled) and delayDone
     * (loadData ran) are set, then clears both, so every later close needs both flags set again.
     */
    private void Refresh() {
        if (responseDone && delayDone) {
            responseDone = false;
            delayDone = false;
            gameGrid.onRefreshComplete();
        }
    }

    private com.zhy.http.okhttp.callback.Callback infoback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) throws Exception {
            Log.e("NAGA gameactivity", content + "");
            // The grid is turned back on before parsing, so taps come back even when respcode is
            // not a number and Integer.valueOf throws.
            gridView.setEnabled(true);
            int respcode = Integer.valueOf(JSONObject.parseObject(content).getString("respcode"));
            // The code decides what happens next. 1 shows respmsg and 0 goes straight to watching
            // (loginhx with WatchActivity). 7 lets one button play (loginhx with LiveActivity) and
            // the other watch. 6 offers only play, 5 shows a dialog whose buttons do nothing and 9
            // offers only watch. Any other code is ignored.
            switch (respcode) {
                case 1:
                    showShortToast(JSONObject.parseObject(content).getString("respmsg"));
                    break;
                case 0:
                    loginhx(WatchActivity.class);
                    break;
                case 7:
                    new MyAlertDialog.Builder(GameActivity.this, 3)
                            .setTitle(getString(R.string.dialog_hint))
                            .setMessage(JSONObject.parseObject(content).getString("respmsg"))
                            .setNegativeButton(getString(R.string.game_dialog1), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loginhx(LiveActivity.class);
                                }
                            }, true)
                            .setPositiveButton(getString(R.string.game_dialog2), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loginhx(WatchActivity.class);
                                }
                            }, true)
                            .show();
                    break;
                case 6:
                    new MyAlertDialog.Builder(GameActivity.this, 5)
                            .setTitle(getString(R.string.dialog_hint))
                            .setMessage(JSONObject.parseObject(content).getString("respmsg"))
                            .setNegativeButton(getString(R.string.game_dialog1), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loginhx(LiveActivity.class);
                                }
                            }, true)
                            .setPositiveButton(getString(R.string.game_dialog2), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, false)
                            .show();
                    break;
                case 5:
                    new MyAlertDialog.Builder(GameActivity.this, 4)
                            .setTitle(getString(R.string.dialog_hint))
                            .setMessage(JSONObject.parseObject(content).getString("respmsg"))
                            .setNegativeButton(getString(R.string.game_dialog1), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, true)
                            .setPositiveButton(getString(R.string.game_dialog2), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, true)
                            .show();
                    break;
                case 9:
                    new MyAlertDialog.Builder(GameActivity.this, 6)
                            .setTitle(getString(R.string.dialog_hint))
                            .setMessage(JSONObject.parseObject(content).getString("respmsg"))
                            .setNegativeButton(getString(R.string.game_dialog1), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, false)
                            .setPositiveButton(getString(R.string.game_dialog2), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loginhx(WatchActivity.class);
                                }
                            }, true)
                            .show();
                    break;

            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // When the request fails, only the grid is turned back on; no message is shown.
            gridView.setEnabled(true);
            Log.e("gameactivity  http err", e.toString());
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };


    /**
     * Handles the reply to the watch request sent by loginhx. On code 0 with rooms loaded,
     * WatchActivity gets the raw reply as json, the tapped room serialized as dejson, and its
     * position. The activity opens only when a uid is stored.
     */
    private com.zhy.http.okhttp.callback.Callback lookback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) throws Exception {
            Log.e("GameActivity3", content);
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                if (rooms != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("json", content);
                    bundle.putString("dejson", FastJsonUtils.beanToJson(rooms.get(position)));
                    bundle.putInt("position", position);
                    if (!SpUtils.getStringSP(GameActivity.this, "user", "uid").isEmpty()) {
                        startActivity(WatchActivity.class, bundle);
                    }
                } else {
                    showShortToast(getString(R.string.game_toast));
                }
            } else {
                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
            }
            // The progress dialog that loginhx showed is dismissed here, once the reply has been
            // handled.
            dialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dialog.dismiss();
            Log.e("GameActivity", e.toString());
            // The failure toast is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast("围观失败！");
                }
            });
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };
    /**
     * Handles the reply to the start-game request; the dialog is dismissed before anything else.
     * On code 0 with rooms loaded, LiveActivity gets the tapped room as dejson and its position.
     */
    private com.zhy.http.okhttp.callback.Callback playback = new BaseCallback(this) {
        @Override
        protected void onContent(String content) throws Exception {

            dialog.dismiss();
            Log.e("GameActivity----", content);
            if (JSONObject.parseObject(content).getString("respcode").equals("0")) {
                if (rooms != null) {

                    Bundle bundle = new Bundle();
                    bundle.putString("dejson", FastJsonUtils.beanToJson(rooms.get(position)));
                    bundle.putInt("position", position);
                    if (!SpUtils.getStringSP(GameActivity.this, "user", "uid").isEmpty()) {
                        startActivity(LiveActivity.class, bundle);
                    }
                    // The Money from the reply is saved even when no uid is stored and
                    // LiveActivity was not opened. onResume then shows the new balance.
                    PlayGameEntity playGameEntity = FastJsonUtils.toBean(content, PlayGameEntity.class);
                    SpUtils.saveStringSP(GameActivity.this, "user", "Money", playGameEntity.getRespdata().getMoney());

                } else {
                    showShortToast(getString(R.string.game_toast));
                }
            } else {
                showShortToast(JSONObject.parseObject(content).getString("respmsg"));
            }


        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("GameActivity", e.toString());
            dialog.dismiss();
            showShortToast("参加失败！");
        }

        @Override
        public void onResponse(String response, int id) {

        }
    };

    /**
     * Shows the progress dialog, joins the tapped room's chat room, then sends the matching server
     * request whether the join succeeds or fails. With LiveActivity it sends POST_STARTGAME with
     * roomid, uid and roommoney, and the reply goes to playback. With WatchActivity it sends
     * POST_INTOROOMWEIGUAN, and the reply goes to lookback. Any other class sends nothing and
     * leaves the dialog shown.
     */
    private void loginhx(final Class targetClass) {
        dialog = new GameDialog(this);
        dialog.show();

        EMClient.getInstance().chatroomManager().joinChatRoom(chatid, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                if (targetClass.equals(LiveActivity.class)) {
                    HttpPostGet.POST_STARTGAME(GameActivity.this, roomid, SpUtils.getStringSP(GameActivity.this, "user", "uid"), roommoney, "3", "0", "0", playback);
                } else if (targetClass.equals(WatchActivity.class)) {
                    Log.e("GameActivity", roomid + "----" + SpUtils.getStringSP(GameActivity.this, "user", "uid"));
                    HttpPostGet.POST_INTOROOMWEIGUAN(GameActivity.this, roomid, SpUtils.getStringSP(GameActivity.this, "user", "uid"), "1", lookback);
                }

            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e("GameActivity", error + " jon room fail onError---------------" + errorMsg);

                // A failed join only adds this toast, posted to handler so that it runs on
                // handler's thread rather than the SDK callback's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast("弹幕加载失败!");
                    }
                });

                if (targetClass.equals(LiveActivity.class)) {
                    HttpPostGet.POST_STARTGAME(GameActivity.this, roomid, SpUtils.getStringSP(GameActivity.this, "user", "uid"), roommoney, "3", "0", "0", playback);
                } else if (targetClass.equals(WatchActivity.class)) {
                    Log.e("GameActivity", roomid + "----" + SpUtils.getStringSP(GameActivity.this, "user", "uid"));
                    HttpPostGet.POST_INTOROOMWEIGUAN(GameActivity.this, roomid, SpUtils.getStringSP(GameActivity.this, "user", "uid"), "1", lookback);
                }


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners added in init and initListening.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    /**
     * Kept as a final field so that the instance removed in onDestroy is the same one added in
     * initListening.
     */
    private final MyConnectionListener connectionListener = new MyConnectionListener();

    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Log.e("onMessageReceived--", messages.toString());
            for (EMMessage em : messages) {
                // Each body's text is logged with its first five characters and its last character
                // cut off. onCmdMessageReceived cuts the same way to get the JSON it parses.
                Log.e("GameActivity", "普通++++" + em.getBody().toString().substring(5, em.getBody().toString().length() - 1));
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

            for (EMMessage em : messages) {
                Log.e("GameActivity", "透传++++" + em.getBody().toString().substring(5, em.getBody().toString().length() - 1));
                String content = em.getBody().toString().substring(5, em.getBody().toString().length() - 1);
                try {
                    // Only "realtimelist" messages are handled. A missing flag, a null rooms list
                    // or a bad body throws, and the catch below swallows it.
                    if (JSONObject.parseObject(content).getString("flag").equals("realtimelist")) {
                        Log.e("GameActivity", em.getBody().toString().substring(5, em.getBody().toString().length() - 1));
                        FlagEntity flagEntity = FastJsonUtils.toBean(em.getBody().toString().substring(5, em.getBody().toString().length() - 1), FlagEntity.class);
                        // Every room whose id matches the message's room is replaced, and each
                        // replacement sends message 1. If rooms holds ids a, b and c and the
                        // message carries b, index 1 is replaced and one redraw is sent.
                        for (int i = 0; i < rooms.size(); i++) {
                            if (flagEntity.getRespdata().getId().equals(rooms.get(i).getId())) {
                                rooms.set(i, flagEntity.getRespdata());
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            Log.e("onMessageRead", messages.toString());
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            Log.e("onMessageDelivered", message.toString());
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            Log.e("onMessageChanged", message.toString());
        }
    };

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String image_path = intent.getStringExtra("path");
            File file = new File(image_path);

            if (file.exists()) {
            }
        }
    }

    /**
     * 实现ConnectionListener接口
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // Moves to the UI thread, where the error code only picks a log line. 207 and 206 each
            // get their own line; any other code is split by whether a network is available.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (error == 207) {
                        // 显示帐号已经被移除
                        Log.e("MyConnectionListener", "显示帐号已经被移除");
                    } else if (error == 206) {
                        // 显示帐号在其他设备登录
                        Log.e("MyConnectionListener", "显示帐号在其他设备登录");
                    } else {
                        if (NetUtils.hasNetwork(GameActivity.this)) {
                            //连接不到聊天服务器
                            Log.e("MyConnectionListener", "连接不到聊天服务器");
                        } else {
                            //当前网络不可用，请检查网络设置
                            Log.e("MyConnectionListener", "当前网络不可用，请检查网络设置");
                        }
                    }
                }
            });
        }
    }


}
