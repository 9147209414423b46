package com.evrinor.web.api.jsbridge;

import com.example.MultiAlbum.MyActivity;

class LaunchAlbumTask implements Runnable {
	final WebJsBridge owner;
	private final String url;
	private final String callback;

	LaunchAlbumTask(WebJsBridge owner, String url, String callback) {
		this.owner = owner;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Reuses the upload launcher with an empty base64 callback, 1 where maxSize goes, and a
		// trailing true.
		MyActivity.launch(owner.activity, url, callback, "", 1,Boolean.valueOf(true));
	}

}
