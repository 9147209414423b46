/*
 * Declares the client's server calls: menus, login by password or phone code, registration,
 * session upkeep, contact upload, barcode submission, password change and update checks. Every
 * method declares the checked ExError for failures. Most wrap their result in a BaseEntry typed to
 * the payload, while seven return a bare String, int or Boolean. getUnreadCount and logout take a
 * Token of the type that login, register and loginByPhone return.
 */
package com.evrinor.web.api;

import cn.com.i77.mobileclient.upload.ProgressListener;

import com.evrinor.web.model.AppVersion;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.MineMenuInfo;
import com.evrinor.web.model.NeedDownloadFileList;
import com.evrinor.web.model.TabMenu;
import com.evrinor.web.model.Token;
import com.evrinor.web.model.User;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;

public abstract interface WebApi {
	public abstract BaseEntry<ArrayList<MineMenuInfo>> getMineMenus()
			throws ExError;

	/**
	 * The user, shop, client version, menu version and session key are all passed with each call.
	 */
	public abstract BaseEntry<TabMenu> getTabMenu(int userId, int shopId,
			String loginTerminal, String appVersion, String menuVersion, String sessionKey)
			throws ExError;

	public abstract BaseEntry<Token> login(User user) throws ExError,
			UnsupportedEncodingException;

	/**
	 * Takes a URL and returns the cookie that getUnreadCount later needs along with a Token.
	 */
	public abstract BaseEntry<LoginCookie> getLoginCookie(String url) throws ExError;

	public abstract BaseEntry<Integer> getUnreadCount(
			String url,
			Token token,
			LoginCookie cookie)
			throws ExError, JSONException;

	public abstract BaseEntry<String> checkRegCode(String phone, String code)
			throws ExError;

	/**
	 * Unlike checkRegCode, which returns a BaseEntry, this returns a plain String.
	 */
	public abstract String getLoginVcode(String phone) throws ExError, JSONException;

	/**
	 * Takes two session keys as well as the Token.
	 */
	public abstract BaseEntry<Void> logout(String sessionKey, String otherSessionKey,
			Token token) throws ExError, JSONException;

	/**
	 * Registration needs a phone verification code, which getRegVcode requests, and returns a
	 * Token just as login does.
	 */
	public abstract BaseEntry<Token> register(String phone, String vcode,
			String userName, String password, String areaId, String areaIds,
			String address, String shopName, String areaNames)
			throws ExError, UnsupportedEncodingException, JSONException;

	/**
	 * Posts name-value pairs to the given URL. This variant may also throw JSONException, which
	 * the progress variant below does not declare.
	 */
	public abstract BaseEntry<String> postParams(String url,
			ArrayList<NameValuePair> params) throws JSONException, ExError;

	/**
	 * Same kind of post, but the listener is there to receive upload progress.
	 */
	public abstract BaseEntry<String> postParamsWithCallback(String path,
			ArrayList<NameValuePair> params, ProgressListener listener) throws ExError;

	/**
	 * Returns a bare int rather than a BaseEntry, as does uploadContact.
	 */
	public abstract int retainSession(String url, int shopId, int userId, String sessionKey)
			throws ExError, JSONException;

	public abstract int uploadContact(
			String shopId,
			String userId,
			String contact,
			String sessionKey,
			String imei)
			throws ExError, UnsupportedEncodingException, JSONException;

	/**
	 * Checks a file by folder, name and token and returns a boxed Boolean rather than a primitive.
	 */
	public abstract Boolean checkExists(String folder, String fname,
			String filetoken) throws ExError;

	/**
	 * Same parameters as submitCapture.
	 */
	public abstract String submitLineCode(String lineCode, String shopId,
			String sessionKey, int scanType) throws ExError, JSONException;

	public abstract String submitCapture(String scanUrl, String shopId,
			String sessionKey, int scanType) throws ExError, JSONException;

	/**
	 * Needs both an enterprise session key and a public session key, and the client API URL to
	 * send the call to.
	 */
	public abstract BaseEntry<Void> editPassword(int shopUid, int shopId,
			String entSessionKey, String clientApiUrl, String password, String pubSessionKey)
			throws ExError, UnsupportedEncodingException, JSONException;

	/**
	 * Unlike uploadContact, which returns an int, this returns a BaseEntry.
	 */
	public abstract BaseEntry<String> deleteAllContacts(String shopId, String receiveUserId,
			String sessionKey) throws ExError, JSONException;

	/**
	 * Takes a phone and the code that getLoginVcode had sent to it.
	 */
	public abstract BaseEntry<Token> loginByPhone(String phone, String vcode)
			throws ExError, UnsupportedEncodingException;

	public abstract String getRegVcode(String phone) throws ExError,
			JSONException;

	/**
	 * The last upgrade time is passed as a String, and the response lists the files still to
	 * download.
	 */
	public abstract BaseEntry<NeedDownloadFileList> getDownloadFileList(
			String lastUpgradeTime) throws ExError, UnsupportedEncodingException;

	/**
	 * Takes only the login terminal and returns the current app version information.
	 */
	public abstract BaseEntry<AppVersion> getAppVersion(String loginTerminal)
			throws ExError;
}
