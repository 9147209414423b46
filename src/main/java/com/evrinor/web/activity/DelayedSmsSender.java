/*
 * Blocks the running thread for delayMillis, then sends a multipart SMS through the given
 * SmsManager.
 */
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
  
  DelayedSmsSender(SendSmsActivity activity, int delayMillis, SmsManager smsManager, String phoneNumber, ArrayList parts, ArrayList sentIntents, ArrayList deliveryIntents)
  {
    this.sendSmsActivity = activity;
    this.delayMillis = delayMillis;
    this.smsManager = smsManager;
    this.phoneNumber = phoneNumber;
    this.parts = parts;
    this.sentIntents = sentIntents;
    this.deliveryIntents = deliveryIntents;
  }
  
  @Override
  public void run()
  {
    try
    {
      // Any exception from the sleep, including an interrupt, is swallowed, and the message is
      // still sent, only sooner.
      Thread.sleep(this.delayMillis);
    }
    catch (Exception e) {}
    // When given, the sent and delivery intent lists pair with the parts list by position. A null
    // service-centre address means the default one is used.
    this.smsManager.sendMultipartTextMessage(this.phoneNumber, null, this.parts, this.sentIntents, this.deliveryIntents);
  }
}
