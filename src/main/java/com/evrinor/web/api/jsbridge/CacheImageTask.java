/*
 * Forwards an image URL and a path to the bridge's jsListener through onCacheImage, and does
 * nothing when no listener is set.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

// 缓存图片
class CacheImageTask implements Runnable {
	final WebJsBridge owner;
	private final String url;
	private final String path;

	CacheImageTask(WebJsBridge owner, String url, String path) {
		this.owner = owner;
		this.url = url;
		this.path = path;
	}

	@Override
	public void run() {
		if (owner.jsListener != null) {
			Log.i(WebJsBridge.TAG, "CacheImage!!");
			owner.jsListener.onCacheImage(url, path);
		}
	}

}
