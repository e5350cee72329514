package com.pridavio.wawaji.view.insertcoins;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The live room's coin button: a frame holding one content view (the coin picture), placed at
 * the bottom right of the activity's content view. The CircularFloatingActionMenu is attached to
 * it and opens its sub-buttons around it.
 */
public class FloatingActionButton extends FrameLayout {

    private FloatingActionButton(Activity activity, FrameLayout.LayoutParams layoutParams,
                                 View contentView, FrameLayout.LayoutParams contentParams) {
        super(activity);
        setClickable(true);
        if (contentParams == null) {
            contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentParams.gravity = Gravity.CENTER;
        addView(contentView, contentParams);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, layoutParams);
    }

    public static class Builder {
        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        private View contentView;
        private FrameLayout.LayoutParams contentParams;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The button's own size and margins in the content view. */
        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            layoutParams = params;
            return this;
        }

        /** The content view and its place inside the button. */
        public Builder setContentView(View view, FrameLayout.LayoutParams params) {
            contentView = view;
            contentParams = params;
            return this;
        }

        /** The content view; the params given with it before, if any, still apply. */
        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        /** Creates the button and adds it to the activity's content view. */
        public FloatingActionButton build() {
            return new FloatingActionButton(activity, layoutParams, contentView, contentParams);
        }
    }
}
