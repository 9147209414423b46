/*
 * Output filter that forwards each write to the wrapped stream, then tells the listener the
 * running byte count and the fixed total.
 */
package cn.com.i77.mobileclient.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {
    final ProgressMultipartEntity owner;

    private final ProgressListener listener;

    private long totalBytes;

    private long bytesWritten;

    public ProgressOutputStream(ProgressMultipartEntity owner, final OutputStream out,
            ProgressListener listener, long totalBytes) {
        super(out);
        this.owner = owner;
        this.listener = listener;
        bytesWritten = 0;
        this.totalBytes = totalBytes;
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        bytesWritten++;
        listener.onProgress(bytesWritten, totalBytes);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        bytesWritten += length;
        listener.onProgress(bytesWritten, totalBytes);

    }

}
