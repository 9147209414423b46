/*
 * On tap, has the activity send the prepared SMS text to the stored number. It then broadcasts
 * SENT_SMS_ACTION with the callback name and number and closes the screen.
 */
package com.evrinor.web.activity;

import android.content.Intent;
import android.view.View;

import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.api.ExError;

class SendSmsClickListener
  implements View.OnClickListener
{
  final SendSmsActivity sendSmsActivity;
  private final String phoneNumber;
  private final String content;
  private final String callbackName;
  
  SendSmsClickListener(SendSmsActivity activity, String phoneNumber, String content, String callbackName)
  {
    this.sendSmsActivity = activity;
    this.phoneNumber = phoneNumber;
    this.content = content;
    this.callbackName = callbackName;
  }
  
  @Override
  public void onClick(View v)
  {
    try
    {
      this.sendSmsActivity.sendToRecipients(this.phoneNumber, this.content, this.callbackName);
      Intent intent = new Intent("SENT_SMS_ACTION");
      // These extra keys are the ones SmsSentReceiver reads.
      intent.putExtra("sms_callback", this.callbackName);
      intent.putExtra("sms_phonenum", this.phoneNumber);
      this.sendSmsActivity.sendBroadcast(intent);
      this.sendSmsActivity.finish();
      return;
    }
    catch (ExError e)
    {
      e.printStackTrace();
      MessageHelper.showToast(this.sendSmsActivity.getApplicationContext(), e.getMessage());
    }
  }
}
