package com.evrinor.dh.until;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Wraps the worker of an AsyncTask. When it ends without the worker having posted (cancelled
 * before it ran), the result is posted here instead; a cancelled task posts null.
 */
class TaskFuture<R> extends FutureTask<R> {
	private final AsyncTask task;

	TaskFuture(AsyncTask task, TaskCallable<?, R> worker) {
		super(worker);
		this.task = task;
	}

	@Override
	protected void done() {
		try {
			task.postResultIfNotInvoked(get());
		} catch (InterruptedException e) {
			Log.w("AsyncTask", e);
		} catch (ExecutionException e) {
			throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			task.postResultIfNotInvoked(null);
		}
	}
}
