/*
 * Routes a tap on the SMS screen's back control to the activity's onBackPressed handling.
 */
package com.evrinor.web.activity;

import android.view.View;

class SendSmsBackListener
  implements View.OnClickListener
{
  final SendSmsActivity sendSmsActivity;
  
  SendSmsBackListener(SendSmsActivity activity)
  {
    this.sendSmsActivity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.sendSmsActivity.onBackPressed();
  }
}
