/*
 * Drives the login screen against the stub server and checks each outcome. A good login loads the
 * client page, stores the session and opens the main screen. Local field checks stop a login
 * before any request is sent, and a wrong password stays on the screen. An account flagged at
 * creation goes to the password screen, and a login screen opened with a message shows it in a
 * dialog. Every test types into the phone and password fields and presses the login button, then
 * waits on or inspects what the activity did.
 */
package com.evrinor.web.activity;

import static com.evrinor.web.activity.Screens.click;
import static com.evrinor.web.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;
import com.evrinor.web.db.WebDbHelper;
import com.evrinor.web.model.AppVersion;
import com.evrinor.web.model.BaseEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class AccountLoginTest extends ScreenJobTest {

    /**
     * Only types and clicks, and waits for nothing: each caller decides what to await, since a
     * good login, a refusal and a password change each end differently.
     */
    private LoginActivity logIn(String user, String password) throws Exception {
        LoginActivity login = openLoginScreen();
        type(login, R.id.phoneEdit, user);
        type(login, R.id.pwdEdit, password);
        click(login, R.id.btnLogin);
        return login;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theDemoAccountLogsInAndTheMainScreenOpens() throws Exception {
        LoginActivity login = logIn("demo", "demo123");
        // The page must load from the client URL of the token the login saved, so the token is
        // written before the page opens.
        pageLoads(login);
        assertEquals(AppPreferences.getToken(app).getClientUrl(), Screens.loadedUrl(login));
        // One live session on the stub shows exactly one login request reached it.
        assertEquals(1, server.liveSessions("demo"));
        assertEquals("demo123", AppPreferences.getAccountInfo(app).getPwd());
        assertTrue(AppPreferences.isAutoLogin(app));
        SQLiteDatabase db = new WebDbHelper(app).getReadableDatabase();
        // Four rows under user id 1 show the session's cookies were written to the app's own
        // database, not just kept in memory.
        Cursor c = db.rawQuery("SELECT cookie_content FROM cookie WHERE user_id=1", null);
        assertEquals(4, c.getCount());
        c.close();
        db.close();
        Intent main = opens(WebContainerActivity.class);
        // The main screen's intent carries a serialized entry whose data is the version the server
        // reported, 1.0 here.
        assertEquals("1.0", ((BaseEntry<AppVersion>) main.getSerializableExtra("appversion")).getData().getVersion());
        assertTrue(login.isFinishing());
        // The progress dialog must be dismissed before the login screen finishes; if it were left
        // open, Screens.dialog() would still find it.
        assertNull("the login's progress dialog outlives its screen", Screens.dialog());
    }

    @Test
    public void theFieldRulesStopTheLoginWithTheirMessage() throws Exception {
        // Each row holds a user, a password and the toast expected for it: an empty phone, an
        // empty password, a password with a space, a five-character password, and one with a
        // non-ASCII letter that expects the string resource's text.
        String[][] cases = {{"", "demo123", "请输入正确手机号"}, {"demo", "", "请输入密码"},
            {"demo", "demo 123", "密码不允许使用空格"}, {"demo", "demo1", "密码长度要>=6位"},
            {"demo", "démo1234", text(R.string.error_user_name_invalid)}};
        LoginActivity login = openLoginScreen();
        for (String[] c : cases) {
            type(login, R.id.phoneEdit, c[0]);
            type(login, R.id.pwdEdit, c[1]);
            click(login, R.id.btnLogin);
            // The password is passed as the assertion message, so a failing case names itself.
            assertEquals(c[1], c[2], lastToast());
        }
        // No dialog and no session together show that none of the five cases sent a request.
        assertNull(Screens.dialog());
        assertEquals(0, server.liveSessions("demo"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = logIn("demo", "demo999");
        // The toast carries the text the server sent back, not a text held in the app.
        awaitToast("Wrong user name or password");
        assertNull(Screens.dialog());
        assertFalse(login.isFinishing());
        // Nothing was started, so the user can correct the password and try again on the same
        // screen.
        assertNull(nextStarted());
    }

    @Test
    public void anAccountThatMustChangeItsPasswordGoesToTheNewPasswordScreen() throws Exception {
        // The trailing true is the flag that sends this account to EditPwdActivity below, instead
        // of the main screen.
        server.addAccount("shop2", "13900000002", "start123", true);
        LoginActivity login = logIn("shop2", "start123");
        Intent edit = opens(EditPwdActivity.class);
        assertEquals("shop2", edit.getStringExtra("user_name"));
        // The password screen was started for a result with request code 2, so the login screen
        // hears back when it closes.
        assertEquals(2, Shadows.shadowOf(login).getNextStartedActivityForResult().requestCode);
        // For such an account the saved password is left empty, so the start password is not kept.
        assertEquals("", AppPreferences.getAccountInfo(app).getPwd());
        assertNull(Screens.dialog());
    }

    @Test
    public void theLoginScreenOpenedWithAMessageShowsItInTheDialog() throws Exception {
        // Saved credentials let the reopened screen fill in the password, which is checked below.
        AppPreferences.saveCredentials(app, "demo", "demo123");
        // as the main screen does when it hears of a login on another device
        LoginActivity.launchWithMessage(Robolectric.setupActivity(Activity.class), "", "Your account has logged in on another device");
        LoginActivity login = opened(LoginActivity.class);
        Dialog d = Screens.dialog();
        assertTrue(Screens.texts(d.getWindow().getDecorView()).contains("Your account has logged in on another device"));
        assertEquals("demo123", ((com.evrinor.web.widget.ClearEditText) login.findViewById(R.id.pwdEdit)).getText().toString());
        // The dialog's only button dismisses it and leaves the login screen open.
        Screens.button(d.getWindow().getDecorView()).performClick();
        assertFalse(d.isShowing());
    }
}
