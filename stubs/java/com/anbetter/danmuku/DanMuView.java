// Stand-in for the danmaku library's view (com.anbetter.danmuku), which no registry serves.
// Written from the app's calls only: a View that moves each added line of text from its right
// edge to its left, one frame every 16 ms on the main thread, and draws it in onDraw.
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.view.OnDanMuParentViewTouchCallBackListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows danmaku lines. Lines run in lanes of one text height each; a new line takes the first
 * lane whose last line has fully come in, so lines do not overlap while there is room.
 * Items are taken between {@link #prepare()} and {@link #release()}.
 */
public class DanMuView extends View {

    private static final long FRAME_MS = 16;

    /** One line on screen: its model, lane and left edge. */
    private static class Item {
        final DanMuModel model;
        final int lane;
        final float width;
        float x;

        Item(DanMuModel model, int lane, float width, float x) {
            this.model = model;
            this.lane = lane;
            this.width = width;
            this.x = x;
        }
    }

    private final List<Item> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    private OnDanMuParentViewTouchCallBackListener mListener;
    private boolean mRunning = false;
    private boolean mHidden = false;
    private long mLastFrame;

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts taking items. */
    public void prepare() {
        mRunning = true;
    }

    /** Sends the model's text across the view from the right edge. */
    public void add(DanMuModel model) {
        if (!mRunning) {
            return;
        }
        mPaint.setTextSize(model.textSize);
        float width = model.marginLeft + model.textMarginLeft + mPaint.measureText(model.text);
        float right = getWidth();
        mItems.add(new Item(model, pickLane(lineHeight(model.textSize)), width, right));
        if (mItems.size() == 1) {
            mLastFrame = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MS);
        }
        invalidate();
    }

    /** Hides (true) or shows again (false) every line; the lines keep moving meanwhile. */
    public void hideAllDanMuView(boolean hide) {
        mHidden = hide;
        invalidate();
    }

    /** Stops the movement, drops every line and tells the listener. */
    public void release() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
        mItems.clear();
        invalidate();
        if (mListener != null) {
            mListener.release();
        }
    }

    /** With a listener set, the view takes taps and reports each through callBack(). */
    public void setOnDanMuParentViewTouchCallBackListener(OnDanMuParentViewTouchCallBackListener listener) {
        mListener = listener;
    }

    private float lineHeight(float textSize) {
        mPaint.setTextSize(textSize);
        return mPaint.getFontSpacing();
    }

    /** The first lane whose lines have all come in fully, else the lane with the most room. */
    private int pickLane(float lineHeight) {
        // One lane when the view or the text has no height yet.
        int lanes = lineHeight > 0 ? Math.max(1, (int) (getHeight() / lineHeight)) : 1;
        float[] rightEdge = new float[lanes];
        for (Item item : mItems) {
            if (item.lane < lanes) {
                rightEdge[item.lane] = Math.max(rightEdge[item.lane], item.x + item.width);
            }
        }
        int best = 0;
        for (int lane = 0; lane < lanes; lane++) {
            if (rightEdge[lane] <= getWidth()) {
                return lane;
            }
            if (rightEdge[lane] < rightEdge[best]) {
                best = lane;
            }
        }
        return best;
    }

    /** Moves every line by the time since the last frame and drops those that have left. */
    private void step() {
        long now = SystemClock.uptimeMillis();
        float seconds = (now - mLastFrame) / 1000f;
        mLastFrame = now;
        float density = getResources().getDisplayMetrics().density;
        Iterator<Item> it = mItems.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            item.x -= item.model.getSpeed() * 4 * density * seconds;
            if (item.x + item.width < 0) {
                it.remove();
            }
        }
        invalidate();
        if (!mItems.isEmpty()) {
            mHandler.postDelayed(mFrame, FRAME_MS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHidden) {
            return;
        }
        for (Item item : mItems) {
            DanMuModel model = item.model;
            mPaint.setTextSize(model.textSize);
            mPaint.setColor(model.textColor);
            float top = item.lane * mPaint.getFontSpacing();
            canvas.drawText(model.text, item.x + model.marginLeft + model.textMarginLeft,
                    top - mPaint.ascent(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mListener.callBack();
        }
        return true;
    }
}
