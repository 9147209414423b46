/*
 * WebView callbacks that keep CustomWebViewLayout in step with each page. onPageStarted clears the
 * failure flag and restarts the timeout. onReceivedError sets that flag, so the onPageFinished
 * that follows leaves the error view showing. URL overrides pick between the system, the layout's
 * callback and the web view, and resource requests whose file the session cache holds are answered
 * from disk through a pipe.
 */
package com.evrinor.web.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrinor.web.activity.WebContainerActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Timer;

/**
 * Drives the CustomWebViewLayout during a load: load timeout (LoadTimeoutTask/TimeoutHandler),
 * progress dialog, error view, title and close button. In single page mode every navigation away
 * from the first url is handed to the layout's WebViewCallback instead of loading in place.
 * Files the cache holds are served from it.
 */
class PageWebViewClient extends WebViewClient {

	final CustomWebViewLayout layout;

	PageWebViewClient(CustomWebViewLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Log.i(CustomWebViewLayout.TAG, "onPageStarted: " + url);
		// Cleared at every start, so an error on an earlier page does not hide this one.
		layout.isLoadFailed = false;
		if (layout.timer != null) {
			// Timer.cancel drops the task already scheduled. Without it, the previous page's
			// timeout would fire during this load.
			layout.timer.cancel();
		}
		layout.timer = new Timer();
		layout.timer.schedule(new LoadTimeoutTask(this), layout.timeout);
		layout.showProgressDialog();
		if (layout.webCallback != null) {
			layout.webCallback.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.i(CustomWebViewLayout.TAG, "onPageFinished: " + url);
		if (layout.timer != null) {
			layout.timer.cancel();
		}
		// onPageFinished also runs after a failed load; the flag keeps the web view hidden and the
		// back view shown.
		if (!layout.isLoadFailed) {
			view.setVisibility(View.VISIBLE);
			layout.hideBackView();
		}
		String pageTitle = view.getTitle();
		// Falls back to the layout's own title when the page has a null or empty one.
		layout.topButtonLayout.setTitle(pageTitle != null && !pageTitle.equals("") ? pageTitle : layout.title);
		// The close button appears only once there is history to go back through.
		layout.topButtonLayout.setCloseButtonVisible(view.canGoBack());
		// The context must be a WebContainerActivity, or this cast throws.
		if (layout.context != null) {
			((WebContainerActivity) layout.context).dismissProgressDialog();
		}
		// in single page mode later pages are handed over in shouldOverrideUrlLoading
		if (layout.webCallback != null && !layout.singlePageMode) {
			layout.webCallback.onPageFinished(view, url);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Log.i(CustomWebViewLayout.TAG, "onReceivedError: " + errorCode + " " + failingUrl);
		layout.isLoadFailed = true;
		view.setVisibility(View.GONE);
		layout.backView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Both http and https start with "http", so both stay in the web view. Returning true
		// means the web view never loads the other schemes, even when no activity takes them.
		if (!url.startsWith("http")) {
			// tel:, mailto:, sms: and other schemes go to the system
			try {
				layout.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Log.i(CustomWebViewLayout.TAG, "no activity for " + url);
			}
			return true;
		}
		// The first URL loads in place. Any other http URL goes to the callback, and the web view
		// stays on the current page.
		if (layout.singlePageMode && layout.webCallback != null && !url.equals(layout.firstUrl)) {
			layout.webCallback.onOverrideUrl(view, url);
			layout.webCallback.onPageFinished(view, url);
			return true;
		}
		return false;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// the cache keys a file by the url's path after the host, as CacheDownloadTask does
		String path = url.replace("http://", "");
		int i = path.indexOf("/");
		String key = path.substring(i + 1);
		if (i != -1 && layout.webSessionCache.hasCachedUrl(key)) {
			try {
				PipedInputStream in = new PipedInputStream();
				// A separate thread writes the file into the pipe, so this callback returns at
				// once and the web view reads as the data comes.
				new Thread(new PipeWriterTask(layout, new PipedOutputStream(in),
						new FileInputStream(layout.webSessionCache.getCachedPath(key)))).start();
				// The MIME type comes from the URL's extension; an unknown extension gives null.
				return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
						MimeTypeMap.getFileExtensionFromUrl(url)), "UTF-8", in);
			} catch (IOException e) {
				Log.i(CustomWebViewLayout.TAG, "cached file not read: " + key);
			}
		}
		// Null lets the web view fetch the resource over the network, which also happens when the
		// cached file cannot be opened.
		return null;
	}
}
