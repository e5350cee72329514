package com.pridavio.wawaji.network;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET requests to the game server with query parameters.
 */
public class HttpUtils {

    /**
     * GETs {@code url} with {@code params} as the query (null values are left out), tagged with
     * {@code ctx} (may be null) so that the screen can cancel it.
     */
    public void get(Context ctx, String url, Map<String, String> params, BaseCallback<?> cb) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build()).tag(ctx).get().build();
        OkHttpUtils.getInstance().execute(request, cb);
    }
}
