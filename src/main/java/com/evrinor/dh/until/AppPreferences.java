/*
 * Persists login state, session identity, credentials, server URLs and menu configuration in the
 * private SharedPreferences file named com.evrinor.dh, using static methods that each open that
 * file afresh. Writers fill an editor and call commit, which writes synchronously before
 * returning. Readers fetch one key with a fallback default, so a getter called before its saver
 * returns that default rather than failing. Most data travels in pairs, such as saveLoginCookie
 * with getLoginCookie, saveToken with getToken and the URL getters, and saveCredentials with
 * getAccountInfo. Two getters, getUnicode and getDefaultMenus, seed their own value on first read
 * and store it for later calls.
 */
package com.evrinor.dh.until;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.evrinor.web.model.AccountInfo;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.Token;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Has only static members and no fields, so all shared state lives in the preferences file and
 * every call sees what earlier calls committed.
 */
public class AppPreferences {
	
	/**
	 * 手机登录获取商城身份缓存
	 *
	 * @param context
	 * @param cookie
	 */
	public static void saveLoginCookie(Context context, LoginCookie cookie) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// Each LoginCookie field goes to its own key; getLoginCookie reads them back with -1 for
		// missing ints and an empty string for missing strings. A null cookie throws
		// NullPointerException here before anything is written.
		editor.putInt("uid", cookie.getuID());
		editor.putInt("shop_id", cookie.getShopID());
		editor.putString("shop_name", cookie.getShopName());
		editor.putInt("shop_uid", cookie.getShopUID());
		editor.putString("user_name", cookie.getUserName());
		editor.putString("pub_session_key", cookie.getPubSessionKey());
		editor.putString("ent_session_key", cookie.getEntSessionKey());
		editor.putInt("shop_type", cookie.getShopType());
		editor.putInt("is_sup_admin", cookie.getIsSupAdmin());
		editor.putInt("is_shop_id", cookie.getIsShopID());
		editor.putString("UpdateSysMsgTime", cookie.getUpdateSysMsgTime());
		
