/*
 * Turns the outcome of an SMS send broadcast into feedback for the web page. The callback name and
 * phone number come from intent extras. On RESULT_OK, the page's JavaScript callback is called
 * with the number. A generic failure shows a toast with that constant's name, and every other
 * result code is ignored.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

import com.evrinor.dh.until.MessageHelper;

class SmsSentReceiver
  extends BroadcastReceiver
{
  final WebContainerActivity activity;
  
  SmsSentReceiver(WebContainerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String callback = intent.getStringExtra("sms_callback");
    switch (getResultCode())
    {
    case Activity.RESULT_OK:
      {
        String phoneNumber = intent.getStringExtra("sms_phonenum");
        Log.i(WebContainerActivity.TAG, "number:" + phoneNumber + "|" + "callback:" + callback);
        this.activity.webViewLayout.setUrl(this.activity, null, "javascript:" + callback + "('" + phoneNumber + "');");
        break;
      }
    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
      MessageHelper.showToast(this.activity, "RESULT_ERROR_GENERIC_FAILURE");
      break;
    default:
      break;
    }
  }
}
