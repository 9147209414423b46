package com.evrinor.web.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.db.ContactDao;
import com.evrinor.web.model.ContactInfo;
import com.evrinor.web.model.LoginCookie;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Uploads the phone's contact numbers: new numbers are stored with ContactDao, every number not
 * yet uploaded is sent to the address book api and marked as synced. Runs once per start on a
 * background thread and stops itself when done; stopping the service cancels the pending work.
 */
public class UpContactService extends Service {

	static final String TAG = UpContactService.class.getSimpleName();

	private ScheduledExecutorService executor;
	private ScheduledFuture<?> future;
	private volatile boolean cancelled;
	private volatile int lastStartId;

	/**
	 * @param delay milliseconds before the upload starts
	 */
	public static void start(Context context, int delay) {
		Intent intent = new Intent(context, UpContactService.class);
		intent.putExtra("delay", delay);
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		executor = Executors.newSingleThreadScheduledExecutor();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		lastStartId = startId;
		// a repeated start while the upload is pending or running is ignored
		if (future == null || future.isDone()) {
			future = executor.schedule(new Runnable() {
				@Override
				public void run() {
					try {
						uploadContacts();
					} finally {
						if (!cancelled) {
							stopSelf(lastStartId);
						}
					}
				}
			}, intent.getIntExtra("delay", 0), TimeUnit.MILLISECONDS);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		cancelled = true;
		executor.shutdownNow();
		super.onDestroy();
	}

	private void uploadContacts() {
		LoginCookie cookie = AppPreferences.getLoginCookie(this);
		int uid = cookie.getShopUID();
		ContactDao dao = new ContactDao(this);
		dao.saveContacts(readPhoneNumbers(), uid);
		String imei;
		try {
			imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			imei = "";
		}
		ServerApiImpl api = new ServerApiImpl(null);
		try {
			for (ContactInfo info : dao.getUnsyncedContacts(uid)) {
				if (cancelled) {
					return;
				}
				int status = api.uploadContact(String.valueOf(cookie.getShopID()), String.valueOf(uid),
						info.getContactContent(), cookie.getPubSessionKey(), imei);
				if (status == 1) {
					dao.markSynced(info, uid);
				}
			}
		} catch (ExError e) {
			Log.i(TAG, "upload contact failed:" + e.getMessage());
		} catch (Exception e) {
			Log.i(TAG, "upload contact failed:" + e.getMessage());
		}
	}

	private List<ContactInfo> readPhoneNumbers() {
		List<ContactInfo> contacts = new ArrayList<ContactInfo>();
		Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (c != null) {
			while (c.moveToNext()) {
				String number = c.getString(0);
				if (number != null) {
					ContactInfo info = new ContactInfo();
					info.setContactContent(number);
					contacts.add(info);
				}
			}
			c.close();
		}
		return contacts;
	}
}
