package cn.com.i77.mobileclient.task;

import android.util.Log;

import com.evrinor.dh.until.BitmapDiskCache;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

class CacheSyncRunnable implements Runnable {
	final UrlCacheManager manager;

	CacheSyncRunnable(UrlCacheManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		while (!manager.stopped) {
			if (!manager.paused) {
				synchronized (manager.urlsToCache) {
					Iterator<String> iter = manager.urlsToCache.keySet().iterator();
					while (iter.hasNext()) {
						String key = iter.next();
						Log.i(UrlCacheManager.TAG, key + "|begin cache url:"
								+ manager.urlsToCache.get(key) + "|mCachePath:"
								+ manager.cachePath);
						BitmapDiskCache diskCache = new BitmapDiskCache(
								manager.context, Integer.MAX_VALUE,
								Integer.MAX_VALUE);
						diskCache.setCacheDir(manager.cachePath);
						Boolean downloaded = diskCache.ensureDownloaded(key,
								manager.urlsToCache.get(key));
						if (manager.listener != null) {
							if (downloaded)
								manager.listener.onUrlCacheSucceeded(key,
										manager.urlsToCache.get(key));
							else
								manager.listener.onUrlCacheFailed(key,
										manager.urlsToCache.get(key));
						}
					}
					manager.urlsToCache.clear();
					synchronized (manager.newUrls) {
						try {
							if (manager.newUrls.size() > 0) {
								manager.urlsToCache.putAll(manager.newUrls);
								manager.newUrls.clear();
							}
						} catch (ConcurrentModificationException e) {
						}
					}
				}
			}
			try {
				Thread.sleep(5 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.i(UrlCacheManager.TAG, "stop runable!");
	}


}
