/*
 * Logs the requested title at error level and forwards it to jsListener's setTitle, skipping the
 * forward when no listener is set.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

class SetTitleTask implements Runnable {
   final WebJsBridge owner;
      private final String title;
    SetTitleTask(WebJsBridge owner, String title) {
      this.owner = owner;
    this.title = title;

  }

  @Override
  public void run() {
    Log.e(WebJsBridge.TAG,"title: " +title);
    if (owner.jsListener != null) {
      owner.jsListener.setTitle(title);
    }
  }
}
