package cn.com.i77.mobileclient.upload;

/**
 * dws is the number of bytes written so far, and totalDws is the expected total.
 */
public interface ProgressListener {
    void onProgress(long dws, long totalDws);
}
