package com.pridavio.wawaji.view.insertcoins;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One choice of the coin menu (1, 5 or 10 coins): a frame of a fixed size holding its picture.
 * It is not added anywhere here; FloatingActionMenu places it in the activity's content view
 * using the width and height of its LayoutParams.
 */
public class SubActionButton extends FrameLayout {

    private SubActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, View contentView) {
        super(activity);
        // A copy each: the builder hands the same params to every button it builds.
        setLayoutParams(new FrameLayout.LayoutParams(layoutParams));
        // The picture fills the button; an ImageView scales its drawable to fit.
        addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public static class Builder {
        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        private View contentView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The size of the buttons built next; the last call wins. */
        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            layoutParams = params;
            return this;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        /** A new button with the current size and content view. */
        public SubActionButton build() {
            return new SubActionButton(activity, layoutParams, contentView);
        }
    }
}
