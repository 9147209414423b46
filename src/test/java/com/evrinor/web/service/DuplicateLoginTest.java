package com.evrinor.web.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.LoggedInTest;
import com.evrinor.web.activity.LoginActivity;
import com.evrinor.web.activity.WebContainerActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

public class DuplicateLoginTest extends LoggedInTest {

    @Test
    public void aLoginElsewhereEndsThisSessionWithTheServersMessage() throws Exception {
        server.setting("reloginTimespan", "1");
        final WebContainerActivity a = openMain().get();
        Intent keepAlive;
        do {
            keepAlive = Shadows.shadowOf(app).getNextStartedService();
        } while (!keepAlive.getComponent().getClassName().equals(CheckLoginService.class.getName()));
        assertEquals(1, keepAlive.getLongExtra("time_seconds", 0));
        ServiceController<CheckLoginService> service = Robolectric.buildService(CheckLoginService.class, keepAlive).create().startCommand(0, 1);

        InputStream other = new URL(server.baseUrl()
                + "/I77ApiLib/I77Api.UserInfoController.AppUserApi/UserLogin?UserName=demo&Password=demo123").openStream();
        other.close();
        waitUntil(() -> !AppPreferences.isAutoLogin(app));
        assertTrue(a.isFinishing());
        Intent login = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Your account has logged in on another device", login.getStringExtra("msg"));
        service.destroy();
    }
}
