/*
 * Tests the page's UploadImg bridge call end to end. Two staged photos are picked and uploaded one
 * each while an ImageProgressDialog shows. The page callback then gets their URLs joined by
 * commas. The test next drives two failing uploads, an unserved path and a foreign shop id, and
 * checks each ends in a toast with no new upload stored on the server.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.evrinor.web.JobTest;
import com.evrinor.web.widget.ImageProgressDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class UploadImagesTest extends JobTest {

    @Test
    public void uploadImgPostsThePickedPhotosAndAnswersThePage() throws Exception {
        MainScreen.takePhoto("a.png", 800, 600);
        MainScreen.takePhoto("b.png", 300, 200);
        final MainScreen main = MainScreen.open();
        main.bridge.UploadImg(server.baseUrl() + "/upload/image?shopId={shopId}&SessionKey={PubSessionKey}&file={file}",
                "done", "", 2);
        ShadowLooper.idleMainLooper();
        // Picks the first two staged photos, matching the count of 2 passed to the call.
        MainScreen.pickPhotos(main.activity, 0, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageProgressDialog);
        waitUntil(() -> String.valueOf(Shadows.shadowOf(main.webView).getLastLoadedUrl()).startsWith("javascript:done("));
        String call = Shadows.shadowOf(main.webView).getLastLoadedUrl();
        // The callback gets one quoted string; with the prefix and suffix stripped, splitting on
        // commas gives one URL per photo.
        String[] answered = call.substring("javascript:done('".length(), call.length() - "');".length()).split(",");
        assertEquals(2, answered.length);
        assertNotEquals(answered[0], answered[1]);
        for (String url : answered) assertNotNull(server.uploadedBytes(url));
        // The server counts uploads per account, here the logged-in demo.
        assertEquals(2, server.uploads("demo").size());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // The server does not serve this path, so the upload fails with the app's
        // connection-failure toast and the count stays at 2.
        main.bridge.UploadImg(server.baseUrl() + "/nowhere?file={file}", "done", "", 1);
        ShadowLooper.idleMainLooper();
        MainScreen.pickPhotos(main.activity, 0);
        waitUntil(() -> "连接服务器失败，请重新检查网络再次上传.".equals(lastToast()));
        assertEquals(2, server.uploads("demo").size());

        // The shop id is fixed to 999 instead of the placeholder, so it does not match the
        // session.
        main.bridge.UploadImg(server.baseUrl() + "/upload/image?shopId=999&SessionKey={PubSessionKey}&file={file}", "done", "", 1);
        ShadowLooper.idleMainLooper();
        MainScreen.pickPhotos(main.activity, 0);
        waitUntil(() -> "The session belongs to another shop".equals(lastToast())); // the server's message, not its JSON
        assertEquals(2, server.uploads("demo").size());
    }
}
