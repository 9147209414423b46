package com.evrinor.web.api.jsbridge;

import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.activity.WebApplication;

/**
 * Callback of the QQ share request; only errors are shown to the user.
 */
class QqShareListener implements com.tencent.tauth.b {
    final ShareHelper outer;

    QqShareListener(final ShareHelper outer) {
        this.outer = outer;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Object result) {
    }

    @Override
    public void a(com.tencent.tauth.d error) {
        MessageHelper.show(
                WebApplication.getInstance(), error.b);
    }

}
