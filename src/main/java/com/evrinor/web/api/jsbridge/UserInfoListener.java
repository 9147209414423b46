/*
 * A callback that receives the user info after UpdateUserInfoTask has saved its changes.
 */
package com.evrinor.web.api.jsbridge;

import com.evrinor.web.model.MineUserInfo;

public interface UserInfoListener {
	public void onUserInfoUpdated(MineUserInfo userInfo);
}
