/*
 * Copies the server's signed parameters into a PayReq and sends it to WeChat, keeping the callback
 * in a static field. The answer arrives in a separate activity, which builds its own instance and
 * passes the answer to the static onResp. onResp takes and clears the callback and then reports
 * the result.
 */
package com.obsalia.weiyaozhang.util.pay;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付。WeChat answers through wxapi.WXPayEntryActivity, which hands the answer to onResp.
 */
public class WeChatpayUtils {

    private static String appId;
    /**
     * The payment waiting for WeChat's answer.
     */
    private static IPayResult pending;
    private final IWXAPI api;

    private WeChatpayUtils(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, appId);
    }

    /**
     * Each call makes a new instance; only the static fields are shared between instances.
     */
    public static WeChatpayUtils getInstance(Activity activity) {
        return new WeChatpayUtils(activity);
    }

    public void weChatPay(WechatPayEntity entity, IPayResult payResult) {
        appId = entity.getAppid();
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageX();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        // Set before sending, so a new payment replaces any callback still waiting.
        pending = payResult;
        api.sendReq(req);
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /**
     * errCode 0 is success, -2 cancelled by the user.
     */
    public static void onResp(BaseResp resp) {
        if (pending == null) return;
        IPayResult payResult = pending;
        // Cleared first, so a second answer for the same payment stops at the null check.
        pending = null;
        if (resp.errCode == 0) {
            // A success reports the string "0".
            payResult.paySuccess(String.valueOf(resp.errCode));
        } else {
            payResult.payFail(resp.errCode == -2 ? "支付已取消" : "支付失败");
        }
    }
}
