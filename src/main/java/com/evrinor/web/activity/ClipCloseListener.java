package com.evrinor.web.activity;

import android.view.View;

class ClipCloseListener implements View.OnClickListener {

    final ClipActivity clipActivity;

    ClipCloseListener(ClipActivity clipActivity) {
        this.clipActivity = clipActivity;
    }

    @Override
    public void onClick(View v) {
        clipActivity.finish();
    }
}
