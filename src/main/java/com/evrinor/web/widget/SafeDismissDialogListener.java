/*
 * Click listener that closes the owning layout's confirm dialog, ignoring any exception thrown by
 * the dismiss call.
 */
package com.evrinor.web.widget;

import android.view.View;

class SafeDismissDialogListener implements View.OnClickListener {
	final CustomWebViewLayout owner;

	SafeDismissDialogListener(CustomWebViewLayout layout) {
		owner = layout;
	}

	public void onClick(View v) {
		try {
			owner.confirmDialog.dismiss();
		} catch (Exception e) {

		}
	}
}
