/*
 * Names threads "AsyncTask #1", "AsyncTask #2" and so on. The numbers count up across every pool
 * that shares one factory instance.
 */
package com.evrinor.dh.until;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
	}
}
