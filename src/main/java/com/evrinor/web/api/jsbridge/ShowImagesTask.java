/*
 * Builds one PhotoItem per entry in a comma-separated URL string and opens the photo pager at the
 * given index.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

import com.evrinor.web.activity.PhotoViewPagerActivity;
import com.evrinor.web.model.PhotoItem;

import java.util.ArrayList;

class ShowImagesTask implements Runnable {
     final WebJsBridge owner;
      private final String urls;
      private final int index;
    ShowImagesTask(WebJsBridge owner, String urls, int index) {
    this.owner = owner;
    this.urls = urls;
    this.index = index;
  }

  @Override
  public void run() {
    String[] imgUrls = urls.split(",");
    Log.i(WebJsBridge.TAG, "ImageView urls:" + urls + "|index:" + index+"|urls size:"+imgUrls.length);
    // This check fails only for input made entirely of commas, such as ",". An empty string still
    // yields one empty URL. "a.jpg,b.jpg," gives two items because trailing empty parts are
    // dropped.
    if (imgUrls.length > 0) {
      ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
      for(String url:imgUrls){
        PhotoItem item = new PhotoItem();
        item.setUrl(url);
        items.add(item);
      }
      PhotoViewPagerActivity.start(owner.activity, items,index);
    }
  }

}
