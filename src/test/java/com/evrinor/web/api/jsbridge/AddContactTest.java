/*
 * Tests the AddContact bridge call. It is given the shop id and public session key a page reads
 * from its cookies, plus an image URL. The bridge fetches the image and uploads it, showing a
 * progress dialog and closing it afterwards, then loads the callback.
 */
package com.evrinor.web.api.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.JobTest;
import com.evrinor.web.activity.MainScreen;
import com.evrinor.web.model.LoginCookie;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class AddContactTest extends JobTest {

    @Test
    public void addContactUploadsTheCachedImageAndAnswersThePage() throws Exception {
        final MainScreen main = MainScreen.open();
        // Counting the dialogs already shown isolates the single dialog this call adds.
        final int shown = ShadowDialog.getShownDialogs().size();
        LoginCookie cookie = AppPreferences.getLoginCookie(app); // what the page reads from its cookies
        main.bridge.AddContact(String.valueOf(cookie.getShopUID()), cookie.getPubSessionKey(),
                server.baseUrl() + "/icons/face.png", "added(1)");
        // The callback string "added(1)" runs as given, behind the script prefix and with a
        // trailing semicolon.
        waitUntil(() -> "javascript:added(1);".equals(Shadows.shadowOf(main.webView).getLastLoadedUrl()));
        assertEquals(1, server.uploads("demo").size());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // the progress dialog, closed again
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
