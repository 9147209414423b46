/*
 * Requests an SMS login code off the UI thread for the phone number passed as the first argument.
 * It then starts the resend countdown and focuses the code field.
 */
package com.evrinor.web.activity;

import android.app.Activity;

import com.evrinor.dh.task.BaseApiTask;
import com.evrinor.web.R;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;

class SmsCodeTask extends BaseApiTask {
    final GettingPwdActivity activity;

    public SmsCodeTask(GettingPwdActivity activity, Activity context, int messageId, int errorId) {
        super(context, messageId,errorId);
        this.activity = activity;
        dialogLayoutId = R.layout.progress_indefinite_dialog;
    }

    public String fetchSmsCode(String... params){
        WebApi webApi = new ServerApiImpl(activity);
        try {
            return webApi.getLoginVcode(params[0]);
        } catch (ExError e) {
            // Only ExError keeps its message in errorMessage; other exceptions just return null.
            errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object doInBackground(Object... objects) {
        // The cast needs the runtime array to be a String[] holding the phone number first.
        return this.fetchSmsCode((String[])objects);
    }

    /**
     * The countdown starts whatever the response text; a null result shows the error instead.
     */
    public void onCodeSent(String result){
        activity.startCountdown();
        activity.codeEdit.getFocus();
    }

    @Override
    public void onResult(Object o) {
        this.onCodeSent((String)o);
    }
}
