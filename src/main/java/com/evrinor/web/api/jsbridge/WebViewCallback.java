/*
 * Page-load and URL-override events passed on from a WebView, each with the view and the URL.
 */
package com.evrinor.web.api.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * web事件回调
 * */
public interface WebViewCallback {
	public void onPageFinished(WebView view, String url);

	public void onPageStarted(WebView view, String url, Bitmap favicon);

	public void onOverrideUrl(WebView view, String url);
}
