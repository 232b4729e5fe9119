// Stand-in for com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat SDK).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * The app id is ignored here, while WeChat's factory ties the returned API to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI(context);
    }
}
