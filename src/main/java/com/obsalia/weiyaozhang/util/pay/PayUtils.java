package com.obsalia.weiyaozhang.util.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */
public class PayUtils {

    private static final PayUtils instance = new PayUtils();

    private PayUtils() {
    }

    public static PayUtils getInstance() {
        return instance;
    }

    /**
     * orderInfo is the signed order string from the server. PayTask blocks, so it runs on its own
     * thread; the result reaches payResult on the UI thread. resultStatus "9000" is success.
     */
    public void aliPay(Activity activity, String orderInfo, IPayResult payResult) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            activity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    payResult.paySuccess(result.get("result"));
                } else {
                    payResult.payFail("6001".equals(status) ? "支付已取消" : "支付失败");
                }
            });
        }).start();
    }
}
