/*
 * Runs under Robolectric against one stub server for the whole class, and each test walks the
 * screens through next and opens. show prints a screen's visible texts, and news prints toasts and
 * dialogs that appeared since the last look. toastsSeen and dialogSeen carry that state between
 * calls, so each toast and each new dialog prints once. waitFor polls every 20 ms for up to 30
 * seconds, running UI tasks including delayed ones and printing news while it waits.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;

import java.net.BindException;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts the app as the launcher would, against the stub server, and prints what each screen shows:
 * without a saved account the login screen opens, where the demo account logs in and reaches the main
 * screen; with the saved account the start logs in by itself and goes to the main screen.
 * Run: mvn -B -q test -Dtest=StartRunner -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    static StubServer server;
    /**
     * How many of the application's shown toasts have been printed so far.
     */
    private int toastsSeen;
    /**
     * The dialog seen at the last look, so a dialog that stays open is not printed again.
     */
    private Dialog dialogSeen;

    /** On the app's own address (127.0.0.1:8080, so its start-up cache check reaches it too) when that port is free. */
    @BeforeClass
    public static void startServer() throws Exception {
        try {
            server = StubServer.start(8080);
        } catch (BindException e) {
            // Port 0 takes any free port; the tests point the app at server.port(), so either
            // outcome works.
            server = StubServer.start(0);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void withoutASavedAccountTheLoginScreenOpensAndTheDemoAccountReachesTheMainScreen() throws Exception {
        WebApplication.getInstance().setServerAddress("127.0.0.1:" + server.port());
        say("Start from the launcher, no saved account");
        launch();
        LoginActivity login = next(LoginActivity.class);
        say("Log in as demo / demo123");
        Screens.type(login, R.id.phoneEdit, "demo");
        Screens.type(login, R.id.pwdEdit, "demo123");
        Screens.click(login, R.id.btnLogin);
        // After the login click the login screen's page must finish loading before the app moves
        // on to the main screen.
        pageFinished(login);
        mainScreen();
    }

    @Test
    public void withTheSavedAccountTheStartGoesToTheMainScreen() throws Exception {
        WebApplication app = WebApplication.getInstance();
        app.setServerAddress("127.0.0.1:" + server.port());
        // Saved credentials with auto-login make the splash log in by itself; its page load then
        // leads to the main screen and the splash finishes.
        AppPreferences.saveCredentials(app, "demo", "demo123"); // as the last login left them
        AppPreferences.setAutoLogin(app, true);
        say("Start from the launcher, saved account demo");
        LoadingUIActivity splash = launch();
        pageFinished(splash);
        mainScreen();
        assertTrue(splash.isFinishing());
    }

    /** The main screen, shown again once its menus have made the tabs. */
    private void mainScreen() throws Exception {
        final WebContainerActivity main = next(WebContainerActivity.class);
        // The tab bar becomes visible only after the menus built the tabs; showing earlier would
        // print the screen without them.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.tabbar).getVisibility() == android.view.View.VISIBLE;
            }
        });
        show(main);
    }

    private LoadingUIActivity launch() throws Exception {
        final LoadingUIActivity splash = Robolectric.buildActivity(LoadingUIActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        show(splash);
        return splash;
    }

    /** Waits for the screen the app opens next, opens it as the system would and shows it. */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        T screen = Robolectric.buildActivity(type, opens(type)).setup().get();
        show(screen);
        return screen;
    }

    /** Waits for the app to start the next screen; the intent it sent. */
    private Intent opens(Class<? extends Activity> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Robolectric hands out each started intent once, so successive calls see
                // successive screens.
                started[0] = Shadows.shadowOf(WebApplication.getInstance()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        say("The app opens " + type.getSimpleName());
        return started[0];
    }

    /** The WebView host's part: once the screen's page is requested, it finishes loading. */
    private void pageFinished(final Activity a) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.loadedUrl(a) != null;
            }
        });
        say("page loaded: " + Screens.loadedUrl(a));
        Screens.pageFinished(a);
    }

    private void show(Activity a) {
        // Runs pending UI tasks first so the printed texts include posted updates.
        ShadowLooper.runUiThreadTasks();
        say("Screen " + a.getClass().getSimpleName());
        System.out.println("   shows: " + Screens.texts(a.getWindow().getDecorView()));
        news();
    }

    /** Prints the toasts and the dialog that appeared since the last look. */
    private void news() {
        List<Toast> toasts = Shadows.shadowOf(WebApplication.getInstance()).getShownToasts();
        // Prints only toasts past toastsSeen, then moves it forward.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("   toast: " + Screens.toastText(toasts.get(toastsSeen)));
        }
        Dialog d = Screens.dialog();
        // dialogSeen follows even a null, so a dialog that closes and then shows again is printed
        // again.
        if (d != null && d != dialogSeen) {
            System.out.println("   dialog: " + Screens.texts(d.getWindow().getDecorView()));
        }
        dialogSeen = d;
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the first sleep, so one already true returns without
        // running any tasks.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not get there in time");
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            news();
        }
    }

    private static void say(String s) {
        System.out.println("== " + s);
    }
}
