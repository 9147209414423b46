/*
 * Shared base for the bridge job tests. openMainScreen or openBarePage must run first; either one
 * ends in showPage, which sets layout, webView and bridge for the page under test. openLink needs
 * openMainScreen, because it follows the link from the first tab's page and then picks up the web
 * container's page. The helpers read the latest dialog and the last loaded URL, so a page's call
 * has to be followed by idle before they are checked.
 */
package com.evrinor.web.api.jsbridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrinor.web.JobTest;
import com.evrinor.web.R;
import com.evrinor.web.activity.MainScreen;
import com.evrinor.web.activity.WebContainerActivity;
import com.evrinor.web.widget.CustomWebViewLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job tests of the JS bridge. A page calls the bridge its WebView registered as "App"; Robolectric
 * runs no page script, so the test makes that call, then idles the main looper.
 */
abstract class BridgeJobTest extends JobTest {
    /**
     * Stays null after openBarePage, so openLink only works after openMainScreen.
     */
    WebContainerActivity main;
    /**
     * The first tab's layout; openLink follows links from its WebView.
     */
    CustomWebViewLayout tab;
    /**
     * layout, webView and bridge describe the page under test, and every showPage replaces all
     * three.
     */
    CustomWebViewLayout layout;
    WebView webView;
    WebJsBridge bridge;

    /** Splash, login as demo, the client page finished, the main screen the app started; its first tab's page. */
    void openMainScreen() throws Exception {
        main = MainScreen.logIn();
        // Menus load asynchronously, so the test waits until the first fragment's view exists.
        waitUntil(() -> main.currentFragment != null && main.currentFragment.getView() != null);
        tab = (CustomWebViewLayout) main.currentFragment.getView().findViewById(R.id.webviewlayout);
        showPage(tab);
    }

    /** The page of this layout, and the bridge registered on its WebView. */
    void showPage(CustomWebViewLayout l) throws Exception {
        layout = l;
        webView = l.webView;
        // Waits until the WebView has an "App" interface, which is then cast to WebJsBridge.
        waitUntil(() -> shadowOf(webView).getJavascriptInterface("App") != null);
        bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("App");
    }

    /** A page of its own in a plain activity, without a session: for the rules the jobs rest on. */
    void openBarePage() throws Exception {
        CustomWebViewLayout page = new CustomWebViewLayout(Robolectric.buildActivity(Activity.class).setup().get());
        // showPage waits for the "App" interface, so it has to be added here first.
        page.addJsInterface();
        showPage(page);
    }

    /** The host follows a link on the tab page: the main screen opens it in its web container. */
    void openLink(String url) throws Exception {
        // The client's return value is ignored; what matters is that the activity shows the URL in
        // web_container.
        shadowOf(tab.webView).getWebViewClient().shouldOverrideUrlLoading(tab.webView, url);
        showPage((CustomWebViewLayout) main.findViewById(R.id.web_container));
    }

    String lastUrl() {
        // Null until the page loads something, which AlipayTest relies on.
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Runs what the page's call posted to the main thread. */
    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the latest dialog's first (true) or second button. */
    static void clickDialog(boolean first) {
        ShadowDialog.getLatestDialog().findViewById(first ? R.id.dialog_button_ok : R.id.dialog_button_cancel)
                .performClick();
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content))
                .getText().toString();
    }
}
