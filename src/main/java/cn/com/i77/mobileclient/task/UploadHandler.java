/*
 * Handles ImageUploadBase's result messages: what 0 means success and passes the accepted results
 * and bitmaps to the callback, and what 1 shows the error text as a toast and reports failure. The
 * progress dialog is dismissed first and the task is released last.
 */
package cn.com.i77.mobileclient.task;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UploadHandler extends Handler {
    final ImageUploadBase owner;

    UploadHandler(ImageUploadBase owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.progressDialog.dismiss();
        switch (msg.what) {
            case 0:
                if (owner.callback != null) {
                    owner.callback.onSuccess(owner.key, msg.arg1, owner.uploadResults,
                            owner.bitmapCache);
                }
                break;
            case 1:
                String error = (String) msg.obj;
                Toast.makeText(owner.activity, error, Toast.LENGTH_LONG).show();
                if (owner.callback != null) {
                    owner.callback.onFailure();
                }
                break;
        }
        // release clears the same uploadResults list handed to onSuccess, so a callback that needs
        // it later must copy it.
        owner.release();
    }
}
