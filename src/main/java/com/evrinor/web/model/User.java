/*
 * Serializable holder for a session key, user name, password, login type, phone number and vcode.
 * Each string field starts as an empty string, so getters return non-null values until a setter is
 * passed null.
 */
package com.evrinor.web.model;

import java.io.Serializable;

import org.apache.http.client.methods.HttpHead;

/**
 * 用户信息
 *
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;
	private String sessionKey = "";
	private String userName = "";
	private String pwd = "";
	private String loginType = "";
	private String phoneNum = "";
	private String vcode = "";

	/**
	 * Always returns null, so any caller must handle a null HttpHead.
	 */
	public HttpHead getHttpHead() {
		return null;
	}

	public String getLoginType() {
		return loginType;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getPwd() {
		return pwd;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getUserName() {
		return userName;
	}

	public String getVcode() {
		return vcode;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

}
