/*
 * Shows a daily sign-in grid and lets the user sign once. onCreate inflates the layout, injects
 * the views and calls load_cfg, which fetches the sign config for the stored uid and hands
 * respdata to init_view to paint the labels, coin icons and sign button. A tap on the sign button
 * sends do_sign and then runs load_cfg again to repaint. The close button only hides the dialog.
 */
package com.pridavio.wawaji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridavio.wawaji.Interface.Constants;
import com.pridavio.wawaji.R;
import com.pridavio.wawaji.activity.IndexActivity;
import com.pridavio.wawaji.music.SoundUtils;
import com.pridavio.wawaji.network.BaseCallback;
import com.pridavio.wawaji.network.HttpUtils;
import com.pridavio.wawaji.utils.SpUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Daily sign-in dialog. The owning activity must assign indexActivity before the sign button is tapped,
 * because every parsed sign response calls indexActivity.load_me().
 */
public class SignUpDialog extends Dialog {

    @InjectView(R.id.btn_sign)
    ImageView btn_sign;
    @InjectViews({R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6})
    List<TextView> labels;
    @InjectViews({R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6, R.id.icon_7})
    List<ImageView> icons;

    /**
     * Sends the stored uid to do_sign. Only respcode "0" shows the server's respmsg in an alert
     * and plays the sign sound; other codes give no feedback here.
     */
    @OnClick(R.id.btn_sign)
    public void _btn_sign() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", SpUtils.getStringSP(getContext(), "user", "uid"));
        Log.i("naga uid", SpUtils.getStringSP(getContext(), "user", "uid"));
        new HttpUtils().get(getOwnerActivity(), Constants.do_sign, params, new BaseCallback(getOwnerActivity()) {
            @Override
            protected void onContent(String content) throws Exception {
                Log.i("naga", content);
                JSONObject ret = JSON.parseObject(content);
                // A missing respcode makes getString return null and equals throw, so load_cfg and
                // load_me below are skipped for that response.
                if (JSON.parseObject(content).getString("respcode").equals("0")) {
                    new MyAlertDialog.Builder(SignUpDialog.this.getContext(), 0)
                            .setTitle("提示")
                            .setNegativeButton("确定", null, true)
                            .setMessage(ret.getString("respmsg"))
                            .show();
                    SoundUtils.playFromRaw(SignUpDialog.this.getContext(), R.raw.sign);
                }
                // Runs whatever the respcode is, so the grid and button are repainted from the
                // server's state after every parsed sign reply.
                load_cfg();
                indexActivity.load_me();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and no refresh follows, so the views keep their last
                // state.
                Log.i("naga", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("naga", response);
            }
        });
    }

    @OnClick(R.id.close_btn)
    public void close() {
        // hide() only makes the window invisible; a later show() makes it visible again without
        // rerunning onCreate, so onCreate's load_cfg call is not repeated.
        this.hide();
    }

    public IndexActivity indexActivity;

    public SignUpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_up);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must follow setContentView, because the view lookups search the content that was just
        // inflated.
        ButterKnife.inject(this);
        load_cfg();
    }

    /**
     * Example: sign_day "3" with rule [10,20,30,40,50,60] gives labels "+10" to "+60", the first
     * three red with gold_1 icons and the rest black with gold_2, and icons.get(6) gets box_2. A
     * rule longer than six entries makes labels.get(6) throw.
     */
    public void init_view(JSONObject respdata) {
        Log.i("init_view naga", "line 65");
        Integer sign_day = Integer.parseInt(respdata.getString("sign_day"));
        Log.i("naga sign_day ", sign_day + "");
        // getBoolean returns a Boolean, so a missing today_is_sign becomes a NullPointerException
        // when the if below unboxes it.
        Boolean today_is_sign = respdata.getBoolean("today_is_sign");
        JSONArray rule = respdata.getJSONArray("rule");
        if (today_is_sign) {
            btn_sign.setImageResource(R.drawable.report_btn_report_d);
            btn_sign.setEnabled(false);
        } else {
            btn_sign.setImageResource(R.drawable.report_btn_report_n);
            btn_sign.setEnabled(true);
        }
        for (Integer i = 0; i < rule.size(); i++) {
            labels.get(i).setText("+" + rule.getString(i));

            if(i < sign_day){
                labels.get(i).setTextColor(Color.RED);
                icons.get(i).setImageResource(R.drawable.report_icon_gold_1);
            } else {
                labels.get(i).setTextColor(Color.BLACK);
                icons.get(i).setImageResource(R.drawable.report_icon_gold_2);
            }

        }
        // sign_day is unboxed for this comparison, so it is a numeric test; only exactly 7 shows
        // box_1.
        if (sign_day == 7)
            icons.get(6).setImageResource(R.drawable.report_icon_box_1);
        else
            icons.get(6).setImageResource(R.drawable.report_icon_box_2);
    }

    /**
     * Repaints through init_view only on respcode "0"; errors and other codes leave the views as
     * they were.
     */
    public void load_cfg() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", SpUtils.getStringSP(getContext(), "user", "uid"));

        new HttpUtils().get(getOwnerActivity(), Constants.sign_cfg, params, new BaseCallback(getOwnerActivity()) {
            @Override
            protected void onContent(String content) throws Exception {
                Log.i("naga onContent", content);

                JSONObject resp = JSON.parseObject(content);
                if (resp.getString("respcode").equals("0")) {
                    init_view(resp.getJSONObject("respdata"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
