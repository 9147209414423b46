package com.evrinor.web.activity;

import android.app.Activity;

import com.evrinor.dh.task.BaseApiTask;
import com.evrinor.web.R;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.BaseEntry;

class VerifyCodeTask extends BaseApiTask {

    final RegisterActivity activity;

    public VerifyCodeTask(RegisterActivity activity, Activity context, int messageId,
            int errorId) {
        super(context, messageId, errorId);
        this.activity = activity;
        this.dialogLayoutId = R.layout.view_loading_dialog;
    }

    public BaseEntry<String> verifyCode(String... params) {
        WebApi api = new ServerApiImpl(activity);
        BaseEntry<String> response = null;
        try {
            response = api.checkRegCode(params[0], params[1]);
            if (response!=null&&response.getStatus() != 1) {
                response = null;
            }
        } catch (ExError e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public Object doInBackground(Object... params) {
        return verifyCode((String[]) params);
    }

    public void showVerifyResult(BaseEntry<String> result) {
        if (result != null) {
            // switch to second layout.
            activity.flipper.setDisplayedChild(1);
            activity.applyFlipAnimation(activity.flipper);
            activity.companyEdit.getFocus();
        }
    }

    @Override
    public void onResult(Object result) {
        showVerifyResult((BaseEntry<String>) result);
    }
}
