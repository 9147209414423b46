package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.BitmapDiskCache;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.JobTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;

public class CachePreDownloadTest extends JobTest {

    @Test
    public void startDownloadsTheFilesChangedSinceTheSavedDateThenSavesTheDate() throws Exception {
        Thread.sleep(1100); // the stub's own files are older than the saved date
        final String saved = MiscUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        AppPreferences.saveApkCacheDate(app, saved);
        Thread.sleep(1100);
        server.putFile("files/js/new.js", "var v = 2;\n");
        app.runBackgroundTask(); // what the app runs at start
        final BitmapDiskCache cache = new BitmapDiskCache(app, 0, 0);
        cache.setCacheDir(app.getImageCacheDir());
        // the start-up check onCreate ran may still be filling the cache too: wait for this run's file and date
        waitUntil(() -> cache.exists("files/js/new.js") && !saved.equals(AppPreferences.getApkCacheDate(app)));
        assertEquals("var v = 2;\n", new String(Files.readAllBytes(new File(cache.getFilePath("files/js/new.js")).toPath()), "UTF-8"));
    }
}
