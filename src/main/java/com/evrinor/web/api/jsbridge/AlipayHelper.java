/*
 * Builds an Alipay order string of quoted key="value" pairs joined by &, and asks the server
 * whether an order exists. The fields subject and orderId are set on the instance before use:
 * buildOrderInfo reads subject, and pay reads orderId. Each instance creates its own
 * PayResultHandler bound to itself.
 */
package com.evrinor.web.api.jsbridge;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.api.ExError;
import com.evrinor.web.model.LoginCookie;

import java.net.URLEncoder;

/**
 * 支付宝
 */
public class AlipayHelper {
	private static final String TAG = AlipayHelper.class.getSimpleName();
	private Activity activity = null;
	String body;
	String subject;
	String orderId;

	public AlipayHelper(Activity activity) {
		this.activity = activity;
	}

	Handler handler = new PayResultHandler(this);

	/**
	 * Returns the sign-type pair in the same quoted form as the order pairs.
	 */
	String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * orderId and originFee are inserted as given. subject comes from the field, so if it is unset
	 * the literal text null is appended.
	 */
	String buildOrderInfo(String orderId, String originFee) {

		StringBuilder builder = new StringBuilder();
		builder.append("partner=\"");
		builder.append("YOUR_ALIPAY_PARTNER_ID");
		builder.append("\"&out_trade_no=\"");
		builder.append(orderId);
		builder.append("\"&subject=\"");
		builder.append(subject);
		builder.append("\"&body=\"");
		builder.append(orderId);
		builder.append("\"&total_fee=\"");
		builder.append(originFee);
		builder.append("\"&notify_url=\"");

		// 网址需要做URL编码
		builder.append(URLEncoder.encode(AppPreferences.getWebUrl(WebApplication.getInstance())
				+ "/pay/paydone/alipay.aspx"));
		builder.append("\"&service=\"mobile.securitypay.pay");
		builder.append("\"&_input_charset=\"UTF-8");
		builder.append("\"&return_url=\"");
		builder.append(URLEncoder.encode("http://m.alipay.com"));
		builder.append("\"&payment_type=\"1");
		builder.append("\"&seller_id=\"");
		builder.append("YOUR_ALIPAY_PARTNER_ID");
		builder.append("\"&it_b_pay=\"1m");
		builder.append("\"");

		Log.i(TAG, "ORDERINFO:" + builder.toString());

		return new String(builder);
	}

	/**
	 * 支付
	 */
	void pay() {
		// Reads the stored login cookie for its public session key and calls checkExists with the
		// order id and "1". Failures, including a missing cookie, are logged and printed and not
		// rethrown.
		try {
			LoginCookie loginCookie = AppPreferences.getLoginCookie(activity);
			ServerApiImpl serverApi = new ServerApiImpl(activity);
			serverApi.checkExists(orderId, "1", loginCookie.getPubSessionKey());
		} catch (ExError e) {
			Log.i(TAG, "ExError e:" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Log.i(TAG, "Exception e:" + e.getMessage());
			e.printStackTrace();
		}
	}
}
