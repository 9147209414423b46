/*
 * Restarts the dialog's download by URL through the shared Downloader and shows the non-cancelable
 * wait dialog. DownloadReceiver dismisses that dialog on state 1 or 2.
 */
package com.evrinor.dh.task;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.i77.mobileclient.download.Downloader;

class RetryClickListener implements OnClickListener {
	final DownloadClickListener listener;
	RetryClickListener(DownloadClickListener listener){
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		Downloader.getInstance(listener.dialog.context).requestDownload(listener.dialog.downloadUrl);
		listener.dialog.progressDialog.show();
	}
}
