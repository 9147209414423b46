/*
 * Logs the text it was built with and then passes it to the bridge's shareHelper to copy to the
 * clipboard.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

class CopyToClipboardTask implements Runnable {

	final WebJsBridge bridge;
	private final String text;
	CopyToClipboardTask(WebJsBridge bj, String text) {
		bridge = bj;
		this.text = text;
	}

	@Override
	public void run() {
		Log.i(WebJsBridge.TAG, "Call Copy2Paste:" + text);
		bridge.shareHelper.copyToClipboard(text);
	}

}
