package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridavio.wawaji.R;

/**
 * The app's prompt dialog: a title, a message, a close mark (×) and up to two buttons, negative on
 * the left and positive on the right. It is built and driven through {@link Builder}.
 *
 * <p><b>The boolean after each listener means "offer this action".</b> For a button it says whether
 * the button is shown. GameActivity is what decides it: for server code 6 (type 5) the "watch"
 * button gets an empty listener and {@code false}, for code 9 (type 6) the "play" button gets an
 * empty listener and {@code false}, and its comment says that in those dialogs only the other
 * button acts. Read as "dismiss on click" the flag would leave a visible button that neither acts
 * nor closes; read as "show" it removes the button that has nothing to do. Every other caller passes
 * {@code true}. For {@link Builder#setCloseListener} the flag offers the close action: the × (unless
 * {@link Builder#showCloseButton} turned it off) and the listener. LiveActivity calls
 * {@code showCloseButton(false)} before {@code setCloseListener(.., true)}, so the × stays hidden
 * whatever the order of the calls. The close listener also runs when the dialog is cancelled with
 * the Back key, because that closes the prompt without an answer too (the timeout prompt in
 * LiveActivity and the turn offer in WatchActivity must still leave the room or the queue).
 *
 * <p>Every click on a shown button or on the × dismisses the dialog first, then runs its listener
 * (a null listener only dismisses). A button whose setter was never called is not shown, so
 * SignUpDialog's type 0 with only a negative button shows one button.
 *
 * <p><b>The type picks the button layout</b>, read from the calls that use it:
 * <ul>
 * <li>0 - confirm: negative and positive, the positive one emphasised (it is the action: 确定, 删除,
 * 确认, 出发 ...; the negative one cancels).</li>
 * <li>1 - notice: only the positive button (every type-1 caller sets only that one).</li>
 * <li>3 - choice: negative and positive, the negative one emphasised (it is the action: 去抓娃娃,
 * game_dialog1 "play", FansGroup's and Share's 确定).</li>
 * <li>4 - information (room code 5, where neither button acts): both buttons plain.</li>
 * <li>5 - play only (room code 6): only the negative button, emphasised.</li>
 * <li>6 - watch only (room code 9): only the positive button, emphasised.</li>
 * <li>7 - recharge prompt: negative and positive, the positive one (前往) emphasised; like 0.</li>
 * </ul>
 * Any other type is treated as 0. The × is shown in every type until {@code showCloseButton(false)}.
 */
public class MyAlertDialog extends Dialog {

    private MyAlertDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_my_alert);
        // Only the Back key or a button closes it; a stray tap beside it must not leave a room.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        private static final int NEGATIVE = 1;
        private static final int POSITIVE = 2;

        private final MyAlertDialog dialog;
        private final TextView title;
        private final TextView message;
        private final TextView close;
        private final Button negative;
        private final Button positive;
        /** Buttons the type's layout offers (NEGATIVE | POSITIVE bits). */
        private final int offered;
        /** The button drawn as the action, or 0 for none. */
        private final int emphasised;

        private boolean closeAllowed = true;
        private boolean closeOffered = true;
        private View.OnClickListener closeListener;

        public Builder(Context context, int type) {
            switch (type) {
                case 1:
                case 6:
                    offered = POSITIVE;
                    emphasised = POSITIVE;
                    break;
                case 3:
                    offered = NEGATIVE | POSITIVE;
                    emphasised = NEGATIVE;
                    break;
                case 4:
                    offered = NEGATIVE | POSITIVE;
                    emphasised = 0;
                    break;
                case 5:
                    offered = NEGATIVE;
                    emphasised = NEGATIVE;
                    break;
                default:
                    offered = NEGATIVE | POSITIVE;
                    emphasised = POSITIVE;
                    break;
            }
            dialog = new MyAlertDialog(context);
            title = (TextView) dialog.findViewById(R.id.alert_title);
            message = (TextView) dialog.findViewById(R.id.alert_message);
            close = (TextView) dialog.findViewById(R.id.alert_close);
            negative = (Button) dialog.findViewById(R.id.alert_negative);
            positive = (Button) dialog.findViewById(R.id.alert_positive);
            style(negative, NEGATIVE);
            style(positive, POSITIVE);
            negative.setVisibility(View.GONE);
            positive.setVisibility(View.GONE);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (closeListener != null) {
                        closeListener.onClick(close);
                    }
                }
            });
            updateClose();
        }

        public Builder setTitle(String text) {
            title.setText(text);
            return this;
        }

        public Builder setMessage(String text) {
            message.setText(text);
            return this;
        }

        /**
         * @param show whether the button is shown (see the class comment)
         */
        public Builder setNegativeButton(String text, View.OnClickListener listener, boolean show) {
            bind(negative, NEGATIVE, text, listener, show);
            return this;
        }

        /**
         * @param show whether the button is shown (see the class comment)
         */
        public Builder setPositiveButton(String text, View.OnClickListener listener, boolean show) {
            bind(positive, POSITIVE, text, listener, show);
            return this;
        }

        /** Shows or hides the ×; false wins over setCloseListener. */
        public Builder showCloseButton(boolean show) {
            closeAllowed = show;
            updateClose();
            return this;
        }

        /**
         * Runs listener when the prompt is closed without an answer: the × or the Back key.
         *
         * @param offer whether the close action is offered at all
         */
        public Builder setCloseListener(View.OnClickListener listener, boolean offer) {
            closeOffered = offer;
            closeListener = offer ? listener : null;
            updateClose();
            return this;
        }

        /** Shows the dialog; may be called again after it was dismissed. */
        public Builder show() {
            dialog.show();
            return this;
        }

        public boolean isshow() {
            return dialog.isShowing();
        }

        public void dismiss() {
            dialog.dismiss();
        }

        private void bind(Button button, int which, String text, final View.OnClickListener listener, boolean show) {
            button.setText(text);
            button.setVisibility(show && (offered & which) != 0 ? View.VISIBLE : View.GONE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }

        private void style(Button button, int which) {
            if (emphasised == which) {
                button.setBackgroundResource(R.drawable.dialog_btn_accent);
                button.setTextColor(Color.WHITE);
            } else {
                button.setBackgroundResource(R.drawable.dialog_btn_plain);
                button.setTextColor(button.getResources().getColor(R.color.dlg_text));
            }
        }

        private void updateClose() {
            close.setVisibility(closeAllowed && closeOffered ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
