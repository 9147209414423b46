package com.evrinor.web.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the push client, at application start and after the device boots.
 */
public class BootReceiver extends BroadcastReceiver {

	public static void startJPush(Context context) {
		cn.jpush.android.b.f.init(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			startJPush(context);
		}
	}
}
