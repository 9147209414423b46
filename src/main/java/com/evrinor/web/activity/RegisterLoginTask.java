/*
 * Registers a new account and then logs straight in with it. doInBackground sends nine
 * registration fields, saves the returned token and fetches the login cookie from the token's
 * client url. handleLoginResult stores the cookie and its cookie list, then saves the typed phone
 * and password. It turns auto-login on, clears the relogin flag and moves the register screen to
 * its final page.
 */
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
  
  public RegisterLoginTask(RegisterActivity registerActivity, Activity context, int messageId, int errorId)
  {
    super(context, messageId, errorId);
    this.registerActivity = registerActivity;
    this.dialogLayoutId = 2130903066;
  }
  
  @Override
  public BaseEntry<LoginCookie> doInBackground(String... params)
  {
    WebApi webApi = new ServerApiImpl(this.activity);
    try
    {
      BaseEntry<Token> tokenEntry = webApi.register(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8]);
      if (tokenEntry == null) {
        return null;
      }
      // A refused registration is repackaged as a LoginCookie entry with the same status and
      // message, so the result handler can show the server's text.
      if (tokenEntry.getStatus() != 1)
      {
        BaseEntry<LoginCookie> cookieEntry = new BaseEntry<LoginCookie>();
        cookieEntry.setStatus(tokenEntry.getStatus());
        cookieEntry.setMsg(tokenEntry.getMsg());
        return cookieEntry;
      }
      AppPreferences.saveToken(this.context, tokenEntry.getData());
      // after registering, log in with the client url of the new token
      return webApi.getLoginCookie(tokenEntry.getData().getClientUrl());
    }
    catch (ExError e)
    {
      // The exception text is kept in errorMessage for the result handler to show.
      this.errorMessage = e.getMessage();
      e.printStackTrace();
      return null;
    }
    catch (Exception e)
    {
      this.errorMessage = e.getMessage();
      e.printStackTrace();
      return null;
    }
  }
  
  public void handleLoginResult(BaseEntry<LoginCookie> response)
  {
    // A status other than 1 shows the server's message and stops here, so nothing is saved.
    if (response.getStatus() != 1)
    {
      MessageHelper.showToast(this.context, response.getMsg());
      return;
    }
    // A successful status with no data shows errorMessage instead.
    if (response.getData() == null)
    {
      MessageHelper.showToast(this.context, this.errorMessage);
      return;
    }
    AppPreferences.saveLoginCookie(this.context, response.getData());
    new CookieDao(this.context).saveCookies(response.getData().getCookieList(), response.getData().getShopUID());
    // The phone and password are read from the register screen's fields and trimmed before saving.
    AppPreferences.saveCredentials(this.context, this.registerActivity.phoneEdit.getText().toString().trim(), this.registerActivity.passwordEdit.getText().toString().trim());
    AppPreferences.setAutoLogin(this.context, true);
    AppPreferences.setNeedRelogin(this.context, false);
    this.registerActivity.flipper.setDisplayedChild(3);
    this.registerActivity.titleBar.setTopButtonVisible(false);
    this.registerActivity.hintText.setText("账号: " + this.registerActivity.phoneEdit.getText().toString());
    this.registerActivity.editPwdButton.setText("进入");
    // Message what 400, with arg1 2, reaches the activity's handler one second after the final
    // page is shown.
    Message msg = this.registerActivity.handler.obtainMessage();
    msg.what = 400;
    msg.arg1 = 2;
    this.registerActivity.handler.sendMessageDelayed(msg, 1000L);
  }
  
  @Override
  public void onResult(BaseEntry<LoginCookie> response)
  {
    handleLoginResult(response);
  }
}
