/*
 * Runnable that reads the app's versionName and sends a JavaScript call string built from it to
 * the bridge's listener.
 */
package com.evrinor.web.api.jsbridge;

import android.content.pm.PackageInfo;

import com.evrinor.dh.until.MiscUtils;

class GetVersionTask implements Runnable {
    final WebJsBridge owner;

    GetVersionTask(WebJsBridge jsBridge, final String callbackName) {
        this.owner = jsBridge;
        this.callbackName = callbackName;
    }

    private final String callbackName;

    public void run() {

        try {
            PackageInfo pInfo = MiscUtils.getPackageInfo(owner.activity);
            String version = pInfo.versionName;

            // For callbackName "onVer" and version "1.2", this builds onVer('1.2').
            String callbackstr = callbackName + "('" + version + "')";

            // With no listener the string is dropped. Any exception while reading package info is
            // only printed.
            if (owner.jsListener != null)
                owner.jsListener.onSuccess(callbackstr);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
