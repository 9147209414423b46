package com.evrinor.web.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.LoginCookie;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Keeps the login session alive: every "time_seconds" seconds it calls RetainSession. When the
 * server refuses the session (for instance after a login on another device) it broadcasts
 * "com.web.relogin" with the server's message as "warningmsg".
 */
public class CheckLoginService extends Service {

	static final String TAG = CheckLoginService.class.getSimpleName();

	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		long seconds = intent.getLongExtra("time_seconds", 0);
		Log.i(TAG, "time_seconds:" + seconds);
		// a repeated start keeps the running timer
		if (timer == null && seconds > 0) {
			timer = new Timer();
			timer.schedule(new RetainSessionTask(), seconds * 1000, seconds * 1000);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	/**
	 * Runs on the timer thread.
	 */
	class RetainSessionTask extends TimerTask {
		@Override
		public void run() {
			LoginCookie cookie = AppPreferences.getLoginCookie(CheckLoginService.this);
			try {
				int status = new ServerApiImpl(null).retainSession("", cookie.getShopID(),
						cookie.getShopUID(), cookie.getPubSessionKey());
				Log.i(TAG, "RetainSession status:" + status);
			} catch (ExError e) {
				// otherMsg holds the server's answer; without it the request itself failed
				if (e.getOtherMsg() != null) {
					String msg = e.getMessage();
					sendBroadcast(new Intent("com.web.relogin").putExtra("warningmsg",
							msg == null ? "" : msg));
				} else {
					Log.i(TAG, "RetainSession failed:" + e.getMessage());
				}
			} catch (JSONException e) {
				Log.i(TAG, "RetainSession answer:" + e.getMessage());
			}
		}
	}
}
