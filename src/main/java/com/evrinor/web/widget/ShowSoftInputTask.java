package com.evrinor.web.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowSoftInputTask extends TimerTask {

	final ClearEditText clearEditText;
	
	ShowSoftInputTask(ClearEditText clearEditText)
	{
		this.clearEditText = clearEditText;
	}
	
	@Override
	public void run() {
		
		 InputMethodManager imm = (InputMethodManager) clearEditText.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

	     imm.showSoftInput(clearEditText.editText, 0);
	}
}
