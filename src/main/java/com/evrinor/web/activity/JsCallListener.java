/*
 * Receives the outcome of an upload and hands the uploaded urls to the web page by calling a named
 * JavaScript function with them.
 */
package com.evrinor.web.activity;

import android.graphics.Bitmap;
import android.util.Log;

import cn.com.i77.mobileclient.upload.UploadCallback;

import java.util.ArrayList;
import java.util.HashMap;

class JsCallListener
  implements UploadCallback
{
  final WebContainerActivity activity;
  
  JsCallListener(WebContainerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onError() {}
  
  @Override
  public void onSuccess(String callbackName, int index, ArrayList<String> urls, HashMap<String, Bitmap> bitmaps)
  {
    Log.i(WebContainerActivity.TAG, "call js!!!");
    String joinedUrls = "";
    // The incoming index is overwritten. The loop joins every url with commas, so [a, b, c] gives
    // "a,b,c" and an empty list gives "".
    index = 0;
    while (index < urls.size())
    {
      if (index == 0) {
        joinedUrls = joinedUrls + urls.get(index);
      } else {
        joinedUrls = joinedUrls + "," + urls.get(index);
      }
      index += 1;
    }
    bitmaps.clear();
    // The script is injected only while the activity exists and is not finishing. The bitmap map
    // is cleared in either case.
    if ((this.activity != null) && (!this.activity.isFinishing())) {
      this.activity.webViewLayout.setUrl(this.activity, "", "javascript:" + callbackName + "('" + joinedUrls + "');");
    }
  }
}
