/*
 * Holds session data: client, API and web URLs, shop and user ids, two server time strings,
 * secritKey, the last IMEI and profile fields. The five profile strings are mirrored into a single
 * MineUserInfo created in the constructor. getMineUserInfo copies them over on each call and
 * returns that same object, so all callers share it and see later setter changes only after
 * calling it again.
 */
package com.evrinor.web.model;

public class Token{
	private String ClientUrl;
	private String ClientApiUrl;
	private String WebUrl;
	/**
	 * 店铺ID
	 */
	private int ShopID, UserID, ShopType;
	private String PubSrvTime, EntSrvTime;
	private String secritKey;
	/**
	 * 上次登录的手机IMEI
	 */
	private String lastIMEI;
	private String QrCodeUrl, FaceUrl, UserFace, UserName, ShopName;
	/**
	 * Has no counterpart in MineUserInfo and is not copied by getMineUserInfo.
	 */
	private int AgentType;
	private MineUserInfo mineUserInfo;

	/**
	 * getMineUserInfo writes into this object without a null check, so it must exist before the
	 * first call.
	 */
	public Token() {
		mineUserInfo = new MineUserInfo();
	}

	public int getAgentType() {
		return AgentType;
	}

	public String getClientApiUrl() {
		return ClientApiUrl;
	}

	public String getClientUrl() {
		return ClientUrl;
	}

	public String getEntSrvTime() {
		return EntSrvTime;
	}
	
	public String getFaceUrl() {
		return FaceUrl;
	}

	public MineUserInfo getMineUserInfo() {
		// Values are copied on read, not in the setters, so a setter call takes effect only on the
		// next call. QrCodeImgPath in the shared object is left untouched.
		mineUserInfo.setFaceUrl(FaceUrl);
		mineUserInfo.setQrCodeUrl(QrCodeUrl);
		mineUserInfo.setShopName(ShopName);
		mineUserInfo.setUserFace(UserFace);
		mineUserInfo.setUserName(UserName);
		return mineUserInfo;
	}

	public String getPubSrvTime() {
		return PubSrvTime;
	}

	public String getQrCodeUrl() {
		return QrCodeUrl;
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

	public String getUserFace() {
		return UserFace;
	}

	public int getUserID() {
		return UserID;
	}

	public String getUserName() {
		return UserName;
	}

	public String getWebUrl() {
		return WebUrl;
	}

	/**
	 * The lastIMEI and secritKey accessors keep the field names' lower-case first letter after get
	 * and set.
	 */
	public String getlastIMEI() {
		return lastIMEI;
	}

	public String getsecritKey() {
		return secritKey;
	}

	public void setAgentType(int agentType) {
		AgentType = agentType;
	}

	public void setClientApiUrl(String clientApiUrl) {
		ClientApiUrl = clientApiUrl;
	}

	public void setClientUrl(String clientUrl) {
		ClientUrl = clientUrl;
	}

	public void setEntSrvTime(String entSrvTime) {
		EntSrvTime = entSrvTime;
	}

	public void setFaceUrl(String faceUrl) {
		FaceUrl = faceUrl;
	}

	public void setPubSrvTime(String pubSrvTime) {
		PubSrvTime = pubSrvTime;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		QrCodeUrl = qrCodeUrl;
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

	public void setUserFace(String userFace) {
		UserFace = userFace;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setWebUrl(String webUrl) {
		WebUrl = webUrl;
	}

	public void setlastIMEI(String lastIMEI) {
		this.lastIMEI = lastIMEI;
	}

	public void setsecritKey(String secritKey) {
		this.secritKey = secritKey;
	}

	@Override
	public String toString() {
		// Lists the URLs, ids, server times and secritKey, but leaves out lastIMEI, AgentType and
		// the profile fields.
		return "Token [ClientUrl=" + ClientUrl + ", ClientApiUrl="
				+ ClientApiUrl + ", WebUrl=" + WebUrl + ", ShopID=" + ShopID
				+ ", UserID=" + UserID + ", ShopType=" + ShopType
				+ ",PubSrvTime=" + PubSrvTime + ",EntSrvTime=" + EntSrvTime
				+ ",secritKey=" + secritKey + "]";
	}
}
