package com.evrinor.web.api.jsbridge;

import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.activity.WebApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Callback of the QQ share request; only errors are shown to the user.
 */
class QqShareListener implements IUiListener {
    final ShareHelper outer;

    QqShareListener(final ShareHelper outer) {
        this.outer = outer;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object result) {
    }

    @Override
    public void onError(UiError error) {
        MessageHelper.show(
                WebApplication.getInstance(), error.errorMessage);
    }

}
