/*
 * Bean for login results: user and shop ids, names, two session keys, an update time string,
 * flag-like ints, and the cookies, kept both as strings and as Apache HttpClient Cookie objects.
 */
package com.evrinor.web.model;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class LoginCookie {
	private int uID, ShopID, ShopUID;
	private String ShopName, UserName, PubSessionKey, EntSessionKey,
			UpdateSysMsgTime;
	/**
	 * isSupAdmin and isShopID are ints rather than booleans, and no value range is enforced.
	 */
	private int ShopType, isSupAdmin, isShopID;
	private List<String> cookieList;
	/**
	 * Exposed through getDefCookies and setDefCookies. It is kept apart from cookieList, and
	 * nothing here keeps the two lists in step.
	 */
	private List<Cookie> mCookies;

	/**
	 * Both cookie lists are stored and returned by reference, so a caller's later changes to a
	 * list show up here.
	 */
	public List<String> getCookieList() {
		return cookieList;
	}
	
	public List<Cookie> getDefCookies() {
		return mCookies;
	}

	public String getEntSessionKey() {
		return EntSessionKey;
	}

	public int getIsShopID() {
		return isShopID;
	}

	public int getIsSupAdmin() {
		return isSupAdmin;
	}

	public String getPubSessionKey() {
		return PubSessionKey;
	}

	public int getShopID() {
		return ShopID;
	}

	public String getShopName() {
		return ShopName;
	}

	public int getShopType() {
		return ShopType;
	}

	public int getShopUID() {
		return ShopUID;
	}

	public String getUpdateSysMsgTime() {
		return UpdateSysMsgTime;
	}

	public String getUserName() {
		return UserName;
	}

	/**
	 * getuID and setuID keep the lower-case u of the field name.
	 */
	public int getuID() {
		return uID;
	}

	public void setCookieList(List<String> cookieList) {
		this.cookieList = cookieList;
	}

	public void setDefCookies(List<Cookie> mCookies) {
		this.mCookies = mCookies;
	}
	
	public void setEntSessionKey(String entSessionKey) {
		EntSessionKey = entSessionKey;
	}

	public void setIsShopID(int isShopID) {
		this.isShopID = isShopID;
	}

	public void setIsSupAdmin(int isSupAdmin) {
		this.isSupAdmin = isSupAdmin;
	}

	public void setPubSessionKey(String pubSessionKey) {
		PubSessionKey = pubSessionKey;
	}

	public void setShopID(int shopID) {
		ShopID = shopID;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public void setShopType(int shopType) {
		ShopType = shopType;
	}

	public void setShopUID(int shopUID) {
		ShopUID = shopUID;
	}

	public void setUpdateSysMsgTime(String updateSysMsgTime) {
		UpdateSysMsgTime = updateSysMsgTime;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setuID(int uID) {
		this.uID = uID;
	}

	@Override
	public String toString() {
		// Prints both session keys and the cookie strings, but leaves out mCookies and
		// UpdateSysMsgTime.
		return "LoginCookie [uID=" + uID + ", ShopID=" + ShopID + ", ShopName="
				+ ShopName + ", ShopUID=" + ShopUID + ", UserName=" + UserName
				+ ", PubSessionKey=" + PubSessionKey + ", EntSessionKey="
				+ EntSessionKey + ", ShopType=" + ShopType + ", isSupAdmin="
				+ isSupAdmin + ", isShopID=" + isShopID + ", cookieList="
				+ cookieList + "]";
	}

}
