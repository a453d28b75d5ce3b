// Stand-in for the Alipay SDK's PayTask (not served by the registry): payment is a service of the payer's app, so
// every payment ends as cancelled by the user unless a test's own call marks payments as paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** "6001": the user cancelled. "9000": paid. */
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests: the status every later payV2 call answers with ("9000" paid, "6001" cancelled). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Ignores both arguments and returns at once; the real call blocks while the payment runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
