// Stand-in for the QQ connect SDK's entry object.
// QQ is not installed here: a share hands its parameters to the QQ app as an explicit-package intent
// and reports an error to the listener when nothing takes it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private Tencent(String appId, Context context) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Shares to QQ with the given parameters. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra("appId", appId);
        try {
            // No listener call follows a started share, whereas the SDK reports onComplete or
            // onCancel once QQ hands back.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            listener.onError(new UiError(-1, "QQ is not installed"));
        }
    }
}
