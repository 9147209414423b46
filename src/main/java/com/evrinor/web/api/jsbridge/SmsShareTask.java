package com.evrinor.web.api.jsbridge;

class SmsShareTask implements Runnable {

	final WebJsBridge bridge;
	private final String content;
	SmsShareTask(WebJsBridge bj, String content) {
		bridge = bj;
		this.content = content;
	}
	@Override
	public void run() {
		// The content is passed to sendSms unchanged, with no parsing here.
		bridge.shareHelper.sendSms(content);
	}

}
