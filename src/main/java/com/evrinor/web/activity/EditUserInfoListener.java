/*
 * Keeps the menu fragment in step with profile edits. The new info replaces userInfo and refreshes
 * the name and shop labels, and the face reloads unless its URL is empty.
 */
package com.evrinor.web.activity;

import com.evrinor.web.api.jsbridge.UserInfoListener;
import com.evrinor.web.model.MineUserInfo;

class EditUserInfoListener implements UserInfoListener {
    final MineMenuFragment activity;

    EditUserInfoListener(MineMenuFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoUpdated(MineUserInfo info) {
        activity.userInfo = info;
        activity.showUserInfo(info);
        if(!info.getUserFace().equals("")){
            activity.loadFace(info.getUserFace());
        }
    }
}
