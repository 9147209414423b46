/*
 * Runs on the bridge's handler and starts a payment. It copies the order id, amount and title onto
 * the bridge's shared alipayHelper, then builds the order string from those fields. It signs the
 * string, appends the signature and the sign type, and hands the result to an AlipayThread, so the
 * pay call runs on its own thread. If any step before the thread starts throws, a toast is shown
 * instead and no thread starts.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;
import android.widget.Toast;

import com.alipay.android.msp.demo.Rsa;

import java.net.URLEncoder;

class AlipayTask implements Runnable {
    final WebJsBridge owner;

    private final String callback;

    private final String orderName;

    private final String amount;

    private final String title;

    AlipayTask(WebJsBridge jsBridge, String alipayId, String money, String title, final String callback) {
        this.owner = jsBridge;
        this.orderName = alipayId;
        this.amount = money;
        this.title = title;
        this.callback = callback;
    }

    public void run() {

        // The money value is stored in the helper's body field and the title in subject.
        // buildOrderInfo is then called with the stored orderId and body, so the amount reaches
        // the order string through body.
        owner.alipayHelper.orderId = orderName;
        owner.alipayHelper.body = amount;
        owner.alipayHelper.subject = title;
        try {
            Log.i("ExternalPartner", "onItemClick");
            String info = owner.alipayHelper.buildOrderInfo(owner.alipayHelper.orderId, owner.alipayHelper.body);
            String sign = Rsa.sign(info, "");
            sign = URLEncoder.encode(sign);
            info += "&sign=\"" + sign + "\"&"
                    + owner.alipayHelper.getSignType();
            Log.i("ExternalPartner", "start pay");
            // start the pay.
            Log.i(WebJsBridge.TAG, "info = " + info);

            final String orderInfo = info;
            // The page's callback becomes the thread's pay-done URL. It is applied only after a
            // successful result.
            new AlipayThread(this, orderInfo, this.callback).start();

        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure in building or signing shows a short toast from a string resource on the
            // bridge's activity.
            Toast.makeText(owner.activity, 2131230763, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
