/*
 * Click listener that clears the back-confirm flag, reloads the current page through the layout,
 * then closes the confirm dialog.
 */
package com.evrinor.web.widget;

import android.view.View;

class ReloadAndDismissListener implements View.OnClickListener {
	final CustomWebViewLayout owner;

	ReloadAndDismissListener(CustomWebViewLayout layout) {
		owner = layout;
	}

	@Override
	public void onClick(View v) {
		owner.needConfirm = false;
		owner.reloadPage();
		owner.confirmDialog.dismiss();
	}
}
