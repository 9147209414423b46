/*
 * Checks that LocalFileContentProvider hands out a file by its absolute path for reading and that
 * the file cannot be changed through it.
 */
package cn.com.i77.mobileclient.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.evrinor.web.JobTest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class LocalFileContentProviderTest extends JobTest {

    @Test
    public void servesALocalFileReadOnly() throws Exception {
        File file = new File(app.getFilesDir(), "page.html");
        Files.write(file.toPath(), "<p>hi</p>".getBytes("UTF-8"));
        // Reads the authority from the manifest entry rather than writing it out.
        String authority = app.getPackageManager().getProviderInfo(new ComponentName(app, LocalFileContentProvider.class), 0).authority;
        // The URI path is the file's absolute path.
        Uri uri = Uri.parse("content://" + authority + file.getPath());
        ParcelFileDescriptor fd = app.getContentResolver().openFileDescriptor(uri, "r");
        byte[] buf = new byte[64];
        int n = new FileInputStream(fd.getFileDescriptor()).read(buf);
        assertEquals("<p>hi</p>", new String(buf, 0, n, "UTF-8"));
        try {
            // Either opening "rw" or writing must throw IOException. A refused open, as
            // FileNotFoundException, passes as well.
            new FileOutputStream(app.getContentResolver().openFileDescriptor(uri, "rw").getFileDescriptor()).write(1);
            fail("written through a read-only descriptor");
        } catch (IOException expected) {
        }
        // "<p>hi</p>" is 9 bytes, so an unchanged length shows no byte got in.
        assertEquals(9, file.length());
    }
}
