/*
 * Only logs that a back request arrived; it performs no navigation and never reads its owner.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

class SetBackTask implements Runnable {
    final WebJsBridge owner;
    SetBackTask(WebJsBridge owner) {
    this.owner = owner;

  }

  @Override
  public void run() {
    Log.i(WebJsBridge.TAG, "set back!!");
  }

}
