package com.pridavio.wawaji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line TextView whose text scrolls sideways (the home screen's notice line): it enters at
 * the right edge, leaves at the left edge and starts over, while scrolling is on.
 */
public class CustomTextView extends TextView {

    /** Time between two scroll steps, in ms. */
    private static final int FRAME_MS = 20;

    /** Width used before the view has been laid out: the screen width given to init. */
    private int screenWidth;
    /** How far the text has moved from its start at the right edge, in px. */
    private float step;
    /** Pixels moved per scroll step. */
    private final float speed;
    private boolean scrolling;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step += speed;
            if (step > viewWidth() + getPaint().measureText(getText().toString())) {
                step = 0;
            }
            invalidate();
            if (scrolling) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speed = context.getResources().getDisplayMetrics().density;
        setSingleLine(true);
    }

    /**
     * Takes the screen width (used until the view has its own width) and puts the text back at
     * the right edge.
     */
    public void init(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        step = 0;
    }

    public void startScroll() {
        scrolling = true;
        removeCallbacks(tick);
        postDelayed(tick, FRAME_MS);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(tick);
    }

    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : screenWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(getText().toString(), viewWidth() - step, baseline, paint);
    }
}
