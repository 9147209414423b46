package com.evrinor.web.api.jsbridge;

import com.example.MultiAlbum.MyActivity;

class LaunchAlbumTask implements Runnable {
	final WebJsBridge owner;
	private final String url;
	private final String caption;

	LaunchAlbumTask(WebJsBridge owner, String url, String caption) {
		this.owner = owner;
		this.url = url;
		this.caption = caption;
	}

	@Override
	public void run() {
		// Reuses the upload launcher with an empty extra, 1 where maxSize goes, and a trailing
		// true.
		MyActivity.launch(owner.activity, url, caption, "", 1,Boolean.valueOf(true));
	}

}
