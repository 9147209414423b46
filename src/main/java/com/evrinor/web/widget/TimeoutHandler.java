/*
 * Handles the load-timeout message for CustomWebViewLayout. When message 1 arrives and the page is
 * still below 100 percent, it hides the web view and dismisses the activity's progress dialog. It
 * then shows the fallback backView, stops loading and cancels the layout's timer.
 */
package com.evrinor.web.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.evrinor.web.activity.WebContainerActivity;

class TimeoutHandler extends Handler {
	final CustomWebViewLayout owner;

	TimeoutHandler(CustomWebViewLayout layout) {
		owner = layout;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Log.d("testTimeout", "timeout...........");
			// A page that has reached 100 by the time the message is processed is left as it is,
			// so a late message has no effect.
			if ((owner.webView != null) && (owner.webView.getProgress() < 100)) {
				Log.d("testTimeout", ".getProgress() < 100");
				owner.webView.setVisibility(View.GONE);
				if (owner.context != null) {
					((WebContainerActivity) owner.context).dismissProgressDialog();
				}
				owner.backView.setVisibility(View.VISIBLE);
				owner.webView.stopLoading();
				owner.isPageLoading = true;
				// After cancel the timer cannot be scheduled again; purge removes the cancelled
				// tasks from its queue.
				owner.timer.cancel();
				owner.timer.purge();
			}
			break;
		}
	}
}
