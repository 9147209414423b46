package com.evrinor.web.api.jsbridge;

import android.util.Log;

class SetPayDoneUrlTask implements Runnable {
    final WebJsBridge owner;
    private final String cacheKey;

    SetPayDoneUrlTask(WebJsBridge owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        // Unlike ClearCacheTask, this deletes nothing. It only passes the URL to
        // loadPayDoneUrl when a listener exists.
        if (owner.jsListener != null) {
            Log.i(WebJsBridge.TAG, "ClearCache!!");
            owner.jsListener.loadPayDoneUrl(cacheKey);
        }
    }

}
