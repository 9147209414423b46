/*
 * Serializable holder of a byte array and a URL, both null by default. The array is stored and
 * returned without copying.
 */
package com.evrinor.web.model;

import java.io.Serializable;

public class PhotoItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private byte[] mapdate = null;
	private String url = null;


	public byte[] getMapdate() {
		return mapdate;
	}

	public String getUrl() {
		return url;
	}

	public void setMapdate(byte[] mapdate) {
		this.mapdate = mapdate;
	}

	public void setUrl(String url) {
		this.url = url;
	}


}
