package com.evrinor.web.model;

/**
 * Extra data of a push message: the page to open.
 */
public class JpushExtraMsg {
	private String url;

	public String getUrl() {
		return url;
	}
}
