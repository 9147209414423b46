/*
 * Sends the stored cache date to the server and gets back a list of files to download into the
 * application's image cache directory. The request runs off the main thread, and any exception
 * becomes a null result, which onPostExecute ignores. On success, a new UrlCacheManager replaces
 * the application's clientCache. It is wired to a CacheDownloadCallback that holds the same entry,
 * so finished urls can be counted down.
 */
package com.evrinor.web.activity;

import android.util.Log;

import cn.com.i77.mobileclient.task.UrlCacheManager;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.AsyncTask;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.NeedDownloadFileList;

import java.util.ArrayList;

class CacheDownloadTask
  extends AsyncTask<Void, Void, BaseEntry<NeedDownloadFileList>>
{
  final WebApplication application;
  
  CacheDownloadTask(WebApplication application)
  {
    this.application = application;
  }
  
  @Override
  protected BaseEntry<NeedDownloadFileList> doInBackground(Void... params)
  {
    BaseEntry<NeedDownloadFileList> entry = null;
    WebApi webApi = new ServerApiImpl(null);
    try
    {
      entry = webApi.getDownloadFileList(AppPreferences.getApkCacheDate(this.application.getApplicationContext()));
    }
    catch (ExError e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return entry;
  }
  
  @Override
  protected void onPostExecute(BaseEntry<NeedDownloadFileList> entry)
  {
    super.onPostExecute(entry);
    if ((entry != null) && (entry.getData() != null))
    {
      ArrayList<String> urls = entry.getData().getItems();
      this.application.clientCache = new UrlCacheManager(this.application.getApplicationContext(), this.application.getImageCacheDir(), new CacheDownloadCallback(this, entry));
      for (String url : urls)
      {
        Log.i(WebApplication.TAG, "url:" + url);
        String path = url.replace("http://", "");
        int slash = path.indexOf("/");
        if (slash != -1)
        {
          // the path after the host is used as the cached file name
          slash++;
          String fileName = path.subSequence(slash, path.length()).toString();
          Log.i(WebApplication.TAG, "filenamestr:" + fileName);
          // A file already cached under the same name is deleted first, so saveUrl fetches a fresh
          // copy.
          if (this.application.clientCache.hasCachedUrl(fileName))
          {
            Log.i(WebApplication.TAG, "isExist!");
            Boolean deleted = this.application.clientCache.deleteCachedFile(fileName);
            Log.i(WebApplication.TAG, "delet:" + deleted);
          }
          this.application.clientCache.saveUrl(fileName, url);
        }
      }
    }
  }
}
