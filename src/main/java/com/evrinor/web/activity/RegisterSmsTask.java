/*
 * Asks the server to send a registration verification code to the given number and, on success,
 * starts the register screen's countdowns. A null result, from an exception or from the server,
 * shows a fixed toast and leaves the buttons unchanged.
 */
package com.evrinor.web.activity;

import android.app.Activity;

import com.evrinor.dh.task.BaseApiTask;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;

class RegisterSmsTask
  extends BaseApiTask<String, String>
{
  final RegisterActivity registerActivity;
  
  public RegisterSmsTask(RegisterActivity registerActivity, Activity context, int messageId, int errorId)
  {
    super(context, messageId, errorId);
    this.registerActivity = registerActivity;
    this.dialogLayoutId = 2130903066;
  }
  
  @Override
  public String doInBackground(String... params)
  {
    WebApi webApi = new ServerApiImpl(this.activity);
    try
    {
      return webApi.getRegVcode(params[0]);
    }
    catch (ExError e)
    {
      this.errorMessage = e.getMessage();
      e.printStackTrace();
      return null;
    }
    catch (Exception e)
    {
      // Other exceptions leave errorMessage unchanged.
      e.printStackTrace();
      return null;
    }
  }
  
  public void onCodeSent(String code)
  {
    if (code == null)
    {
      MessageHelper.showToast(this.registerActivity, 2131230746);
      return;
    }
    // Both countdowns start at 60, and messages 200 and 300 are first posted after one second. The
    // verify and send-code buttons are disabled from here on.
    this.registerActivity.resendCountdown = 60;
    this.registerActivity.verifyCountdown = 60;
    this.registerActivity.verifyButton.setEnabled(false);
    this.registerActivity.verifyButton.setBackgroundResource(2130837509);
    this.registerActivity.sendCodeButton.setEnabled(false);
    this.registerActivity.handler.sendEmptyMessageDelayed(200, 1000L);
    this.registerActivity.handler.sendEmptyMessageDelayed(300, 1000L);
  }
  
  @Override
  public void onResult(String code)
  {
    onCodeSent(code);
  }
}
