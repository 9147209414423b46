package com.evrinor.web.activity;

import android.view.View;

class SendSmsBackListener
  implements View.OnClickListener
{
  final SendSmsActivity sendSmsActivity;
  
  SendSmsBackListener(SendSmsActivity paramSendSmsActivity)
  {
    this.sendSmsActivity = paramSendSmsActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.sendSmsActivity.onBackPressed();
  }
}
