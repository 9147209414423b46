/*
 * JUnit base for the Robolectric job tests. It starts a fresh stub server before each test and
 * stops it after. Subclasses use waitUntil to let background HTTP finish, and read started
 * activities and toasts from Robolectric's shadows.
 */
package com.evrinor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evrinor.web.activity.WebApplication;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Base of the job tests: the stub backend on a free loopback port, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected StubServer server;
    protected WebApplication app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub take a free port.
        server = StubServer.start(0);
        app = WebApplication.getInstance();
        // Each test points the app at its own stub.
        app.setServerAddress("127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (with its delayed tasks) until the condition holds; background threads do the HTTP. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked on the test thread for up to 30 s before failing.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            // The sleep lets background threads make progress; running the UI tasks then delivers
            // what they posted.
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // Each call takes one recorded start from the queue, so repeated calls walk the starts in
        // order and return null once none are left.
        return Shadows.shadowOf(WebApplicationHolder.get()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static final class WebApplicationHolder {
        static android.app.Application get() {
            return WebApplication.getInstance();
        }
    }

    protected static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    protected static <T extends Activity> T started(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume before returning it.
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }
}
