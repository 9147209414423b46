package com.evrinor.web.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrinor.dh.until.LaunchUtils;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.model.JpushExtraMsg;
import com.google.gson.Gson;
import cn.jpush.android.api.JPushInterface;

/**
 * Starts the push client, at application start and after the device boots, and opens the page of a
 * tapped push notification.
 */
public class BootReceiver extends BroadcastReceiver {

	public static void startJPush(Context context) {
		JPushInterface.init(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			startJPush(context);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			WebApplication.getInstance().setExtraMsg(new Gson().fromJson(
					intent.getStringExtra(JPushInterface.EXTRA_EXTRA), JpushExtraMsg.class));
			LaunchUtils.restoreApp(context);
		}
	}
}
