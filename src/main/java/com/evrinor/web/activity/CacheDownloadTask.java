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
  
  CacheDownloadTask(WebApplication paramWebApplication)
  {
    this.application = paramWebApplication;
  }
  
  @Override
  protected BaseEntry<NeedDownloadFileList> doInBackground(Void... paramVarArgs)
  {
    BaseEntry<NeedDownloadFileList> localBaseEntry = null;
    WebApi localServerApi = new ServerApiImpl(null);
    try
    {
      localBaseEntry = localServerApi.getDownloadFileList(AppPreferences.getApkCacheDate(this.application.getApplicationContext()));
    }
    catch (ExError localExError)
    {
      localExError.printStackTrace();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localBaseEntry;
  }
  
  @Override
  protected void onPostExecute(BaseEntry<NeedDownloadFileList> paramBaseEntry)
  {
    super.onPostExecute(paramBaseEntry);
    if ((paramBaseEntry != null) && (paramBaseEntry.getData() != null))
    {
      ArrayList<String> localArrayList = paramBaseEntry.getData().getItems();
      this.application.clientCache = new UrlCacheManager(this.application.getApplicationContext(), this.application.getImageCacheDir(), new CacheDownloadCallback(this, paramBaseEntry));
      for (String str1 : localArrayList)
      {
        Log.i(WebApplication.TAG, "url:" + str1);
        String str2 = str1.replace("http://", "");
        int i = str2.indexOf("/");
        if (i != -1)
        {
          // the path after the host is used as the cached file name
          i++;
          String str3 = str2.subSequence(i, str2.length()).toString();
          Log.i(WebApplication.TAG, "filenamestr:" + str3);
          if (this.application.clientCache.hasCachedUrl(str3))
          {
            Log.i(WebApplication.TAG, "isExist!");
            Boolean localBoolean = this.application.clientCache.deleteCachedFile(str3);
            Log.i(WebApplication.TAG, "delet:" + localBoolean);
          }
          this.application.clientCache.saveUrl(str3, str1);
        }
      }
    }
  }
}
