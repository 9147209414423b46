/*
 * Splits the stored session key on commas into an ordered tag set and posts it as message 1002 to
 * its PushTagHandler. The outcome is reported to aliasCallback.
 */
package com.evrinor.web.api.jsbridge;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.PushUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;

/**
 * 推送标签管理
 * */
public class PushTagManager {

	Handler handler = new PushTagHandler(this);
	String TAG = PushTagManager.class.getSimpleName();
	Activity activity = null;

	public PushTagManager(Activity activity) {
		this.activity = activity;
	}

	// 设置
	public void setTags() {

		String sessionKey = AppPreferences.getLoginCookie(activity).getPubSessionKey();
		// 设置alias标签
		if (TextUtils.isEmpty(sessionKey)) {
			return;
		}
		String[] parts = sessionKey.split(",");
		// LinkedHashSet keeps the split order and drops duplicates, so "a,b,a" gives [a, b].
		LinkedHashSet<String> tags = new LinkedHashSet<String>();
		for (String part : parts) {
			// 验证用户ID是否有效
			if (!PushUtils.isValidTag(part)) {
				return;
			} else {
				JPushInterface.resumePush(activity);
			}
			tags.add(part);
		}
		handler.sendMessage(handler.obtainMessage(
				1002, tags));
	}

	final TagAliasCallback aliasCallback = new TagAliasCallbackImpl(this);
}
