package com.evrinor.web.api.jsbridge;

// 通知分享
class OpenEditorTask implements Runnable {
	final WebJsBridge owner;
	private final String title;
	private final String message;
	private final String imageUrl;

	OpenEditorTask(WebJsBridge owner, String title, String message,
			String imageUrl) {
		this.owner = owner;
		this.title = title;
		this.message = message;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		// Same as OpenEditorWithHintTask but with an empty fourth argument. Nothing runs without a
		// listener.
		if (owner.jsListener != null) {
			owner.jsListener.openEditor(title, message, imageUrl, "");
		}
	}

}
