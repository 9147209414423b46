/*
 * Tests the photo viewer that the JS bridge opens. It covers paging with an index label, zoom
 * reset on leaving a page, saving the shown photo to the camera folder, and closing on a single
 * tap. It also checks the toast and close when a photo fails, and how CachedPagerAdapter matches a
 * page to its view. view() calls the bridge's ImageView with comma-separated URLs and a start
 * index, then builds the activity the main screen started.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.i77.mobileclient.adapter.CachedPagerAdapter;

import com.evrinor.dh.until.BitmapDiskCache;
import com.evrinor.web.JobTest;
import com.evrinor.web.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewerTest extends JobTest {

    private PhotoViewPagerActivity view(MainScreen main, String urls, int index) {
        // The bridge call starts the viewer through posted work, so the looper is idled before the
        // started intent is read.
        main.bridge.ImageView(urls, index);
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(PhotoViewPagerActivity.class,
                Shadows.shadowOf(main.activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void imageViewShowsPagesResetsZoomSavesAndClosesOnTap() throws Exception {
        MainScreen main = MainScreen.open();
        String cached = server.baseUrl() + "/icons/face.png", remote = server.baseUrl() + "/icons/tab_home.png";
        BitmapDiskCache cache = new BitmapDiskCache(app, 0, 0);
        cache.setCacheDir(app.getImageCacheDir());
        // The first image is put in the disk cache so its page can show without the network.
        cache.ensureDownloaded("icons/face.png", cached); // as the cache pre-download stores it
        final PhotoViewPagerActivity viewer;
        synchronized (server) { // the stub answers nothing while its lock is held
            // With the stub blocked, page 0 can only come from the disk cache and page 1 can only
            // still be empty, which shows which source each page used.
            viewer = view(main, cached + "," + remote, 1);
            assertNotNull(viewer.getPhotoView(0).getDrawable()); // from the disk cache
            assertNull(viewer.getPhotoView(1).getDrawable()); // the image loader is still at it
        }
        TextView index = (TextView) viewer.findViewById(R.id.index_text);
        // Start index 1 shows as 2/2, since the label counts from one.
        assertEquals("2/2", index.getText().toString());
        // The wait ends only when the remote image has arrived and zoom is ready on its view.
        waitUntil(() -> viewer.getPhotoView(1).getDrawable() != null && viewer.getPhotoView(1).canZoom());

        final PhotoView second = viewer.getPhotoView(1);
        // Zoomed to 2.5 with no animation; leaving the page must bring it back to the minimum
        // scale.
        second.setScale(2.5f, false);
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(0);
        assertEquals("1/2", index.getText().toString());
        waitUntil(() -> Math.abs(second.getScale() - second.getMinimumScale()) < 0.01f);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // an SD card is in
        viewer.findViewById(R.id.save_button).performClick();
        // Saving writes exactly one file into the camera folder, which was empty before.
        File[] saved = new File(app.getCameraDir()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        assertNotNull(lastToast());

        PhotoView first = viewer.getPhotoView(0);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the centre, 50 ms apart, make one tap, which must close the viewer.
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f;
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(viewer::isFinishing);
    }

    @Test
    public void aPhotoThatFailsToLoadToastsAndClosesTheViewer() throws Exception {
        final PhotoViewPagerActivity viewer = view(MainScreen.open(), server.baseUrl() + "/icons/gone.jpg", 0);
        waitUntil(viewer::isFinishing);
        assertEquals("图片加载异常", lastToast());
    }

    @Test
    public void aCachedPagerAdapterMatchesEachPageToItsView() {
        CachedPagerAdapter<String> adapter = new CachedPagerAdapter<String>() {
            public View createView(ViewGroup container, int position) { return new View(container.getContext()); }
        };
        // The adapter hands back the view it created as the page object, so only that same view
        // matches the page.
        Object page = adapter.instantiateItem(new FrameLayout(app), 0); // as the pager asks for a page
        assertTrue(adapter.isViewFromObject((View) page, page));
        assertFalse(adapter.isViewFromObject(new View(app), page));
    }
}
