/*
 * Retries after a failed version check. It hides rootLayout, which VersionCheckTask shows on a
 * network error, and calls the activity's login() again.
 */
package com.evrinor.web.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LoadingUIActivity activity;

    RetryClickListener(LoadingUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.setVisibility(View.GONE);
        activity.login();
    }
}
