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
  
  public RegisterSmsTask(RegisterActivity paramRegisterActivity, Activity paramActivity, int paramInt1, int paramInt2)
  {
    super(paramActivity, paramInt1, paramInt2);
    this.registerActivity = paramRegisterActivity;
    this.dialogLayoutId = 2130903066;
  }
  
  @Override
  public String doInBackground(String... paramVarArgs)
  {
    WebApi localServerApi = new ServerApiImpl(this.activity);
    try
    {
      return localServerApi.getRegVcode(paramVarArgs[0]);
    }
    catch (ExError localExError)
    {
      this.errorMessage = localExError.getMessage();
      localExError.printStackTrace();
      return null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return null;
    }
  }
  
  public void onCodeSent(String paramString)
  {
    if (paramString == null)
    {
      MessageHelper.showToast(this.registerActivity, 2131230746);
      return;
    }
    this.registerActivity.stepIndex = 60;
    this.registerActivity.retryCount = 60;
    this.registerActivity.verifyButton.setEnabled(false);
    this.registerActivity.verifyButton.setBackgroundResource(2130837509);
    this.registerActivity.sendCodeButton.setEnabled(false);
    this.registerActivity.handler.sendEmptyMessageDelayed(200, 1000L);
    this.registerActivity.handler.sendEmptyMessageDelayed(300, 1000L);
  }
  
  @Override
  public void onResult(String paramString)
  {
    onCodeSent(paramString);
  }
}
