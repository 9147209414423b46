/*
 * Parses HTML delivered by a URL callback into styled text and inserts it into the editor. Img
 * tags are resolved through the activity's imageGetter, with no tag handler.
 */
package com.evrinor.web.activity;

import android.text.Html;
import android.text.SpannableString;

import com.evrinor.web.widget.UrlResultCallback;

class HtmlTextListener implements UrlResultCallback {
    final EditHtmlActivity activity;

    HtmlTextListener(EditHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String html) {
        SpannableString spanString = new SpannableString(Html.fromHtml(html,
                activity.imageGetter, null));
        activity.insertHtml(spanString);

    }
}
