package com.evrinor.dh.until;

import android.os.Build;

public class SdkUtils {
	/**
	 * WebSettings.setTextZoom needs API 14.
	 */
	public static boolean supportsTextZoom() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}
}
