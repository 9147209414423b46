/*
 * Checks the start-up pre-download. Files the server changed after the saved cache date are
 * fetched into the image disk cache, and the saved date then moves forward. The main screen's
 * WebView client then answers requests for those files from the cache, and returns null for files
 * it does not hold. The test first lets any download from the login's own start-up end, then saves
 * a fresh date, adds a newer file and runs the background task again.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.BitmapDiskCache;
import com.evrinor.dh.until.MiscUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class CachePreDownloadTest extends LoggedInTest {

    @Test
    public void startDownloadsTheFilesChangedSinceTheSavedDateAndPagesLoadThemFromTheCache() throws Exception {
        // The saved date has one-second precision, so the sleeps keep the stub's files, the saved
        // date and the new file in separate seconds.
        Thread.sleep(1100); // the stub's own files are older than the saved date
        ShadowLooper.runUiThreadTasks(); // the start-up run's list, if it got one
        final String unsaved = AppPreferences.getApkCacheDate(app);
        if (app.clientCache != null) // its end stops the app's current downloader: let it end first
            waitUntil(() -> !unsaved.equals(AppPreferences.getApkCacheDate(app)));
        // A date of now, to the second; only files put after it count as changed.
        final String saved = MiscUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        AppPreferences.saveApkCacheDate(app, saved);
        Thread.sleep(1100);
        // This file is the only one newer than the saved date, so it is the one the run must
        // fetch.
        server.putFile("files/js/new.js", "var v = 2;\n");
        app.runBackgroundTask(); // what the app runs at start
        final BitmapDiskCache cache = new BitmapDiskCache(app, 0, 0);
        cache.setCacheDir(app.getImageCacheDir());
        // Both must hold: the file is in the cache, and the saved date has changed, which marks
        // the end of the run.
        waitUntil(() -> cache.exists("files/js/new.js") && !saved.equals(AppPreferences.getApkCacheDate(app)));
        assertEquals("var v = 2;\n", new String(Files.readAllBytes(new File(cache.getFilePath("files/js/new.js")).toPath()), "UTF-8"));

        WebView web = openMain().get().webViewLayout.webView;
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        assertEquals("var v = 2;\n", new Scanner(client.shouldInterceptRequest(web, server.baseUrl() + "/files/js/new.js")
                .getData(), "UTF-8").useDelimiter("\\A").next());
        // Null tells the WebView to fetch the file itself, which is the path for anything not in
        // the cache.
        assertNull(client.shouldInterceptRequest(web, server.baseUrl() + "/files/js/none.js"));
    }
}
