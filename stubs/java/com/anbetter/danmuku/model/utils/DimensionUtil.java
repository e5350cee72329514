// Stand-in for the danmaku library's size helper (com.anbetter.danmuku), which no registry serves.
// Written from the app's calls only: dp and sp to pixels.
package com.anbetter.danmuku.model.utils;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
