// Stand-in for the WeChat SDK's API handle (WXAPIFactory returns it). WeChat is not installed here:
// a send hands the request to the system as an explicit-package intent for the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's IWXAPI is an interface; here it is a class with a package-private constructor, so
 * WXAPIFactory is the only way to get one.
 */
public class IWXAPI {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private final String appId;

    IWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** Registers the app id with WeChat; with no WeChat here it is taken as registered. */
    public boolean registerApp(String appId) {
        return true;
    }

    /** Sends a request; returns whether the system took it. */
    public boolean sendReq(SendMessageToWX.Req req) {
        WXMediaMessage msg = req.message;
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
                .putExtra("appId", appId)
                .putExtra("transaction", req.transaction)
                .putExtra("scene", req.scene)
                .putExtra("url", msg.mediaObject.webpageUrl)
                .putExtra("title", msg.title)
                .putExtra("description", msg.description)
                .putExtra("thumbSize", msg.thumbData == null ? 0 : msg.thumbData.length)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }
}
