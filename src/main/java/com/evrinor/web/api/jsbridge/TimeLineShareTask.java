package com.evrinor.web.api.jsbridge;

import android.util.Log;

class TimeLineShareTask implements Runnable {

	final WebJsBridge bridge;
	private final String title, url, text, imageUrl;
	TimeLineShareTask(WebJsBridge bj, String title, String url, String text, String imageUrl) {
		bridge = bj;
		this.title = title;
		this.url = url;
		this.text = text;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		Log.i(WebJsBridge.TAG, "Call WXTimeLineShare:" + title);
		// url goes before title here, matching the shareToWxTimeline parameter order.
		bridge.shareHelper.shareToWxTimeline(url, title, text, imageUrl);
	}

}
