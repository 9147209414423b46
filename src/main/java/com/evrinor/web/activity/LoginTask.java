/*
 * Logs in with a phone number and SMS code, then fetches the login cookie from the returned client
 * URL, saving the token and cookie as it goes. On success the cookie list is stored, and
 * EditPwdActivity is started for a result with the trimmed phone number as user_name. Otherwise a
 * toast shows the server error or message.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.content.Intent;

import com.evrinor.dh.task.BaseApiTask;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.R;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.db.CookieDao;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.Token;
import com.evrinor.web.model.User;

class LoginTask extends BaseApiTask {
    final GettingPwdActivity activity;

    public LoginTask(GettingPwdActivity activity, Activity context, int messageId, int errorId) {
        super(context, messageId,errorId);
        this.activity = activity;
        // Replaces the base class's dialogLayoutId with the indefinite progress layout.
        dialogLayoutId = R.layout.progress_indefinite_dialog;
    }

    public BaseEntry<LoginCookie> login(User... users) {
        WebApi webApi = new ServerApiImpl(activity);
        try {
            User user = users[0];
            BaseEntry<Token> response = webApi.loginByPhone(user.getPhoneNum(),user.getVcode());
            if (response == null)
                return null;
            // A failed login status is copied into a cookie-typed entry, so both steps report
            // through one result type.
            if (response.getStatus() != 1) {
                BaseEntry<LoginCookie> baseEntry = new BaseEntry<LoginCookie>();
                baseEntry.setStatus(response.getStatus());
                baseEntry.setMsg(response.getMsg());
                return baseEntry;
            } else {
                AppPreferences.saveToken(context,response.getData());
                BaseEntry<LoginCookie> cookieResponse = webApi.getLoginCookie(response.getData().getClientUrl());
                if (cookieResponse == null)
                    return null;
                if (cookieResponse.getStatus() != 1) {
                    // A failed cookie status is returned as is, keeping its server message for the
                    // toast.
                    return cookieResponse;
                } else {
                    AppPreferences.saveLoginCookie(context,cookieResponse.getData());
                    return cookieResponse;
                }
            }
        } catch (ExError e) {
            // Only exceptions record errorMessage; a null reply from either request just returns
            // null.
            errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            return null;
        }
    }

    @Override
    public Object doInBackground(Object... objects) {
        // The cast needs the runtime array to be a User[].
        return this.login((User[])objects);
    }

    public void onLoginResult(BaseEntry<LoginCookie> loginCookieBaseEntry){
        // Null covers both a missing reply and any caught exception.
        if (loginCookieBaseEntry == null) {
            MessageHelper.showToast(context,R.string.server_error);
        } else if (loginCookieBaseEntry.getStatus() != 1) {
            MessageHelper.showToast(context,loginCookieBaseEntry.getMsg());
        } else {
            AppPreferences.saveLoginCookie(context,loginCookieBaseEntry.getData());
            new CookieDao(context).saveCookies(loginCookieBaseEntry.getData().getCookieList(),loginCookieBaseEntry.getData().getShopUID());
            Intent intent = new Intent(activity,EditPwdActivity.class);
            intent.putExtra("user_name",activity.phoneEdit.getText().toString().trim());
            // Request code 0; EditPwdTask answers with result code 101 after the password change.
            activity.startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onResult(Object o) {
        this.onLoginResult((BaseEntry<LoginCookie>)o);
    }
}
