package com.evrinor.web.api.jsbridge;

class ActionTask implements Runnable {

	final WebJsBridge bridge;
	private final String content;
	ActionTask(WebJsBridge bj, String content) {
		bridge = bj;
		this.content = content;
	}
	@Override
	public void run() {
		// The content is passed to sendSms unchanged, with no parsing here.
		bridge.shareHelper.sendSms(content);
	}

}
