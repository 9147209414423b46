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

/**
 * Results come back as return values; only postParamsWithCallback also takes a ProgressListener.
 */
public abstract interface WebApi {
	public abstract BaseEntry<ArrayList<MineMenuInfo>> getMineMenus()
			throws ExError;

	/**
	 * Same parameter list as updateTabMenu.
	 */
	public abstract BaseEntry<TabMenu> getTabMenu(int position, int type,
			String path, String name, String toen, String userid)
			throws ExError;

	public abstract BaseEntry<Token> login(User user) throws ExError,
			UnsupportedEncodingException;

	public abstract BaseEntry<LoginCookie> getLoginCookie(String url) throws ExError;

	public abstract BaseEntry<Integer> checkLoginCookie(
			String url,
			Token token,
			LoginCookie cookies)
			throws ExError, JSONException;

	public abstract BaseEntry<String> fetchText(String url, String root)
			throws ExError;

	public abstract String fetchRaw(String url) throws ExError, JSONException;

	public abstract BaseEntry<Void> bindDevice(String keys, String secret,
			Token token) throws ExError, JSONException;

	/**
	 * Nine string parameters in fixed order; the compiler will not catch two adjacent ones being
	 * swapped.
	 */
	public abstract BaseEntry<Token> register(String keys, String secret,
			String name, String identity, String company, String department,
			String job, String type, String version)
			throws ExError, UnsupportedEncodingException, JSONException;

	public abstract BaseEntry<String> postParams(String url,
			ArrayList<NameValuePair> params) throws JSONException, ExError;

	public abstract BaseEntry<String> postParamsWithCallback(String path,
			ArrayList<NameValuePair> params, ProgressListener pro) throws ExError;

	/**
	 * Returns a bare int rather than a BaseEntry, as does postFormData.
	 */
	public abstract int postData(String path, int head, int length, String data)
			throws ExError, JSONException;

	public abstract int postFormData(
			String appid,
			String appcode,
			String appsecret,
			String path,
			String filePath)
			throws ExError, UnsupportedEncodingException, JSONException;

	/**
	 * Boxed Boolean, so callers unboxing it must allow for null.
	 */
	public abstract Boolean checkExists(String folder, String fname,
			String filetoken) throws ExError;

	/**
	 * Same parameters as getSignedPath, including round.
	 */
	public abstract String getVersionPath(String folder, String fname,
			String filetoken, int round) throws ExError, JSONException;

	public abstract String getSignedPath(String folder, String fname,
			String filetoken, int round) throws ExError, JSONException;

	public abstract BaseEntry<Void> updateTabMenu(int position, int type,
			String path, String name, String toen, String userid)
			throws ExError, UnsupportedEncodingException, JSONException;

	public abstract BaseEntry<String> getUserInfo(String toenUrl, String keys,
			String secret) throws ExError, JSONException;

	/**
	 * Takes the same keys and secret pair as bindDevice, register and getUserInfo.
	 */
	public abstract BaseEntry<Token> refreshToken(String keys, String secret)
			throws ExError, UnsupportedEncodingException;

	public abstract String getDownloadUrl(String url) throws ExError,
			JSONException;

	public abstract BaseEntry<NeedDownloadFileList> getDownloadFileList(
			String url) throws ExError, UnsupportedEncodingException;

	public abstract BaseEntry<AppVersion> getAppVersion(String url)
			throws ExError;
}
