/*
 * Click listener that closes the owning layout's confirm dialog, ignoring any exception thrown by
 * the dismiss call.
 */
package com.evrinor.web.widget;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final CustomWebViewLayout owner;

	DismissDialogListener(CustomWebViewLayout layout) {
		owner = layout;
	}

	@Override
	public void onClick(View v) {
		try {
			owner.confirmDialog.dismiss();
		} catch (Exception e) {

		}
	}
}
