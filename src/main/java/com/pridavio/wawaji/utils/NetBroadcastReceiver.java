package com.pridavio.wawaji.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pridavio.wawaji.base.GameBaseActivity;

/**
 * Tells the most recent game screen (GameBaseActivity.netEvent) about connectivity changes.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && GameBaseActivity.netEvent != null) {
            GameBaseActivity.netEvent.onNetChange(NetUtil.getNetWorkState(context));
        }
    }

    /**
     * 网络状态变化回调
     */
    public interface NetEvent {
        /**
         * @param netMobile -1 none, 0 mobile, 1 wifi (NetUtil.getNetWorkState)
         */
        void onNetChange(int netMobile);
    }
}
