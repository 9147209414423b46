/*
 * Tests the pay bridge. An Alipay call on a goods page that cannot be signed ends in an error
 * toast and leaves the page where it was. The helper builds an order string with every field
 * quoted. An unpaid result from the pay thread loads no pay-done page.
 */
package com.evrinor.web.api.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrinor.dh.until.AppPreferences;

import java.net.URLEncoder;

import org.junit.Test;

public class AlipayTest extends BridgeJobTest {

    @Test
    public void payingWithTheEmptyKeyFailsToSignAndSaysSo() throws Exception {
        openMainScreen();
        openLink(server.baseUrl() + "/pages/goods.html?code=6901234567892");
        String page = lastUrl();

        bridge.Alipay("A1001", "0.01", "Green tea", "{domain}pages/paydone.html");
        idle();
        // The toast is compared with the app string of that resource id; the unchanged URL shows
        // no pay-done page was loaded.
        assertEquals(app.getString(2131230763), lastToast());
        assertEquals(page, lastUrl());
    }

    /** The order string's quoting and fields; an order the pay client leaves unpaid never reaches its pay-done page. */
    @Test
    public void orderStringAndUnpaidOrder() throws Exception {
        openBarePage();
        AlipayHelper helper = bridge.alipayHelper;
        // The subject is set on the helper because buildOrderInfo takes only the trade number and
        // fee. The body field repeats the trade number.
        helper.subject = "Green tea";
        String order = helper.buildOrderInfo("A1001", "0.01");
        // notify_url is the stored web URL plus its path, URL-encoded in UTF-8; return_url is
        // percent-encoded as well.
        assertEquals("partner=\"YOUR_ALIPAY_PARTNER_ID\"&out_trade_no=\"A1001\"&subject=\"Green tea\"&body=\"A1001\""
                + "&total_fee=\"0.01\"&notify_url=\""
                + URLEncoder.encode(AppPreferences.getWebUrl(app) + "/pay/paydone/alipay.aspx", "UTF-8")
                + "\"&service=\"mobile.securitypay.pay\"&_input_charset=\"UTF-8\"&return_url=\"http%3A%2F%2Fm.alipay.com\""
                + "&payment_type=\"1\"&seller_id=\"YOUR_ALIPAY_PARTNER_ID\"&it_b_pay=\"1m\"", order);

        AlipayTask task = new AlipayTask(bridge, "A1001", "0.01", "Green tea", "{domain}pages/paydone.html");
        // The thread runs synchronously through run, with an empty sign. The order is left unpaid,
        // so nothing loads and the bare page's last URL stays null.
        new AlipayThread(task, order + "&sign=\"\"&" + helper.getSignType(), "{domain}pages/paydone.html").run();
        idle();
        assertNull(lastUrl());
    }
}
