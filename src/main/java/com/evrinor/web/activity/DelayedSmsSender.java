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
  private final ArrayList sentIntents;
  private final ArrayList deliveryIntents;
  
  DelayedSmsSender(SendSmsActivity paramSendSmsActivity, int paramInt, SmsManager paramSmsManager, String paramString, ArrayList paramArrayList, ArrayList paramArrayList2, ArrayList paramArrayList3)
  {
    this.sendSmsActivity = paramSendSmsActivity;
    this.delayMillis = paramInt;
    this.smsManager = paramSmsManager;
    this.phoneNumber = paramString;
    this.parts = paramArrayList;
    this.sentIntents = paramArrayList2;
    this.deliveryIntents = paramArrayList3;
  }
  
  @Override
  public void run()
  {
    try
    {
      Thread.sleep(this.delayMillis);
    }
    catch (Exception localException) {}
    this.smsManager.sendMultipartTextMessage(this.phoneNumber, null, this.parts, this.sentIntents, this.deliveryIntents);
  }
}
