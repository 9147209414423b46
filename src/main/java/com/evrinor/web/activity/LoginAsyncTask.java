/*
 * Logs the saved user in off the UI thread in two steps: a token request, then a login-cookie
 * request to the token's client URL. The token is kept in activity.tokenEntry for onLoginResult to
 * read. On success it stores the cookie, credentials and cookie list and turns auto-login on. On
 * any failure it shows a toast and sends the user to LoginActivity.
 */
package com.evrinor.web.activity;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.AsyncTask;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.db.CookieDao;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.User;

import java.util.Date;

class LoginAsyncTask extends AsyncTask {
    final LoadingUIActivity activity;

    LoginAsyncTask(LoadingUIActivity activity) {
        this.activity = activity;
    }

    protected BaseEntry<LoginCookie> doLogin(User... params) {
        WebApi webApi = new ServerApiImpl(activity);
        try {
            activity.tokenEntry = webApi.login(params[0]);
            if (activity.tokenEntry == null)
                return null;
            // A failed token status is copied into a cookie entry, so onLoginResult sees a status
            // other than 1 and takes the failure path.
            if (activity.tokenEntry.getStatus() != 1) {
                BaseEntry<LoginCookie> baseEntry = new BaseEntry<LoginCookie>();
                baseEntry.setStatus(activity.tokenEntry.getStatus());
                baseEntry.setMsg(activity.tokenEntry.getMsg());
                return baseEntry;
            } else {
                AppPreferences.saveToken(activity, activity.tokenEntry.getData());
                WebApplication.getInstance().setLoginTime(new Date());
                return webApi.getLoginCookie(activity.tokenEntry.getData().getClientUrl());
            }
        } catch (ExError e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs the runtime array to be a User[], which AutoLoginRunnable supplies.
        return doLogin((User[])params);
    }

    protected void onLoginResult(BaseEntry<LoginCookie> response) {
        if (response == null || response.getStatus() != 1) {
            MessageHelper.showToast(activity, "服务器连接失败");
            // Null, a caught exception, and any status other than 1 all end here with the same
            // fixed message.
            LoginActivity.launch(activity);
            activity.finish();
            return;
        } else {
            // The page at the token's client URL starts loading before the cookies are saved
            // below.
            WebApplication.getInstance().loadUrl(activity.tokenEntry.getData().getClientUrl(), activity.webView,activity);
        }
        AppPreferences.saveLoginCookie(activity,response.getData());
        AppPreferences.saveCredentials(activity,activity.user.getUserName(), activity.user.getPwd());

        new CookieDao(activity).saveCookies(response.getData().getCookieList(),response.getData().getShopUID());
        AppPreferences.setAutoLogin(activity,true);
        WebApplication.getInstance().loadClientPage(activity.webView, activity);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.onLoginResult((BaseEntry<LoginCookie>)o);
    }
}
