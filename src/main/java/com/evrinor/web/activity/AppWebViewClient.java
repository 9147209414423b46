package com.evrinor.web.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.i77.mobileclient.task.MineMenuLoadTask;
import com.evrinor.dh.until.AppPreferences;

import java.util.concurrent.Executors;

class AppWebViewClient
  extends WebViewClient
{
  final WebApplication application;
  private final Activity activity;
  
  AppWebViewClient(WebApplication paramWebApplication, Activity paramActivity)
  {
    this.application = paramWebApplication;
    this.activity = paramActivity;
  }
  
  @Override
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    new MineMenuLoadTask(this.activity).executeOnExecutor(Executors.newCachedThreadPool(), null);
  }
  
  @Override
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    AppPreferences.saveCredentials(this.activity, "", "");
    LoginActivity.launchWithMessage(this.activity, "", "网络异常，请手动登录");
  }
}
