/*
 * Handles taps on the update dialog's install button. Until a download has completed, a tap
 * switches the dialog into progress mode, asks the shared Downloader to fetch downloadUrl into
 * apkPath, and registers a DownloadReceiver for progress broadcasts. Once that receiver has set
 * downloaded to true, the same tap passes the saved file to DownloadService.openApk.
 */
package com.evrinor.dh.task;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.i77.mobileclient.download.Downloader;

import com.evrinor.web.service.DownloadService;

class DownloadClickListener implements OnClickListener {
	final UpdateDialog dialog;
	
	DownloadClickListener(UpdateDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!dialog.downloaded) {
			dialog.detailText.setVisibility(View.GONE);
			dialog.progressBar.setProgress(0);
			dialog.progressText.setText("0%");
			dialog.progressText.setVisibility(View.VISIBLE);
			dialog.progressLayout.setVisibility(View.VISIBLE);

			dialog.installButton.setVisibility(View.GONE);
			dialog.cancelButton.setVisibility(View.VISIBLE);
			// The cancel button becomes the retry control, and RetryClickListener reaches the
			// dialog through this listener.
			dialog.cancelButton.setOnClickListener(new RetryClickListener(this));

			Downloader.getInstance(dialog.context).requestNamedDownload(
					dialog.downloadUrl, dialog.apkPath, 1, 1);

			BroadcastReceiver receiver = new DownloadReceiver(dialog);
			IntentFilter filter = new IntentFilter(
					"com.ytsoft.fxtx.httpdownloader");
			// Each tap registers a new receiver. That receiver unregisters itself when any state
			// other than 4 arrives for this URL.
			dialog.context.registerReceiver(receiver, filter);
		} else {
			DownloadService.openApk(dialog.context, dialog.apkPath);
		}
	}
}
