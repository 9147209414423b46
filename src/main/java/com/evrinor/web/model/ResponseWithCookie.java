/*
 * Carries a response body string together with its cookies, kept both as strings and as Apache
 * HttpClient Cookie objects behind the DefCookies accessors.
 */
package com.evrinor.web.model;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class ResponseWithCookie {
	private String data;
	private List<String> cookies;
	private List<Cookie> mCookies;

	public List<String> getCookies() {
		return cookies;
	}

	public String getData() {
		return data;
	}
	
	public List<Cookie> getDefCookies() {
		return mCookies;
	}

	public void setCookies(List<String> cookies) {
		this.cookies = cookies;
	}

	public void setData(String data) {
		this.data = data;
	}
	
	public void setDefCookies(List<Cookie> mCookies) {
		this.mCookies = mCookies;
	}

	@Override
	public String toString() {
		// Shows the data and the cookie strings, but not the Cookie objects.
		return "ResponseWithCookie [data=" + data + ", cookies=" + cookies
				+ "]";
	}

}
