/*
 * Shows a spinner with the quick-match text on the shared loading layout. Only outside touches are
 * blocked, so the back key can still cancel it unless the caller changes that.
 */
package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pridavio.wawaji.R;

/**
 * Wait spinner of IndexActivity's quick game (matching a room).
 */
public class QuickDialog extends Dialog {

    public QuickDialog(@NonNull Context context) {
        super(context, R.style.popProgressDialog);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.loading_text)).setText(R.string.dlg_quick_loading);
        setCanceledOnTouchOutside(false);
    }
}
