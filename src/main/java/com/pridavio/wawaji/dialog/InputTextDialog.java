package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pridavio.wawaji.R;

/**
 * Bullet-comment input bar at the bottom of the room screens. The send button hands the typed
 * text to the listener, together with the state of the "弹幕" switch, clears the field and closes
 * the bar. Blank text is not sent.
 *
 * <p>The views exist from the constructor on: Watch/LiveActivity reach the text field through
 * {@link #getMessageTextView()} before the first show and after a dismiss.
 */
public class InputTextDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    private final EditText messageTextView;
    private final CheckBox danmuSwitch;
    private OnTextSendListener mOnTextSendListener;

    public InputTextDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text);
        getWindow().setGravity(Gravity.BOTTOM);
        messageTextView = (EditText) findViewById(R.id.input_message);
        danmuSwitch = (CheckBox) findViewById(R.id.input_danmu);
        Button send = (Button) findViewById(R.id.input_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public EditText getMessageTextView() {
        return messageTextView;
    }

    private void send() {
        String msg = messageTextView.getText().toString();
        if (msg.trim().isEmpty()) {
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, danmuSwitch.isChecked());
        }
        // Cleared before dismissing: the screens copy the field back into their inline input on
        // dismiss, and a sent comment must not stay there to be sent twice.
        messageTextView.setText(null);
        dismiss();
    }
}
