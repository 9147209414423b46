/*
 * Closes the edit screen on click by calling finish() directly, without building the result
 * intent.
 */
package com.evrinor.web.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final EditHtmlActivity activity;

    CloseClickListener(EditHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
