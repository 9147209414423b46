/*
 * Serializable pair of a token string and an image domain string, both null until set.
 */
package com.evrinor.web.model;

import java.io.Serializable;

public class QiniuToken implements Serializable {
	private String token;
	private String imgDomain;

	public String getImgDomain() {
		return imgDomain;
	}

	public String getToken() {
		return token;
	}

	public void setImgDomain(String imgDomain) {
		this.imgDomain = imgDomain;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
