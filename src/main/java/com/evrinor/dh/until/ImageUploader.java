package com.evrinor.dh.until;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.api.ExError;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {
	private static final String TAG = ImageUploader.class.getSimpleName();

	/**
	 * Posts the image (Base64) for ownerId to url, or to the server's UploadImage path when url is
	 * null. True when the server answers status 1. ownerId2 is not sent (callers pass ownerId
	 * twice).
	 */
	public static boolean upload(Context context, String url, String ownerId, String ownerId2,
			String sessionKey, byte[] image) throws JSONException {
		if (url == null)
			url = "http://" + WebApplication.getInstance().getServerAddress()
					+ "/I77ApiLib/I77ApiLib.AddressBookController.AddressBookClass/UploadImage";
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ownerId", ownerId));
		params.add(new BasicNameValuePair("sessionKey", sessionKey));
		params.add(new BasicNameValuePair("image", Base64.encodeToString(image, Base64.NO_WRAP)));
		String result;
		try {
			result = HttpUtils.doPost(url, params);
		} catch (ExError e) {
			Log.i(TAG, "upload failed: " + e.getMessage());
			return false;
		}
		return result != null && new JSONObject(result).getInt("status") == 1;
	}
}
