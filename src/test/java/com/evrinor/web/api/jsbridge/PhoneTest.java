package com.evrinor.web.api.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.evrinor.web.R;
import com.evrinor.web.activity.SendSmsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

public class PhoneTest extends BridgeJobTest {

    /** The device's SMS store: keeps the rows the app writes. */
    public static class SmsStore extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<ContentValues>();

        @Override public boolean onCreate() { rows.clear(); return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id"});
            c.addRow(new Object[] {ContentUris.parseId(uri)});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The device's SMS service, which SmsManager asks before it splits a text. */
    static class SmsService extends ISms.Default {
        final Binder binder = new Binder();
        SmsService() { binder.attachInterface(this, ISms.class.getName()); }
        @Override public IBinder asBinder() { return binder; }
    }

    @Test
    public void pageDialsVibratesAndInvitesBySms() throws Exception {
        openMainScreen();
        openLink(server.baseUrl() + "/pages/contacts.html");

        bridge.Dail("13800000000");
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        bridge.Dail("tel:13800000000");
        idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());

        bridge.Quake();
        assertEquals(1000, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        ShadowServiceManager.addBinderService("isms", ISms.class, new SmsService());
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        bridge.SmsInvite("13900000001|13900000002", "Join my shop", "Ann※Bob", "invited");
        idle();
        SendSmsActivity send = Robolectric.buildActivity(SendSmsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Ann,Bob", ((TextView) send.findViewById(R.id.nameText)).getText().toString());
        assertEquals("Join my shop", ((TextView) send.findViewById(R.id.contentEdit)).getText().toString());
        send.findViewById(R.id.btn_sendsms).performClick();
        assertEquals(2, SmsStore.rows.size());
        assertEquals("13900000002", SmsStore.rows.get(1).getAsString("address"));
        assertEquals("Join my shop", SmsStore.rows.get(1).getAsString("body"));
        final ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        waitUntil(() -> sms.getLastSentMultipartTextMessageParams() != null);
        assertTrue(Arrays.asList("13900000001", "13900000002")
                .contains(sms.getLastSentMultipartTextMessageParams().getDestinationAddress()));
        assertEquals(Arrays.asList("Join my shop"), sms.getLastSentMultipartTextMessageParams().getParts());
        // each part carries the message's sent and delivery intents
        assertEquals(app.getPackageName() + ".SENT_SMS_ACTION2", shadowOf(sms.getLastSentMultipartTextMessageParams()
                .getSentIntents().get(0)).getSavedIntent().getAction());
        assertEquals(app.getPackageName() + ".DELIVERED_SMS_ACTION2", shadowOf(sms.getLastSentMultipartTextMessageParams()
                .getDeliveryIntents().get(0)).getSavedIntent().getAction());
        idle();
        // a device hands a plain broadcast to its receivers with RESULT_OK; Robolectric hands them 0
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("SENT_SMS_ACTION", sent.getAction());
        app.sendOrderedBroadcast(sent, null, null, null, Activity.RESULT_OK, null, null);
        idle();
        assertEquals("javascript:invited('13900000001|13900000002');", lastUrl());
        assertTrue(send.isFinishing());
    }
}
