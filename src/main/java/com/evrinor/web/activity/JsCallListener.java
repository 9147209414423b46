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
  
  JsCallListener(WebContainerActivity paramWebContainerActivity)
  {
    this.activity = paramWebContainerActivity;
  }
  
  @Override
  public void onError() {}
  
  @Override
  public void onSuccess(String paramString, int paramInt, ArrayList<String> paramArrayList, HashMap<String, Bitmap> paramHashMap)
  {
    Log.i(WebContainerActivity.TAG, "call js!!!");
    String str = "";
    paramInt = 0;
    while (paramInt < paramArrayList.size())
    {
      if (paramInt == 0) {
        str = str + (String)paramArrayList.get(paramInt);
      } else {
        str = str + "," + (String)paramArrayList.get(paramInt);
      }
      paramInt += 1;
    }
    paramHashMap.clear();
    if ((this.activity != null) && (!this.activity.isFinishing())) {
      this.activity.webViewLayout.setUrl(this.activity, "", "javascript:" + paramString + "('" + str + "');");
    }
  }
}
