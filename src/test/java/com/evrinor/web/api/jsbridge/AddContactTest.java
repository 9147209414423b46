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
import org.robolectric.shadows.ShadowLooper;

public class AddContactTest extends JobTest {

    @Test
    public void addContactUploadsTheCachedImageAndAnswersThePage() throws Exception {
        final MainScreen main = MainScreen.open();
        LoginCookie cookie = AppPreferences.getLoginCookie(app); // what the page reads from its cookies
        main.bridge.AddContact(String.valueOf(cookie.getShopUID()), cookie.getPubSessionKey(),
                server.baseUrl() + "/icons/face.png", "added(1)");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> "javascript:added(1);".equals(Shadows.shadowOf(main.webView).getLastLoadedUrl()));
        assertEquals(1, server.uploads("demo").size());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
