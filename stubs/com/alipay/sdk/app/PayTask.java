// Stand-in for the Alipay SDK pay call: answers "6001" (user cancelled, unpaid) unless a test sets payResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Test hook: when set, payV2 answers a copy of this map instead of the cancelled result. */
    public static Map<String, String> payResult = null;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (payResult != null) {
            return new HashMap<>(payResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
