package com.evrinor.web.api.jsbridge;

/**
 * Holds the share arguments so the helper call can run later, on whichever thread executes this
 * task.
 */
class ShareTask implements Runnable {

	final WebJsBridge bridge;
	private final String title, url, text, imageUrl;
	ShareTask(WebJsBridge bj, String title, String url, String text, String imageUrl) {
		bridge = bj;
		this.title = title;
		this.url = url;
		this.text = text;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		bridge.shareHelper.shareToWxFriends(url, title, text, imageUrl);
	}

}
