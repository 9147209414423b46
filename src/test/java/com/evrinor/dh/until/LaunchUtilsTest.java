/*
 * Checks which screen LaunchUtils.restoreApp starts, using a shadowed ActivityManager task list
 * and, for the second test, a faked platform version.
 */
package com.evrinor.dh.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evrinor.web.JobTest;
import com.evrinor.web.activity.LoadingUIActivity;
import com.evrinor.web.activity.WebContainerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

public class LaunchUtilsTest extends JobTest {

    /**
     * Builds a task entry with just an id and a top activity, enough for restoreApp's check.
     */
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
        // The only running task belongs to another app, so restoreApp finds none of its own.
        Shadows.shadowOf(am).setTasks(Arrays.asList(other)); // only another app's task runs
        LaunchUtils.restoreApp(app);
        Intent splash = nextStarted();
        assertEquals(LoadingUIActivity.class.getName(), splash.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void beforeApi11TheRunningScreenOfTheAppIsStartedAlone() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName main = new ComponentName(app, WebContainerActivity.class);
        Shadows.shadowOf(am).setTasks(Arrays.asList(task(5, main)));
        int sdk = Build.VERSION.SDK_INT;
        // Sets SDK_INT through reflection; the finally block restores it so later tests see the
        // real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
        try {
            LaunchUtils.restoreApp(app);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(main, nextStarted().getComponent());
        // Exactly one start is expected; a second intent would fail here.
        assertNull("the splash starts as well", nextStarted());
    }
}
