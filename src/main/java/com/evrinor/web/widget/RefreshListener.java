/*
 * Single-method callback interface that a component implements to be told that a refresh should
 * happen.
 */
package com.evrinor.web.widget;

public interface RefreshListener {
	public void onRefresh();
}
