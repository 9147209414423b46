/*
 * Copies each non-blank name, face and shop value into both the stored token and its MineUserInfo,
 * saves the token, and then notifies editUserInfoListener with the info.
 */
package com.evrinor.web.api.jsbridge;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.model.MineUserInfo;
import com.evrinor.web.model.Token;

class UpdateUserInfoTask implements Runnable {
     final WebJsBridge owner;
      private final String userName;
      private final String userFace;
      private final String shopName;
    UpdateUserInfoTask(WebJsBridge owner, String userName, String userFace,
        String shopName) {
    this.owner = owner;
    this.userName = userName;
    this.userFace = userFace;
    this.shopName = shopName;
  }

  @Override
  public void run() {
    Token token = AppPreferences.getToken(WebApplication.getInstance());
    MineUserInfo userInfo = token.getMineUserInfo();
    // A blank or whitespace-only value such as "  " leaves the existing field unchanged. All three
    // values must be non-null, or trim throws.
    if (!userName.trim().equals("")) {
      userInfo.setUserName(userName);
      token.setUserName(userName);
    }
    if (!userFace.trim().equals("")) {
      userInfo.setUserFace(userFace);
      token.setUserFace(userFace);
    }
    if (!shopName.trim().equals("")) {
      userInfo.setShopName(shopName);
      token.setShopName(shopName);
    }
    // The token is saved even when every value was blank, which rewrites it unchanged.
    AppPreferences.saveToken(WebApplication.getInstance(), token);
    if (owner.editUserInfoListener != null) {
      owner.editUserInfoListener.onUserInfoUpdated(userInfo);
    }

  }

}
