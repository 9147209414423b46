/*
 * Drives the shop registration screen against the stub server through its four flipper steps:
 * phone and SMS code, company and area, nickname and password, then the done step that enters the
 * app. Each test first calls openRegistration, which sets the reg field that waitForStep, pickArea
 * and button all read, so it must run before them. The first test takes the happy path using the
 * code the stub really sent. The second feeds bad values and checks each validation toast, and the
 * last checks that a wrong code keeps the first step.
 */
package com.evrinor.web.activity;

import static com.evrinor.web.activity.Screens.click;
import static com.evrinor.web.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends ScreenJobTest {
    /**
     * The registering phone; the stub keeps the last SMS code it sent per phone, so the tests look
     * codes up by this value.
     */
    static final String PHONE = "13912345678";
    private RegisterActivity reg;

    private void openRegistration() throws Exception {
        click(openLoginScreen(), R.id.registerView);
        reg = opened(RegisterActivity.class);
    }

    /**
     * step is the flipper's child index: 0 phone and code, 1 company and area, 2 nickname and
     * password, 3 the done step; it is polled because steps 1 and 3 follow a server answer.
     */
    private void waitForStep(final int step) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return reg.flipper.getDisplayedChild() == step;
            }
        });
    }

    /** Taps the area field and picks province, city and district in the picker's three lists. */
    private void pickArea(int... rows) {
        // Focusing the area field opens the picker, and the assert that its visibility is 0
        // (View.VISIBLE) checks that before any list is clicked; rows must hold at least three
        // entries, read in list order.
        reg.areaEdit.getFocus();
        assertEquals(0, reg.areasSelector.getVisibility());
        for (int i = 0; i < 3; i++) {
            ListView list = (ListView) reg.areasSelector.getChildAt(i);
            list.performItemClick(null, rows[i], 0);
        }
    }

    /**
     * Reads a button's label by id, which is how the send button's countdown is watched.
     */
    private String button(int id) {
        return ((Button) reg.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewShopRegistersInFourStepsAndEntersTheApp() throws Exception {
        openRegistration();
        type(reg, R.id.phoneEdit, PHONE);
        click(reg, R.id.verify_btn_1);
        // After sending, the button shows the countdown text and is disabled; the test then waits
        // through the whole countdown until the label turns to the resend text and the button is
        // enabled again.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return button(R.id.verify_btn_1).equals("59秒后重发");
            }
        });
        assertFalse(reg.sendCodeButton.isEnabled());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return button(R.id.verify_btn_1).equals("重新获取");
            }
        });
        assertTrue(reg.sendCodeButton.isEnabled());
        // The code typed is the one the stub actually sent to PHONE, so the verify step passes.
        type(reg, R.id.verifyEdit, server.lastSmsCode(PHONE));
        click(reg, R.id.verify_btn_2);
        waitForStep(1);
        type(reg, R.id.companyEdit, "Green Tea");
        // Rows 1, 0, 1 pick the second province, its first city and its second district, which the
        // area field then shows joined by commas.
        pickArea(1, 0, 1);
        assertEquals("广东省,广州市,天河区", reg.areaEdit.getText().toString());
        type(reg, R.id.addressEdit, "Tianhe Road 1");
        // The next step is asserted right after the click with no wait, so moving from step 1 to
        // step 2 happens synchronously on the click.
        click(reg, R.id.nextButton);
        assertEquals(2, reg.flipper.getDisplayedChild());
        type(reg, R.id.nicknameEdit, "greentea");
        type(reg, R.id.passwordEdit, "green2024");
        type(reg, R.id.confirmPasswordEdit, "green2024");
        click(reg, R.id.btnEnsure);
        waitForStep(3);
        // The done step names the registered phone as the account and offers the enter button; by
        // then the password is saved locally and the stub holds one live session for the new
        // nickname.
        assertEquals("账号: " + PHONE, ((TextView) reg.findViewById(R.id.hintText)).getText().toString());
        assertEquals("进入", button(R.id.EditPwdBtn));
        assertEquals("green2024", AppPreferences.getAccountInfo(app).getPwd());
        assertEquals(1, server.liveSessions("greentea"));
        // Entering plays the finished page load of the screen's WebView, after which the app
        // starts WebContainerActivity and closes registration.
        pageLoads(reg);
        opens(WebContainerActivity.class);
        assertTrue(reg.isFinishing());
    }

    @Test
    public void eachStepsFieldRulesShowTheirMessage() throws Exception {
        openRegistration();
        // Every row fills all fields, clicks one button and expects one toast; buttons on later
        // steps are clicked while step 0 still shows, and since every row breaks a rule, no step
        // change, dialog or SMS follows. For example 2391234567 has ten digits, Green Tea House 2
        // has 17 characters and Road has 4.
        String[][] cases = {
            // button, phone, code, company, address, nickname, password, confirmation, message
            {"send", "2391234567", "", "", "", "", "", "", "请输入正确的手机号码"},
            {"verify", "1391234567", "", "", "", "", "", "", "请输入正确的手机号码"},
            {"verify", PHONE, " ", "", "", "", "", "", "请输入验证码"},
            {"next", PHONE, "", " ", "", "", "", "", "请输入企业称"},
            {"next", PHONE, "", "G", "", "", "", "", "企业称长度2到12个字符"},
            {"next", PHONE, "", "Green Tea House 2", "", "", "", "", "企业称长度2到12个字符"},
            {"next", PHONE, "", "Green Tea", "", "", "", "", "请选择区域"},
            {"area", PHONE, "", "Green Tea", "", "", "", "", "请输入详细地址"},
            {"area", PHONE, "", "Green Tea", "Road", "", "", "", "详细地址必须大于5字符"},
            {"ensure", PHONE, "", "", "", " ", "", "", "请输入昵称"},
            {"ensure", PHONE, "", "", "", "g", "", "", "昵称不能小于2字"},
            {"ensure", PHONE, "", "", "", "green-tea", "", "", "昵称" + text(R.string.nickname_invalidtip2)},
            {"ensure", PHONE, "", "", "", "greentea", " ", "", "请输入密码"},
            {"ensure", PHONE, "", "", "", "greentea", "green 2024", "", "密码不允许使用空格"},
            {"ensure", PHONE, "", "", "", "greentea", "gre24", "", "密码长度要>=6位"},
            {"ensure", PHONE, "", "", "", "greentea", "grün2024", "", text(R.string.password_rule)},
            {"ensure", PHONE, "", "", "", "greentea", "green2024", "green2025", "密码不一致，请重新输入"},
            {"ensure", PHONE, "", "", "", "greentea", "666666", "666666", "密码过于简单，请更换"}};
        for (String[] c : cases) {
            type(reg, R.id.phoneEdit, c[1]);
            type(reg, R.id.verifyEdit, c[2]);
            type(reg, R.id.companyEdit, c[3]);
            type(reg, R.id.addressEdit, c[4]);
            type(reg, R.id.nicknameEdit, c[5]);
            type(reg, R.id.passwordEdit, c[6]);
            type(reg, R.id.confirmPasswordEdit, c[7]);
            // Area rows pick the first entry of each list before clicking next, so the check gets
            // past the area rule and reaches the address rules.
            if (c[0].equals("area")) pickArea(0, 0, 0);
            // Clears earlier toasts so lastToast reports only what this row's click produced.
            ShadowToast.reset();
            // send maps to the code button, verify to the step-one confirm button, ensure to the
            // password step's button, and every other key (next, area) to the next button.
            click(reg, c[0].equals("send") ? R.id.verify_btn_1 : c[0].equals("verify") ? R.id.verify_btn_2
                    : c[0].equals("ensure") ? R.id.btnEnsure : R.id.nextButton);
            // The expected message is also the assertion message, so a failure names its row.
            assertEquals(c[8], c[8], lastToast());
        }
        assertEquals(0, reg.flipper.getDisplayedChild());
        assertNull(Screens.dialog());
        assertNull(server.lastSmsCode(PHONE));
    }

    @Test
    public void aWrongCodeKeepsTheFirstStepWithTheServersMessage() throws Exception {
        openRegistration();
        type(reg, R.id.phoneEdit, PHONE);
        click(reg, R.id.verify_btn_1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return server.lastSmsCode(PHONE) != null;
            }
        });
        // Types a code sure to differ from the one sent: 111111 when the stub sent 000000,
        // otherwise 000000.
        type(reg, R.id.verifyEdit, server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000");
        click(reg, R.id.verify_btn_2);
        // The toast is awaited because it carries the server's own refusal, which arrives after a
        // request.
        awaitToast("The SMS code is wrong or used up, please ask for a new one");
        assertEquals(0, reg.flipper.getDisplayedChild());
    }
}
