/*
 * Shows toasts; the short and long helpers show at once with the given context, while
 * showMessageShortF switches to the application context and picks its thread before showing.
 */
package com.pridavio.wawaji.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts. showMessageShortF may be called from any thread: off the main thread the toast is
 * posted to it.
 */
public class ToastUtil {

    public static void showMessageShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showMessageShortF(Context context, final String text) {
        // Uses the application context because the posted toast can run after the calling screen
        // has finished.
        final Context appContext = context.getApplicationContext();
        // A thread without a looper gets null here, so it also takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showMessageShort(appContext, text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showMessageShort(appContext, text);
                }
            });
        }
    }
}
