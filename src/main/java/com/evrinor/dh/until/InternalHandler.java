/*
 * Dispatches TaskResult messages to their task. Code 1 finishes the task with the first data
 * element as the result, code 2 forwards all the data to onProgressUpdate, and other codes are
 * ignored.
 */
package com.evrinor.dh.until;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {
	@SuppressWarnings("rawtypes")
	@Override
	public void handleMessage(Message msg) {
		TaskResult result = (TaskResult) msg.obj;
		switch (msg.what) {
		case 1:
			result.task.finish(result.data[0]);
			break;
		case 2:
			result.task.onProgressUpdate(result.data);
			break;
		default:
			break;
		}
	}
}
