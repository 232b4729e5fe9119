package com.obsalia.weiyaozhang.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.obsalia.weiyaozhang.util.pay.WeChatpayUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this screen with the payment's answer; it hands it to WeChatpayUtils and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatpayUtils.getInstance(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WeChatpayUtils.onResp(resp);
    }
}