		// commit writes synchronously, so a getter called right after this method returns sees the
		// new values.
		editor.commit();
	}
	
	public static void saveToken(Context context, Token token) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Gson gson = new Gson();
		// TokenSaveType supplies Token as the Type for Gson; getToken decodes with TokenLoadType,
		// which names the same type, so what is written here can be read back there.
		Type type = new TokenSaveType().getType();
		// Three URLs are also stored as plain keys beside the JSON copy, so getWebUrl,
		// getClientUrl and getClientApiUrl can read them without deserializing the whole token.
		editor.putString("web_url", token.getWebUrl());
		editor.putString("token", gson.toJson(token, type));
		editor.putString("client_url", token.getClientUrl());
		editor.putString("client_api_url", token.getClientApiUrl());
		
		editor.commit();
	}
	
	public static void saveLoginMenus(Context context, String menuStr) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("login_user_mine_menus", menuStr);
		editor.commit();
	}
	
	public static String getLoginMenus(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		// Returns an empty string when saveLoginMenus has never run.
		return settings.getString("login_user_mine_menus", "");
	}
	
	/**
	 * Base64的解码与加码
	 * */
	public static void saveCredentials(Context context, String usrName,
			String pwd) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		// Base64 is a reversible encoding that getAccountInfo undoes with the same flag; DEFAULT
		// adds line terminators, which decoding ignores. getBytes uses the platform charset,
		// matching the new String call on the read side.
		String tempUsrName = Base64.encodeToString(usrName.getBytes(),
				Base64.DEFAULT);
		String tempPwd = Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT);
		
		// 用户的登录用户名与密码
		editor.putString("usr_name", tempUsrName);
		editor.putString("pwd", tempPwd);
		
		editor.commit();
	}
	
	public static void setLogined(Context context, boolean isLogined) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("is_logined", isLogined);
		editor.commit();
	}
	
	public static String getUnicode(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		// The identifier is created once: an empty stored value triggers generation and saving,
		// and later calls return the saved one.
		String unicode = settings.getString("unicode", "");
		if (unicode.equals("")) {
			// Produces android_ followed by the current moment formatted through
			// MiscUtils.formatDate with the 14-digit yyyyMMddhhmmss pattern.
			unicode = "android" + "_"
					+ MiscUtils.formatDate(new Date(), "yyyyMMddhhmmss");
			saveUnicode(context, unicode);
		}
		return unicode;
	}
	
	public static void saveUnicode(Context context, String unicode) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("unicode", unicode);
		editor.commit();
	}
	
	public static void setAutoLogin(Context context, boolean isAutoLogin) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("is_auto_login", isAutoLogin);
		editor.commit();
	}
	
	public static String getAppVersionInfo(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		return settings.getString("AppVersionInfo", "");
	}
	
	public static void saveVersion(Context context, String version) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("version", version);
		editor.commit();
	}
	
	/**
	 * Synchronized on the AppPreferences class, so only one thread at a time runs this method; the
	 * other methods here are not synchronized.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static synchronized void setNeedRelogin(Context context,
			boolean relogin) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("need_relogin", relogin);
		
		// From API 9, apply updates the in-memory values at once and writes to disk in the
		// background; older releases lack apply, so commit is called again until it reports
		// success.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
			Log.i("XXXX", "APPLY");
		} else {
			Log.i("XXXX", "commit");
			while (!editor.commit())
				;
		}
	}
	
	public static String getMenuVersion(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		// Returns a built-in version string when saveMenuVersion has never stored one.
		return settings.getString("menuversion", "1.0.1.7");
	}
	
	public static void saveAppVersionInfo(Context context,
			String appVersionInfo) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("AppVersionInfo", appVersionInfo);
		editor.commit();
	}
	
	public static String getDefaultMenus(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		String menus = settings.getString("def_minemenus", "");
		try {
			// When nothing is cached, the bundled asset minejson.txt is read, saved under
			// def_minemenus and returned, so later calls skip the asset.
			if(menus.equals(""))
			{
				StringBuffer sb = new StringBuffer();
				InputStream is = context.getResources().getAssets().open("minejson.txt");
				InputStreamReader isr = new InputStreamReader(is,"utf-8");
				BufferedReader br =new BufferedReader(isr);
				String result = "";
				// readLine drops line breaks, so the stored JSON is the asset's lines joined with
				// nothing between them.
				while ((result = br.readLine())!=null) {
					sb.append(result);
				}
				// Closing the reader also closes the asset stream it wraps.
				isr.close();
				saveDefaultMenus(context, sb.toString());
				return sb.toString();
			}
		} catch (IOException e) {
			// On an I/O failure the stack trace is printed and the empty stored value is returned.
			e.printStackTrace();
		}
		return menus;
	}
	
	public static void saveMenuVersion(Context context, String menuVersion) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("menuversion", menuVersion);
		editor.commit();
	}
	
	public static void saveApkCacheDate(Context context, String cacheDate) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("apkcachedate", cacheDate);
		editor.commit();
	}
	
	public static boolean isLogined(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		// Stays false until setLogined stores true.
		return settings.getBoolean("is_logined", false);
	}
	
	public static boolean isAutoLogin(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		return settings.getBoolean("is_auto_login", false);
	}
	
	public static String getApkCacheDate(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		// Falls back to a fixed timestamp string when saveApkCacheDate has never run.
		return settings.getString("apkcachedate", "2015-09-10 21:38:35");
	}
	
	public static void saveDefaultMenus(Context context, String jsonStr) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("def_minemenus", jsonStr);
		editor.commit();
	}
	
	public static String getAppMenuInfo(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		// The fallback is a JSON response with status 1 describing five tab menus by name, title,
		// icon URLs, page URL and badge API URL; the braced placeholders in those URLs are
		// returned as literal text.
		return settings
				.getString("AppMenuInfo",
						"{\"status\":1,\"msg\":\"\",\"data\":{\"version\":{\"menuVerId\":1,\"version\":\"\""
								+ ",\"VersionDetail\":\"\",\"TermialType\":3,\"SupportAppVersion\":\"1.0.0.0\",\"UpdateTime\":\"2014-11-05T17:58:54.733\"},"
								+ "\"menuItem\":[{\"menuId\":12,\"menuVerId\":1,\"Name\":\"home\",\"Title\":\"首页\",\"Image\":\"http://203.0.113.10:804/appmenu/android/0/m1.png\",\"ActiveImage\":\"http://203.0.113.10:804/appmenu/android/0/m12.png\",\"WebUrl\":\"{0}/index.aspx\",\"ApiTime\":6,\"ApiUrl\":\"http://{ClientApiUrl}/I77ApiLib/I77ApiLib.PromotionsController.PromotionsClass/GetNewPromotionsCnt?SessionKey={EntSessionKey}&shopId={ShopID}&userId={UserID}\",\"GoBack\":false,\"AddUrl\":\"\",\"MenuType\":0,\"Sort\":1},{\"menuId\":16,\"menuVerId\":1,\"Name\":\"message\",\"Title\":\"消息\",\"Image\":\"http://203.0.113.10:804/appmenu/android/0/m2.png\",\"ActiveImage\":\"http://203.0.113.10:804/appmenu/android/0/m22.png\",\"WebUrl\":\"{0}/tools/MessageList.aspx\",\"ApiTime\":6,\"ApiUrl\":\"http://{ClientApiUrl}/I77ApiLib/I77ApiLib.PriceBrowserHistoryController.PriceBrowserHistoryClass/GetUnreadCnt?SessionKey={EntSessionKey}\",\"GoBack\":false,\"AddUrl\":\"\",\"MenuType\":0,\"Sort\":2},{\"menuId\":17,\"menuVerId\":1,\"Name\":\"CustomOrder\",\"Title\":\"订单\",\"Image\":\"http://203.0.113.10:804/appmenu/android/0/m3.png\",\"ActiveImage\":\"http://203.0.113.10:804/appmenu/android/0/m32.png\",\"WebUrl\":\"{0}/Tools/Sell.aspx\",\"ApiTime\":6,\"ApiUrl\":\"http://{ClientApiUrl}/I77ApiLib/I77Api.ReserveOrderController.ReserveOrderClass/GetOrderNumByStatus?ordStatus=0&ordType=1&shopIdExt={ShopIDExt}&shopId={ShopID}&SessionKey={EntSessionKey}\",\"GoBack\":false,\"AddUrl\":\"\",\"MenuType\":0,\"Sort\":3},{\"menuId\":18,\"menuVerId\":1,\"Name\":\"addressbook\",\"Title\":\"商脉\",\"Image\":\"http://203.0.113.10:804/appmenu/android/0/m4.png\",\"ActiveImage\":\"http://203.0.113.10:804/appmenu/android/0/m42.png\",\"WebUrl\":\"{0}/tools/addrbook.aspx\",\"ApiTime\":6,\"ApiUrl\":\"http://{ServerApiUrl}/I77ApiLib/I77ApiLib.FollowLogController.FollowLogClass/GetFollowLogRequireCnt?shopId={ShopID}&SessionKey={PubSessionKey}\",\"GoBack\":false,\"AddUrl\":\"\",\"MenuType\":0,\"Sort\":4},{\"menuId\":19,\"menuVerId\":1,\"Name\":\"mine\",\"Title\":\"我的\",\"Image\":\"http://203.0.113.10:804/appmenu/android/0/m5.png\",\"ActiveImage\":\"http://203.0.113.10:804/appmenu/android/0/m52.png\",\"WebUrl\":\"{0}/Settings/Settings.aspx\",\"ApiTime\":0,\"ApiUrl\":\"\",\"GoBack\":false,\"AddUrl\":\"\",\"MenuType\":0,\"Sort\":5}]},\"RecordCount\":0,\"PageCount\":0}");
	}
	
	public static String getWebUrl(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		return settings.getString("web_url", "");
	}
	
	public static AccountInfo getAccountInfo(Context context) {
		AccountInfo info = new AccountInfo();
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		String tempUsrName = settings.getString("usr_name", "");
		String tempPassword = settings.getString("pwd", "");
		// Only non-empty values are decoded, so an account never saved comes back as an
		// AccountInfo with empty name and password rather than null.
		if (!TextUtils.isEmpty(tempUsrName)) {
			tempUsrName = new String(Base64.decode(tempUsrName, Base64.DEFAULT));
		}
		
		if (!TextUtils.isEmpty(tempPassword)) {
			tempPassword = new String(Base64.decode(tempPassword,
					Base64.DEFAULT));
		}
		
		info.setUsrName(tempUsrName);
		info.setPwd(tempPassword);
		return info;
	}
	
	public static void saveAppMenuInfo(Context context, String strJson) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putString("AppMenuInfo", strJson);
		editor.commit();
	}
	
	/**
	 * 获取Token表
	 * 
	 * @param context
	 * @return
	 */
	public static Token getToken(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		Type type = new TokenLoadType().getType();
		String tokenStr = settings.getString("token", "");
		// Returns null when no token was ever saved, so callers must check before use.
		if (!tokenStr.equals(""))
			return gson.fromJson(tokenStr, type);
		return null;
	}
	
	public static String getClientApiUrl(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		return settings.getString("client_api_url", "");
	}
	
	public static String getClientUrl(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		return settings.getString("client_url", "");
	}
	
	public static LoginCookie getLoginCookie(Context context) {
		LoginCookie cookie = new LoginCookie();
		SharedPreferences settings = context.getSharedPreferences(
				"com.evrinor.dh", Context.MODE_PRIVATE);
		// A -1 in a numeric field or an empty string in a text field marks a key that
		// saveLoginCookie never wrote; the returned cookie itself is never null.
		cookie.setuID(settings.getInt("uid", -1));
		cookie.setShopID(settings.getInt("shop_id", -1));
		cookie.setShopName(settings.getString("shop_name", ""));
		cookie.setShopUID(settings.getInt("shop_uid", -1));
		cookie.setUserName(settings.getString("user_name", ""));
		cookie.setPubSessionKey(settings.getString("pub_session_key", ""));
		cookie.setEntSessionKey(settings.getString("ent_session_key", ""));
		cookie.setShopType(settings.getInt("shop_type", -1));
		cookie.setIsSupAdmin(settings.getInt("is_sup_admin", -1));
		cookie.setIsShopID(settings.getInt("is_shop_id", -1));
		return cookie;
	}
}
