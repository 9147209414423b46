/*
 * Tests the forgotten-password path: the SMS code login on GettingPwdActivity opens
 * EditPwdActivity. There a new password is checked and then saved locally and on the stub, and
 * result 101 travels back up. openNewPasswordScreen fills sms and editIntent, which the first test
 * later needs to return the result to the SMS screen. read queries the stub's login API directly,
 * as another client would, to see which password the server now accepts.
 */
package com.evrinor.web.activity;

import static com.evrinor.web.activity.Screens.click;
import static com.evrinor.web.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public class SetPasswordTest extends ScreenJobTest {
    /**
     * The demo account's phone, so the stub sends codes for an account it knows.
     */
    static final String PHONE = SmsLoginTest.PHONE;
    private GettingPwdActivity sms;
    private Intent editIntent;

    /** The SMS-code login up to the new password screen. */
    private EditPwdActivity openNewPasswordScreen() throws Exception {
        click(openLoginScreen(), R.id.forgetPwdView);
        sms = opened(GettingPwdActivity.class);
        type(sms, R.id.phone_edit, PHONE);
        click(sms, R.id.send_code_button);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return server.lastSmsCode(PHONE) != null;
            }
        });
        type(sms, R.id.code_edit, server.lastSmsCode(PHONE));
        click(sms, R.id.next_button);
        // Kept so a test can deliver EditPwdActivity's result to sms through receiveResult.
        editIntent = opens(EditPwdActivity.class);
        return started(EditPwdActivity.class, editIntent);
    }

    private static void enter(EditPwdActivity edit, String password, String confirmation) {
        // retrievefaul2 takes the password and retrievefaul3 its confirmation; edit_bar submits.
        type(edit, R.id.retrievefaul2, password);
        type(edit, R.id.retrievefaul3, confirmation);
        click(edit, R.id.edit_bar);
    }

    @Test
    public void theNewPasswordIsSavedAndTheAppOpensWithTheResultPassedUp() throws Exception {
        final EditPwdActivity edit = openNewPasswordScreen();
        enter(edit, "green2024", "green2024");
        awaitToast(text(R.string.update_pwd_success));
        ShadowActivity shadow = Shadows.shadowOf(edit);
        // Result 101 is set before the screen opens the app, and the phone, password and
        // auto-login are all saved.
        assertEquals(101, shadow.getResultCode());
        assertEquals(PHONE, AppPreferences.getAccountInfo(app).getUsrName());
        assertEquals("green2024", AppPreferences.getAccountInfo(app).getPwd());
        assertTrue(AppPreferences.isAutoLogin(app));
        pageLoads(edit);
        opens(WebContainerActivity.class);
        assertTrue(edit.isFinishing());
        // Hands the editor's 101 to the SMS screen, which passes the same code up and finishes,
        // closing the chain.
        Shadows.shadowOf(sms).receiveResult(editIntent, 101, null);
        assertEquals(101, Shadows.shadowOf(sms).getResultCode());
        assertTrue(sms.isFinishing());
        // the server took it: the demo account now logs in with the new password only
        assertTrue(read("UserLogin?UserName=demo&Password=green2024").contains("\"status\":1"));
    }

    @Test
    public void thePasswordRulesAndTheWeakListStopTheChange() throws Exception {
        EditPwdActivity edit = openNewPasswordScreen();
        // Each pair breaks one rule: empty, a space, five characters, a non-ASCII letter, then a
        // mismatch; every toast is read at once, so these checks run before any request.
        String[][] cases = {{"", "", "请输入密码"}, {"green 2024", "green 2024", "密码不允许使用空格"},
            {"gre24", "gre24", "密码长度要>=6位"}, {"grün2024", "grün2024", text(R.string.error_user_name_invalid)},
            {"green2024", "green2025", "密码不一致，请重新输入"}};
        for (String[] c : cases) {
            enter(edit, c[0], c[1]);
            assertEquals(c[0], c[2], lastToast());
        }
        // A weak password passes the rules but is refused; afterwards nothing is saved and the
        // server still accepts demo123.
        enter(edit, "888888", "888888");
        awaitToast("密码过于简单，请更换");
        assertEquals("", AppPreferences.getAccountInfo(app).getPwd());
        assertTrue(read("UserLogin?UserName=demo&Password=demo123").contains("\"status\":1"));
    }

    @Test
    public void whenTheServerRefusesTheChangeItsMessageShows() throws Exception {
        EditPwdActivity edit = openNewPasswordScreen();
        // Logging the account in from another client makes the server refuse the change; the
        // screen closes with result 0 and saves nothing.
        read("UserLogin?UserName=demo&Password=demo123"); // the account logs in on another device
        enter(edit, "green2024", "green2024");
        awaitToast("Your account has logged in on another device");
        assertTrue(edit.isFinishing());
        assertEquals(0, Shadows.shadowOf(edit).getResultCode());
        assertEquals("", AppPreferences.getAccountInfo(app).getPwd());
    }

    @Test
    public void registrationPassesTheResultUpToo() throws Exception {
        click(openLoginScreen(), R.id.registerView);
        RegisterActivity register = opened(RegisterActivity.class);
        // Registration's EditPwdBtn also starts EditPwdActivity, and a 101 returned to it is
        // passed up before it finishes.
        click(register, R.id.EditPwdBtn);
        Intent edit = opens(EditPwdActivity.class);
        Shadows.shadowOf(register).receiveResult(edit, 101, null);
        assertEquals(101, Shadows.shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
    }

    /** A request of another client to the stub's user API. */
    private String read(String query) throws Exception {
        InputStream in = new URL(server.baseUrl() + "/I77ApiLib/I77Api.UserInfoController.AppUserApi/" + query).openStream();
        try {
            // The \A delimiter matches only at the start of input, so next returns the whole
            // response; the stream is closed in finally even on failure.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
