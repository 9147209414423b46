package cn.com.i77.mobileclient.upload;

/**
 * bytesWritten is the number of bytes written so far, and totalBytes is the expected total.
 */
public interface ProgressListener {
    void onProgress(long bytesWritten, long totalBytes);
}
