package com.evrinor.web.api.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;
import com.evrinor.web.activity.LoginActivity;

import org.junit.Test;

public class PageChromeTest extends BridgeJobTest {

    @Test
    public void pageSetsTheTitleBarBackAndSessionOfItsScreen() throws Exception {
        openMainScreen();
        openLink(server.baseUrl() + "/pages/profile.html");
        ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.view_flipper);
        assertEquals(1, flipper.getDisplayedChild());

        bridge.SetTitle("Profile");
        idle();
        assertEquals("Profile", layout.topButtonLayout.getTitle());
        Button menu = layout.topButtonLayout.getMenuButton();
        bridge.SetAction("Save", "", "save");
        idle();
        assertEquals("Save", menu.getText().toString());
        menu.performClick();
        assertEquals("javascript:save();", lastUrl());
        bridge.SetAction("", server.baseUrl() + "/images/optionShare.png", "share");
        idle();
        menu.performClick();
        assertEquals("javascript:share();", lastUrl());
        bridge.SetOption(server.baseUrl() + "/images/optionMore.png", "{domain}/pages/goods.html");
        idle();
        menu.performClick();
        assertEquals(server.baseUrl() + "/pages/goods.html", lastUrl());

        bridge.GetVersion("version");
        idle();
        assertEquals("javascript:version('1.0');", lastUrl());
        bridge.GetClientType("client");
        assertEquals("javascript:client(false);", lastUrl());
        bridge.SetPayDoneUrl("{domain}pages/shop.html");
        idle();
        assertEquals(server.baseUrl() + "/pages/shop.html", lastUrl());

        ViewGroup pull = (ViewGroup) layout.findViewById(R.id.pull_refresh_webview);
        bridge.dragAction("0");
        assertFalse(pulled(pull));
        bridge.dragAction("1");
        assertTrue(pulled(pull));

        int reloads = shadowOf(tab.webView).getReloadInvocations();
        bridge.NeedRefresh();
        idle();
        assertEquals(reloads + 1, shadowOf(tab.webView).getReloadInvocations());

        bridge.SetBack("1");
        bridge.GoBack(false);
        idle();
        assertEquals(0, flipper.getDisplayedChild());
        openLink(server.baseUrl() + "/pages/profile.html");
        bridge.AddBackConfirm();
        idle();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否放弃当前页面内容?", dialogText());
        assertEquals(1, flipper.getDisplayedChild());
        clickDialog(true);
        assertEquals(0, flipper.getDisplayedChild());

        bridge.Logout();
        idle();
        assertEquals("是否注销当前用户？", dialogText());
        clickDialog(true);
        assertLogin("");
        waitUntil(() -> server.liveSessions("demo") == 0);
        bridge.Relogin();
        idle();
        assertLogin("");
        bridge.ServiceBusy("Service busy");
        idle();
        assertLogin("Service busy");
        bridge.AppDuplicateLogin();
        idle();
        assertLogin("用户从其他终端设备登陆.");
        assertFalse(AppPreferences.isLogined(main));
        assertTrue(main.isFinishing());
    }

    private static boolean pulled(ViewGroup pull) {
        long t = SystemClock.uptimeMillis();
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        return pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
    }

    private void assertLogin(String message) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(message, next.getStringExtra("msg"));
    }
}
