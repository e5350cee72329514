/*
 * Stand-in for zhy AutoLayout's (com.zhy.autolayout, 1.4.x) utils.AutoUtils: scales a view's sizes
 * from the design size in the manifest's meta-data (design_width x design_height, in px) to the
 * screen.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {

    /**
     * Scales the view's own width, height, margins and padding: horizontal values by
     * screen width / design_width, vertical ones by screen height / design_height.
     * MATCH_PARENT and WRAP_CONTENT are kept.
     */
    public static void autoSize(View view) {
        Context context = view.getContext();
        Bundle meta;
        try {
            meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int designWidth = Integer.parseInt(String.valueOf(meta.get("design_width")));
        int designHeight = Integer.parseInt(String.valueOf(meta.get("design_height")));
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        float sx = (float) dm.widthPixels / designWidth;
        float sy = (float) dm.heightPixels / designHeight;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.round(lp.width * sx);
            }
            if (lp.height > 0) {
                lp.height = Math.round(lp.height * sy);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * sx), Math.round(mlp.topMargin * sy),
                        Math.round(mlp.rightMargin * sx), Math.round(mlp.bottomMargin * sy));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * sx), Math.round(view.getPaddingTop() * sy),
                Math.round(view.getPaddingRight() * sx), Math.round(view.getPaddingBottom() * sy));
    }
}
