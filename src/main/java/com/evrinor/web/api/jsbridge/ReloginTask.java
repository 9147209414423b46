package com.evrinor.web.api.jsbridge;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.WebContainerActivity;

class ReloginTask implements Runnable{
    final WebJsBridge owner;
    ReloginTask(WebJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The relogin flag is saved before logout. The activity must be a WebContainerActivity, or
        // the cast throws.
        if (owner.activity != null) {
            AppPreferences.setNeedRelogin(owner.activity, true);
            ((WebContainerActivity) owner.activity).logout();
        }

    }
}
