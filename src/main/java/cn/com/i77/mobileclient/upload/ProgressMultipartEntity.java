/*
 * Multipart request body that reports upload progress by routing its serialized bytes through a
 * counting stream.
 */
package cn.com.i77.mobileclient.upload;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class ProgressMultipartEntity extends MultipartEntity {
    private final ProgressListener listener;

    public ProgressMultipartEntity(final ProgressListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // The total is read from getContentLength before any byte is written, so every progress
        // call compares against the same figure.
        super.writeTo(new ProgressOutputStream(this, outstream, listener, getContentLength()));
    }
}
