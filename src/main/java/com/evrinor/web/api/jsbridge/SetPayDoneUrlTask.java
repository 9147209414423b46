package com.evrinor.web.api.jsbridge;

import android.util.Log;

class SetPayDoneUrlTask implements Runnable {
    final WebJsBridge owner;
    private final String payDoneUrl;

    SetPayDoneUrlTask(WebJsBridge owner, String payDoneUrl) {
        this.owner = owner;
        this.payDoneUrl = payDoneUrl;
    }

    @Override
    public void run() {
        // Unlike ClearCacheTask, this deletes nothing. It only passes the URL to
        // loadPayDoneUrl when a listener exists.
        if (owner.jsListener != null) {
            Log.i(WebJsBridge.TAG, "ClearCache!!");
            owner.jsListener.loadPayDoneUrl(payDoneUrl);
        }
    }

}
