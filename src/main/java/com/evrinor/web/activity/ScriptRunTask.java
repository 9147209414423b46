/*
 * Uses the string from the LineCodeSubmitTask base class as a url. A null or empty result is
 * ignored. Otherwise the container moves to its next view if the web view is gone, and the url is
 * loaded into it.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.view.View;

import com.evrinor.dh.task.LineCodeSubmitTask;

public class ScriptRunTask
  extends LineCodeSubmitTask
{
  final WebContainerActivity activity;
  
  public ScriptRunTask(WebContainerActivity activity, Activity context, int messageId, int errorId, int pageSize)
  {
    super(context, messageId, errorId, pageSize);
    this.activity = activity;
  }
  
  public void loadScript(String url)
  {
    if ((url != null) && (!url.equals("")))
    {
      if (this.activity.webViewLayout.getVisibility() == View.GONE) {
        this.activity.showNextView();
      }
      this.activity.webViewLayout.setUrl(this.activity, null, url);
    }
  }
  
  @Override
  public void onResult(String result)
  {
    loadScript(result);
  }
}
