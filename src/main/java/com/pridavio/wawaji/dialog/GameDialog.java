package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pridavio.wawaji.R;

/**
 * Wait spinner while GameActivity enters a room; the room request's answer dismisses it.
 */
public class GameDialog extends Dialog {

    public GameDialog(@NonNull Context context) {
        super(context, R.style.popProgressDialog);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.loading_text)).setText(R.string.dlg_game_loading);
        setCanceledOnTouchOutside(false);
    }
}
