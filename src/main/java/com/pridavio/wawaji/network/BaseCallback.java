package com.pridavio.wawaji.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Callback for the game server's JSON answers. The body of a successful (2xx) answer is read on
 * OkHttp's thread and handed to {@link #onContent} on the main thread; whatever onContent throws
 * is logged and dropped. A failed request (network error, non-2xx) goes to onError instead.
 * Subclasses leave onResponse empty: onContent is the answer's handler.
 *
 * @param <T> unused; some callers write {@code new BaseCallback<String>(...)}
 */
public abstract class BaseCallback<T> extends Callback<String> {

    private static final String TAG = "BaseCallback";

    /**
     * @param context the screen that made the request; may be null (dialogs and fragments pass
     *                one that is not there yet). Not used: requests are tagged by their sender.
     */
    public BaseCallback(Context context) {
    }

    /** The answer's body, on the main thread. */
    protected abstract void onContent(String content) throws Exception;

    @Override
    public abstract void onResponse(String response, int id);

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        final String content = response.body().string();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    onContent(content);
                } catch (Exception e) {
                    Log.e(TAG, "onContent failed", e);
                }
            }
        });
        return content;
    }
}
