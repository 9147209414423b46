package com.evrinor.web.api.jsbridge;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.WebContainerActivity;

class ServiceBusyTask implements Runnable {
	final WebJsBridge owner;
	private final String message;

	ServiceBusyTask(WebJsBridge owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		// Flags relogin, then passes message as the second argument of handleDuplicateLogin. Needs a
		// WebContainerActivity.
		if (owner.activity != null) {
			AppPreferences.setNeedRelogin(owner.activity, true);
			((WebContainerActivity) owner.activity).handleDuplicateLogin("", message);
		}
	}

}
