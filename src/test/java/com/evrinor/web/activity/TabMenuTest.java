/*
 * Job tests of the main screen's bottom tab bar, run under Robolectric on top of a logged-in
 * start. Each test builds a WebContainerActivity and reads its tabBar children, current fragment
 * and view flipper. It then clicks tabs, follows links and presses back to check which tab, page
 * or home intent follows. Expected pages are prefixed by the test server's baseUrl. The server's
 * down switch makes the menu request fail, which lets the tests check the home-button fallback and
 * a start that rebuilds the tabs from menus saved earlier.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;
import com.evrinor.web.widget.CustomWebViewLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

public class TabMenuTest extends LoggedInTest {

    /**
     * Reaches the WebView inside a tab fragment's CustomWebViewLayout. The fragment's view must
     * already exist; otherwise getView returns null and this throws.
     */
    static WebView pageOf(WebMenuFragment f) {
        return ((CustomWebViewLayout) f.getView().findViewById(R.id.webviewlayout)).webView;
    }

    @Test
    public void serverMenusMakeTheTabsWhosePagesOpen() throws Exception {
        final WebContainerActivity a = openMain().get();
        String[] titles = {"Home", "Messages", "Orders", "Contacts", "Mine"};
        for (int i = 0; i < 5; i++) {
            // Each tabBar child is a group whose first child is the tab's RadioButton;
            // UnreadBadgeTest reads the badge as the second child.
            RadioButton tab = (RadioButton) ((ViewGroup) a.tabBar.getChildAt(i)).getChildAt(0);
            assertEquals(titles[i], tab.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable (the order is left, top, right,
            // bottom), so the tab icon sits above its title.
            assertEquals(2, ((StateListDrawable) tab.getCompoundDrawables()[1]).getStateCount()); // checked and normal icon
        }
        final WebView home = pageOf((WebMenuFragment) a.currentFragment);
        // Pages load asynchronously, so the test polls the shadow's last loaded URL rather than
        // asserting at once.
        waitUntil(() -> (server.baseUrl() + "/pages/home.html").equals(Shadows.shadowOf(home).getLastLoadedUrl()));

        // The button with id tab_button_service is the one whose page is order.html, the third
        // title in the list above.
        a.findViewById(R.id.tab_button_service).performClick();
        assertTrue(((RadioButton) a.findViewById(R.id.tab_button_service)).isChecked());
        final WebView orders = pageOf((WebMenuFragment) a.currentFragment);
        waitUntil(() -> (server.baseUrl() + "/pages/order.html").equals(Shadows.shadowOf(orders).getLastLoadedUrl()));
        a.findViewById(R.id.tab_button_mine).performClick();
        // The Mine tab is a native fragment rather than a WebMenuFragment, so pageOf cannot be
        // used on it.
        assertTrue(a.currentFragment instanceof MineMenuFragment);

        // a link followed on a tab page opens in the flipper's second view
        String link = server.baseUrl() + "/pages/goods.html?code=6901234567892";
        // The orders page's client is called directly, as a followed link would be. It still
        // routes to the activity although that tab is no longer current, and it returns true
        // because the activity takes the URL into the flipper.
        assertTrue(Shadows.shadowOf(orders).getWebViewClient().shouldOverrideUrlLoading(orders, link));
        assertEquals(1, a.viewFlipper.getDisplayedChild());
        ShadowWebView page = Shadows.shadowOf(a.webViewLayout.webView);
        assertEquals(link, page.getLastLoadedUrl());
        // back steps back in the page, then closes it, then leaves the tabs for the home screen
        page.pushEntryToHistory(link);
        page.pushEntryToHistory(server.baseUrl() + "/pages/goods.html?code=6909876543210");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(1, a.viewFlipper.getDisplayedChild());
        // The second press closes the page and returns the flipper to child 0; the third, with
        // only the tabs showing, starts a home-category intent.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, a.viewFlipper.getDisplayedChild());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Shadows.shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void failedMenuLoadOffersTheHomeButtonAndAnUnchangedVersionReadsTheSavedMenus() throws Exception {
        Intent start = logIn();
        // The server is taken down before the activity is built, so its first menu request fails.
        server.down(true);
        ActivityController<WebContainerActivity> c = Robolectric.buildActivity(WebContainerActivity.class, start).setup();
        final WebContainerActivity a = c.get();
        waitUntil(() -> a.homeButton.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.menu_load_failed), lastToast());
        server.down(false);
        // Once the server is back up, the home button retries the menu load; after the tabs
        // appear, the button is hidden again.
        a.homeButton.performClick();
        waitUntil(() -> a.tabBar.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.homeButton.getVisibility());
        // The first activity is torn down so the second start stands alone.
        c.pause().stop().destroy();

        start = logIn();
        server.down(true);
        final WebContainerActivity b = Robolectric.buildActivity(WebContainerActivity.class, start).setup().get();
        waitUntil(() -> b.tabBar.getVisibility() == View.VISIBLE);
        // With the server down again the tabs still appear, titled from the menus saved by the
        // successful retry above.
        assertEquals("Contacts", ((RadioButton) b.findViewById(R.id.tab_button_explore)).getText().toString());
    }

    @Test
    public void aMenuWithoutItemsOffersTheHomeButton() throws Exception {
        Intent start = logIn();
        // Because the stored version matches the server's, the activity reads the stored JSON,
        // whose menuItem array is empty.
        AppPreferences.saveMenuVersion(app, "1.0.1.8"); // the server's menu version, saved with an empty menu
        AppPreferences.saveAppMenuInfo(app, "{\"status\":1,\"msg\":\"\",\"data\":{\"menuItem\":[]}}");
        final WebContainerActivity a = Robolectric.buildActivity(WebContainerActivity.class, start).setup().get();
        // An empty menu is handled like a failed load: home button shown, splash hidden, same
        // toast.
        waitUntil(() -> a.homeButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.splashView.getVisibility());
        assertEquals(app.getString(R.string.menu_load_failed), lastToast());
    }
}
