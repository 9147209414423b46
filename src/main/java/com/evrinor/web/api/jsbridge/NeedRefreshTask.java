/*
 * Tells jsListener that the page needs refreshing, logging first; when no listener is set, the
 * request is silently dropped.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

// 要求刷新
class NeedRefreshTask implements Runnable {
    final WebJsBridge owner;

    NeedRefreshTask(WebJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.jsListener != null) {
            Log.i(WebJsBridge.TAG, "NeedRefresh!!");
            owner.jsListener.onNeedRefresh();
        }
    }

}
