package com.evrinor.web.api.jsbridge;

// 通知分享
class OpenEditorTask implements Runnable {
	final WebJsBridge owner;
	private final String html;
	private final String callback;
	private final String url;

	OpenEditorTask(WebJsBridge owner, String html, String callback,
			String url) {
		this.owner = owner;
		this.html = html;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void run() {
		// Same as OpenEditorWithHintTask but with an empty fourth argument. Nothing runs without a
		// listener.
		if (owner.jsListener != null) {
			owner.jsListener.openEditor(html, callback, url, "");
		}
	}

}
