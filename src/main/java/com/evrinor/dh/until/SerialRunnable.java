/*
 * Wraps a runnable so its executor schedules the next queued one when it ends. The finally block
 * keeps the chain moving even if the runnable throws.
 */
package com.evrinor.dh.until;

class SerialRunnable implements Runnable {
	private final Runnable runnable;
	final SerialExecutor executor;

	SerialRunnable(SerialExecutor executor, Runnable runnable) {
		this.executor = executor;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		try {
			runnable.run();
		} finally {
			executor.scheduleNext();
		}

	}
}
