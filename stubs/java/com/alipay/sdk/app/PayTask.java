// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android), which is not served: there is no Alipay
// cashier here, so payV2 answers as a user who left the cashier unpaid (resultStatus 6001), unless a test has
// called setPaid(true), which makes the next payment answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidNext;

    public PayTask(Activity activity) {
    }

    /** For tests: whether the next payV2 answers paid. */
    public static void setPaid(boolean paid) {
        paidNext = paid;
    }

    /** Alipay's result map: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid = paidNext;
        paidNext = false;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户取消");
        return result;
    }
}
