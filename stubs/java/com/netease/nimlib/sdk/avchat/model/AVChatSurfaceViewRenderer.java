// Stand-in for the NetEase AVChat SDK's AVChatSurfaceViewRenderer, which no registry serves.
// A placeholder view for the layouts: no video is made, it shows a solid light colour (on which the
// app's black danmaku stays readable) and the word 视频 in dark grey.
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Where a remote camera's video would be drawn. */
public class AVChatSurfaceViewRenderer extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVChatSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(207, 216, 220));
        textPaint.setColor(Color.rgb(69, 90, 100));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("视频", getWidth() / 2f, y, textPaint);
    }
}
