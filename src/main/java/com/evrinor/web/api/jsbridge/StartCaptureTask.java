/*
 * When run, hands the bridge's activity and the type given at construction to CaptureActivity.a.
 */
package com.evrinor.web.api.jsbridge;

import com.google.zxing.client.android.CaptureActivity;

class StartCaptureTask implements Runnable {
      private final int type;
     final WebJsBridge owner;
    StartCaptureTask(WebJsBridge owner, int type) {
      this.owner = owner;
    this.type = type;
  }

  @Override
  public void run() {
    CaptureActivity.a(owner.activity, type);
  }

}
