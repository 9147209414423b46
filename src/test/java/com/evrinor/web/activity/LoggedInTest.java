/*
 * Gives subclasses two steps that must run in order. logIn drives the splash up to the moment it
 * starts the main screen and returns that intent. openMain builds the main screen from it and
 * waits until the screen is usable.
 */
package com.evrinor.web.activity;

import android.content.Intent;
import android.view.View;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.JobTest;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Main-screen job tests: the demo account logs in the way the app starts with a saved account
 * (splash version check, LoginAsyncTask, client page, MineMenuLoadTask), the test playing the
 * WebView's page-finished on the client the code set.
 */
public abstract class LoggedInTest extends JobTest {

    /** Logs in and returns the intent MineMenuLoadTask started WebContainerActivity with. */
    protected Intent logIn() throws Exception {
        // Saved credentials with auto-login make the splash log in by itself rather than open the
        // login screen.
        AppPreferences.saveCredentials(app, "demo", "demo123");
        AppPreferences.setAutoLogin(app, true);
        final LoadingUIActivity splash = Robolectric.buildActivity(LoadingUIActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        final ShadowWebView web = Shadows.shadowOf(splash.webView);
        // The client is only set after the version check and login have run, so the test waits for
        // it before calling it.
        waitUntil(() -> web.getWebViewClient() instanceof AppWebViewClient);
        // Robolectric's WebView loads nothing, so page-finished is called by hand with the last
        // URL to move the flow on.
        web.getWebViewClient().onPageFinished(splash.webView, web.getLastLoadedUrl());
        // The splash finishes only after it has started the next screen, so the started intent is
        // ready to read once this wait ends.
        waitUntil(splash::isFinishing);
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    /** Logs in, starts the main screen and waits for its tabs. */
    protected ActivityController<WebContainerActivity> openMain() throws Exception {
        ActivityController<WebContainerActivity> c = Robolectric.buildActivity(WebContainerActivity.class, logIn()).setup();
        final WebContainerActivity a = c.get();
        // The tab bar turns visible once the screen's data has arrived.
        waitUntil(() -> a.tabBar.getVisibility() == View.VISIBLE);
        return c;
    }
}
