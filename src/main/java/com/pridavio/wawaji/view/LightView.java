package com.pridavio.wawaji.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pridavio.wawaji.R;

/**
 * A translucent dark layer, meant to dim the screen behind a popup.
 */
public class LightView extends View {

    public LightView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.view_light_dim));
    }
}
