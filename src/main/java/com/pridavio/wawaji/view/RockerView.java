package com.pridavio.wawaji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pridavio.wawaji.R;

/**
 * A joystick (the claw's rocker): a round pad with a knob that follows the finger. A touch
 * reports onStart when it goes down, the direction of the finger from the pad's centre while it
 * moves, and onFinish when it is lifted or cancelled. Directions are the eight 45° sectors around
 * the centre; within a small radius of the centre the direction is DIRECTION_CENTER.
 */
public class RockerView extends View {

    /** When direction() is called. */
    public enum CallBackMode {
        /** On every touch event (the default). */
        CALL_BACK_MODE_MOVE,
        /** Only when the direction differs from the one reported last in this touch. */
        CALL_BACK_MODE_STATE_CHANGE
    }

    /** How the pad is split into directions. */
    public enum DirectionMode {
        /** Four main directions and four diagonals. */
        DIRECTION_8
    }

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    /** Sectors counter-clockwise from the right, 45° each, centred on their direction. */
    private static final Direction[] SECTORS = {
            Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT, Direction.DIRECTION_UP,
            Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN_LEFT,
            Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT
    };

    /** The centre zone, as a share of the pad's radius. */
    private static final float CENTER_SHARE = 0.2f;

    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener listener;
    /** The direction reported last in the current touch; null before the first one. */
    private Direction lastDirection;
    /** The knob's offset from the centre, in px. */
    private float knobX, knobY;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        areaPaint.setColor(ContextCompat.getColor(context, R.color.view_rocker_area));
        knobPaint.setColor(ContextCompat.getColor(context, R.color.view_rocker_knob));
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    /** Sets the listener; the pad is split the {@link DirectionMode#DIRECTION_8} way. */
    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDirection = null;
                if (listener != null) {
                    listener.onStart();
                }
                move(dx, dy);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = 0;
                knobY = 0;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the knob towards the finger (kept inside the pad) and reports the direction. */
    private void move(float dx, float dy) {
        float distance = (float) Math.hypot(dx, dy);
        float reach = radius() * 2f / 3f;
        float scale = distance > reach ? reach / distance : 1f;
        knobX = dx * scale;
        knobY = dy * scale;
        invalidate();

        Direction direction = directionOf(dx, dy, distance);
        if (callBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == lastDirection) {
            return;
        }
        lastDirection = direction;
        if (listener != null) {
            listener.direction(direction);
        }
    }

    private Direction directionOf(float dx, float dy, float distance) {
        if (distance < radius() * CENTER_SHARE) {
            return Direction.DIRECTION_CENTER;
        }
        // Screen y grows downwards; the angle is measured with up as positive.
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        return SECTORS[(int) ((angle + 22.5) / 45) % 8];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, areaPaint);
        canvas.drawCircle(cx + knobX, cy + knobY, r / 3f, knobPaint);
    }
}
