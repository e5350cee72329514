package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.pridavio.wawaji.R;

/**
 * "You caught it" notice. LiveActivity shows it after a catch is recorded and dismisses it 2 s later.
 */
public class GetWaWaDialog extends Dialog {

    public GetWaWaDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_get_wawa);
        setCanceledOnTouchOutside(true);
    }
}
