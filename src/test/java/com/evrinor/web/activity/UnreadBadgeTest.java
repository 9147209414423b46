/*
 * Tests the unread-count badges on the tab bar. Each badge is the second child of its tab's group,
 * and UnreadCountTask fills it from server counts on a 6 s poll. The activity vibrates when a
 * count changes while a page is shown. The first test drives the real polling through the server's
 * raiseUnread and stops the activity to show that polling ends. The second calls onProgressUpdate
 * directly to pin the display rules.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

public class UnreadBadgeTest extends LoggedInTest {

    /**
     * The tab index follows menu order; child 0 of the tab group is the RadioButton and child 1 is
     * this badge.
     */
    static TextView badge(WebContainerActivity a, int tab) {
        return (TextView) ((ViewGroup) a.tabBar.getChildAt(tab)).getChildAt(1);
    }

    @Test
    public void badgesFollowTheServerCountsUntilTheScreenStops() throws Exception {
        server.raiseUnread("demo", "message", 2);
        ActivityController<WebContainerActivity> c = openMain();
        final WebContainerActivity a = c.get();
        // The message tab (index 1) shows the server's count of 2, while home (index 0) has none
        // and stays hidden.
        waitUntil(() -> "2".equals(badge(a, 1).getText().toString()) && badge(a, 1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, badge(a, 0).getVisibility());
        // Both values carry a leading "=", so the log check matches them only as query-parameter
        // values.
        String key = "=" + AppPreferences.getLoginCookie(app).getEntSessionKey(), secret = "=" + AppPreferences.getToken(app).getsecritKey();
        for (ShadowLog.LogItem i : ShadowLog.getLogs()) { // the signed requests' query strings
            assertFalse(i.msg, i.msg.contains(key) || i.msg.contains(secret));
        }
        ShadowVibrator vibrator = Shadows.shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE));
        // The first count to arrive does not vibrate.
        assertFalse(vibrator.isVibrating());

        // A page is opened from the mine menu first. Raising home to 101 then caps the text at 99+
        // and, being a change, vibrates for 500 ms.
        a.findViewById(R.id.tab_button_mine).performClick();
        a.findViewById(R.id.left_menu_face_rl).performClick();
        server.raiseUnread("demo", "home", 101);
        waitUntil(() -> "99+".equals(badge(a, 0).getText().toString()));
        assertEquals(500, vibrator.getMilliseconds());

        // After pause and stop, polling no longer runs. Even past a poll interval, with the
        // delayed UI tasks run, the message badge keeps 2 rather than 5.
        c.pause().stop();
        server.raiseUnread("demo", "message", 5);
        Thread.sleep(7000); // longer than the 6 s poll
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals("2", badge(a, 1).getText().toString());
    }

    @Test
    public void badgeHidesZeroShowsNinetyNinePlusAboveNinetyNineAndVibratesOnlyOnAChange() throws Exception {
        WebContainerActivity a = openMain().get();
        a.findViewById(R.id.tab_button_mine).performClick();
        a.findViewById(R.id.left_menu_qrcode_iv).performClick(); // a page is showing
        ShadowVibrator vibrator = Shadows.shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE));
        // Built by hand for tab index 4, so only the direct onProgressUpdate calls below touch
        // that badge.
        UnreadCountTask task = new UnreadCountTask(a, a, 4, a.menuItems.get(4)); // "mine" has no poller
        TextView badge = badge(a, 4);
        // Counts 99, 99, 0: the first sets without vibrating, the repeat is no change, and zero
        // hides the badge while its text still reads "0".
        for (int n : new int[] {99, 99, 0}) {
            task.onProgressUpdate(n);
            assertEquals(String.valueOf(n), badge.getText().toString());
        }
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(vibrator.isVibrating()); // not on the first count, a repeat, or zero
        // 101 is above 99, so the text becomes 99+ and the badge shows; this is a change from 0,
        // so it vibrates.
        task.onProgressUpdate(101);
        assertEquals("99+", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(vibrator.isVibrating());
    }
}
