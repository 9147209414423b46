/*
 * Forwards a broadcast's "warningmsg" extra to the container activity's duplicate-login dialog.
 * The intent must carry extras, because getExtras is dereferenced directly.
 */
package com.evrinor.web.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WarningMsgReceiver
  extends BroadcastReceiver
{
  final WebContainerActivity activity;
  
  WarningMsgReceiver(WebContainerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String message = intent.getExtras().getString("warningmsg");
    this.activity.showDuplicateLogin(message);
  }
}
