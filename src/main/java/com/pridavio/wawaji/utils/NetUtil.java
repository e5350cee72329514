package com.pridavio.wawaji.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the game screens read it.
 */
public class NetUtil {
    /**
     * -1 no connection, 0 mobile data, 1 wifi (or another non-mobile link such as ethernet).
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1; // 没有网络
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 0; // 移动网络
        }
        return 1; // 无线网络
    }
}
