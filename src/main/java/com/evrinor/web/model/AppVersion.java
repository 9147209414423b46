/*
 * Serializable bean for app version data: two int ids, version strings, a download URL, version
 * detail text, terminal type, update time, supported app version and a relogin time span, each
 * with a getter and setter. Field names mix capitalised and lower-case forms, while the accessors
 * use standard camel case.
 */
package com.evrinor.web.model;

import java.io.Serializable;

/**
 * app版本号，是否于菜单发生改变，下载地址，更新日志
 * 
 */
public class AppVersion implements Serializable {
	/**
	 * Pinned at 1 so that serialized copies don't become unreadable just because the computed
	 * default id would change along with the class.
	 */
	private static final long serialVersionUID = 1L;
	private int verId;
	private int menuVerId;
	private String version;
	private String DownloadUrl;
	private String VersionDetail;
	/**
	 * MyMenuVersion and MenuVersion are separate strings, and nothing in this class compares them.
	 */
	private String MyMenuVersion;
	private String MenuVersion;
	private String TermialType;
	private String UpdateTime;
	private String SupportAppVersion;
	/**
	 * This is the only long field; the code fixes no unit for it.
	 */
	private long reloginTimespan;

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public int getMenuVerId() {
		return menuVerId;
	}

	public String getMenuVersion() {
		return MenuVersion;
	}

	public String getMyMenuVersion() {
		return MyMenuVersion;
	}

	public long getReloginTimespan() {
		return reloginTimespan;
	}

	public String getSupportAppVersion() {
		return SupportAppVersion;
	}

	public String getTermialType() {
		return TermialType;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public int getVerId() {
		return verId;
	}

	public String getVersion() {
		return version;
	}

	public String getVersionDetail() {
		return VersionDetail;
	}

	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}

	public void setMenuVerId(int menuVerId) {
		this.menuVerId = menuVerId;
	}

	public void setMenuVersion(String menuVersion) {
		MenuVersion = menuVersion;
	}

	public void setMyMenuVersion(String myMenuVersion) {
		MyMenuVersion = myMenuVersion;
	}

	public void setReloginTimespan(long reloginTimespan) {
		this.reloginTimespan = reloginTimespan;
	}

	public void setSupportAppVersion(String supportAppVersion) {
		SupportAppVersion = supportAppVersion;
	}

	public void setTermialType(String termialType) {
		TermialType = termialType;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public void setVerId(int verId) {
		this.verId = verId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionDetail(String versionDetail) {
		VersionDetail = versionDetail;
	}

	@Override
	public String toString() {
		// Leaves out MyMenuVersion and MenuVersion, so logged output shows no menu version
		// strings.
		return "AppVersion [verId=" + verId + ", menuVerId=" + menuVerId
				+ ", version=" + version + ", DownloadUrl=" + DownloadUrl
				+ ", VersionDetail=" + VersionDetail + ", TermialType="
				+ TermialType + ", UpdateTime=" + UpdateTime
				+ ", SupportAppVersion=" + SupportAppVersion
				+ ", reloginTimespan=" + reloginTimespan + "]";
	}

}
