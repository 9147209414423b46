package com.evrinor.web.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.LoggedInTest;
import com.evrinor.web.activity.WebContainerActivity;
import com.evrinor.web.db.ContactDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class UpContactServiceTest extends LoggedInTest {

    /** The device's contacts (the host's part): phone numbers. */
    public static class PhoneBook extends ContentProvider {
        static final List<String> numbers = new ArrayList<String>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {Phone.NUMBER});
            for (String n : numbers) c.addRow(new Object[] {n});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    Intent nextUpload() {
        Intent i;
        do {
            i = Shadows.shadowOf(app).getNextStartedService();
        } while (!i.getComponent().getClassName().equals(UpContactService.class.getName()));
        return i;
    }

    void upload(Intent start) throws Exception {
        ServiceController<UpContactService> service = Robolectric.buildService(UpContactService.class, start).create().startCommand(0, 1);
        waitUntil(() -> Shadows.shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void theScreenUploadsNewPhoneContactsOnceEachAndStopsTheUpload() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        PhoneBook.numbers.clear();
        PhoneBook.numbers.addAll(Arrays.asList("13900000001", "13900000002"));
        ActivityController<WebContainerActivity> c = openMain();
        assertEquals(15000, nextUpload().getIntExtra("delay", 0)); // delayed on the first start
        c.pause().stop();
        assertEquals(UpContactService.class.getName(), Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());
        c.restart().resume();
        Intent start = nextUpload();
        assertEquals(0, start.getIntExtra("delay", -1));

        upload(start);
        assertEquals(PhoneBook.numbers, server.contacts("demo"));
        PhoneBook.numbers.add("13900000003");
        upload(start); // the service stopped itself: a later start runs a new one
        assertEquals(PhoneBook.numbers, server.contacts("demo"));
        assertTrue(new ContactDao(app).getUnsyncedContacts(AppPreferences.getLoginCookie(app).getShopUID()).isEmpty());
    }
}
