package com.evrinor.web.api.jsbridge;

import android.util.Log;

/**
 * Forwards the share fields unchanged, with the owner's activity, to the share helper's QQ friend
 * method.
 */
class ShareToQqTask implements Runnable {
    final WebJsBridge owner;
      private final String title;
      private final String summary;
      private final String imageUrl;
      private final String targetUrl;
    ShareToQqTask(WebJsBridge owner, String title, String summary, String imageUrl, String targetUrl) {
    this.owner = owner;
    this.title = title;
    this.summary = summary;
    this.imageUrl = imageUrl;
    this.targetUrl = targetUrl;
  }

  @Override
  public void run() {
    Log.i(WebJsBridge.TAG, "QQFriendShare2!!");
    owner.shareHelper.shareToQq(owner.activity, summary, title, imageUrl, targetUrl);
  }
}
