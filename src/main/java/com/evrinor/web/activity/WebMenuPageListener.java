package com.evrinor.web.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

import com.evrinor.web.api.jsbridge.WebViewCallback;

class WebMenuPageListener
  implements WebViewCallback
{
  final WebMenuFragment fragment;
  
  WebMenuPageListener(WebMenuFragment paramWebMenuFragment)
  {
    this.fragment = paramWebMenuFragment;
  }
  
  @Override
  public void onOverrideUrl(WebView paramWebView, String paramString) {}
  
  @Override
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    Log.i(WebMenuFragment.TAG, "url:" + paramString);
    if (this.fragment.getActivity() != null)
    {
      String str = this.fragment.url;
      ((WebContainerActivity)this.fragment.getActivity()).showWebPage(str, paramString);
    }
  }
  
  @Override
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {}
}
