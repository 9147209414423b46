/*
 * Asks jsListener for the cache size, passing the cache key through as the callback argument; does
 * nothing when no listener is set.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

class GetCacheSizeTask implements Runnable {
    final WebJsBridge owner;
    private final String cacheKey;

    GetCacheSizeTask(WebJsBridge owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        if (owner.jsListener != null) {
            Log.i(WebJsBridge.TAG, "GetCacheSize!!");
            owner.jsListener.onCacheSize(cacheKey);
        }
    }

}
