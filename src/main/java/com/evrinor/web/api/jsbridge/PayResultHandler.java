/*
 * Wraps each message's obj in a Result, then returns for every message code. An obj that is not a
 * String makes the cast throw.
 */
package com.evrinor.web.api.jsbridge;

import android.os.Handler;
import android.os.Message;

import com.alipay.android.msp.demo.Result;

/**
 * 异步通知处理
 * */
class PayResultHandler extends Handler{
	final AlipayHelper owner;
		PayResultHandler(AlipayHelper owner) {
		this.owner = owner;

	}

	@Override
	public void handleMessage(Message msg) {
		new Result((String) msg.obj);
		switch (msg.what) {
		default:
			return;
		}
	}
}
