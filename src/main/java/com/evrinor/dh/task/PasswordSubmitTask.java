/*
 * Changes the logged-in user's password on the server and returns the server's BaseEntry. The new
 * password in params[0] is first compared with every entry in weakPasswords. An exact match sets
 * errorMessage and returns null without any network call, so the base task shows that text.
 * Otherwise the shop UID, shop ID, session keys and client API URL come from saved preferences.
 * Any exception's message becomes errorMessage, with a null result.
 */
package com.evrinor.dh.task;

import android.app.Activity;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;

public abstract class PasswordSubmitTask extends
		BaseApiTask<String, BaseEntry<Void>> {

	public static final String[] weakPasswords = new String[]{"123456", "654321", "111111", "222222",
		"333333", "444444", "555555", "666666", "777777", "888888", "999999"
		};

	public PasswordSubmitTask(Activity activity, int messageResId,
			int errorResId, int failId) {
		super(activity, messageResId, errorResId, failId);
	}
	
	@Override
	public BaseEntry<Void> doInBackground(String... params){
		for(String weak : weakPasswords){
			if(params[0].equals(weak)){
				this.errorMessage = "密码过于简单，请更换";
				return null;
			}
		}
		
		LoginCookie cookie = AppPreferences.getLoginCookie(this.activity);
		WebApi webservice = new ServerApiImpl(this.activity);
		try {
			return webservice.editPassword(cookie.getShopUID(), 
					cookie.getShopID(), 
					cookie.getEntSessionKey(), 
					AppPreferences.getClientApiUrl(this.activity),  
					params[0],
					cookie.getPubSessionKey());
		} catch (ExError e) {
			this.errorMessage = e.getMessage();
			e.printStackTrace();
			
		} catch (Exception e) {
			this.errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return null;
	}



}
