/*
 * Follows one UrlCacheManager download run and tracks which of the server's listed files are still
 * outstanding. Each successful url that is still listed is removed from the entry's item list.
 * Once the list is empty, the current time is saved as the cache date, which CacheDownloadTask
 * reads on its next run, and the application's cache manager is told to stop syncing. Failures are
 * only logged, so a failed url stays listed and the date is not updated.
 */
package com.evrinor.web.activity;

import android.util.Log;

import cn.com.i77.mobileclient.task.CacheListener;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.NeedDownloadFileList;

import java.util.ArrayList;
import java.util.Date;

class CacheDownloadCallback
  implements CacheListener
{
  final CacheDownloadTask task;
  private final BaseEntry<NeedDownloadFileList> entry;
  
  CacheDownloadCallback(CacheDownloadTask task, BaseEntry<NeedDownloadFileList> entry)
  {
    this.task = task;
    this.entry = entry;
  }
  
  private void stopDownloader()
  {
    if (this.task.application.clientCache != null) {
      this.task.application.clientCache.stopSync();
    }
  }
  
  @Override
  public void onUrlCacheFailed(String key, String url)
  {
    Log.i(WebApplication.TAG, "UP downloadFailed url:" + url);
  }
  
  @Override
  public void onUrlCacheSucceeded(String key, String url)
  {
    ArrayList<String> urls = this.entry.getData().getItems();
    Log.i(WebApplication.TAG, "UP downloadSuccess url:" + url);
    if (urls.contains(url)) {
      this.entry.getData().getItems().remove(url);
    }
    // all files downloaded: remember the cache date and stop syncing
    if (urls.size() == 0)
    {
      Log.i(WebApplication.TAG, "UP apkCacheDate:" + MiscUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
      AppPreferences.saveApkCacheDate(this.task.application.getApplicationContext(), MiscUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
      stopDownloader();
    }
  }
  
  @Override
  public void onUrlReady(String key, String url) {}
}
