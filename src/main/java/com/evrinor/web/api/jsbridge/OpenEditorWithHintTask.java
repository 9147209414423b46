package com.evrinor.web.api.jsbridge;

class OpenEditorWithHintTask implements Runnable {
	final WebJsBridge owner;
	private final String html;
	private final String callback;
	private final String url;
	private final String hint;

	OpenEditorWithHintTask(WebJsBridge owner, String html, String callback,
			String url, String hint) {
		this.owner = owner;
		this.html = html;
		this.callback = callback;
		this.url = url;
		this.hint = hint;
	}

	@Override
	public void run() {
		// Dropped silently when no listener is set. The four fields go to openEditor in constructor
		// order.
		if (owner.jsListener != null) {
			owner.jsListener.openEditor(html, callback, url, hint);
		}
	}
}
