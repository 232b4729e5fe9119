// Stand-in for com.alipay.sdk.app.PayTask (Alipay, a billing service): answers every payment unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The status every payment gets: "6001" (cancelled by the user). Only test code may change it, e.g. to "9000". */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; blocks, so it must run off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
