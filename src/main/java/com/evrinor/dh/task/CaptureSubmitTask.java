/*
 * Submits a scanned capture string from params[0] to the server, along with the scanType fixed at
 * construction. It also sends the shop ID, converted to text, and the public session key from the
 * saved LoginCookie. The server's string reply becomes the result. An ExError's message is copied
 * into errorMessage, and any failure returns null, which makes the base task show its error toast
 * instead of calling onResult.
 */
package com.evrinor.dh.task;

import android.app.Activity;
import android.util.Log;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.LoginCookie;

public abstract class CaptureSubmitTask extends BaseApiTask<String, String>{
	
	private int scanType ;
	
	public CaptureSubmitTask(Activity activity, 
			int msgResId, int errorResId, int scanType) {
		super(activity, msgResId, errorResId);
		this.dialogLayoutId = 2130903066;
		this.scanType = scanType;
	}
	
	@Override
	public String doInBackground(String... params) {

		WebApi webservice = new ServerApiImpl(this.activity);

		Log.i("CoreSubmitCaptureDialog", "2WM:"
				+ params[0]);
		try {
			LoginCookie cookie = AppPreferences
					.getLoginCookie(this.activity);
			return webservice.submitCapture(
					params[0],
					"" + cookie.getShopID(),
					cookie.getPubSessionKey(), this.scanType);

		} catch (ExError e) {
			this.errorMessage = e.getMessage();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
