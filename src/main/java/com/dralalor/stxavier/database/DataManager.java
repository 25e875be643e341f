/*
 * SQLite helper that hands its schema to UserModel. Creating the database builds its table, and
 * any version change drops that table and recreates it, so stored rows do not survive an upgrade.
 */
package com.dralalor.stxavier.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataManager extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "CombioUser";
    public static final int DATABASE_VERSION = 3;

    public DataManager(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        UserModel.creteTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        UserModel.dropTable(sqLiteDatabase);
        onCreate(sqLiteDatabase);
    }
}
