package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.evrinor.web.JobTest;
import com.evrinor.web.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends JobTest {

    @Test
    public void splashChecksTheVersionThenOpensTheLoginScreen() throws Exception {
        ActivityController<LoadingUIActivity> splash = Robolectric.buildActivity(LoadingUIActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        final LoadingUIActivity activity = splash.get();
        assertEquals(View.GONE, activity.findViewById(R.id.rootLayout).getVisibility());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
