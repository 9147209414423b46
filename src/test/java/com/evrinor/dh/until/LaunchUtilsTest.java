package com.evrinor.dh.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evrinor.web.JobTest;
import com.evrinor.web.activity.LoadingUIActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Shadows;

public class LaunchUtilsTest extends JobTest {

    public static ActivityManager.RunningTaskInfo task(int id, ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.id = id;
        task.topActivity = top;
        return task;
    }

    @Test
    public void startsTheSplashWhenNoTaskOfTheAppRuns() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo other = task(3, new ComponentName("com.other.app", "com.other.app.Main"));
        Shadows.shadowOf(am).setTasks(Arrays.asList(other)); // only another app's task runs
        LaunchUtils.restoreApp(app);
        Intent splash = nextStarted();
        assertEquals(LoadingUIActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
