/*
 * Returning false from onCreateActionMode makes the framework drop the action mode, so no
 * selection menu is ever built and the other callbacks stay inert.
 */
package com.evrinor.web.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Blocks the text selection (copy/paste) action mode of the ClearEditText.
 */
class TextSelectionCallback implements ActionMode.Callback {

	final ClearEditText clearEditText;

	TextSelectionCallback(ClearEditText clearEditText) {
		this.clearEditText = clearEditText;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
	}
}
