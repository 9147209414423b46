// Stand-in for the WeChat SDK's WXAPIFactory: creates the API handle of IWXAPI.java.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI(context, appId);
    }
}
