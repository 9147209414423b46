/*
 * Shows a pre-filled SMS invitation and sends it through the device SMS manager. For each
 * recipient, sendToNumber first records the message in the SMS content provider. It then uses the
 * new row's _id as the request code for broadcast PendingIntents that carry the callback, number
 * and row URI. sendSms splits the text into parts and hands them to a DelayedSmsSender running on
 * a new thread. onCreate must run before any send, because it prefixes the sent and delivered
 * action names with the package name.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.R;
import com.evrinor.web.api.ExError;
import com.evrinor.web.widget.CustomButtonTop;

import java.util.ArrayList;
import java.util.Calendar;

import lombok.SneakyThrows;

public class SendSmsActivity extends Activity {
    private static final String TAG = SendSmsActivity.class.getSimpleName();
    /**
     * These two values are only suffixes: onCreate prepends the package name, so the broadcasts
     * use actions of the form "<package>.SENT_SMS_ACTION2".
     */
    public String sentAction = ".SENT_SMS_ACTION2";
    public String deliveredAction = ".DELIVERED_SMS_ACTION2";
    private TextView nameText;
    private CustomButtonTop titleBar;
    private EditText contentEdit;
    private Button sendButton, cancelButton;

    /**
     * The callback, number and row URI travel as extras, and a null URI becomes an empty string.
     * With FLAG_UPDATE_CURRENT, a PendingIntent that matches an existing one by action and request
     * code replaces that one's extras, so callers vary the request code for each message.
     */
    private PendingIntent createPendingIntent(String action, int requestCode, String callback,
                                              String phone, Uri msgUri) {
        Intent sendIntent = new Intent(action);
        sendIntent.putExtra("sms_callback", callback);
        sendIntent.putExtra("sms_phonenum", phone);
        sendIntent.putExtra("sms_msg_uri", msgUri == null ? "" : msgUri.toString());
        return PendingIntent.getBroadcast(this, requestCode, sendIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Writes the outgoing text into the system SMS store, storing the current time in milliseconds
     * as a string. The returned row URI is null when the insert is refused, and sendToNumber turns
     * that into an ExError.
     */
    private Uri insertSms(String toNum, String body) {
        long date;
        Uri uri = null;
        Calendar localCal = Calendar.getInstance();
        date = localCal.getTimeInMillis();
        ContentValues values = new ContentValues();
        values.put("address", toNum);
        values.put("body", body);
        values.put("date", date + "");
        values.put("read", 1);// 置为已读
        values.put("type", 2);// 发送标记
        uri = getContentResolver().insert(Uri.parse("content://sms/"), values);
        return uri;
    }

    public static void start(Context sourceActivity, String phoneNumber, String message,
                              String callback, String name) {
        // onCreate reads these extras back under the same keys. The name extra must be non-null
        // there, because replace is called on it.
        Intent intent = new Intent(sourceActivity, SendSmsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("phonenum", phoneNumber);
        intent.putExtra("content", message);
        intent.putExtra("callback", callback);
        intent.putExtra("name", name);
        sourceActivity.startActivity(intent);

    }

    /**
     * Sending runs on its own thread so the UI thread is not held. DelayedSmsSender receives the
     * interval, manager, number, message parts and their sent and delivery intents.
     */
    private void sendMultipartSms(SmsManager smsManager, String toNum, ArrayList<String> smsMessage,
                                  ArrayList<PendingIntent> sentPendingIntent,
                                  ArrayList<PendingIntent> deliverPendingIntent, int interval,
                                  final Uri msgUri) {
        // Sending runs on its own thread, and this method returns as soon as the thread starts.
        // Exceptions thrown inside DelayedSmsSender therefore never reach the catch in sendSms.
        Thread sendThread = new Thread(new DelayedSmsSender(this, interval, smsManager,
                toNum, smsMessage, sentPendingIntent, deliverPendingIntent));
        sendThread.start();
    }

    private void sendSms(final String toNum, String content, PendingIntent sentPI,
                         PendingIntent deliverPI, Uri msgUri) {

        // 获取短信管理器
        try {

            SmsManager smsManager = SmsManager.getDefault();
            // 拆分短信内容（手机短信长度限制）
            ArrayList<String> multipartText = smsManager.divideMessage(content);
            ArrayList<PendingIntent> sentPendingIntent = new ArrayList<PendingIntent>();
            ArrayList<PendingIntent> deliverPendingIntent = new ArrayList<PendingIntent>();

            // The lists hold one sent intent and one delivery intent per part, all the same
            // instance. For a three-part text, each list holds three identical entries and every
            // part's broadcast carries the same extras.
            for (int index = 0; index < multipartText.size(); index++) {
                sentPendingIntent.add(sentPI);
                deliverPendingIntent.add(deliverPI);
            }

            sendMultipartSms(smsManager, toNum, multipartText,
                    sentPendingIntent, deliverPendingIntent,
                    0, msgUri);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException raised while dividing the text or starting the send is
            // shown to the user as a message instead of being propagated.
            MessageHelper.showMessage(SendSmsActivity.this, e.getMessage());
        }
    }

    final void sendToRecipients(String toRecipients, String content, String callback) throws ExError {
        // Numbers are separated by "|", which is escaped because split takes a regex. "A|B" sends
        // to A and then B. Trailing empty parts are dropped by split, and an exception from one
        // number stops the numbers after it.
        if (toRecipients.contains("|")) {
            String[] items = toRecipients.split("\\|");
            for (String item : items) {
                sendToNumber(item, content, callback);
            }
        } else {
            sendToNumber(toRecipients, content, callback);
        }
    }

    /**
     * SneakyThrows lets the ExError below escape without a throws clause on this method, so it
     * reaches the callers of sendToRecipients.
     */
    @SneakyThrows
    private void sendToNumber(String recipient, String content, String callback) {
        Uri msgUri = insertSms(recipient, content);

        if (msgUri == null) {
            ExError ee = new ExError();
            ee.setMessage("请启用短信相关权限后重试");
            throw ee;
        }
        // The new row's _id becomes the request code, so each message gets its own PendingIntents.
        // If the query returns no row, the code stays 0.
        int requestCode = 0;
        if (msgUri != null) {
            Cursor cursor = getContentResolver().query(msgUri, new String[]{"_id"}, null, null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                requestCode = cursor.getInt(0);
                Log.i(TAG, "messageId:" + requestCode);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        PendingIntent sentPI = createPendingIntent(sentAction, requestCode, callback, recipient,
                msgUri);
        PendingIntent deliverPI = createPendingIntent(deliveredAction, requestCode, callback,
                recipient, msgUri);

        sendSms(recipient, content, sentPI, deliverPI, msgUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must happen before any send, so that the PendingIntents use the package-qualified
        // action names.
        sentAction = getPackageName() + sentAction;
        deliveredAction = getPackageName() + deliveredAction;
        setContentView(R.layout.send_sms);
        nameText = (TextView) findViewById(R.id.nameText);
        contentEdit = (EditText) findViewById(R.id.contentEdit);
        sendButton = (Button) findViewById(R.id.btn_sendsms);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        titleBar = (CustomButtonTop) findViewById(R.id.title_bar);

        String phone = getIntent().getStringExtra("phonenum");
        String message = getIntent().getStringExtra("content");
        String callback = getIntent().getStringExtra("callback");
        String name = getIntent().getStringExtra("name");
        titleBar.setTitle("邀请我的客户");
        // A "※" in the name extra is shown as a comma. A missing name extra throws
        // NullPointerException here.
        nameText.setText(name.replace("※", ","));
        contentEdit.setText(message);
        titleBar.setTopButtonClickEvent(new SendSmsBackListener(this));
        // The listener receives the phone, message and callback exactly as read from the starting
        // intent.
        sendButton.setOnClickListener(new SendSmsClickListener(this, phone, message, callback));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
