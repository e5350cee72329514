package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pridavio.wawaji.R;

/**
 * Spinner shown by GameBaseActivity while the room video connects; hidden once it plays.
 */
public class NetworkDialog extends Dialog {

    public NetworkDialog(@NonNull Context context) {
        super(context, R.style.popProgressDialog);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.loading_text)).setText(R.string.dlg_network_loading);
        setCanceledOnTouchOutside(false);
    }
}
