/*
 * Ties a progress dialog's cancel action to its task: cancelling the dialog first shows the task's
 * cancel toast, then cancels the task.
 */
package com.evrinor.dh.task;

import android.content.DialogInterface;

class TaskCancelListener implements DialogInterface.OnCancelListener {
	final BaseApiTask task;

	TaskCancelListener(BaseApiTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.showCancelled();
		this.task.cancel(true);
	}
}
