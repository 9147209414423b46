/*
 * A Callable that carries the params array, which executeOnExecutor sets before the future is
 * submitted.
 */
package com.evrinor.dh.until;

import java.util.concurrent.Callable;

abstract class TaskCallable<Params, Result> implements Callable<Result> {
	Params[] params;
}
