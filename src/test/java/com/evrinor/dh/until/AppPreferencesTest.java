/*
 * Round-trips stored values through AppPreferences and checks the defaults before anything is
 * saved, reading the raw preference file where the stored form matters.
 */
package com.evrinor.dh.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evrinor.web.model.AccountInfo;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.Token;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    /**
     * Robolectric gives each test a fresh application, so each test starts with empty preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void credentialsAreStoredBase64AndReadBack() {
        AppPreferences.saveCredentials(context, "13800000000", "secret1");
        // Reads the "pwd" entry straight from the shared preference file, bypassing
        // AppPreferences.
        String raw = context.getSharedPreferences("com.evrinor.dh", Context.MODE_PRIVATE).getString("pwd", "");
        assertFalse(raw.contains("secret1"));
        // Compared after trim, so a trailing line break in the stored value still matches.
        assertEquals("c2VjcmV0MQ==", raw.trim());
        AccountInfo info = AppPreferences.getAccountInfo(context);
        assertEquals("13800000000", info.getUsrName());
        assertEquals("secret1", info.getPwd());
    }

    @Test
    public void tokenAndLoginCookieRoundTrip() {
        Token token = new Token();
        token.setWebUrl("http://127.0.0.1:1/web");
        token.setClientUrl("http://127.0.0.1:1/client");
        AppPreferences.saveToken(context, token);
        assertEquals("http://127.0.0.1:1/web", AppPreferences.getToken(context).getWebUrl());
        // getWebUrl and getClientUrl return the fields of the saved token.
        assertEquals("http://127.0.0.1:1/web", AppPreferences.getWebUrl(context));
        assertEquals("http://127.0.0.1:1/client", AppPreferences.getClientUrl(context));

        LoginCookie cookie = new LoginCookie();
        cookie.setShopID(12);
        cookie.setShopUID(34);
        cookie.setPubSessionKey("pub");
        cookie.setUserName("demo");
        AppPreferences.saveLoginCookie(context, cookie);
        LoginCookie read = AppPreferences.getLoginCookie(context);
        assertEquals(12, read.getShopID());
        assertEquals(34, read.getShopUID());
        assertEquals("pub", read.getPubSessionKey());
        assertEquals("demo", read.getUserName());
    }

    @Test
    public void defaultsBeforeAnythingIsSaved() {
        // The defaults are a null token, a fixed menu version, shop id -1, logged out, and an
        // empty user name.
        assertNull(AppPreferences.getToken(context));
        assertEquals("1.0.1.7", AppPreferences.getMenuVersion(context));
        assertEquals(-1, AppPreferences.getLoginCookie(context).getShopID());
        assertFalse(AppPreferences.isLogined(context));
        assertEquals("", AppPreferences.getAccountInfo(context).getUsrName());
    }
}
