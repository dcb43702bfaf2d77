/*
 * Keeps notifications in a local SQLite table and answers queries over it. On first open the
 * helper creates the table; on a version change it drops and recreates it, discarding stored rows.
 * addNotify calls checkNotify first so each message id is inserted once. getNotify, countNotify
 * and checkNotify scan every row with SELECT * and read columns by position, so they depend on the
 * column order set in onCreate.
 */
package com.synezo.core.notify.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.synezo.core.notify.entity.NotifyEntity;

import java.util.ArrayList;

public class NotifyDatabase extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on the next open, which deletes every
     * stored notification.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "notification.db";
    private static final String TABLE_NOTIFY = "notify";

    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_DATE = "date";
    private static final String KEY_CONTENT_HTML = "content_html";
    private static final String KEY_MESSAGE_IMPORTANCE_LEVEL = "message_importance_level";
    private static final String KEY_READ = "KEY_READ";
    private static final String KEY_TITLE = "title";

    public NotifyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the cursor positions used elsewhere: 0 message_id, 1 date, 2
        // content_html, 3 importance level, 4 read flag, 5 title. Reordering or inserting columns
        // shifts them.
        String CREATE_NOTIFY_TABLE = "CREATE TABLE " + TABLE_NOTIFY + "("
                + KEY_MESSAGE_ID + " INTEGER PRIMARY KEY," + KEY_DATE
                + " TEXT," + KEY_CONTENT_HTML + " TEXT,"
                + KEY_MESSAGE_IMPORTANCE_LEVEL + " INT," + KEY_READ + " BOOLEAN,"
                + KEY_TITLE + " TEXT" + ")";
        db.execSQL(CREATE_NOTIFY_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFY);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new notification, unless one with the same id is already stored
    public void addNotify(NotifyEntity notifyObject) {
        // The duplicate check runs before a writable handle is opened, and an id already present
        // is silently skipped.
        if (!checkNotify(notifyObject.getMessage_id())) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_ID, notifyObject.getMessage_id());
            values.put(KEY_CONTENT_HTML, notifyObject.getContent_html());
            values.put(KEY_DATE, notifyObject.getDate());
            values.put(KEY_MESSAGE_IMPORTANCE_LEVEL, notifyObject.getMessage_importance_level());
            values.put(KEY_TITLE, notifyObject.getTitle());

            // New rows always start unread. The flag changes only through updateNotify.
            values.put(KEY_READ, false);

            // Inserting Row
            db.insert(TABLE_NOTIFY, null, values);
            db.close();
        }

    }

    // Getting all notifications
    public ArrayList<NotifyEntity> getNotify() {
        ArrayList<NotifyEntity> notifyList = new ArrayList<NotifyEntity>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFY;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotifyEntity notify = new NotifyEntity();
                notify.setMessage_id(cursor.getString(0));
                notify.setDate(cursor.getString(1));
                notify.setContent_html(cursor.getString(2));
                // Column 3 must hold an integer value, since parseInt throws on null or
                // non-numeric text and that ends the whole read.
                notify.setMessage_importance_level(Integer.parseInt(cursor.getString(3)));
                // A row counts as read only when column 4 holds the text "true", in any case.
                // updateNotify writes it in that form.
                notify.setRead(Boolean.parseBoolean(cursor.getString(4)));
                notify.setTitle(cursor.getString(5));
                notifyList.add(notify);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return notifyList;
    }

    /**
     * Writes only the read flag, as the string "true" or "false", for the row with the entity's
     * message id. It returns the number of rows changed, which is 0 when the id is not stored.
     */
    public int updateNotify(NotifyEntity notifyObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_READ, notifyObject.isRead() + "");
        return db.update(TABLE_NOTIFY, values, KEY_MESSAGE_ID + " = ?",
                new String[]{String.valueOf(notifyObject.getMessage_id())});
    }

    /**
     * Removes the row with the entity's message id. An id not in the table deletes nothing.
     */
    public void deleteNotify(NotifyEntity notifyObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NOTIFY, KEY_MESSAGE_ID + " = ?",
                new String[]{String.valueOf(notifyObject.getMessage_id())});
        db.close();
    }

    /**
     * Counts unread rows by reading column 4 of every row. Anything but the text "true" counts as
     * unread, including the value addNotify writes, and an empty table gives 0.
     */
    public int countNotify() {
        int count = 0;
        String selectQuery = "SELECT * FROM " + TABLE_NOTIFY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // counting rows that are not read yet
        if (c.moveToFirst()) {
            do {
                Boolean read = Boolean.parseBoolean(c.getString(4));
                if (!read) {
                    count = count + 1;
                }
            } while (c.moveToNext());
        }
        c.close();
        return count;
    }

    /**
     * Compares notifyId with the id column read as text and stops at the first match. The match is
     * exact, so "7" finds a stored 7 but "07" does not, and a null notifyId never matches.
     */
    public boolean checkNotify(String notifyId) {
        boolean found = false;
        String selectQuery = "SELECT * FROM " + TABLE_NOTIFY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looking for a row with the given message id
        if (c.moveToFirst()) {
            do {
                String id = c.getString(0);
                if (id.equals(notifyId)) {
                    found = true;
                    c.close();
                    return true;
                }
            } while (c.moveToNext());
        }
        c.close();
        return found;
    }

}
