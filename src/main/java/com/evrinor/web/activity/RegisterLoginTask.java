package com.evrinor.web.activity;

import android.app.Activity;
import android.os.Message;

import com.evrinor.dh.task.BaseApiTask;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.db.CookieDao;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.Token;

class RegisterLoginTask
  extends BaseApiTask<String, BaseEntry<LoginCookie>>
{
  final RegisterActivity registerActivity;
  
  public RegisterLoginTask(RegisterActivity paramRegisterActivity, Activity paramActivity, int paramInt1, int paramInt2)
  {
    super(paramActivity, paramInt1, paramInt2);
    this.registerActivity = paramRegisterActivity;
    this.dialogLayoutId = 2130903066;
  }
  
  @Override
  public BaseEntry<LoginCookie> doInBackground(String... paramVarArgs)
  {
    WebApi localServerApi = new ServerApiImpl(this.activity);
    try
    {
      BaseEntry<Token> localBaseEntry = localServerApi.register(paramVarArgs[0], paramVarArgs[1], paramVarArgs[2], paramVarArgs[3], paramVarArgs[4], paramVarArgs[5], paramVarArgs[6], paramVarArgs[7], paramVarArgs[8]);
      if (localBaseEntry == null) {
        return null;
      }
      if (localBaseEntry.getStatus() != 1)
      {
        BaseEntry<LoginCookie> localObject = new BaseEntry<LoginCookie>();
        localObject.setStatus(localBaseEntry.getStatus());
        localObject.setMsg(localBaseEntry.getMsg());
        return localObject;
      }
      AppPreferences.saveToken(this.context, localBaseEntry.getData());
      // after registering, log in with the client url of the new token
      return localServerApi.getLoginCookie(localBaseEntry.getData().getClientUrl());
    }
    catch (ExError localExError)
    {
      this.errorMessage = localExError.getMessage();
      localExError.printStackTrace();
      return null;
    }
    catch (Exception localException)
    {
      this.errorMessage = localException.getMessage();
      localException.printStackTrace();
      return null;
    }
  }
  
  public void handleLoginResult(BaseEntry<LoginCookie> paramBaseEntry)
  {
    if (paramBaseEntry.getStatus() != 1)
    {
      MessageHelper.showToast(this.context, paramBaseEntry.getMsg());
      return;
    }
    if (paramBaseEntry.getData() == null)
    {
      MessageHelper.showToast(this.context, this.errorMessage);
      return;
    }
    AppPreferences.saveLoginCookie(this.context, (LoginCookie)paramBaseEntry.getData());
    new CookieDao(this.context).saveCookies(((LoginCookie)paramBaseEntry.getData()).getCookieList(), ((LoginCookie)paramBaseEntry.getData()).getShopUID());
    AppPreferences.saveCredentials(this.context, this.registerActivity.phoneEdit.getText().toString().trim(), this.registerActivity.passwordEdit.getText().toString().trim());
    AppPreferences.setAutoLogin(this.context, true);
    AppPreferences.setNeedRelogin(this.context, false);
    this.registerActivity.flipper.setDisplayedChild(3);
    this.registerActivity.titleBar.setTopButtonVisible(false);
    this.registerActivity.hintText.setText("账号: " + this.registerActivity.phoneEdit.getText().toString());
    this.registerActivity.editPwdButton.setText("进入");
    Message localMessage = this.registerActivity.handler.obtainMessage();
    localMessage.what = 400;
    localMessage.arg1 = 2;
    this.registerActivity.handler.sendMessageDelayed(localMessage, 1000L);
  }
  
  @Override
  public void onResult(BaseEntry<LoginCookie> paramBaseEntry)
  {
    handleLoginResult(paramBaseEntry);
  }
}
