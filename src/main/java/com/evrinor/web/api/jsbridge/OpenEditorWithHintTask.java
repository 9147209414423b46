package com.evrinor.web.api.jsbridge;

class OpenEditorWithHintTask implements Runnable {
	final WebJsBridge owner;
	private final String title;
	private final String message;
	private final String imageUrl;
	private final String targetUrl;

	OpenEditorWithHintTask(WebJsBridge owner, String title, String message,
			String imageUrl, String targetUrl) {
		this.owner = owner;
		this.title = title;
		this.message = message;
		this.imageUrl = imageUrl;
		this.targetUrl = targetUrl;
	}

	@Override
	public void run() {
		// Dropped silently when no listener is set. The four fields go to openEditor in constructor
		// order.
		if (owner.jsListener != null) {
			owner.jsListener.openEditor(title, message, imageUrl, targetUrl);
		}
	}
}
