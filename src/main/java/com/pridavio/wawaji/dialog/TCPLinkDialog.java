/*
 * Shows a centered loading spinner in a dialog. The two public constructors both apply the
 * popProgressDialog theme, and onCreate inflates the loading layout, lets back or an outside touch
 * cancel the dialog, and redraws the MKLoader spinner.
 */
package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;

import com.pridavio.wawaji.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class TCPLinkDialog extends Dialog {

    private MKLoader mkLoader;
    private static TCPLinkDialog dialog;

    public TCPLinkDialog(@NonNull Context context) {
        super(context, R.style.popProgressDialog);
    }

    public TCPLinkDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.popProgressDialog);
    }

    /**
     * This constructor takes the platform's default dialog theme instead of popProgressDialog.
     */
    protected TCPLinkDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tcp_loading);
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The lookup needs the layout set just above; the cast requires mkLoader to be an
        // MKLoader.
        mkLoader = (MKLoader) findViewById(R.id.mkLoader);
        mkLoader.reDraw();
    }
}
