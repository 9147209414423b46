/*
 * Timer task that asks the input method manager to show the keyboard for a ClearEditText's inner
 * field. getFocus schedules it 400 ms after requesting focus, so the keyboard request comes after
 * the focus request.
 */
package com.evrinor.web.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

class ShowSoftInputTask extends TimerTask {

	final ClearEditText clearEditText;
	final Timer timer;
	
	ShowSoftInputTask(ClearEditText clearEditText, Timer timer)
	{
		this.clearEditText = clearEditText;
		this.timer = timer;
	}
	
	@Override
	public void run() {
		
		 // run executes on the Timer's own thread, not on the UI thread.
		 InputMethodManager imm = (InputMethodManager) clearEditText.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

	     imm.showSoftInput(clearEditText.editText, 0);
	     // its one task is done: the timer's thread ends
	     timer.cancel();
	}
}
