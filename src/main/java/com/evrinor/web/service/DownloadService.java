package com.evrinor.web.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import cn.com.i77.mobileclient.download.DownloadListener;
import cn.com.i77.mobileclient.download.Downloader;

import java.io.File;
import java.util.HashMap;

/**
 * Downloads files for Downloader: action_code 101 starts downloading "url" to the path "name",
 * action_code 100 cancels the running download of "url". Progress and result go out as
 * "com.ytsoft.fxtx.httpdownloader" broadcasts: download_state 4 with percent while loading, then
 * 1 done, 2 cancelled or 5 failed.
 */
public class DownloadService extends Service {

	static final String TAG = "DownloaderHTTP";
	static final String ACTION_DOWNLOAD = "com.ytsoft.fxtx.httpdownloader";

	private final HashMap<String, DownloadTask> downloads = new HashMap<String, DownloadTask>();
	private int lastStartId;

	public static void openApk(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String url = intent.getStringExtra("url");
		int actionCode = intent.getIntExtra("action_code", 0);
		Log.i(TAG, "action_code:" + actionCode + " url:" + url);
		synchronized (downloads) {
			lastStartId = startId;
			DownloadTask task = downloads.get(url);
			if (actionCode == 101 && task == null) {
				task = new DownloadTask(url, intent.getStringExtra("name"));
				downloads.put(url, task);
				new Thread(task).start();
			} else if (actionCode == 100) {
				if (task != null) {
					task.cancelled = true;
				} else {
					// nothing to cancel: report it as stopped so the caller's wait ends
					sendState(url, 2, 0);
					stopIfIdle();
				}
			}
		}
		return START_NOT_STICKY;
	}

	void sendState(String url, int state, int percent) {
		Intent intent = new Intent(ACTION_DOWNLOAD);
		intent.putExtra("url", url);
		intent.putExtra("download_state", state);
		intent.putExtra("percent", percent);
		sendBroadcast(intent);
	}

	private void stopIfIdle() {
		if (downloads.isEmpty()) {
			stopSelf(lastStartId);
		}
	}

	/**
	 * One download on its own thread; Downloader polls isCancelled.
	 */
	class DownloadTask implements Runnable, DownloadListener {
		final String url;
		final String filePath;
		volatile boolean cancelled;
		private int lastPercent;

		DownloadTask(String url, String filePath) {
			this.url = url;
			this.filePath = filePath;
		}

		@Override
		public void run() {
			int state = Downloader.downloadFile(url, filePath, this);
			Log.i(TAG, "download result:" + state + " url:" + url);
			// 3 (no content length) has no case in the receiver: report it as failed
			if (state == 3) {
				state = 5;
			}
			synchronized (downloads) {
				downloads.remove(url);
				sendState(url, state, lastPercent);
				stopIfIdle();
			}
		}

		@Override
		public void onProgress(int progress) {
			if (progress != lastPercent) {
				lastPercent = progress;
				sendState(url, 4, progress);
			}
		}

		@Override
		public boolean isCancelled() {
			return cancelled;
		}
	}
}
