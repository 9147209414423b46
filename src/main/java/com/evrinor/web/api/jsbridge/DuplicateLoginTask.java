package com.evrinor.web.api.jsbridge;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.WebContainerActivity;

class DuplicateLoginTask implements Runnable {
     final WebJsBridge owner;
        DuplicateLoginTask(WebJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clears the relogin flag, the reverse of the other login tasks, then calls
        // showDuplicateLogin with empty text.
        if (owner.activity != null) {
            AppPreferences.setNeedRelogin(owner.activity, false);
            ((WebContainerActivity) owner.activity).showDuplicateLogin("");
        }
    }

}
