/*
 * Tests push handling around the main screen. While the screen is in front, push is stopped. When
 * it stops, the alias and the single tag are set to the session's public key. A tapped
 * notification brings the app's task to the front, and its page opens on resume with placeholders
 * filled. FrontShadow replaces moveTaskToFront, so the test can read which task was moved instead
 * of moving one.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.LaunchUtilsTest;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import cn.jpush.android.api.JPushInterface;

@Config(shadows = PushTest.FrontShadow.class)
public class PushTest extends LoggedInTest {

    /** The host's task list: records the task the app brings to the front. */
    @Implements(ActivityManager.class)
    public static class FrontShadow extends ShadowActivityManager {
        /**
         * Static, so it keeps the last moved task id across tests in the same class loader.
         */
        static int front;

        @Implementation
        protected void moveTaskToFront(int taskId, int flags) {
            front = taskId;
        }
    }

    @Test
    public void leavingTheScreenSetsThePushAliasAndATappedPushOpensItsPage() throws Exception {
        ActivityController<WebContainerActivity> c = openMain();
        WebContainerActivity a = c.get();
        assertTrue(JPushInterface.isStopped());
        // Pause, save and stop, as when the user leaves the app.
        c.pause().saveInstanceState(new Bundle()).stop();
        // Idling runs the posted work that sets the alias and tags.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String key = AppPreferences.getLoginCookie(app).getPubSessionKey();
        assertEquals(key, JPushInterface.getAlias());
        assertEquals(Collections.singleton(key), JPushInterface.getTags());
        assertFalse(JPushInterface.isStopped());

        // One running task, id 7, whose component is the main screen, so the app can bring that
        // task forward instead of starting a new one.
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(LaunchUtilsTest.task(7, a.getComponentName())));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"{WebUrl}/pages/message.html?ShopID={ShopID}\"}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, FrontShadow.front);
        // Nothing new was started, so the running main screen is reused.
        assertNull(nextStarted());
        c.restart().resume();
        assertEquals(1, a.viewFlipper.getDisplayedChild());
        // The placeholders are filled as the stub's base URL and shop 1001.
        assertEquals(server.baseUrl() + "/pages/message.html?ShopID=1001", Shadows.shadowOf(a.webViewLayout.webView).getLastLoadedUrl());
        // The stored message is cleared once it has been handled.
        assertNull(app.getExtraMsg());
        // Push is stopped again now that the screen is back in front.
        assertTrue(JPushInterface.isStopped());
    }

    @Test
    public void aTimedOutAliasIsSetAgainAMinuteLater() throws Exception {
        ActivityController<WebContainerActivity> c = openMain();
        // The next alias call fails with code 6002, so the alias stays empty until the retry runs.
        JPushInterface.failNext(6002);
        c.pause().saveInstanceState(new Bundle()).stop();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", JPushInterface.getAlias());
        // Advances the main looper's clock by 60 seconds, so the delayed retry runs and sets the
        // alias.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(AppPreferences.getLoginCookie(app).getPubSessionKey(), JPushInterface.getAlias());
    }
}
