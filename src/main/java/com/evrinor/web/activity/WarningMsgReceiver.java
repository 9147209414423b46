package com.evrinor.web.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WarningMsgReceiver
  extends BroadcastReceiver
{
  final WebContainerActivity activity;
  
  WarningMsgReceiver(WebContainerActivity paramWebContainerActivity)
  {
    this.activity = paramWebContainerActivity;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getExtras().getString("warningmsg");
    this.activity.showDuplicateLogin(str);
  }
}
