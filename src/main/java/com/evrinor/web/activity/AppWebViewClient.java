/*
 * Reacts to page events of the application's WebView. Each finished page starts a MineMenuLoadTask
 * for the held activity on a new cached thread pool. A load error blanks both saved credential
 * values and opens the login screen with a fixed network-error message.
 */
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
  
  AppWebViewClient(WebApplication application, Activity activity)
  {
    this.application = application;
    this.activity = activity;
  }
  
  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    new MineMenuLoadTask(this.activity).executeOnExecutor(Executors.newCachedThreadPool(), null);
  }
  
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    AppPreferences.saveCredentials(this.activity, "", "");
    LoginActivity.launchWithMessage(this.activity, "", "网络异常，请手动登录");
  }
}
