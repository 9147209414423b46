/*
 * Runnable that fills the bridge's shared confirmDialog with the logout question and its confirm
 * and cancel listeners, then shows it. Nothing happens if there is no activity or the dialog is
 * already showing, and any exception is swallowed.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

class LogoutTask implements Runnable {
    final WebJsBridge owner;

    LogoutTask(final WebJsBridge owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            if (owner.activity != null && !owner.confirmDialog.isShowing()) {
                Log.i(WebJsBridge.TAG, "LOGOUT");

                owner.confirmDialog.setFullContent("", "是否注销当前用户？", "", "", new LogoutConfirmListener(this), new LogoutCancelListener(this));
                owner.confirmDialog.show();
            }
        } catch (Exception ex) {
        }
    }
}
