/*
 * Object exposed to a WebView's JavaScript. Most @JavascriptInterface methods log and post a task
 * to a Handler, so the work runs on that Handler's looper thread instead of the thread the script
 * call arrives on. GetClientType, dragAction and Quake act immediately on the calling thread. One
 * static instance exists, and getInstance re-runs init on every call, replacing the activity,
 * helpers and confirm dialog. Tasks reach these package-private fields through their owner
 * reference, so they use whatever was set last. sendSMS is a plain public method with no
 * @JavascriptInterface.
 */
package com.evrinor.web.api.jsbridge;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evrinor.dh.task.MessageDialog;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.api.CaptureResultCallBack;

import java.util.ArrayList;

public class WebJsBridge {


    static final String TAG = WebJsBridge.class.getSimpleName();

    public static final String SENT_SMS_ACTION = "SENT_SMS_ACTION";


    public static final String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
    public static final String SMS_CALLBACK = "sms_callback";
    public static final String SMS_PHONENUM = "sms_phonenum";
    /**
     * Created eagerly when the class loads, so the Handler field below binds to the looper of the
     * thread that first loads this class.
     */
    private static WebJsBridge INSTANCE = new WebJsBridge();
    /**
     * Shared by Alert, Logout and the logout listeners. Alert and Logout synchronize on it, so
     * init must have run first: synchronizing on a null reference throws NullPointerException.
     */
    MessageDialog confirmDialog;

    /**
     * Every posted task runs on this handler's looper thread, in posting order.
     */
    private Handler handler = new Handler();

    Activity activity = null;


    /**
     * Created lazily by the first Scan call and kept for later calls.
     */
    private CaptureResultCallBack captureCallback = null;

    /**
     * 插件们
     */
    AlipayHelper alipayHelper = null;


    ShareHelper shareHelper = null;

    /**
     * init replaces this only with a non-null listener, so passing null keeps the previous one.
     */
    WebApiCallback jsListener = null;


    /**
     * Synchronized so two callers cannot run init at the same time. Each call still reinitializes
     * the single shared instance with its own activity.
     */
    public static synchronized WebJsBridge getInstance(Activity activity,
                                                       WebApiCallback jsListener) {
        INSTANCE.init(activity, jsListener);
        return INSTANCE;
    }

    private Intent intent = null;


    UserInfoListener editUserInfoListener = null;

    public void setEditUserInfoListener(UserInfoListener listener) {
        this.editUserInfoListener = listener;
    }

    @JavascriptInterface
    public void showSource(String html) {
        // Only writes the given HTML to the log.
        Log.i(TAG, "HTML:" + html);
    }

    @JavascriptInterface
    public void WXTimeLineShare(String imageUrl, String title, String desc,
                                String url) {

        // TimeLineShareTask takes the title before the image URL, the reverse of this method's
        // parameter order.
        handler.post(new TimeLineShareTask(this, title, imageUrl, desc, url));

    }

    @JavascriptInterface
    public void Copy2Paste(String data) {

        handler.post(new CopyToClipboardTask(this, data));

    }

    /**
     * 发送短信
     *
     * @param phoneNumber 号码，多个号码以“|”分隔
     * @param message
     */
    public void sendSMS(String phoneNumber, String message,
                        PendingIntent sentIntent, PendingIntent deliveryIntent) {
        // A "|" splits the string into several recipients, and each gets the whole message. For
        // example, "123|456" sends to 123 and then to 456, with the same sent and delivery
        // intents.
        if (phoneNumber.contains("|")) {
            String numbers[] = phoneNumber.split("\\|");
            for (String number : numbers) {
                Log.i(TAG, "sendSMS:" + number);
                sendTextSms(number, message, sentIntent, deliveryIntent);
            }
            // Without this return, the unsplit string would also be sent to as one number.
            return;
        }
        sendTextSms(phoneNumber, message, sentIntent, deliveryIntent);

    }

    /**
     * 打电话业务
     *
     * @param phoneNumber
     */
    @JavascriptInterface
    public void Dail(String phoneNumber) {
        Log.i(TAG, "Dail:" + phoneNumber);
        // The tel: check happens inside DialTask, so any other string posted here is ignored
        // there.
        handler.post(new DialTask(this, phoneNumber));
    }

    @JavascriptInterface
    public void NeedRefresh() {
        handler.post(new NeedRefreshTask(this));
    }

    @JavascriptInterface
    public void ImageView(String urls, int index) {
        Log.i(TAG, "ImageView urls:" + urls + "|index:" + index);
        // Empty or whitespace-only URL lists are dropped before posting. A null urls throws on
        // trim.
        if (!urls.trim().equals(""))
            handler.post(new ShowImagesTask(this, urls, index));
    }

