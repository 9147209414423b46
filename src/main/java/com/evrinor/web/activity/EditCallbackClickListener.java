/*
 * Turns the editor's text into HTML and swaps local image paths for uploaded URLs. It puts the
 * result in the result intent's "callback" extra as callbackName("html",0), then calls
 * finishWithResult.
 */
package com.evrinor.web.activity;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.evrinor.dh.until.HtmlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class EditCallbackClickListener implements View.OnClickListener {
    final EditHtmlActivity activity;

    EditCallbackClickListener(EditHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.resultIntent == null) {
            activity.resultIntent = new Intent();
        }

        Log.i(EditHtmlActivity.TAG, "EDIT CALLBACK:javascript content:" + activity.editor.getText());
        try {
            Log.i(EditHtmlActivity.TAG, "mEditHtmlTxt regExp:" + HtmlUtils.cleanHtml(Html.toHtml(activity.editor.getText())));
            String regeditHtml = HtmlUtils.cleanHtml(Html.toHtml(activity.editor.getText()));
            Log.i(EditHtmlActivity.TAG, "edithtml regExp:" + regeditHtml);
            // Line breaks are dropped so the HTML fits on one line inside the JavaScript string
            // literal.
            regeditHtml = regeditHtml.replace("\r\n", "");
            regeditHtml = regeditHtml.replace("\r", "");
            regeditHtml = regeditHtml.replace("\n", "");
            Log.i(EditHtmlActivity.TAG, "edithtml regExp:" + regeditHtml);

            if (activity.uploadedUrls.size() > 0) {
                for (String path : activity.uploadedUrls.keySet()) {
                    // Each local photo path, as JsCallbackHandler put it in the img src, is
                    // replaced by its uploaded URL plus THUMB_SUFFIX.
                    regeditHtml = regeditHtml.replace(path, activity.uploadedUrls.get(path) + EditHtmlActivity.THUMB_SUFFIX);
                }
            }
            Log.i(EditHtmlActivity.TAG, "edithtml mUpImgUrls:" + regeditHtml);
            // Backslashes must be escaped before quotes, or the backslashes added for quotes would
            // be doubled. Example: a"b\c becomes a"b\\c, then a\"b\\c.
            regeditHtml = regeditHtml.replace("\\", "\\\\");
            regeditHtml = regeditHtml.replace("\"", "\\\"");

            activity.resultIntent.putExtra("callback", activity.callbackName + "(\"" + regeditHtml + "\",0)");
            // This encode is the only source of UnsupportedEncodingException, and it runs after
            // the extra is set, so a failure still returns the callback.
            Log.i(EditHtmlActivity.TAG, activity.callbackName + "('" + URLEncoder.encode(HtmlUtils.cleanHtml(Html.toHtml(activity.editor.getText())), "GBK") + "')");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        activity.finishWithResult(activity.resultIntent);
    }
}
