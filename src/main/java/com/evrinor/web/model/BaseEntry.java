package com.evrinor.web.model;

import java.io.Serializable;

/**
 * Server reply: status (1 means success), msg and the payload in data.
 */
public class BaseEntry<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private int status;
	private String msg;
	private T data;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(T data) {
		this.data = data;
	}
}
