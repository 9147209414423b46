/*
 * Plain holder for a user name and password; toString prints both values as they are.
 */
package com.evrinor.web.model;

public class AccountInfo {

	private String usrName, pwd;

	public String getPwd() {
		return pwd;
	}

	public String getUsrName() {
		return usrName;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setUsrName(String usrName) {
		this.usrName = usrName;
	}

	@Override
	public String toString() {
		return "AccountInfo [usrName=" + usrName + ", pwd=" + pwd + "]";
	}

	
}
