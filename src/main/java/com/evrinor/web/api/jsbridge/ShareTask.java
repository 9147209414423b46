/*
 * Captures four share strings at construction and, when run, passes them unchanged to the bridge's
 * shareHelper.shareToWxFriends.
 */
package com.evrinor.web.api.jsbridge;

class ShareTask implements Runnable {

	final WebJsBridge bridge;
	private final String title, imageUrl, text, url;
	ShareTask(WebJsBridge bj, String title, String imageUrl, String text, String url) {
		bridge = bj;
		this.title = title;
		this.imageUrl = imageUrl;
		this.text = text;
		this.url = url;
	}

	@Override
	public void run() {
		bridge.shareHelper.shareToWxFriends(imageUrl, title, text, url);
	}

}
