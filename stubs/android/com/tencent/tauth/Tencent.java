// Stand-in for the QQ connect SDK's entry object (obfuscated in the app as com.tencent.tauth.c).
// QQ is not installed here: a share hands its parameters to the QQ app as an explicit-package intent
// and reports an error to the listener when nothing takes it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class c {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private c(String appId, Context context) {
        this.appId = appId;
    }

    public static c a(String appId, Context context) {
        return new c(appId, context);
    }

    /** Shares to QQ with the given parameters. */
    public void a(Activity activity, Bundle params, b listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra("appId", appId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            listener.a(new d(-1, "QQ is not installed"));
        }
    }
}
