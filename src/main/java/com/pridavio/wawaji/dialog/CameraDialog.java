package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pridavio.wawaji.R;

/**
 * Loading spinner: shown while logging in and while the video reconnects ("加载中…").
 */
public class CameraDialog extends Dialog {

    public CameraDialog(@NonNull Context context) {
        super(context, R.style.popProgressDialog);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.loading_text)).setText(R.string.dlg_camera_loading);
        setCanceledOnTouchOutside(false);
    }
}
