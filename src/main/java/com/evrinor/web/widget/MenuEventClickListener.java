/*
 * Handles clicks on menu items whose event is a keyword. The event is lowercased and trimmed, so "
 * ClearCache " matches "clearcache", which calls ClearCache on the layout's bridge. Other events
 * do nothing.
 */
package com.evrinor.web.widget;

import android.view.View;
import android.view.View.OnClickListener;

import com.evrinor.web.model.MineMenuInfo;

class MenuEventClickListener implements OnClickListener {
	final MenuGridLayout layout;
	private final MineMenuInfo menuInfo;

	MenuEventClickListener(MenuGridLayout _layout, MineMenuInfo info) {
		this.layout = _layout;
		this.menuInfo = info;
	}

	@Override
	public void onClick(View v) {
		String event = menuInfo.getEvent().toLowerCase().trim();
		if (event.equals("clearcache")) {
			layout.jsBridge.ClearCache(null);
		}
	}

}
