// Stand-in for the Alipay client SDK's AliPay. No payment client exists here, so every order ends
// unpaid: pay() answers with status 6001 (cancelled) in the SDK's result-string shape.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    public AliPay(Activity activity, Handler handler) {
    }

    /** Pays the order; blocks until the payment ends and returns the result string. */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={no payment client, order not paid};result={}";
    }
}
