/*
 * Reacts to the JPush alias-and-tag result. Code 0 and unknown codes are only logged. Code 6002
 * re-sends message 1002 with the same tag set after 60 seconds.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

import com.evrinor.dh.until.PushUtils;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagAliasCallbackImpl implements TagAliasCallback {
	final PushTagManager owner;

	TagAliasCallbackImpl(PushTagManager owner) {
		this.owner = owner;

	}

	@Override
	public void gotResult(int code, String alias, Set<String> set) {
		switch (code) {
		case 0:
			Log.i(owner.TAG, "Set tag and alias success");
			break;
		case 6002:
			Log.i(owner.TAG,
					"Failed to set alias and tags due to timeout. Try again after 60s.");
			if (PushUtils.isNetworkAvailable(owner.activity)) {
				// 1000 * 60 ms is 60,000 ms. With no network, the retry is dropped rather than
				// queued.
				owner.handler.sendMessageDelayed(owner.handler.obtainMessage(
						1002, set), 1000 * 60);
			} else {
				Log.i(owner.TAG, "No network");
			}
			break;
		default:
			String logs = "Failed with errorCode = " + code;
			Log.e(owner.TAG, logs);
		}
	}
}
