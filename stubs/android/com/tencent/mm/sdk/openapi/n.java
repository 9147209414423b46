// Stand-in for the WeChat SDK's API factory (obfuscated in the app as com.tencent.mm.sdk.openapi.n).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {
    public static e a(Context context, String appId) {
        return new e(context, appId);
    }
}
