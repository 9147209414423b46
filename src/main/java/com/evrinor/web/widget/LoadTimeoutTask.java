/*
 * Timer task for a page load that runs too long. PageWebViewClient schedules a new one in
 * onPageStarted and cancels it when the page finishes or the next page starts.
 */
package com.evrinor.web.widget;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts message 1 to the layout's handler instead of touching
 * views.
 */
class LoadTimeoutTask extends TimerTask {
	
	final PageWebViewClient owner;

    LoadTimeoutTask(PageWebViewClient owner) {
    	this.owner = owner;
    }
	
	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		owner.layout.handler.sendMessage(message);
	}
}
