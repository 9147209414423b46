/*
 * Confirm-button handler of the logout dialog. It first records in AppPreferences that a relogin
 * is needed, then calls logout on the bridge's activity. That activity must be a
 * WebContainerActivity, or the cast throws.
 */
package com.evrinor.web.api.jsbridge;

import android.view.View;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.WebContainerActivity;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutTask logoutTask;

    LogoutConfirmListener(final LogoutTask logoutTask) {
        this.logoutTask = logoutTask;
    }

    public void onClick(View view) {
        AppPreferences.setNeedRelogin(logoutTask.owner.activity, true);
        ((WebContainerActivity) logoutTask.owner.activity).logout();
    }
}
