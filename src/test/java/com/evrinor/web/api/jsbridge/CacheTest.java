/*
 * Tests the cache bridge calls. GetCacheSize reports the image cache directory's size, ClearCache
 * empties it, and CacheImage queues key#url pairs on the app's UrlCacheManager. The mine menu's
 * clear-cache row then downloads the queued images and the files the server lists. The second test
 * installs a manager with a recording listener to pin how the pairs are parsed.
 */
package com.evrinor.web.api.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.i77.mobileclient.task.CacheListener;
import cn.com.i77.mobileclient.task.UrlCacheManager;

import com.evrinor.dh.until.BitmapDiskCache;
import com.evrinor.web.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CacheTest extends BridgeJobTest {

    @Test
    public void pageSizesClearsAndFillsTheImageCache() throws Exception {
        openMainScreen();
        final File dir = new File(app.getImageCacheDir());
        File earlier = new File(dir, "earlier");
        FileOutputStream out = new FileOutputStream(earlier);
        // A 2 MiB file (2*1024*1024 bytes) is reported as 2, so the size comes back in megabytes.
        out.write(new byte[2 * 1024 * 1024]);
        out.close();

        bridge.GetCacheSize("onSize");
        idle();
        assertEquals("javascript:onSize(2);", lastUrl());
        bridge.ClearCache("onCleared");
        idle();
        // The cleared callback is called with no argument.
        assertEquals("javascript:onCleared();", lastUrl());
        assertFalse(earlier.exists());
        bridge.GetCacheSize("onSize");
        idle();
        assertEquals("javascript:onSize(0);", lastUrl());

        // Two pairs are queued before the cache is cleared through the menu.
        bridge.CacheImage("face#" + server.baseUrl() + "/icons/face.png|logo#" + server.baseUrl() + "/icons/tab_home.png", "");
        idle();
        main.findViewById(R.id.tab_button_mine).performClick();
        // The mine menu sits in the view flipper; the row is found by its subtitle text.
        row(main.findViewById(R.id.view_flipper), "Clear cache").performClick();
        idle();
        assertEquals(app.getString(R.string.info_clear_success), lastToast());
        // the queued images and the files the server lists since the cleared cache date come down
        waitUntil(() -> cached(dir, "face") && cached(dir, "logo") && cached(dir, "files/css/app.css"));
    }

    /** "key#url" pairs split on "|"; an entry without exactly one "#" is skipped. */
    @Test
    public void cacheImagePairs() throws Exception {
        final List<String> queued = new ArrayList<String>();
        app.setFileCache(new UrlCacheManager(app, app.getImageCacheDir(), new CacheListener() {
            public void onUrlReady(String key, String url) { queued.add(key + "=" + url); }
            public void onUrlCacheSucceeded(String url, String msg) { }
            public void onUrlCacheFailed(String url, String cause) { }
        }));
        openBarePage();
        // Traced: "a" is kept; "b.png" has no "#"; "c" has two; the empty entry between "||" has
        // none; "d" is kept.
        bridge.CacheImage("a#http://h/a.png|b.png|c#http://h/c.png#top||d#http://h/d.png", "");
        idle();
        assertEquals(Arrays.asList("a=http://h/a.png", "d=http://h/d.png"), queued);
        File kept = new File(app.getFileCache().getCachedPath("e")); // a key already on disk: the listener gets its file
        kept.createNewFile();
        // For a key whose file already exists, the listener gets the cached file's path in place
        // of the remote URL.
        bridge.CacheImage("e#http://h/e.png", "");
        idle();
        assertEquals("e=" + kept.getPath(), queued.get(2));
        // Stops the manager this test installed.
        app.getFileCache().stopSync();
    }

    /**
     * Cache files are named by BitmapDiskCache.hashKey of the key, so the check hashes the key
     * rather than using it as the name.
     */
    private static boolean cached(File dir, String key) {
        return new File(dir, BitmapDiskCache.hashKey(key)).exists();
    }

    /** The mine menu row with this title. */
    private static View row(View v, String title) {
        // Searches depth-first for the subtitle TextView with this text and returns its parent,
        // the clickable row; it returns null if there is none.
        if (v instanceof TextView && v.getId() == R.id.subtitle && title.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
