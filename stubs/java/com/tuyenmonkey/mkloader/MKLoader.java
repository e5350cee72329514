// Stand-in for the MKLoader spinner view (com.tuyenmonkey.mkloader), which no registry serves.
// Written from the app's calls only: a layout view drawing a turning arc, and reDraw().
package com.tuyenmonkey.mkloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** A spinning loader: a three-quarter arc that turns once a second while it is drawn. */
public class MKLoader extends View {

    private static final long TURN_MS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();

    public MKLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.rgb(0xFF, 0x98, 0x00));
    }

    /** Draws the loader again from its current size. */
    public void reDraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size / 10;
        mPaint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mBounds.set(left + stroke, top + stroke, left + size - stroke, top + size - stroke);
        float angle = 360f * (SystemClock.uptimeMillis() % TURN_MS) / TURN_MS;
        canvas.drawArc(mBounds, angle, 270, false, mPaint);
        // The next frame is asked for only while the view is being drawn.
        postInvalidateOnAnimation();
    }
}
