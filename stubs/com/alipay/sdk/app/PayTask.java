/* A stand-in of the Alipay SDK (not served here): billing, so it never pays. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** There is no Alipay app here: the payment always ends unpaid, as cancelled by the user. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Ignores orderInfo and returns at once, where Alipay's payV2 blocks while its payment
        // screen runs.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
