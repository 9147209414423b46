/*
 * Tests the Alert bridge call. It shows the app's dialog with the given content and one or two
 * buttons taken from a "|"-separated label string. The pressed button's index is then passed to
 * the named callback. The first test runs on a page opened from a tab link; the second uses a bare
 * page.
 */
package com.evrinor.web.api.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import com.evrinor.web.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AlertTest extends BridgeJobTest {

    @Test
    public void pageAlertAnswersItsCallbackWithTheButtonPressed() throws Exception {
        openMainScreen();
        openLink(server.baseUrl() + "/pages/profile.html");

        bridge.Alert("Notice", "Saved", "onSaved", "OK", "", "");
        idle();
        assertEquals("Saved", dialogText());
        assertEquals("OK", button(true).getText().toString());
        clickDialog(true);
        // With one button the index is passed unquoted, and pressing it gives 0.
        assertEquals("javascript:onSaved(0);", lastUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second Alert while one is open shows no new dialog, so the latest dialog still holds
        // the first text.
        bridge.Alert("Delete", "Delete the order?", "onDelete", "Yes|No", "", "");
        idle();
        bridge.Alert("Other", "Second alert", "onOther", "OK", "", "");
        idle();
        assertEquals("Delete the order?", dialogText());
        assertEquals("Yes", button(true).getText().toString());
        assertEquals("No", button(false).getText().toString());
        clickDialog(true);
        // With two buttons the index is quoted: the first button gives '0'.
        assertEquals("javascript:onDelete('0');", lastUrl());
        bridge.Alert("Delete", "Delete the order?", "onDelete", "Yes|No", "", "");
        idle();
        // The second button gives '1'.
        clickDialog(false);
        assertEquals("javascript:onDelete('1');", lastUrl());
    }

    /** Callback strings: two buttons trim the name and quote the answer, one button does neither; "OK|" shows nothing. */
    @Test
    public void alertCallbackStrings() throws Exception {
        openBarePage();

        bridge.Alert("", "Pay now?", " onPay ", "Pay|Later", "", "");
        idle();
        clickDialog(false);
        assertEquals("javascript:onPay('1');", lastUrl());
        bridge.Alert("", "Paid", " onPaid ", "OK", "", "");
        idle();
        clickDialog(true);
        assertEquals("javascript: onPaid (0);", lastUrl());

        // Clearing the dialog record means a null latest dialog proves that "OK|" showed nothing.
        ShadowDialog.reset();
        bridge.Alert("", "Half", "onHalf", "OK|", "", "");
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Picks the ok button when first is true, the cancel button otherwise.
     */
    private static Button button(boolean first) {
        return (Button) ShadowDialog.getLatestDialog().findViewById(first ? R.id.dialog_button_ok : R.id.dialog_button_cancel);
    }
}
