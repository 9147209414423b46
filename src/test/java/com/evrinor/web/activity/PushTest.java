package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.model.JpushExtraMsg;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.b.f;

public class PushTest extends LoggedInTest {

    @Test
    public void leavingTheScreenSetsThePushAliasAndAPushedPageOpensOnReturn() throws Exception {
        ActivityController<WebContainerActivity> c = openMain();
        WebContainerActivity a = c.get();
        assertTrue(f.isStopped());
        c.pause().saveInstanceState(new Bundle()).stop();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String key = AppPreferences.getLoginCookie(app).getPubSessionKey();
        assertEquals(key, f.getAlias());
        assertEquals(Collections.singleton(key), f.getTags());
        assertFalse(f.isStopped());

        app.setExtraMsg(new Gson().fromJson("{\"url\":\"{WebUrl}/pages/message.html?ShopID={ShopID}\"}", JpushExtraMsg.class));
        c.restart().resume();
        assertEquals(1, a.viewFlipper.getDisplayedChild());
        assertEquals(server.baseUrl() + "/pages/message.html?ShopID=1001", Shadows.shadowOf(a.webViewLayout.webView).getLastLoadedUrl());
        assertNull(app.getExtraMsg());
        assertTrue(f.isStopped());
    }

    @Test
    public void aTimedOutAliasIsSetAgainAMinuteLater() throws Exception {
        ActivityController<WebContainerActivity> c = openMain();
        f.failNext(6002);
        c.pause().saveInstanceState(new Bundle()).stop();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", f.getAlias());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(AppPreferences.getLoginCookie(app).getPubSessionKey(), f.getAlias());
    }
}
