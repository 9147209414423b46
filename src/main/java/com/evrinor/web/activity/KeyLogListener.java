/*
 * Logs the editor's content as HTML on every key event. It returns false, so the key is not
 * consumed and the editor still handles it.
 */
package com.evrinor.web.activity;

import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class KeyLogListener implements View.OnKeyListener {
    final EditHtmlActivity activity;

    KeyLogListener(EditHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.i(EditHtmlActivity.TAG, "HTML:" + Html.toHtml(activity.editor.getText()));
        return false;
    }
}
