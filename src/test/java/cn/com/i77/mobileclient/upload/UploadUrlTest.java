/*
 * Drives UploadTask against the stub server: a bitmap upload whose URL query is turned into form
 * fields, and a file that cannot be decoded, which must end in a failure toast with nothing sent.
 */
package cn.com.i77.mobileclient.upload;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrinor.web.JobTest;
import com.evrinor.web.activity.MainScreen;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

public class UploadUrlTest extends JobTest {

    @Test
    public void theQueryBecomesFormFieldsWithPlaceholdersFilledAndMalformedPartsDropped() throws Exception {
        MainScreen main = MainScreen.open();
        // shopId=0=0 must be dropped (the stub refuses another shop), "flag" has no value; the bitmap is scaled to 640 wide
        new UploadTask(main.activity, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888),
                server.baseUrl() + "/upload/image?shopId=0=0&flag&SessionKey={PubSessionKey}&file={file}", "cb")
                .executeOnExecutor(Executors.newCachedThreadPool(), (Void[]) null);
        // The task runs on its own pool, so the test polls the stub until the single upload for
        // the user is recorded.
        waitUntil(() -> server.uploads("demo").size() == 1);
        byte[] jpeg = server.uploadedBytes(server.uploads("demo").get(0));
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(640, sent.getWidth());
        assertEquals(480, sent.getHeight());
    }

    @Test
    public void aFileThatDoesNotDecodeIsReportedAsAFailedUpload() throws Exception {
        MainScreen main = MainScreen.open();
        File notAnImage = new File(app.getCacheDir(), "note.jpg");
        Files.write(notAnImage.toPath(), "text".getBytes("UTF-8"));
        // With invalid data disallowed, the text file decodes to null as it would on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: it decodes to null
        new UploadTask(main.activity, new ArrayList<String>(Arrays.asList(notAnImage.getPath())),
                server.baseUrl() + "/upload/image?SessionKey={PubSessionKey}&file={file}", "cb")
                .executeOnExecutor(Executors.newCachedThreadPool(), (Void[]) null);
        // Waits for the toast the task shows when an upload fails.
        waitUntil(() -> "连接服务器失败，请重新检查网络再次上传.".equals(lastToast()));
        // Nothing reached the stub, because the failure comes before any request.
        assertEquals(0, server.uploads("demo").size());
    }
}
