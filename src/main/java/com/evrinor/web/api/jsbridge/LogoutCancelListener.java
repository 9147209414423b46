/*
 * Cancel-button handler of the logout confirmation. It dismisses the bridge's shared
 * confirmDialog, and any exception from dismiss is swallowed.
 */
package com.evrinor.web.api.jsbridge;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {
    final LogoutTask logoutTask;

    LogoutCancelListener(final LogoutTask logoutTask) {
        this.logoutTask = logoutTask;
    }

    public void onClick(View view) {
        try {
            logoutTask.owner.confirmDialog.dismiss();
        } catch (Exception ex) {

        }
    }
}
