/*
 * Keeps contact entries per user id in the contact table, each with an upload state that is 0
 * until markSynced sets it to 1. Apart from countContact, each method opens a database from its
 * own WebDbHelper inside WebDbHelper.DB_LOCK and closes it before returning. countContact instead
 * uses the caller's open database and takes no lock, so saveContacts can run it inside its
 * transaction.
 */
package com.evrinor.web.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrinor.web.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactDao {

	private WebDbHelper dbHelper;
	
	public ContactDao(Context context) {
		dbHelper = new WebDbHelper(context);
	}
	
	/**
	 * Counts the rows that match both the number and the uid. It returns 0 when the cursor is null
	 * or has no row, and the caller owns db and the lock.
	 */
	public int countContact(int uid, String number, SQLiteDatabase db) {
		Cursor c = db.rawQuery("SELECT count(*) FROM contact WHERE contact_content=? AND uid=?", new String[]{number, String.valueOf(uid)});
		int count = 0;
		if (c != null) {
			if (c.moveToNext()) {
				count = c.getInt(0);
			}
			c.close();
		}
		return count;
	}
	
	/**
	 * 获取所有未上传的通讯录
	 */
	public List<ContactInfo> getUnsyncedContacts(int uid) {
		synchronized (WebDbHelper.DB_LOCK) {
			List<ContactInfo> contactList = new ArrayList<ContactInfo>();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT * FROM contact WHERE state='0' AND uid=?", new String[]{String.valueOf(uid)});
			if (c != null) {
				while (c.moveToNext()) {
					String number = c.getString(c.getColumnIndex("contact_content"));
					int state = c.getInt(c.getColumnIndex("state"));
					ContactInfo info = new ContactInfo();
					info.setContactContent(number);
					info.setState(state);
					contactList.add(info);
				}
				c.close();
			}
			db.close();
			return contactList;
		}
	}
	
	/**
	 * 标记通讯录为已上传
	 * @param contact
	 */
	public void markSynced(ContactInfo contact, int uid) {
		synchronized (WebDbHelper.DB_LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Sets state to 1 on every row of this uid with the contact's number. If no row
			// matches, nothing changes.
			db.execSQL("UPDATE contact SET state=? WHERE contact_content=? AND uid=?", 
					new Object[]{1, contact.getContactContent(), uid});
			db.close();
		}
	}
	
	/**
	 * 保存通讯录
	 * @param contacts
	 */
	public void saveContacts(List<ContactInfo> contacts, int uid) {
		synchronized (WebDbHelper.DB_LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			List<ContactInfo> existContacts = new ArrayList<ContactInfo>();
			for (ContactInfo info : contacts) {
				// A number already stored for this uid is collected instead of inserted again. For
				// example, with contacts [A, B] and A already stored, only B is inserted.
				if (countContact(uid, info.getContactContent(), db) <= 0) {
					db.execSQL("INSERT INTO contact(contact_content,uid,state) VALUES (?,?,?)", 
							new Object[]{info.getContactContent(), uid, info.getState()});
				} else {
					existContacts.add(info);
				}
			}
			if (existContacts.size() > 0) {
				// Strips the already-stored entries from the caller's own list, so afterwards it
				// holds only the newly inserted contacts, such as [B] in the example above.
				contacts.removeAll(existContacts);
			}
			// Setting success first makes endTransaction commit all inserts together. Without this
			// line they would be rolled back.
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 删除通讯录
	 * @param uid
	 */
	public void deleteContacts(int uid) {
		synchronized (WebDbHelper.DB_LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL("DELETE FROM contact WHERE uid=?", new Object[]{uid});
			db.close();
		}
	}

}
