package cn.com.i77.mobileclient.task;

import android.content.Context;
import android.util.Log;

import com.evrinor.dh.until.BitmapDiskCache;
import com.evrinor.dh.until.FileUtils;

import java.io.File;
import java.util.HashMap;

public class UrlCacheManager {
	final static String TAG = UrlCacheManager.class.getSimpleName();

	HashMap<String, String> urlsToCache = null;
	HashMap<String, String> newUrls = null;
	private Thread workerThread = null;
	Boolean stopped = false;
	Boolean paused = false;
	Context context = null;
	CacheListener listener = null;
	private BitmapDiskCache diskCache = null;

	String cachePath = null;

	private float maxFolderSize = 150.0f;

	public UrlCacheManager(Context context, String storagePath,
			CacheListener listener) {
		this.context = context;
		this.listener = listener;
		cachePath = storagePath;
		diskCache = new BitmapDiskCache(context, Integer.MAX_VALUE,
				Integer.MAX_VALUE);
		diskCache.setCacheDir(cachePath);
		newUrls = new HashMap<String, String>();
	}

	public String getCachedPath(String key) {
		return diskCache.getFilePath(key);
	}

	public void clearIfOversized() {
		try {
			Log.i(TAG, cachePath + "foldersize:"
					+ FileUtils.getFolderSize(new File(cachePath)));
			if (FileUtils.getFolderSize(new File(cachePath)) >= maxFolderSize) {
				new Thread(new CacheClearTask(this)).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void saveUrl(String key, String urlpath) {
		ensureUrlMap();
		putUrl(key, urlpath);

		startSyncThread();
	}

	public synchronized Boolean deleteCachedFile(String key) {
		return diskCache.deleteFile(key);
	}

	public void ensureUrlMap() {
		if (urlsToCache == null)
			urlsToCache = new HashMap<String, String>();
	}

	public synchronized void putUrl(String key, String urlpath) {
		if (diskCache.exists(key)) {
			if (listener != null)
				listener
						.onUrlReady(key, diskCache.getFilePath(key));
		} else {
			if (!newUrls.containsValue(urlpath)) {
				Log.i(TAG, "not containURL:" + urlpath + "|key:" + key);
				newUrls.put(key, urlpath);
			}
			if (listener != null)
				listener.onUrlReady(key, urlpath);
		}
	}

	public synchronized Boolean hasCachedUrl(String url) {
		return diskCache.exists(url);
	}

	public void startSyncThread() {
		if (newUrls.size() > 0 && workerThread == null) {
			this.stopped = false;
			this.paused = false;

			workerThread = new Thread(new CacheSyncRunnable(this));
			workerThread.start();
		}
	}

	public void stopSync() {

		paused = true;
		stopped = true;
		workerThread = null;
	}
}
