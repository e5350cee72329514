// Stand-in for the NetEase AVChat SDK's AVChatSurfaceViewRenderer, which no registry serves.
// A placeholder view for the layouts: no video is made, it shows a solid colour and the word 视频.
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
        setBackgroundColor(Color.rgb(38, 50, 56));
        textPaint.setColor(Color.WHITE);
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
