// Stand-in for the WeChat SDK's WXAPIFactory: creates the API handle of e.java.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static e createWXAPI(Context context, String appId) {
        return new e(context, appId);
    }
}
