package com.evrinor.web.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the text is non-empty. Created before ClearEditText.init, so the
 * constructor must not touch the button.
 */
class ClearEditTextWatcher implements TextWatcher {

	final ClearEditText clearEditText;

	ClearEditTextWatcher(ClearEditText clearEditText) {
		this.clearEditText = clearEditText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		clearEditText.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
