/*
 * Runs work in the manner of Android's AsyncTask. executeOnExecutor calls onPreExecute on the
 * calling thread, stores params in the worker and submits the future to an executor. The worker
 * runs doInBackground on a pool thread and posts the result through the static InternalHandler.
 * The handler calls finish, which picks onCancelled or onPostExecute, and it delivers
 * publishProgress values to onProgressUpdate. A task moves from PENDING to RUNNING to FINISHED and
 * can be executed only once.
 */
package com.evrinor.dh.until;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result> {
	public enum Status {
		PENDING, RUNNING, FINISHED;
	}

	private static final ThreadFactory threadFactory = new NamedThreadFactory();
	private static final BlockingQueue<Runnable> poolQueue = new LinkedBlockingQueue<Runnable>(
			10);

	/**
	 * The pool keeps 5 core threads and allows up to 128. With a queue bounded at 10, extra
	 * threads are created only when the queue is full. Once 128 threads are busy and 10 tasks are
	 * queued, the oldest queued task is dropped to make room.
	 */
	public static final Executor threadPoolExecutor = new ThreadPoolExecutor(5,
			128, 1, TimeUnit.SECONDS, poolQueue, threadFactory,
			new ThreadPoolExecutor.DiscardOldestPolicy());

	public static final Executor serialExecutor;

	public static final Executor dualThreadExecutor = Executors
			.newFixedThreadPool(2, threadFactory);

	/**
	 * The handler is built without a Looper argument, so it delivers on the thread that first
	 * initialises this class, and that thread must have a Looper.
	 */
	private static final InternalHandler handler = new InternalHandler();

	private static volatile Executor defaultExecutor = threadPoolExecutor;

	private volatile Status status = Status.PENDING;

	private final AtomicBoolean cancelled = new AtomicBoolean();
	/**
	 * TaskWorker sets this flag when call begins. postResultIfNotInvoked checks it so that a
	 * result is not posted a second time.
	 */
	final AtomicBoolean taskInvoked = new AtomicBoolean();

	private final TaskCallable<Params, Result> worker = new TaskWorker<Params, Result>(
			this);
	private final FutureTask<Result> future = new TaskFuture(this, worker);

	static {
		// From Honeycomb on, tasks are queued one at a time onto the shared pool. Before that, a
		// dedicated single thread runs them.
		if (SdkVersion.hasHoneycomb()) {
			serialExecutor = new SerialExecutor();
		} else {
			serialExecutor = Executors.newSingleThreadExecutor(threadFactory);
		}
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	Result postResult(Result result) {
		// Message code 1 marks a result, and InternalHandler passes data[0] to finish.
		handler.obtainMessage(1, new TaskResult<Result>(
				this, result)).sendToTarget();
		return result;
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled(Result result) {
		onCancelled();
	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return this.cancelled.get();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		// The flag is set before the future is cancelled, so finish routes to onCancelled even if
		// doInBackground has already returned.
		this.cancelled.set(true);
		return this.future.cancel(mayInterruptIfRunning);
	}

	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(defaultExecutor, params);
	}

	public final AsyncTask<Params, Progress, Result> executeOnExecutor(
			Executor exec, Params... params) {
		if (this.status != Status.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task: the task has already been executed (a task can be executed only once)");
			default:
				break;
			}
		}
		// Status is set before onPreExecute runs, so a second execute call made from inside
		// onPreExecute throws.
		status = Status.RUNNING;

		onPreExecute();

		this.worker.params = params;
		exec.execute(future);

		return this;
	}

	public final void publishProgress(Progress... values) {
		if (isCancelled()) {
			return;
		}
		// Message code 2 carries the whole varargs array to onProgressUpdate. Progress published
		// after cancel is dropped.
		handler.obtainMessage(2,
				new TaskResult<Progress>(this, values)).sendToTarget();
	}

	void postResultIfNotInvoked(Result result) {
		if (!taskInvoked.get())
			postResult(result);
	}

	final void finish(Result result) {
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
		// FINISHED is set only after the callback, so status still reads RUNNING while
		// onPostExecute or onCancelled runs.
		this.status = Status.FINISHED;
	}
}
