package com.evrinor.web.activity;

import android.os.Handler;
import android.os.Message;

import com.evrinor.web.R;

class RegisterCountdownHandler extends Handler {

    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 200) {
            if (activity.verifyCountdown == 0) {
                activity.verifyButton.setBackgroundResource(R.drawable.selector_btn_red);
                activity.verifyButton.setEnabled(true);
                activity.verifyButton.setText("下一步");
            } else {
                activity.verifyButton.setText("距离下次点击还剩("
                        + String.valueOf(--activity.verifyCountdown) + ")");
                activity.handler.sendEmptyMessageDelayed(200, 1000);
            }
        } else if (msg.what == 300) {
            if (activity.resendCountdown == 0) {
                activity.sendCodeButton.setEnabled(true);
                activity.sendCodeButton.setText("重新获取");
            } else {
                activity.sendCodeButton.setText(String.format("%d秒后重发",
                        --activity.resendCountdown));
                activity.handler.sendEmptyMessageDelayed(300, 1000);
            }
        } else if (msg.what == 400) {
            int retry = --msg.arg1;
            if (retry <= 0) {
                activity.editPwdButton.setEnabled(true);
                WebApplication.getInstance().loadClientPage(
                        activity.webView, activity);
            } else {
                activity.editPwdButton.setText("进入");
                Message msgNew = activity.handler.obtainMessage();
                msgNew.what = 400;
                msgNew.arg1 = retry;
                activity.handler.sendMessageDelayed(msgNew, 1000);
            }
        }
    }
}
