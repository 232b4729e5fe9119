// Stand-in for com.tencent.mm.opensdk.modelpay.PayReq (WeChat SDK): a payment request for WeChat.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
