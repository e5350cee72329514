/*
 * Stand-in for zhy AutoLayout's (com.zhy.autolayout, 1.4.x) AutoFrameLayout: a FrameLayout whose
 * LayoutParams the app builds in code with sizes already in pixels.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
