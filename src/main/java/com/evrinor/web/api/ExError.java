/*
 * Throwable whose getMessage returns a settable field, not Throwable's own message, plus a second
 * message; both stay null until set.
 */
package com.evrinor.web.api;

public class ExError extends Throwable {
	private static final long serialVersionUID = 1L;

	private String message;

	private String othermsg;

	public String getMessage() {
		return message;
	}

	public String getOtherMsg() {
		return othermsg;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOtherMsg(String othermsg) {
		this.othermsg = othermsg;
	}
}
