/*
 * Serializable root wrapper for the top-level MineMenuInfo list, which is null until set.
 */
package com.evrinor.web.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MineTopObj implements Serializable {
	private ArrayList<MineMenuInfo> childMenus;

	public ArrayList<MineMenuInfo> getChildMenus() {
		return childMenus;
	}

	public void setChildMenus(ArrayList<MineMenuInfo> childMenus) {
		this.childMenus = childMenus;
	}

}
