/*
 * Runs submitted runnables one at a time, in submission order. Each is wrapped in a
 * SerialRunnable, and only the head of the queue is handed to AsyncTask's shared pool; when a
 * wrapped runnable ends, it calls scheduleNext.
 */
package com.evrinor.dh.until;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class SerialExecutor implements Executor {

	final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
	Runnable active;

	protected synchronized void scheduleNext() {
		if((active = tasks.poll()) != null){
			AsyncTask.threadPoolExecutor.execute(active);
		}
	}

	@Override
	public synchronized void execute(Runnable r) {
		tasks.offer(new SerialRunnable(this, r));
		// active is null only when nothing is running, so a new runnable starts the chain at once;
		// otherwise it waits in the queue.
		if (active == null) {
			scheduleNext();
		}
	}
}
