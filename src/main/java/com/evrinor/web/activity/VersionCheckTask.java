/*
 * Checks the server for a newer app version before login. A newer version opens a non-cancelable
 * update dialog and stops there; otherwise AutoLoginRunnable runs after three seconds. A null
 * reply shows a network error and reveals rootLayout, which RetryClickListener hides again.
 */
package com.evrinor.web.activity;

import android.os.Handler;
import android.view.View;

import com.evrinor.dh.task.UpdateDialog;
import com.evrinor.dh.until.AsyncTask;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.R;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.AppVersion;
import com.evrinor.web.model.BaseEntry;

class VersionCheckTask extends AsyncTask {
    final LoadingUIActivity activity;

    VersionCheckTask(LoadingUIActivity activity) {
        this.activity = activity;
    }

    protected BaseEntry<AppVersion> checkVersion(String... params) {
        WebApi webApi = new ServerApiImpl(activity);
        try {
            return webApi.getAppVersion(params[0]);
        } catch (ExError e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs the runtime array to be a String[]; its first item is passed to
        // getAppVersion.
        return checkVersion((String[]) params);
    }

    protected void onVersionResult(BaseEntry<AppVersion> response) {
        if (response == null) {
            MessageHelper.showToast(this.activity.getApplicationContext(), R.string.network_error);
            activity.rootLayout.setVisibility(View.VISIBLE);
            return;
        }
        // A status other than 1 only shows the server message, so neither the update dialog nor
        // auto-login runs.
        if (response.getStatus() != 1) {
            MessageHelper.showToast(this.activity.getApplicationContext(), response.getMsg());
        } else {
            // Null data with status 1 also stops here without scheduling login.
            if (response.getData() != null) {
                try {
                    // If reading the package info or comparing throws, the catch below lets
                    // auto-login go ahead.
                    if (MiscUtils.compareVersions(response.getData().getVersion(), MiscUtils.getPackageInfo(activity).versionName) > 0) {
                        UpdateDialog dialog = new UpdateDialog(activity);
                        dialog.setVersion(response.getData());
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // new Handler() binds to the Looper of the thread running this callback. The 3000
                // ms delay keeps the loading screen up before login.
                Handler handler = new Handler();
                handler.postDelayed(new AutoLoginRunnable(this), 3000);
            }
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        this.onVersionResult((BaseEntry<AppVersion>)o);
    }

    @Override
    protected void onPreExecute() {
    }
}
