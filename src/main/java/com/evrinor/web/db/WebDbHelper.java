/*
 * Opens the web_db SQLite database at version 2 and defines the contact and cookie tables. DB_LOCK
 * is the shared monitor that the DAOs hold around each database use.
 */
package com.evrinor.web.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WebDbHelper extends SQLiteOpenHelper {

	public final static Object DB_LOCK = new Object();

	private static String dbName = "web_db";

	public WebDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public WebDbHelper(Context context) {
		this(context, dbName, null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS contact(contact_content TEXT,uid INTEGER,state INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS cookie(cookie_content TEXT,user_id INTEGER )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops both tables and recreates them empty, so stored contacts and
		// cookies are lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + "contact");
		db.execSQL("DROP TABLE IF EXISTS " + "cookie");
		onCreate(db);
	}

}
