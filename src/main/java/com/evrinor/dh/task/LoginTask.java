/*
 * Logs a user in, then sets up the session for the web client. login first obtains a token;
 * statuses 1 and 6 go on to save the token, stamp the login time and fetch a LoginCookie from the
 * token's client URL. Any other status is copied into an entry with no data. onPostExecute hands
 * the result to onLoginResult, which dismisses the dialog and shows the error on null, or
 * otherwise passes the entry to handleLoginEntry. pwdChangeRequired, set during login, decides
 * whether the user goes to the password editor or to the client page.
 */
package com.evrinor.dh.task;

import android.app.Activity;
import android.webkit.WebView;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.activity.EditPwdActivity;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.db.CookieDao;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.Token;
import com.evrinor.web.model.User;

import java.util.Date;

public class LoginTask extends BaseApiTask {
   private static final String TAG = LoginTask.class.getSimpleName();
    private BaseEntry<Token> tokenEntry;
	private String account;
	private String password;
	private WebView webView;
	private Boolean pwdChangeRequired = false; 
	
	public LoginTask(Activity activity, int msgResId, int errorResId, 
			String account, String password,
			WebView webView){
		super(activity, msgResId, errorResId);
		this.account = account;
		this.password = password;
		this.webView = webView;
	}
	
	/**
	 * Returns null when the token call returns null or throws, and an ExError also fills
	 * errorMessage for showError. Example: a token status of 3 yields an entry with status 3, the
	 * server's message and no data, which handleLoginEntry then shows as a message.
	 */
	public BaseEntry<LoginCookie> login(User... users){
		
		WebApi webservice = new ServerApiImpl(this.activity);
		
		try {
			tokenEntry = webservice.login(
					users[0]);
			
			if(tokenEntry == null)
				return null;
			
			if(tokenEntry.getStatus() != 1 
					&& tokenEntry.getStatus() != 6){
				BaseEntry<LoginCookie> retValue = new BaseEntry<LoginCookie>();
				retValue.setStatus(tokenEntry.getStatus());
				retValue.setMsg(tokenEntry.getMsg());
				return retValue;
			}

			// Status 6 requires a password change after login
			if(tokenEntry.getStatus() == 6){
				pwdChangeRequired = true;
			}
			
			AppPreferences.saveToken(this.activity, 
					tokenEntry.getData());
			WebApplication.getInstance().setLoginTime(new Date());
		
			return webservice.getLoginCookie(tokenEntry.getData().getClientUrl());
			
		} catch (ExError e) {
			this.errorMessage = e.getMessage();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	public Object doInBackground(Object... params) {
		return login((User[])params);
	}
	
	public void onLoginResult(BaseEntry<LoginCookie> result){
		if(result != null){
			handleLoginEntry(result);
		}else{
			this.progressDialog.dismiss();
			this.showError();
		}
	}

	/**
	 * Only status 1 with data completes login: the cookie is saved to preferences and its cookie
	 * list is stored under the shop UID. Status 1 without data shows errorResId, and any other
	 * status shows the server's message. Every branch dismisses the progress dialog.
	 */
	public void handleLoginEntry(BaseEntry<LoginCookie> entry) {
		if (entry.getStatus() == 1) {
			if (entry.getData() != null) {
				this.progressDialog.dismiss();
				AppPreferences.saveLoginCookie(this.activity,
						entry.getData());			
				(new CookieDao(this.activity)).saveCookies(
						entry.getData().getCookieList(),
						entry.getData().getShopUID());
				if(pwdChangeRequired){
					EditPwdActivity.start(this.activity, this.account); 
				}
				else{
					// Credentials and auto-login are stored only when no password change is
					// pending.
					AppPreferences.saveCredentials(this.activity, account, this.password);
					AppPreferences.setAutoLogin(this.activity, true);
					AppPreferences.setNeedRelogin(this.activity, false);
					WebApplication.getInstance().loadClientPage(this.webView, this.activity);
				}

			} else {
				MessageHelper.showMessageRes(this.activity, errorResId);
				this.progressDialog.dismiss();
			}
		} else {
			MessageHelper.showMessage(this.activity, entry.getMsg());
			this.progressDialog.dismiss();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Object result) {
		onLoginResult((BaseEntry<LoginCookie>) result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object result) {
		handleLoginEntry((BaseEntry<LoginCookie>)result);
	}

}
