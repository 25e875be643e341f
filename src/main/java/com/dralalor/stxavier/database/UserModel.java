/*
 * Names the User table and its columns, and creates or drops that table on a database handed in by
 * the caller.
 */
package com.dralalor.stxavier.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * The user table of DataManager's database.
 */
public class UserModel {

    public static final String TABLE_NAME = "User";
    public static final String KEY_ID = "id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_TYPE = "user_type";

    public static void creteTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run on every open. SQLite assigns id, and the other three
        // columns hold text.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_USER_ID + " TEXT, "
                + KEY_USER_NAME + " TEXT, "
                + KEY_USER_TYPE + " TEXT)");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}
