/*
 * A Runnable that keeps a bridge reference and does nothing when run.
 */
package com.evrinor.web.api.jsbridge;

class EmptyTask implements Runnable {

	final WebJsBridge bridge;
	EmptyTask(WebJsBridge bj) {
		bridge = bj;
	}

	@Override
	public void run() {
	}
}
