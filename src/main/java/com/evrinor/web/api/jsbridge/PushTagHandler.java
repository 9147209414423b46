/*
 * Handles message 1002, which carries a tag set, by setting the stored session key as the JPush
 * alias with those tags and then resuming push. Any other code is only logged. PushTagManager and
 * the retry in TagAliasCallbackImpl send these messages.
 */
package com.evrinor.web.api.jsbridge;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.WebContainerActivity;
import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class PushTagHandler extends Handler {
	final PushTagManager owner;

	PushTagHandler(PushTagManager owner) {
		this.owner = owner;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			Log.d(owner.TAG, "Set tags in handler.");
			Log.d(WebContainerActivity.TAG, "Set tags in handler.");
			// The key is read from preferences when the message is handled, so a retry sent 60
			// seconds later uses whatever key is stored then.
			Log.i(WebContainerActivity.TAG,"alias:"+AppPreferences.getLoginCookie(owner.activity).getPubSessionKey());
			// 更新推送别名和标签
			JPushInterface.setAliasAndTags(owner.activity.getApplicationContext(),
					AppPreferences.getLoginCookie(owner.activity)
							.getPubSessionKey(), (Set<String>) msg.obj,
					owner.aliasCallback);
			JPushInterface.resumePush(owner.activity.getApplicationContext());
			break;
		default:
			Log.i(owner.TAG, "Unhandled msg - " + msg.what);
		}
	}
}
