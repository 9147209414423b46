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
  private final BaseEntry entry;
  
  CacheDownloadCallback(CacheDownloadTask paramCacheDownloadTask, BaseEntry paramBaseEntry)
  {
    this.task = paramCacheDownloadTask;
    this.entry = paramBaseEntry;
  }
  
  private void stopDownloader()
  {
    if (this.task.application.clientCache != null) {
      this.task.application.clientCache.stopSync();
    }
  }
  
  @Override
  public void onUrlCacheFailed(String paramString1, String paramString2)
  {
    Log.i(WebApplication.TAG, "UP downloadFailed url:" + paramString2);
  }
  
  @Override
  public void onUrlCacheSucceeded(String paramString1, String paramString2)
  {
    ArrayList<String> localArrayList = ((NeedDownloadFileList)this.entry.getData()).getItems();
    Log.i(WebApplication.TAG, "UP downloadSuccess url:" + paramString2);
    if (localArrayList.contains(paramString2)) {
      ((NeedDownloadFileList)this.entry.getData()).getItems().remove(paramString2);
    }
    // all files downloaded: remember the cache date and stop syncing
    if (localArrayList.size() == 0)
    {
      Log.i(WebApplication.TAG, "UP apkCacheDate:" + MiscUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
      AppPreferences.saveApkCacheDate(this.task.application.getApplicationContext(), MiscUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
      stopDownloader();
    }
  }
  
  @Override
  public void onUrlReady(String paramString1, String paramString2) {}
}
