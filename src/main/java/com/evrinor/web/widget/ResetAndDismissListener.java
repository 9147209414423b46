/*
 * Click listener that clears the back-confirm flag, navigates back through the layout, then closes
 * the confirm dialog.
 */
package com.evrinor.web.widget;

import android.view.View;

class ResetAndDismissListener implements View.OnClickListener {
	final CustomWebViewLayout owner;

	ResetAndDismissListener(CustomWebViewLayout layout) {
		owner = layout;
	}

	@Override
	public void onClick(View v) {
		owner.needConfirm = false;
		owner.goBack();
		owner.confirmDialog.dismiss();
	}
}
