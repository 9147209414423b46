/*
 * Marks its task as invoked and lowers the thread to background priority. It then runs
 * doInBackground with the stored params and returns the result after posting it to the handler.
 */
package com.evrinor.dh.until;

import android.os.Process;

class TaskWorker<Params, Result> extends TaskCallable<Params, Result> {

	final AsyncTask task;

	TaskWorker(AsyncTask task) {
		this.task = task;
	}

	@Override
	public Result call() {
		task.taskInvoked.set(true);

		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		Result result = (Result) task.doInBackground(params);
		return (Result) task.postResult(result);
	}

}
