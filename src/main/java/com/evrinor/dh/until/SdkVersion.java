package com.evrinor.dh.until;

import android.os.Build;

public class SdkVersion {
	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
