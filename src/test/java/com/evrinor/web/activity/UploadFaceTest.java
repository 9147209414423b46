/*
 * Tests the face-photo flow end to end. The page's UploadFace call opens the album picker, and the
 * picked photo goes to ClipActivity, where it is zoomed or dragged under a square frame. The
 * clipped square is passed back and uploaded, and the page is then called back with the stored
 * file's URL. MainScreen helpers stage photos in the camera directory, pick them and hand activity
 * results back up the chain. The scale and frame checks read the ImageView's matrix, so they only
 * hold after layout.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrinor.web.JobTest;
import com.evrinor.web.R;
import com.example.MultiAlbum.MyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class UploadFaceTest extends JobTest {

    /**
     * Horizontal zoom factor of the photo, read from the MSCALE_X entry of its image matrix.
     */
    static float scale(ImageView view) {
        float[] m = new float[9];
        view.getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    /**
     * One tap is a down and an up 10 ms apart at the same point. Taps started 100 ms apart fall
     * within the platform's double-tap timeout.
     */
    static void tap(View view, long at, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void uploadFaceClipsTheZoomedPhotoAndUploadsIt() throws Exception {
        MainScreen.takePhoto("face.png", 800, 600);
        final MainScreen main = MainScreen.open();
        // The bridge fills the brace placeholders in the URL; faceDone names the page callback.
        main.bridge.UploadFace(server.baseUrl() + "/upload/image?shopId={shopId}&SessionKey={PubSessionKey}&file={file}", "faceDone");
        // Runs the picker start that the bridge call posted to the main thread.
        ShadowLooper.idleMainLooper();
        MyActivity album = MainScreen.pickPhotos(main.activity, 0);
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class,
                Shadows.shadowOf(album).getNextStartedActivityForResult().intent).setup().get();
        final ImageView photo = (ImageView) ((ViewGroup) clip.findViewById(R.id.clipLayout)).getChildAt(0);
        // The scale right after layout is the starting fit, and the zoom is measured against it.
        final float min = scale(photo);
        long t = SystemClock.uptimeMillis();
        // A double tap 30% across the photo must bring it to four times the starting scale; the
        // test waits for this rather than asserting at once.
        float x = photo.getWidth() * 0.3f, y = photo.getHeight() / 2f;
        tap(photo, t, x, y);
        tap(photo, t + 100, x, y);
        waitUntil(() -> Math.abs(scale(photo) - 4 * min) < 0.001f);
        clip.findViewById(R.id.clip_ok_button).performClick();
        // Results go back in order: the clip's result to the album, then the album's result to the
        // main activity, which starts the upload.
        MainScreen.answer(album, clip);
        MainScreen.answer(main.activity, album);
        waitUntil(() -> String.valueOf(Shadows.shadowOf(main.webView).getLastLoadedUrl()).startsWith("javascript:faceDone("));
        String call = Shadows.shadowOf(main.webView).getLastLoadedUrl();
        // Stripping the "javascript:faceDone('" prefix and the "');" suffix leaves the URL the
        // server stored the upload under.
        byte[] jpeg = server.uploadedBytes(call.substring("javascript:faceDone('".length(), call.length() - "');".length()));
        Bitmap face = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Whatever the zoom, the uploaded image is 640 by 640.
        assertEquals(640, face.getWidth());
        assertEquals(640, face.getHeight());
    }

    @Test
    public void aSmallPhotoKeepsTheFrameCoveredAndClipsTo640Pixels() throws Exception {
        // A 100x50 photo is smaller than the frame, so it has to be scaled up.
        MainScreen.takePhoto("small.png", 100, 50);
        String path = app.getCameraDir() + "/small.png";
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class,
                new Intent(app, ClipActivity.class).putExtra("path", path)).setup().get();
        final ImageView photo = (ImageView) ((ViewGroup) clip.findViewById(R.id.clipLayout)).getChildAt(0);
        // The frame is a square inset 20 dp on each side and centred vertically. For example, a
        // 320 px view at density 1 gives pad 20 and side 280.
        int pad = Math.round(20 * app.getResources().getDisplayMetrics().density);
        int side = photo.getWidth() - 2 * pad, top = (photo.getHeight() - side) / 2;
        RectF frame = new RectF(pad, top, pad + side, top + side);
        // The short side of 50 is scaled to the frame side, e.g. 280/50 = 5.6, so the long side
        // overflows horizontally.
        assertEquals(side / 50f, scale(photo), 0.001f); // the short side just fills the frame
        long t = SystemClock.uptimeMillis();
        // Two drags from the centre, +400,+400 then -900,-900, each in two move steps. Both go
        // past the overflow, so the view has to clamp.
        for (float[] move : new float[][] {{400, 400}, {-900, -900}}) {
            float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + move[0] / 2, y + move[1] / 2, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + move[0], y + move[1], 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + move[0], y + move[1], 0));
            t += 1000;
            // Mapping the photo's own bounds through the image matrix gives where it shows on
            // screen.
            RectF shown = new RectF(0, 0, 100, 50);
            photo.getImageMatrix().mapRect(shown);
            assertTrue(shown + " covers " + frame, shown.contains(frame));
            // Dragging right stops the photo's left edge at the frame's left, and dragging left
            // stops its right edge at the frame's right, within half a pixel.
            assertEquals(move[0] > 0 ? frame.left : frame.right, move[0] > 0 ? shown.left : shown.right, 0.5f); // dragged to the edge
        }
        clip.findViewById(R.id.clip_ok_button).performClick();
        // The clipped image comes back in the result under "selphoto".
        assertEquals(4, Shadows.shadowOf(clip).getResultCode());
        byte[] png = Shadows.shadowOf(clip).getResultIntent().getByteArrayExtra("selphoto");
        Bitmap face = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(640, face.getWidth());
        assertEquals(640, face.getHeight());
        // With double padding the frame is the view width minus four pads, and getClipBitmap's
        // width is exactly that on-screen size, unlike the 640-pixel result above.
        clip.clipLayout.setHorizontalPadding(2 * pad); // a wider margin narrows the frame
        assertEquals(photo.getWidth() - 4 * pad, clip.clipLayout.getClipBitmap().getWidth());
    }
}
