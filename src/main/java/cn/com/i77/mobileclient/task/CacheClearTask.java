package cn.com.i77.mobileclient.task;

import android.util.Log;

import com.evrinor.dh.until.FileUtils;

import java.io.IOException;

	class CacheClearTask implements Runnable {
	    final UrlCacheManager cacheManager;

	    CacheClearTask(UrlCacheManager cacheManager) {
	        this.cacheManager = cacheManager;
	    }

	    @Override
		public void run() {
			try {
				FileUtils.clearFolder(cacheManager.cachePath, true, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.i(UrlCacheManager.TAG, "doClear()");
		}



	}
