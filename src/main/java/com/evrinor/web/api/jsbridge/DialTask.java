/*
 * Runnable that starts an ACTION_CALL intent on the bridge's activity for a number sent from the
 * page.
 */
package com.evrinor.web.api.jsbridge;

import android.content.Intent;
import android.net.Uri;

class DialTask implements Runnable {
    final WebJsBridge owner;

    DialTask(WebJsBridge jsBridge, String phoneNumber) {
        this.owner = jsBridge;
        this.phoneNumber = phoneNumber;

    }

    private final String phoneNumber;

    public void run() {
        // Only strings already carrying the tel: scheme are dialed, so "tel:123" starts a call
        // while a plain "123" is ignored without any message.
        if (phoneNumber.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri
                    .parse(phoneNumber));
            owner.activity.startActivity(intent);
        }

    }
}
