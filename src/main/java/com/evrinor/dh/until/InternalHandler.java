package com.evrinor.dh.until;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {
	@SuppressWarnings("rawtypes")
	@Override
	public void handleMessage(Message msg) {
		TaskResult task = (TaskResult) msg.obj;
		switch (msg.what) {
		case 1:
			task.task.finish2(task.data[0]);
			break;
		case 2:
			task.task.onProgressUpdate(task.data);
			break;
		default:
			break;
		}
	}
}
