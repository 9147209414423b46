/*
 * Reports finished pages in a menu fragment's web view to the container activity. While the
 * fragment is attached, showWebPage receives the fragment's resolved menu url and the url that
 * finished. Overridden urls and page starts are ignored.
 */
package com.evrinor.web.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

import com.evrinor.web.api.jsbridge.WebViewCallback;

class WebMenuPageListener
  implements WebViewCallback
{
  final WebMenuFragment fragment;
  
  WebMenuPageListener(WebMenuFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onOverrideUrl(WebView view, String url) {}
  
  @Override
  public void onPageFinished(WebView view, String url)
  {
    Log.i(WebMenuFragment.TAG, "url:" + url);
    if (this.fragment.getActivity() != null)
    {
      ((WebContainerActivity)this.fragment.getActivity()).showWebPage(this.fragment.url, url);
    }
  }
  
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {}
}
