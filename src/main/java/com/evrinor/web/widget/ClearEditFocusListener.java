/*
 * Sends a click on the inner text field back to ClearEditText.getFocus, so a tap focuses the field
 * and asks for the keyboard.
 */
package com.evrinor.web.widget;

import android.view.View;

class ClearEditFocusListener implements View.OnClickListener{

	final ClearEditText clearEditText;
	
	ClearEditFocusListener(ClearEditText clearEditText)
	{
		this.clearEditText = clearEditText;
	}
	
	@Override
	public void onClick(View v) {
		clearEditText.getFocus();
	}
}
