/*
 * Receives a barcode scan result and only logs its decoded text; nothing is passed back to the
 * page or the owning bridge.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

import com.evrinor.web.api.CaptureResultCallBack;

class CaptureCallbackAdapter extends CaptureResultCallBack {
     final WebJsBridge owner;

  CaptureCallbackAdapter(WebJsBridge owner) {
    this.owner = owner;
  }

  @Override
  public void ReturnResult(com.google.zxing.Result result) {
    Log.i(WebJsBridge.TAG, "capture result msg:" + result.getText());
  }
}
