// Stand-in for com.tencent.mm.opensdk.openapi.IWXAPIEventHandler (WeChat SDK): gets WeChat's answer.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
