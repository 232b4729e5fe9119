package com.obsalia.weiyaozhang.util.pay;

/**
 * 支付结果回调，在主线程调用
 */
public interface IPayResult {

    void paySuccess(String result);

    /**
     * result is a message for the user, such as 支付已取消.
     */
    void payFail(String result);
}
