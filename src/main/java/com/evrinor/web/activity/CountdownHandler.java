/*
 * Applies countdown messages to the send-code button. The text comes from the "msgkey" string, and
 * what 0 disables the button while any other value enables it.
 */
package com.evrinor.web.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final GettingPwdActivity activity;

    CountdownHandler(GettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.sendCodeButton.setText(msg.getData().getString("msgkey"));
        if (msg.what == 0) {
            activity.sendCodeButton.setEnabled(false);
        } else {
            activity.sendCodeButton.setEnabled(true);
        }
        super.handleMessage(msg);
    }
}