    @JavascriptInterface
    public void GoBack(boolean isClosed) {
        Log.i(TAG, "JS goback:" + isClosed);
        handler.post(new GoBackTask(this, isClosed));

    }


    /**
     * 弹出确认窗口
     *
     * @param title
     * @param message
     */
    @JavascriptInterface
    public void Alert(String title, String message, String callback,
                      String buttonText, String cancelImgUrl, String confirmImgUrl) {
        // The lock is held only while posting. AlertDialogTask runs later on the handler thread
        // without it.
        synchronized (confirmDialog) {
            handler.post(new AlertDialogTask(this, buttonText, message,
                    title, callback));
        }
    }

    @JavascriptInterface
    public void AppDuplicateLogin() {
        Log.i(TAG, "AppDuplicateLogin!!!");
        handler.post(new DuplicateLoginTask(this));
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void Logout() {
        // As in Alert, the lock covers only the post; LogoutTask itself checks whether the dialog
        // is already showing.
        synchronized (confirmDialog) {
            handler.post(new LogoutTask(this));
        }
    }

    @JavascriptInterface
    public void SetPayDoneUrl(String payDoneUrl) {
        // AlipayThread also calls this after a "9000" result, so the URL is applied on the handler
        // thread in both cases.
        handler.post(new SetPayDoneUrlTask(this, payDoneUrl));

    }


    @JavascriptInterface
    public void GetVersion(String callbackName) {
        // The reply comes back asynchronously through jsListener.onSuccess as
        // callbackName('version').
        handler.post(new GetVersionTask(this, callbackName));
    }

    @JavascriptInterface
    public void GetClientType(String callback) {
        // Runs directly on the calling thread; nothing is sent when jsListener is null.
        if (jsListener != null)
            jsListener.getClientType(callback);
    }

    /**
     * 重新登陆
     */
    @JavascriptInterface
    public void Relogin() {
        Log.i(TAG, "RELOGIN!!!");
        handler.post(new ReloginTask(this));

    }

    @JavascriptInterface
    public void ServiceBusy(String message) {
        handler.post(new ServiceBusyTask(this, message));
    }

    /**
     * 控制返回
     */
    @JavascriptInterface
    public void SetBack(String isShow) {

        handler.post(new SetBackTask(this));
    }

    @JavascriptInterface
    public void AddBackConfirm() {
        Log.i(TAG, "AddBackConfirm");
        handler.post(new AddBackConfirmTask(this));
    }

    @JavascriptInterface
    public void WXShare(String shareText, String imageUrl, String desc,
                        String url) {

        // ShareTask receives the arguments in the same order as this method.
        handler.post(new ShareTask(this, shareText, imageUrl, desc, url));
    }

    @JavascriptInterface
    public void WeiboShare(String shareText, String imageUrl, String url) {

        Log.i(TAG, "WeiboShare:" + shareText + "|imglist:" + imageUrl
                + "|url:" + url);

        handler.post(new EmptyTask(this));
    }

    @JavascriptInterface
    public void QQFriendShare(String shareText, String imageUrl, String desc,
                              String url) {

        handler.post(new ShareToQqTask(this, shareText, imageUrl, desc, url));
    }

    @JavascriptInterface
    public void Scan(int type) {
        // The capture callback is built once and reused by every later scan.
        if (captureCallback == null)
            captureCallback = new CaptureCallbackAdapter(this);
        handler.post(new StartCaptureTask(this, type));
    }

    @JavascriptInterface
    public void SmsShare(String data) {
        Log.i(TAG, "SMS:" + data);
        handler.post(new SmsShareTask(this, data));
    }

    @JavascriptInterface
    public void SetOption(String icon, String url) {
        Log.i(TAG, "SetOption:" + icon);
        handler.post(new SetOptionTask(this, icon, url));
    }

    /**
     * 控制标题
     *
     * @param title
     */
    @JavascriptInterface
    public void SetTitle(String title) {
        handler.post(new SetTitleTask(this, title));
    }

    /**
     * 控制操作按钮
     *
     * @param action 文字
     * @param icon   url
     */
    @JavascriptInterface
    public void SetAction(String action, String icon, String callback) {
        Log.i(TAG, "SetAction icon:" + icon + "|text:" + action + "|callback:"
                + callback);
        // SetActionTask forwards these values to jsListener.setActionButton on the handler thread.
        handler.post(new SetActionTask(this, action, icon, callback));
    }

    @JavascriptInterface
    public void SetUserInfo(String username, String face, String shopname) {
        Log.i(TAG, "name:" + username + "|logo:" + face + "|shopname:"
                + shopname);
        handler.post(new UpdateUserInfoTask(this, username, face, shopname));
    }

    @JavascriptInterface
    public void dragAction(String flag) {
        // Called directly, not posted, so it runs on the calling thread; nothing happens when
        // jsListener is null.
        if (jsListener != null)
            jsListener.setDrag(flag);
    }

    @JavascriptInterface
    public void UploadFace(String url, String callBack) {
        Log.i(TAG, "UploadFace callBack:" + callBack + "|url:" + url);
        handler.post(new LaunchAlbumTask(this, url, callBack));
    }


    @JavascriptInterface
    public void AddContact(String ownerId, String sessionKey, String imageUrl, String callback) {

        handler.post(new ShowProgressRequestTask(this, ownerId, sessionKey, imageUrl, callback));
    }


    @JavascriptInterface
    public void Editor(String html, String callback, String url) {

        handler.post(new OpenEditorTask(this, html, callback, url));
    }

    /**
     * Overload with an extra hint that is passed to OpenEditorWithHintTask; the three-argument
     * version posts OpenEditorTask instead.
     */
    @JavascriptInterface
    public void Editor(final String html, final String callback,
                       final String url, final String hint) {
        Log.i(TAG, "js Editor hint:" + hint);
        handler.post(new OpenEditorWithHintTask(this, html, callback, url, hint));
    }

    @JavascriptInterface
    public void GetCacheSize(String callbackName) {
        Log.i(TAG, "GetCacheSize!!");
        handler.post(new GetCacheSizeTask(this, callbackName));

    }

    @JavascriptInterface
    public void ClearCache(String callbackName) {

        handler.post(new ClearCacheTask(this, callbackName));

    }

    @JavascriptInterface
    public void UploadImg(String url, String callback, String base64Callback, int maxSize) {

        // UploadImageTask takes maxSize first, ahead of url and the two callbacks.
        handler.post(new UploadImageTask(this, maxSize, url, callback, base64Callback));

    }

    @JavascriptInterface
    public void CacheImage(String imageUrl, String callback) {
        Log.i(TAG, "CacheImg:" + imageUrl + "|callback:" + callback);
        handler.post(new CacheImageTask(this, imageUrl, callback));
    }

    /**
     * 震动1秒
     */
    @JavascriptInterface
    public void Quake() {
        // Vibrates for 1000 ms on the calling thread, using the activity set by the last init.
        MiscUtils.vibrate(activity, 1000);
    }

    @JavascriptInterface
    public void SmsInvite(String phoneNums, String msg, String names,
                          String callBack) {
        Log.i(TAG, "SmsInvite phonenum:" + phoneNums + "|msg:" + msg
                + "|names:" + callBack);
        // SendSmsTask receives the numbers, message, names and callback; sendSMS above accepts
        // several numbers separated by "|".
        handler.post(new SendSmsTask(this, phoneNums, msg, names, callBack));

    }

    /**
     * 支付宝安全支付
     *
     * @param alipayId
     * @param money
     */
    @JavascriptInterface
    public void Alipay(String alipayId, String money, String title,
                       String callback) {
        Log.i(TAG, "Alipay:" + alipayId + "|MONEY:" + money + "|titles:"
                + title);
        // AlipayTask fills the shared alipayHelper on the handler thread and then starts an
        // AlipayThread for the pay call.
        handler.post(new AlipayTask(this, alipayId, money, title, callback));

    }

    /**
     * Each call builds a new ShareHelper, AlipayHelper and MessageDialog for the given activity,
     * so a dialog from an earlier activity is dropped. Tasks already posted will see the new
     * objects through owner.
     */
    public void init(Activity activity, WebApiCallback listener) {
        this.shareHelper = new ShareHelper(activity);
        this.activity = activity;
        if (listener != null)
            this.jsListener = listener;
        alipayHelper = new AlipayHelper(activity);
        confirmDialog = new MessageDialog(activity);
    }


    private void sendTextSms(String phoneNumber, String message,
                             PendingIntent sentIntent, PendingIntent deliveryIntent) {
        try {
            SmsManager smsManager = SmsManager.getDefault();

            ArrayList<String> divideMessages = smsManager
                    .divideMessage(message); // 因为一条短信有字数限制，因此要将长短信拆分
            // Each part is sent with its own sendTextMessage call, and the same sent and delivery
            // intents are attached to every part.
            for (String text : divideMessages) {
                smsManager.sendTextMessage(phoneNumber, null, text,
                        sentIntent, deliveryIntent);
            }

        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException from SmsManager is shown as a message and stops the
            // remaining parts for this number. In sendSMS, the other numbers are still tried.
            MessageHelper.show(activity, ex.getMessage());
        }
    }

}
