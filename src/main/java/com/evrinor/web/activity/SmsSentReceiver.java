package com.evrinor.web.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrinor.dh.until.MessageHelper;

class SmsSentReceiver
  extends BroadcastReceiver
{
  final WebContainerActivity activity;
  
  SmsSentReceiver(WebContainerActivity paramWebContainerActivity)
  {
    this.activity = paramWebContainerActivity;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String str1 = paramIntent.getStringExtra("sms_callback");
    switch (getResultCode())
    {
    case -1:
      {
        String str2 = paramIntent.getStringExtra("sms_phonenum");
        Log.i(WebContainerActivity.TAG, "number:" + str2 + "|" + "callback:" + str1);
        this.activity.webViewLayout.setUrl(this.activity, null, "javascript:" + str1 + "('" + str2 + "');");
        break;
      }
    case 1:
      MessageHelper.showToast(this.activity, "RESULT_ERROR_GENERIC_FAILURE");
      break;
    default:
      break;
    }
  }
}
