/*
 * Checks that VersionActivity loads the URL from its "url" extra into its WebView and turns
 * JavaScript on.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.evrinor.web.JobTest;
import com.evrinor.web.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class VersionActivityTest extends JobTest {

    @Test
    public void opensTheGivenUrl() {
        String url = server.baseUrl() + "/pages/home.html";
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class,
                new Intent(app, VersionActivity.class).putExtra("url", url)).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webView);
        // The loaded URL equals the extra exactly, so nothing is added to or changed in the
        // address before loading.
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
