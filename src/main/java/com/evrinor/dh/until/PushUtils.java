package com.evrinor.dh.until;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PushUtils {
	/**
	 * 1 to 40 characters: ASCII letters, digits, '_' and @!#$&*+=.|
	 */
	public static boolean isValidTag(String tag) {
		return tag != null && tag.matches("[A-Za-z0-9_@!#$&*+=.|]{1,40}");
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
