/*
 * Helpers shared by screen tests: start the app from the launcher, wait for the intent of each
 * screen it starts, create that screen from it, and play the WebView's finished page load.
 * openLoginScreen chains them from LoadingUIActivity to LoginActivity. Every wait uses waitUntil
 * from JobTest, which polls its condition.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.evrinor.web.JobTest;

import java.util.concurrent.Callable;

/** Job tests that go through the screens: the start to the login screen, and the screens the app opens. */
public abstract class ScreenJobTest extends JobTest {

    /** The start from the launcher (it saves the server's app version) up to the login screen. */
    protected LoginActivity openLoginScreen() throws Exception {
        started(LoadingUIActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        return opened(LoginActivity.class);
    }

    /** Waits for the app to start a screen of this type; the intent it sent. */
    protected static Intent opens(Class<? extends Activity> type) throws Exception {
        // The one-slot array carries the intent out of the anonymous Callable, which can only
        // capture final variables.
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = nextStarted();
                return next[0] != null;
            }
        });
        // Fails as soon as the app starts any screen other than the one expected.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The screen the app opens next, created as the system would. */
    protected static <T extends Activity> T opened(Class<T> type) throws Exception {
        return started(type, opens(type));
    }

    /** Waits until the screen has asked its WebView for a page, then plays the page's finished load. */
    protected static void pageLoads(final Activity a) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.loadedUrl(a) != null;
            }
        });
        // The URL must exist first, since onPageFinished is handed that URL.
        Screens.pageFinished(a);
    }

    protected static void awaitToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Passes once the latest toast has this text, whenever it appeared.
                return text.equals(lastToast());
            }
        });
    }

    protected String text(int resId) {
        // Reads the app's own string resource, so expected messages follow its texts.
        return app.getString(resId);
    }
}
