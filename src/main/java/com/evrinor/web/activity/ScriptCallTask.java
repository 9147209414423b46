package com.evrinor.web.activity;

import android.app.Activity;

import com.evrinor.dh.task.CaptureSubmitTask;

public class ScriptCallTask
  extends CaptureSubmitTask
{
  final WebContainerActivity activity;
  
  public ScriptCallTask(WebContainerActivity paramWebContainerActivity, Activity paramActivity, int paramInt1, int paramInt2, int paramInt3)
  {
    super(paramActivity, paramInt1, paramInt2, paramInt3);
    this.activity = paramWebContainerActivity;
  }
  
  public void loadScript(String paramString)
  {
    if ((paramString != null) && (!paramString.equals("")))
    {
      if (this.activity.webViewLayout.getVisibility() == 8) {
        this.activity.showNextView();
      }
      this.activity.webViewLayout.setUrl(this.activity, null, paramString);
    }
  }
  
  @Override
  public void onResult(String paramObject)
  {
    loadScript(paramObject);
  }
}
