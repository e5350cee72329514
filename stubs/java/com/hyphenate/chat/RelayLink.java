// Stand-in for the Hyphenate (Easemob) chat SDK's link to its chat server, which no registry serves:
// one chat client's link to the chat relay of the game's server stand-in (stubs/server, RoomRelay),
// used when the system property wawaji.chatRelay holds the relay's address (the server stand-in's
// base address + "/chat"). Through it a room message sent by one app reaches every member of that
// room in every app, and the server's own command messages reach the apps.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hyphenate.EMValueCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Joins, leaves and sends in order on a thread of its own, and polls the relay on another for the
 * messages addressed to this client. Answers to joinChatRoom and incoming messages are handed on on
 * the main thread, as the in-process chat does for the app (it sends on the main thread).
 */
final class RelayLink {

    private static final String TAG = "RelayLink";
    /** Error code of a join when the relay cannot be reached. */
    private static final int SERVER_NOT_REACHABLE = 300;

    private final String address;
    /** This client's id at the relay. */
    private final String id = UUID.randomUUID().toString();
    private final EMChatManager chat;
    private final ExecutorService out = Executors.newSingleThreadExecutor(daemon("chat-relay-send"));
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> rooms = ConcurrentHashMap.newKeySet();
    private boolean polling;

    RelayLink(String address, EMChatManager chat) {
        this.address = address;
        this.chat = chat;
    }

    /** Starts taking messages from the relay (once). */
    synchronized void start() {
        if (!polling) {
            polling = true;
            daemon("chat-relay-poll").newThread(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }).start();
        }
    }

    void join(final String room, final EMValueCallBack<EMChatRoom> callback) {
        start();
        out.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post("join", "room", room);
                    rooms.add(room);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new EMChatRoom());
                        }
                    });
                } catch (final IOException e) {
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(SERVER_NOT_REACHABLE, e.toString());
                        }
                    });
                }
            }
        });
    }

    void leave(final String room) {
        rooms.remove(room);
        send("leave", "room", room);
    }

    void leaveAll() {
        for (String room : new ArrayList<>(rooms)) {
            leave(room);
        }
    }

    /** Sends the message to the other members of its room. */
    void send(EMMessage message) {
        EMMessageBody body = message.getBody();
        send("send", "room", message.getTo(), "kind", body.kind(), "content", body.content());
    }

    private void send(final String what, final String... fields) {
        out.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post(what, fields);
                } catch (IOException e) {
                    Log.w(TAG, what + " failed: " + e);
                }
            }
        });
    }

    private void poll() {
        while (true) {
            try {
                JSONArray got = new JSONArray(post("poll"));
                for (int i = 0; i < got.length(); i++) {
                    JSONObject m = got.getJSONObject(i);
                    final EMMessage message = "cmd".equals(m.getString("kind"))
                            ? EMMessage.createCmdSendMessage(m.getString("content"), m.getString("room"))
                            : EMMessage.createTxtSendMessage(m.getString("content"), m.getString("room"));
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            chat.deliver(message);
                        }
                    });
                }
            } catch (Exception e) {
                Log.w(TAG, "poll failed: " + e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    /** Posts the form (this client's id and the name, value pairs) to the relay; gives the answer. */
    private String post(String what, String... fields) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(address + "/" + what).openConnection();
        try {
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            StringBuilder form = new StringBuilder("client=").append(id);
            for (int i = 0; i + 1 < fields.length; i += 2) {
                form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            OutputStream o = c.getOutputStream();
            o.write(form.toString().getBytes("UTF-8"));
            o.close();
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("relay answered " + c.getResponseCode());
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                b.write(buf, 0, n);
            }
            in.close();
            return b.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    private void onMain(Runnable r) {
        main.post(r);
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }
}
