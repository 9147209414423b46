/*
 * Runs after the version check finds no update. If auto-login is stored, it logs the saved user in
 * in the background; otherwise it opens LoginActivity and closes the loading screen.
 */
package com.evrinor.web.activity;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.model.User;

class AutoLoginRunnable implements Runnable {
    final VersionCheckTask checkTask;

    AutoLoginRunnable(VersionCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        if (AppPreferences.isAutoLogin(checkTask.activity)) {
            new LoginAsyncTask(checkTask.activity).execute(new User[]{checkTask.activity.user});
        } else {
            LoginActivity.launch(checkTask.activity);
            checkTask.activity.finish();
        }
    }
}
