/*
 * Replaces all stored cookie strings of one user with a new list, under WebDbHelper.DB_LOCK.
 */
package com.evrinor.web.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class CookieDao {

	private WebDbHelper dbHelper;
	
	public CookieDao(Context context) {
		dbHelper = new WebDbHelper(context);
	}
	
	/**
	 * 保存cookie
	 * @param cookieList
	 */
	public void saveCookies(List<String> cookieList, int userId) {
		synchronized (WebDbHelper.DB_LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// Deleting inside the same transaction leaves the table holding exactly the given list
			// for this user. An empty list simply clears that user's cookies.
			db.execSQL("DELETE FROM cookie WHERE user_id=?", new Object[]{userId});
			for (String cookie:cookieList) {
				db.execSQL("INSERT INTO cookie(cookie_content,user_id) VALUES (?,?)", 
						new Object[]{cookie, userId});
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}
}
