/*
 * Works like ShareTask but targets the timeline share. It holds four strings captured at
 * construction and, when run, logs the title before handing all four strings to the bridge's
 * shareHelper.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

class TimeLineShareTask implements Runnable {

	final WebJsBridge bridge;
	private final String title, imageUrl, text, url;
	TimeLineShareTask(WebJsBridge bj, String title, String imageUrl, String text, String url) {
		bridge = bj;
		this.title = title;
		this.imageUrl = imageUrl;
		this.text = text;
		this.url = url;
	}

	@Override
	public void run() {
		Log.i(WebJsBridge.TAG, "Call WXTimeLineShare:" + title);
		// url goes before title here, matching the shareToWxTimeline parameter order.
		bridge.shareHelper.shareToWxTimeline(imageUrl, title, text, url);
	}

}
