// Stand-in for com.tencent.mm.opensdk.modelbase.BaseResp (WeChat SDK): WeChat's answer, errCode 0 = success,
// -2 = cancelled by the user.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
