/*
 * Turns byte counts into a whole percentage for the owning UploadTask; for example, 2560 of 10240
 * bytes gives 0.25, published as 25.
 */
package cn.com.i77.mobileclient.upload;

class UploadProgressBridge implements ProgressListener {
    final UploadTask owner;

    UploadProgressBridge(UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
        float progress = (float) uploadedBytes / totalBytes;
        owner.publishProgress(new Integer[]{(int) (progress * 100)});
    }
}
