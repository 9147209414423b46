/*
 * Submits a new password. On a status-1 response it saves the user_name extra with the new
 * password, turns auto-login on, returns result code 101 and loads the client page. A null
 * response shows a server error toast, and any other status shows the server's message.
 */
package com.evrinor.web.activity;

import android.app.Activity;

import com.evrinor.dh.task.PasswordSubmitTask;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.R;
import com.evrinor.web.model.BaseEntry;

class EditPwdTask extends PasswordSubmitTask {
    final EditPwdActivity activity;

    public EditPwdTask(EditPwdActivity activity, Activity context, int messageId, int errorId, int failResId) {
        super(context, messageId,errorId,failResId);
        this.activity = activity;
        // Replaces the base class's dialogLayoutId with the indefinite progress layout.
        dialogLayoutId = R.layout.progress_indefinite_dialog;
    }

    public void handleResult(BaseEntry<Void> response) {
        if (response == null) {
            MessageHelper.showToast(activity, R.string.server_error);
        } else if (response.getStatus() != 1) {
            MessageHelper.showToast(activity, response.getMsg());
        } else {
            // user_name is the trimmed phone number that LoginTask puts in the intent that starts
            // this screen.
            String userName = activity.getIntent().getStringExtra("user_name");
            AppPreferences.saveCredentials(activity,userName, activity.newPwdEdit.getText().toString().trim());
            AppPreferences.setAutoLogin(activity,true);
            AppPreferences.setNeedRelogin(activity,false);
            activity.setResult(101);
            MessageHelper.showToast(activity, R.string.update_pwd_success);
            WebApplication.getInstance().loadClientPage(activity.webView,activity);
        }
    }

    @Override
    public void onResult(BaseEntry<Void> o) {
        this.handleResult(o);
    }
}
