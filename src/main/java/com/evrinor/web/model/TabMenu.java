/*
 * Pairs an AppVersion with a list of MenuItem entries. toString nests AppVersion's own toString
 * and the list's default formatting.
 */
package com.evrinor.web.model;

import java.util.List;

public class TabMenu {
	private AppVersion version;
	private List<MenuItem> menuItem;

	public List<MenuItem> getMenuItem() {
		return menuItem;
	}

	public AppVersion getVersion() {
		return version;
	}

	public void setMenuItem(List<MenuItem> menuItem) {
		this.menuItem = menuItem;
	}

	public void setVersion(AppVersion version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "TabMenu [version=" + version + ", menuItem=" + menuItem + "]";
	}

}
