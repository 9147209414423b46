/*
 * Pairs a task with a varargs data array, so one Message can carry either a result or a batch of
 * progress values.
 */
package com.evrinor.dh.until;

class TaskResult<Data> {

	final AsyncTask task;
	final Data[] data;

	TaskResult(AsyncTask task, Data... data) {
		this.task = task;
		this.data = data;
	}

}
