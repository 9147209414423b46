/*
 * Shares a link to QQ through the bridge's shareHelper, using the bridge's activity.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

class ShareToQqTask implements Runnable {
    final WebJsBridge owner;
      private final String title;
      private final String imageUrl;
      private final String summary;
      private final String targetUrl;
    ShareToQqTask(WebJsBridge owner, String title, String imageUrl, String summary, String targetUrl) {
    this.owner = owner;
    this.title = title;
    this.imageUrl = imageUrl;
    this.summary = summary;
    this.targetUrl = targetUrl;
  }

  @Override
  public void run() {
    Log.i(WebJsBridge.TAG, "QQFriendShare2!!");
    // shareToQq takes imageUrl before title and summary, unlike this constructor, which takes
    // title first.
    owner.shareHelper.shareToQq(owner.activity, imageUrl, title, summary, targetUrl);
  }
}
