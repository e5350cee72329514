/*
 * Draws an on/off switch: CompoundButton keeps the checked state and toggles it on click,
 * setChecked asks for a redraw, onMeasure asks for 44 by 24 dp, and onDraw paints a pill-shaped
 * track in the state's colour with a round thumb at the matching end.
 */
package com.pridavio.wawaji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.pridavio.wawaji.R;

/**
 * An on/off switch (the danmaku toggle). A click toggles it (CompoundButton); it draws a rounded
 * track, coloured when on and grey when off, with a round thumb at the right or left end.
 */
public class SwitchButton extends CompoundButton {

    /**
     * One paint serves both shapes; its colour is set before each draw, so the track and thumb
     * steps must keep their order.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;
    private final int offColor;
    private final int thumbColor;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours are resolved once, so a later theme or resource change needs a new view.
        onColor = ContextCompat.getColor(context, R.color.view_switch_on);
        offColor = ContextCompat.getColor(context, R.color.view_switch_off);
        thumbColor = ContextCompat.getColor(context, R.color.view_switch_thumb);
        // Without this, clicks never reach CompoundButton's toggle.
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Also reached from CompoundButton's toggle on click, so every state change repaints the
        // track colour and thumb side.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size unless the parent limits it; at density 2 it wants 88
        // by 48 px, but an AT_MOST width of 60 gives 60.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // Half the height makes both track ends semicircles; a 48 px height gives radius 24.
        float radius = h / 2f;
        track.set(0, 0, getWidth(), h);
        paint.setColor(isChecked() ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        // With h = 48 the inset is 4.8, so the thumb's radius is 19.2 and a ring of track shows
        // around it.
        float inset = h / 10f;
        // One radius in from the chosen end centres the thumb in that rounded end; an 88 px wide
        // checked switch puts it at x = 64.
        float cx = isChecked() ? getWidth() - radius : radius;
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
