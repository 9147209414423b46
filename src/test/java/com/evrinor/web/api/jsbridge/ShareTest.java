package com.evrinor.web.api.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

public class ShareTest extends BridgeJobTest {

    @Test
    public void pageSharesToWeChatQqSmsAndTheClipboard() throws Exception {
        openMainScreen();
        openLink(server.baseUrl() + "/pages/shop.html");
        String icon = server.baseUrl() + "/icons/face.png";
        String shop = server.baseUrl() + "/pages/shop.html?ShopID=1001";

        bridge.WXShare("My shop", icon, "Fresh tea", shop);
        idle();
        Intent wx = sentTo("com.tencent.mm");
        assertEquals(1, wx.getIntExtra("scene", -1));
        assertEquals("My shop", wx.getStringExtra("title"));
        assertEquals("Fresh tea", wx.getStringExtra("description"));
        assertEquals(shop, wx.getStringExtra("url"));
        assertTrue(wx.getIntExtra("thumbSize", 0) > 0);
        bridge.WXTimeLineShare(icon, "My shop", "Fresh tea", shop);
        idle();
        wx = sentTo("com.tencent.mm");
        assertEquals(0, wx.getIntExtra("scene", -1));
        assertEquals(shop, wx.getStringExtra("url"));

        bridge.QQFriendShare("My shop", icon, "Fresh tea", shop);
        idle();
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("My shop", qq.getStringExtra("title"));
        assertEquals("Fresh tea", qq.getStringExtra("summary"));
        assertEquals(icon, qq.getStringExtra("imageUrl"));
        assertEquals(shop, qq.getStringExtra("targetUrl"));
        shadowOf(app).checkActivities(true);
        bridge.QQFriendShare("My shop", icon, "Fresh tea", shop);
        idle();
        assertEquals("QQ is not installed", lastToast());
        shadowOf(app).checkActivities(false);

        bridge.Copy2Paste("Tea 250g, 18 yuan");
        idle();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Tea 250g, 18 yuan", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", lastToast());

        bridge.SmsShare("Visit my shop " + shop);
        idle();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Visit my shop " + shop, sms.getStringExtra("sms_body"));

        bridge.WeiboShare("My shop", icon, shop);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The image is fetched off the main thread; the request reaches WeChat when the task posts its result. */
    private Intent sentTo(String pkg) throws Exception {
        final Intent[] sent = new Intent[1];
        waitUntil(() -> (sent[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(pkg, sent[0].getPackage());
        return sent[0];
    }
}
