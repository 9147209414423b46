/*
 * An upload task built from a title, a message and a layout resource. On success, it passes its
 * stored callback value to the bridge's jsListener, reaching the bridge through the
 * ShowProgressRequestTask that created it.
 */
package com.evrinor.web.api.jsbridge;

import android.app.Activity;
import android.util.Log;

import com.evrinor.dh.task.ImageUploadTask;

class RequestProgressDialog extends ImageUploadTask {
     final ShowProgressRequestTask owner;
      private final String callbackValue;
    RequestProgressDialog(ShowProgressRequestTask owner,
        Activity activity, String title, String message, int layoutResId,
        String callbackValue) {
    super(activity, title, message, layoutResId);
    this.owner = owner;
    this.callbackValue = callbackValue;
  }

  @Override
  public void onUploadSuccess() {
    Log.i(WebJsBridge.TAG, "doSuccess callback:" + callbackValue);
    if(owner.owner.jsListener!=null){
      owner.owner.jsListener.onSuccess(callbackValue);
    }
  }
}
