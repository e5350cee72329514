// Stand-in for the Alipay SDK's PayTask, which no registry serves.
// Written from the app's calls only. A billing stand-in: no payment is ever made, so every order
// is answered as cancelled by the user (resultStatus 6001), never as paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays an Alipay order. */
public class PayTask {

    /** Alipay's status for an order the user left unpaid. */
    private static final String USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Pays the order described by {@code orderInfo}; answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", USER_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
