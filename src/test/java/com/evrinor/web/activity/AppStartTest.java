/*
 * Covers the splash screen's branches besides the plain path. These are the application's image
 * loader and cache folder, a retry panel when the server is down, an update dialog for a newer
 * version, and a saved account the server refuses. Each test launches LoadingUIActivity as the
 * launcher would and then watches what it shows, toasts or starts.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evrinor.dh.task.UpdateDialog;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The start's other branches; StartRunner plays the start to the login and the main screen. */
public class AppStartTest extends ScreenJobTest {

    /**
     * A MAIN intent with the LAUNCHER category, as the home screen sends it, so the splash runs
     * its start-up path.
     */
    private LoadingUIActivity launch() {
        return started(LoadingUIActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void theApplicationSetsUpItsImageLoaderAndCacheFolder() {
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(new File(app.getImageCacheDir()).isDirectory());
    }

    @Test
    public void withTheNetworkDownTheRetryPanelShowsAndItsButtonChecksAgain() throws Exception {
        // The port is kept so that a new stub can be started at the same address the app already
        // uses.
        int port = server.port();
        server.stop();
        final LoadingUIActivity splash = launch();
        final View panel = splash.findViewById(R.id.rootLayout);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return panel.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(text(R.string.network_error), lastToast());
        server = StubServer.start(port);
        splash.findViewById(R.id.retry_button).performClick();
        // Pressing retry hides the panel at once, before the new check has finished.
        assertEquals(View.GONE, panel.getVisibility());
        opens(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void versionsCompareByNumberSoOneTenIsNewerThanOneNine() throws Exception {
        // Installed 1.9 against offered 1.10: compared as text "1.10" comes before "1.9", but
        // compared by number 10 is greater than 9, so only a numeric compare shows the update
        // dialog.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        server.setting("version", "1.10");
        launch();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpdateDialog;
            }
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSavedAccountTheServerRefusesEndsOnTheLoginScreen() throws Exception {
        AppPreferences.saveCredentials(app, "demo", "demo000"); // the password was changed elsewhere
        AppPreferences.setAutoLogin(app, true);
        // Saved credentials with auto-login make the splash try the login itself.
        LoadingUIActivity splash = launch();
        opens(LoginActivity.class);
        // The refusal ends on the login screen with a fixed toast, and the stub holds no live
        // session for the account afterwards.
        assertEquals("服务器连接失败", lastToast());
        assertTrue(splash.isFinishing());
        assertEquals(0, server.liveSessions("demo"));
    }
}
