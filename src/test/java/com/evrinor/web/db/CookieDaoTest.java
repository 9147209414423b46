package com.evrinor.web.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieDaoTest {

    private static int count(int userId) {
        SQLiteDatabase db = new WebDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT count(*) FROM cookie WHERE user_id=?", new String[]{String.valueOf(userId)});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }

    @Test
    public void aUsersCookiesAreReplaced() {
        CookieDao dao = new CookieDao(RuntimeEnvironment.getApplication());
        dao.saveCookies(Arrays.asList("a=1;domain=h", "b=2;domain=h"), 5);
        dao.saveCookies(Arrays.asList("c=3;domain=h"), 6);
        assertEquals(2, count(5));
        dao.saveCookies(Arrays.asList("d=4;domain=h"), 5);
        assertEquals(1, count(5));
        dao.saveCookies(Collections.<String>emptyList(), 5);
        assertEquals(0, count(5));
        assertEquals(1, count(6));
    }
}
