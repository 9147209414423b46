/*
 * Closes the login screen's dialog when the view is clicked, leaving the activity itself open.
 */
package com.evrinor.web.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LoginActivity activity;

    DismissClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
