package com.pridavio.wawaji.payutils;

import java.util.Map;

/**
 * Result of an Alipay payV2 call. The map holds the keys resultStatus ("9000" = paid), result
 * (the signed reply to check on the server) and memo. A null map (the call failed) leaves all
 * three null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
