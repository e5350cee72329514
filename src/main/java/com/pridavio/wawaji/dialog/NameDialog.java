/*
 * Builds the dialog in two stages. Builder setters only store values, and build() inflates a new
 * NameDialog, applies the labels once and attaches click handlers. Those handlers read the
 * builder's listener fields when a button is tapped, not when build() runs. So setter calls made
 * on a builder after build() also change how the dialogs it already built react to taps.
 */
package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pridavio.wawaji.R;

/**
 * Nickname entry (PersonalActivity). A tap on the positive button first hands the typed text to the
 * {@link DialogCallBackListener}, then runs the positive listener, which decides whether to close
 * the dialog (PersonalActivity keeps it open on an invalid name). A button without a listener only
 * closes the dialog. An empty button label keeps the layout's default label (取消 / 确定).
 */
public class NameDialog extends Dialog {

    /**
     * Receives the raw text of the input, untrimmed and possibly empty, once per positive tap. It
     * returns nothing, so it cannot stop the positive listener from running.
     */
    public interface DialogCallBackListener {
        void callBack(String msg);
    }

    /**
     * Private so that only Builder.build() creates instances. Setting the content view here is
     * what lets build() look up the three views right after construction.
     */
    private NameDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_name);
    }

    /**
     * Setters may be called in any order and more than once; the last value wins, and nothing is
     * inflated until build().
     */
    public static class Builder {

        private final Context context;
        private DialogCallBackListener callBackListener;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallBackListener(DialogCallBackListener listener) {
            callBackListener = listener;
            return this;
        }

        /**
         * Label and listener are stored as a pair, so calling again replaces both; passing a null
         * listener after a real one turns the button back into a plain dismiss.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a fresh dialog. Labels are fixed now, but callBackListener,
         * positiveListener and negativeListener are read from this builder at tap time.
         */
        public NameDialog build() {
            final NameDialog dialog = new NameDialog(context);
            // The layout must hold views with these ids and types; a missing id gives null here
            // and fails at the setText or setOnClickListener call below.
            final EditText input = (EditText) dialog.findViewById(R.id.name_input);
            Button positive = (Button) dialog.findViewById(R.id.name_positive);
            Button negative = (Button) dialog.findViewById(R.id.name_negative);
            // The null test comes first so that a label never set does not throw on isEmpty().
            if (positiveText != null && !positiveText.isEmpty()) {
                positive.setText(positiveText);
            }
            if (negativeText != null && !negativeText.isEmpty()) {
                negative.setText(negativeText);
            }
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBackListener != null) {
                        // The text is read at tap time, so the callback sees whatever the user
                        // typed after build().
                        callBackListener.callBack(input.getText().toString());
                    }
                    // Runs after the callback, so a listener that checks the name and leaves the
                    // dialog open can rely on the callback having already received the text.
                    click(dialog, positiveListener, DialogInterface.BUTTON_POSITIVE);
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No callback here, so a negative tap never reports the typed text.
                    click(dialog, negativeListener, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }

        /**
         * which lets one listener tell the two buttons apart. When a listener is given, the dialog
         * stays open unless that listener dismisses it.
         */
        private static void click(NameDialog dialog, DialogInterface.OnClickListener listener, int which) {
            if (listener != null) {
                listener.onClick(dialog, which);
            } else {
                dialog.dismiss();
            }
        }
    }
}
