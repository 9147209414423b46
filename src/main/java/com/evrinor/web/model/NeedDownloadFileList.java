/*
 * Serializable pair of a time string and a list of item strings. Both are null until set, and the
 * list is held by reference.
 */
package com.evrinor.web.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NeedDownloadFileList implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	
	
	private String time;
	private ArrayList<String> items;

	
	
	
	public ArrayList<String> getItems() {
		return items;
	}

	public String getTime() {
		return time;
	}

	public void setItems(ArrayList<String> items) {
		this.items = items;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	

}
