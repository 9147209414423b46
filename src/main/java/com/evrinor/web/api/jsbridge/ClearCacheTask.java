/*
 * Records a fixed cache date in preferences, clears the image cache directory, then tells
 * jsListener with the cache key. When the key is null, it also starts the application's background
 * task and shows a success toast.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.FileUtils;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.R;
import com.evrinor.web.activity.WebApplication;

import java.io.IOException;

class ClearCacheTask implements Runnable {
    final WebJsBridge owner;
    private final String cacheKey;

    ClearCacheTask(WebJsBridge owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        AppPreferences.saveApkCacheDate(owner.activity, "2015-09-10 21:38:35");
        try {
            if (false) {
                throw (IOException) null;
            }
            // The two boolean flags go straight to deleteFiles. An IOException is printed, and the
            // steps below still run.
            FileUtils.deleteFiles(WebApplication.getInstance().getImageCacheDir(), true, false);
        } catch (IOException e) {

            e.printStackTrace();
        }
        if (owner.jsListener != null) {
            Log.i(WebJsBridge.TAG, "ClearCache!!：" + cacheKey);
            owner.jsListener.onClearCacheAll(cacheKey);
        }
        if (cacheKey == null) {
            WebApplication.getInstance().runBackgroundTask();
            MessageHelper.showToast(owner.activity, R.string.info_clear_success);
        }
    }
}
