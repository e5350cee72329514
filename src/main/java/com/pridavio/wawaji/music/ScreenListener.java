/*
 * Turns the system's screen broadcasts into calls on a ScreenStateListener. begin() stores the
 * listener and registers a receiver for screen on, screen off and user present. The receiver maps
 * each action to one listener method, and unregisterListener() removes the receiver again. begin()
 * must come first, since the receiver reads the listener it stores.
 */
package com.pridavio.wawaji.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen on, screen off and unlock to a listener while begun.
 */
public class ScreenListener {
    private final Context mContext;
    private ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mScreenStateListener;

    public ScreenListener(Context context) {
        mContext = context;
    }

    /**
     * Starts reporting to listener.
     */
    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        mScreenReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and screen off are delivered only to receivers registered in code, so the
        // filter is registered here rather than declared in a manifest.
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    /**
     * Stops reporting.
     */
    public void unregisterListener() {
        // The null check turns a second call, or a call before begin(), into a no-op instead of an
        // IllegalArgumentException from unregisterReceiver.
        if (mScreenReceiver != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
        }
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
