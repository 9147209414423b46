package com.evrinor.web.api.jsbridge;

import android.util.Log;

import com.example.MultiAlbum.MyActivity;

// 上传图片
class UploadImageTask implements Runnable {
    final WebJsBridge owner;
	private final int maxSize;
	private final String url;
	private final String callback;
	private final String base64Callback;

	UploadImageTask(WebJsBridge owner, int maxSize, String url, String callback,
			String base64Callback) {
		this.owner = owner;
		this.maxSize = maxSize;
		this.url = url;
		this.callback = callback;
		this.base64Callback = base64Callback;
	}

	/**
	 * Opens the multi-album picker. maxSize goes last, after url, callback and base64Callback,
	 * which differs from the constructor's order.
	 */
	@Override
	public void run() {
		Log.i(WebJsBridge.TAG, "UploadImg MAXSIZE:" + maxSize + "|url:" + url);
		MyActivity.launch(owner.activity, url, callback, base64Callback, maxSize);
	}

}
