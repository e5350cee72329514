package com.pridavio.wawaji.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A seconds countdown label (the live room's idle and round timer). reStart shows the given
 * number and counts it down by one every second; at 0 it stops and tells its {@link timeOut}
 * on the main thread. setStop freezes the count where it is, and getNum then keeps returning
 * that number (0 before the first start and after the end).
 */
public class TimeView extends TextView {

    /** Told when the countdown reaches 0. */
    public interface timeOut {
        void onCountdownEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int num;
    private timeOut listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            num--;
            setText(String.valueOf(num));
            if (num > 0) {
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onCountdownEnd();
            }
        }
    };

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number of seconds shown now. */
    public int getNum() {
        return num;
    }

    /** Starts counting down from {@code seconds}, dropping any countdown still running. */
    public void reStart(int seconds) {
        handler.removeCallbacks(tick);
        num = seconds;
        setText(String.valueOf(num));
        if (num > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    /** Stops the countdown; the shown number stays. */
    public void setStop() {
        handler.removeCallbacks(tick);
    }

    public void setTimeOut(timeOut listener) {
        this.listener = listener;
    }
}
