package com.evrinor.dh.until;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A null message gives an empty toast.
 */
public class MessageHelper {
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showMessage(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showMessageRes(Context context, int resId) {
		showToast(context, resId);
	}

	public static void show(Context context, String msg) {
		showToast(context, msg);
	}
}
