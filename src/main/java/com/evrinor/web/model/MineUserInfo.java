/*
 * Serializable profile holder for a user name, face, shop name, face URL, QR code URL and QR image
 * path.
 */
package com.evrinor.web.model;

import java.io.Serializable;

public class MineUserInfo implements Serializable {

	private String UserName;
	private String UserFace;
	private String ShopName;
	private String FaceUrl;
	private String QrCodeUrl;
	/**
	 * Token.getMineUserInfo overwrites the other five fields from its own values on every call but
	 * never this one, so a path set here survives those calls.
	 */
	private String QrCodeImgPath;

	public String getFaceUrl() {
		return FaceUrl;
	}

	public String getQrCodeImgPath() {
		return QrCodeImgPath;
	}

	public String getQrCodeUrl() {
		return QrCodeUrl;
	}

	public String getShopName() {
		return ShopName;
	}

	public String getUserFace() {
		return UserFace;
	}

	public String getUserName() {
		return UserName;
	}

	public void setFaceUrl(String faceUrl) {
		FaceUrl = faceUrl;
	}

	public void setQrCodeImgPath(String qrCodeImgPath) {
		QrCodeImgPath = qrCodeImgPath;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		QrCodeUrl = qrCodeUrl;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public void setUserFace(String userFace) {
		UserFace = userFace;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

}
