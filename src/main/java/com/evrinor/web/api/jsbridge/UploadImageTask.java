package com.evrinor.web.api.jsbridge;

import android.util.Log;

import com.example.MultiAlbum.MyActivity;

// 上传图片
class UploadImageTask implements Runnable {
    final WebJsBridge owner;
	private final int maxSize;
	private final String url;
	private final String caption;
	private final String extra;

	UploadImageTask(WebJsBridge owner, int maxSize, String url, String caption,
			String extra) {
		this.owner = owner;
		this.maxSize = maxSize;
		this.url = url;
		this.caption = caption;
		this.extra = extra;
	}

	/**
	 * Opens the multi-album picker. maxSize goes last, after url, caption and extra, which differs
	 * from the constructor's order.
	 */
	@Override
	public void run() {
		Log.i(WebJsBridge.TAG, "UploadImg MAXSIZE:" + maxSize + "|url:" + url);
		MyActivity.launch(owner.activity, url, caption, extra, maxSize);
	}

}
