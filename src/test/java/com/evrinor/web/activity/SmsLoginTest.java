/*
 * Tests the SMS code login on GettingPwdActivity, reached through the login screen's
 * forgotten-password link. A code sent by the stub logs the demo account in and opens
 * EditPwdActivity. The phone and code checks run before any request, and a wrong code shows the
 * server's message.
 */
package com.evrinor.web.activity;

import static com.evrinor.web.activity.Screens.click;
import static com.evrinor.web.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class SmsLoginTest extends ScreenJobTest {
    static final String PHONE = "13800000000"; // the demo account's

    private GettingPwdActivity openSmsLogin() throws Exception {
        click(openLoginScreen(), R.id.forgetPwdView);
        return opened(GettingPwdActivity.class);
    }

    @Test
    public void aCodeFromTheServerLogsInAndOpensTheNewPasswordScreen() throws Exception {
        GettingPwdActivity sms = openSmsLogin();
        type(sms, R.id.phone_edit, PHONE);
        click(sms, R.id.send_code_button);
        final Button send = (Button) sms.findViewById(R.id.send_code_button);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return send.getText().toString().equals("59秒后重发");
            }
        });
        // Sending turns the button into the countdown and disables it until the countdown ends.
        assertFalse(send.isEnabled());
        type(sms, R.id.code_edit, server.lastSmsCode(PHONE));
        click(sms, R.id.next_button);
        Intent edit = opens(EditPwdActivity.class);
        // The new password screen gets the phone as user_name and is started for a result with
        // request code 0; the login leaves one live session for demo and saves shop id 1001.
        assertEquals(PHONE, edit.getStringExtra("user_name"));
        assertEquals(0, Shadows.shadowOf(sms).getNextStartedActivityForResult().requestCode);
        assertEquals(1, server.liveSessions("demo"));
        assertEquals(1001, AppPreferences.getLoginCookie(app).getShopID());
    }

    @Test
    public void thePhoneMustHave11DigitsAndTheCodeMustBeGiven() throws Exception {
        GettingPwdActivity sms = openSmsLogin();
        // Ten digits fail the length check on both buttons, and a valid phone without a code fails
        // the code check; none of this sends a code or opens a dialog.
        type(sms, R.id.phone_edit, "1380000000");
        click(sms, R.id.send_code_button);
        assertEquals("请输入11位手机号！", lastToast());
        // Cleared so the second identical toast is known to come from the next button.
        ShadowToast.reset();
        click(sms, R.id.next_button);
        assertEquals("请输入11位手机号！", lastToast());
        type(sms, R.id.phone_edit, PHONE);
        click(sms, R.id.next_button);
        assertEquals("请输入验证码！", lastToast());
        assertNull(server.lastSmsCode(PHONE));
        assertNull(Screens.dialog());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        GettingPwdActivity sms = openSmsLogin();
        type(sms, R.id.phone_edit, PHONE);
        // A code typed without one being sent is refused by the server: nothing is started and no
        // client URL is saved.
        type(sms, R.id.code_edit, "000000");
        click(sms, R.id.next_button);
        awaitToast("The SMS code is wrong or used up, please ask for a new one");
        assertNull(nextStarted());
        assertTrue(AppPreferences.getClientUrl(app).isEmpty());
    }
}
