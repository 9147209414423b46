package com.evrinor.web.activity;

import android.app.Activity;

class RegisterSendCodeTask extends RegisterSmsTask {

    final RegisterActivity activity;

    RegisterSendCodeTask(RegisterActivity owner, RegisterActivity activity,
            Activity context, int messageId, int errorId) {
        super(owner, context, messageId, errorId);
        this.activity = activity;
    }

    @Override
    public void onCodeSent(String code) {
        // start the resend countdown.
        activity.resendCountdown = 60;
        activity.sendCodeButton.setEnabled(false);
        activity.handler.sendEmptyMessage(300);
        activity.codeEdit.getFocus();
    }

}
