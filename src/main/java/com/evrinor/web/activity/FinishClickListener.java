/*
 * Finishes the edit screen on click, the same as CloseClickListener, with no result intent built.
 */
package com.evrinor.web.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final EditHtmlActivity activity;

    FinishClickListener(EditHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
