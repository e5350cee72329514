/*
 * Stand-in for okhttp-utils' (com.zhy.http.okhttp, 2.6.x) callback.Callback: the outcome of one
 * request run by the OkHttpUtils stand-in. Only the members the app calls or overrides.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Turns a successful (2xx) response into the result. Runs on OkHttp's thread; what it throws
     * goes to {@link #onError}.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Network failure, a non-2xx answer or a failed parse. Main thread. */
    public abstract void onError(Call call, Exception e, int id);

    /** The result of {@link #parseNetworkResponse}. Main thread. */
    public abstract void onResponse(T response, int id);

    /** After onResponse or onError. Main thread. */
    public void onAfter(int id) {
    }
}
