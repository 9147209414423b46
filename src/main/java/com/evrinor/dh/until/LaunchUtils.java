/*
 * Brings the app back to the foreground from any Context. It looks through up to 100 running tasks
 * for the first one whose top activity belongs to this package. On Honeycomb and later it moves
 * that task to the front; on older systems it starts the task's top activity again. When no such
 * task is found, it starts LoadingUIActivity.
 */
package com.evrinor.dh.until;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.evrinor.web.activity.LoadingUIActivity;

import java.util.List;

public class LaunchUtils {
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void restoreApp(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(100);
		Intent in = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity;
		// the same flags serve both the pre-Honeycomb relaunch and the fallback.
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		for (ActivityManager.RunningTaskInfo rt : runningTasks) {
			if (rt.topActivity.getPackageName().equals(context.getPackageName()) == false) {
				continue;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				am.moveTaskToFront(rt.id, 0);
				return;
			} else {
				String topActivityClassName = rt.topActivity.getClassName();
				Log.i("LaunchUtils", "className:" + topActivityClassName);
				in.setAction(Intent.ACTION_MAIN);
				in.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName componentName;
				try {
					componentName = new ComponentName(context,
							Class.forName(topActivityClassName));
					in.setComponent(componentName);
				} catch (ClassNotFoundException e) {

					e.printStackTrace();
				}
				context.startActivity(in);
				return;
			}
		}
		Log.i("LaunchUtils", "new StartActivity!");
		in.setClass(context, LoadingUIActivity.class);
		context.startActivity(in);
	}
}
