package com.evrinor.web.activity;

import android.telephony.SmsManager;

import java.util.ArrayList;

class DelayedSmsSender
  implements Runnable
{
  final SendSmsActivity sendSmsActivity;
  private final int delayMillis;
  private final SmsManager smsManager;
  private final String phoneNumber;
  private final ArrayList parts;
  
  DelayedSmsSender(SendSmsActivity paramSendSmsActivity, int paramInt, SmsManager paramSmsManager, String paramString, ArrayList paramArrayList)
  {
    this.sendSmsActivity = paramSendSmsActivity;
    this.delayMillis = paramInt;
    this.smsManager = paramSmsManager;
    this.phoneNumber = paramString;
    this.parts = paramArrayList;
  }
  
  @Override
  public void run()
  {
    try
    {
      Thread.sleep(this.delayMillis);
    }
    catch (Exception localException) {}
    this.smsManager.sendMultipartTextMessage(this.phoneNumber, null, this.parts, null, null);
  }
}
