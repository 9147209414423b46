/*
 * A connection-error listener bound to a ServerApiImpl that only logs under ServerApiImpl's tag;
 * it neither retries nor notifies the page.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

import com.evrinor.dh.until.ConnectionErrorListener;

class UnknownHostListener implements ConnectionErrorListener {
  final ServerApiImpl owner;

  UnknownHostListener(ServerApiImpl owner) {
    this.owner = owner;
  }

  @Override
  public void onConnectionError() {
    Log.i(ServerApiImpl.TAG, "Come !!!UnknownHostException");
  }

}
