/*
 * Stand-in for okhttp-utils' (com.zhy.http.okhttp, 2.6.x) OkHttpUtils: one shared okhttp3 client
 * that runs the app's requests and hands the outcome to a okhttp-utils Callback. Only what the
 * app (network.HttpPostGet, network.HttpUtils, base.GameBaseActivity) calls.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    /** The okhttp-utils request id; the app never sets one. */
    private static final int ID = 0;

    private static OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * Runs the request on OkHttp's threads. A 2xx answer goes through
     * {@code callback.parseNetworkResponse} on that thread, then {@code onResponse}; a network
     * error, a non-2xx answer or a failed parse goes to {@code onError}; {@code onAfter} follows
     * either. onResponse/onError/onAfter run on the main looper. A cancelled request (see
     * {@link #cancelTag}) calls nothing. With a null callback the answer is dropped.
     */
    public <T> void execute(Request request, final Callback<T> callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (callback == null || call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("HTTP " + response.code() + " for " + call.request().url()), callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!call.isCanceled()) {
                                callback.onResponse(result, ID);
                                callback.onAfter(ID);
                            }
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void sendError(final Call call, final Exception e, final Callback<T> callback) {
        if (callback == null || call.isCanceled()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(call, e, ID);
                    callback.onAfter(ID);
                }
            }
        });
    }

    /** Cancels every queued or running request whose tag is {@code tag}. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag == call.request().tag()) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag == call.request().tag()) {
                call.cancel();
            }
        }
    }
}
