/*
 * Groups the share and copy actions the bridge calls: QQ share through the Tencent SDK, WX friend
 * and timeline shares through WxShareTask, an SMS compose intent, and clipboard copy. The WX paths
 * rely on the IWXAPI created in the constructor and the activity given there. WxShareTask reads
 * both back from this helper, along with TAG and appendTimestamp. handleMessage handles no message
 * and always returns false.
 */
package com.evrinor.web.api.jsbridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.activity.WebApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareHelper implements Handler.Callback {
    /**
     * Also used by WxShareTask when it logs the bitmap size.
     */
    String TAG = ShareHelper.class.getSimpleName();

    /**
     * Created once per helper; every WxShareTask sends its request through this instance.
     */
    IWXAPI wxApi;

    Activity activity = null;


    public ShareHelper(Activity activity) {
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(this.activity, "");
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }


    /**
     * Builds a transaction id by appending the current millisecond time to prefix. For example,
     * "webpage" at time 123 gives "webpage123", and a null prefix gives "123".
     */
    final String appendTimestamp(String prefix) {
        return (prefix == null ? String.valueOf(System
                .currentTimeMillis()) : prefix
                + System.currentTimeMillis());
    }

    /**
     * 分享到QQ
     */
    public void shareToQq(Activity activity, String icon, String title,
                          String content, String url) {
        // A new Tencent instance is created on every call with the application context. The
        // activity argument is used only to start the share.
        Tencent mTencent = Tencent.createInstance("", WebApplication.getInstance());
        final Bundle params = new Bundle();
        // These keys make up the share bundle handed to shareToQQ; appName is read from an app
        // string resource.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageUrl", icon);
        params.putString(
                "appName",
                WebApplication.getInstance().getResources()
                        .getString(2131230720));
        params.putString("share_qq_ext_str", "其他附加功能");
        // The listener is bound to this helper.
        mTencent.shareToQQ(activity, params, new QqShareListener(this));
    }

    /**
     * 复制到剪切板
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void copyToClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // The clip is labeled "simple text" and replaces the current primary clip, after which the
        // user sees a confirmation message.
        ClipData clip = ClipData.newPlainText("simple text", content);
        clipboard.setPrimaryClip(clip);
        MessageHelper.show(activity, "已复制到剪贴板");
    }

    public void shareToWxFriends(String icon, String title, String desc,
                                 String url) {

        Log.i(TAG, "wx friends ICON:" + icon + "|title:" + title + "|desc:"
                + desc + "|url:" + url);
        // Parameter order is icon, title, description, URL, scene flag. The flag "1" makes
        // WxShareTask use scene 1.
        WxShareTask shareTask = new WxShareTask(ShareHelper.this, activity,
                2131230745, 2131230746);
        shareTask.execute(new String[]{icon, title, desc, url, "1"});

    }

    public void sendSms(String data) {
        // smsto: with no number opens a compose screen with only the body filled. NEW_TASK is
        // required because the activity is started from the application context rather than an
        // activity.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        smsIntent.putExtra("sms_body", data);
        smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WebApplication.getInstance().startActivity(smsIntent);
    }

    /**
     * 发布朋友圈
     */
    public void shareToWxTimeline(String icon, String title, String desc,
                                  String url) {

        Log.i(TAG, "ICON:" + icon + "|title:" + title + "|desc:" + desc
                + "|url:" + url);
        WxShareTask shareTask = new WxShareTask(ShareHelper.this, activity,
                2131230745, 2131230746);
        // Same as shareToWxFriends except for the flag "0", which WxShareTask maps to scene 0.
        shareTask.execute(new String[]{icon, title, desc, url, "0"});

    }

}
