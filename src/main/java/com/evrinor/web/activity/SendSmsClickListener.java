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
  
  SendSmsClickListener(SendSmsActivity paramSendSmsActivity, String paramString1, String paramString2, String paramString3)
  {
    this.sendSmsActivity = paramSendSmsActivity;
    this.phoneNumber = paramString1;
    this.content = paramString2;
    this.callbackName = paramString3;
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      this.sendSmsActivity.sendToRecipients(this.phoneNumber, this.content, this.callbackName);
      Intent localIntent = new Intent("SENT_SMS_ACTION");
      localIntent.putExtra("sms_callback", this.callbackName);
      localIntent.putExtra("sms_phonenum", this.phoneNumber);
      this.sendSmsActivity.sendBroadcast(localIntent);
      this.sendSmsActivity.finish();
      return;
    }
    catch (ExError localExError)
    {
      localExError.printStackTrace();
      MessageHelper.showToast(this.sendSmsActivity.getApplicationContext(), localExError.getMessage());
    }
  }
}
