package com.evrinor.web.activity;

import android.app.Activity;

class RegisterSendCodeTask extends RegisterSmsTask {

    final RegisterActivity activity;

    RegisterSendCodeTask(RegisterActivity owner, RegisterActivity activity,
            Activity c, int pd, int failMsgRes) {
        super(owner, c, pd, failMsgRes);
        this.activity = activity;
    }

    @Override
    public void onCodeSent(String code) {
        // start the resend countdown.
        activity.stepIndex = 60;
        activity.sendCodeButton.setEnabled(false);
        activity.handler.sendEmptyMessage(300);
        activity.codeEdit.getFocus();
    }

}
