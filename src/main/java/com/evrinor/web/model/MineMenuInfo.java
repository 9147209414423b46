/*
 * Serializable node of a menu tree. Each entry carries a name, title, event string, image string,
 * shop and agent type ints and a menu version, while childMenus holds nested nodes of the same
 * type.
 */
package com.evrinor.web.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MineMenuInfo implements Serializable {

	private String Name;
	private String Title;
	private String Event;
	private String Img;
	private int ShopType;
	private int AgentType;
	private String MyMenuVersion;
	/**
	 * Stays null until setChildMenus is called, so a walk over the tree must check for null before
	 * recursing. The list is held by reference.
	 */
	private ArrayList<MineMenuInfo> childMenus;

	public int getAgentType() {
		return AgentType;
	}

	public ArrayList<MineMenuInfo> getChildMenus() {
		return childMenus;
	}

	public String getEvent() {
		return Event;
	}

	public String getImg() {
		return Img;
	}

	public String getMyMenuVersion() {
		return MyMenuVersion;
	}

	public String getName() {
		return Name;
	}

	public int getShopType() {
		return ShopType;
	}

	public String getTitle() {
		return Title;
	}

	public void setAgentType(int agentType) {
		AgentType = agentType;
	}

	public void setChildMenus(ArrayList<MineMenuInfo> childMenus) {
		this.childMenus = childMenus;
	}

	public void setEvent(String event) {
		Event = event;
	}

	public void setImg(String img) {
		Img = img;
	}

	public void setMyMenuVersion(String myMenuVersion) {
		MyMenuVersion = myMenuVersion;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setShopType(int shopType) {
		ShopType = shopType;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
