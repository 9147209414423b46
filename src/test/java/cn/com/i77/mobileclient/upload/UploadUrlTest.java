package cn.com.i77.mobileclient.upload;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrinor.web.JobTest;
import com.evrinor.web.activity.MainScreen;

import java.util.concurrent.Executors;

import org.junit.Test;

public class UploadUrlTest extends JobTest {

    @Test
    public void theQueryBecomesFormFieldsWithPlaceholdersFilledAndMalformedPartsDropped() throws Exception {
        MainScreen main = MainScreen.open();
        // shopId=0=0 must be dropped (the stub refuses another shop), "flag" has no value; the bitmap is scaled to 640 wide
        new UploadTask(main.activity, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888),
                server.baseUrl() + "/upload/image?shopId=0=0&flag&SessionKey={PubSessionKey}&file={file}", "cb")
                .executeOnExecutor(Executors.newCachedThreadPool(), (Void[]) null);
        waitUntil(() -> server.uploads("demo").size() == 1);
        byte[] jpeg = server.uploadedBytes(server.uploads("demo").get(0));
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(640, sent.getWidth());
        assertEquals(480, sent.getHeight());
    }
}
