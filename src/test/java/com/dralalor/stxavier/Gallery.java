/*
 * Answers content queries as a phone's gallery would. Every query, whatever its URI, projection or
 * selection, gets one row whose DATA column holds the same file path. Every type is reported as
 * image/png.
 */
package com.dralalor.stxavier;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The phone's gallery: one picture, whose file path it gives for a pick's content address. */
public class Gallery extends ContentProvider {
    public static final String AUTHORITY = "test.gallery";
    /**
     * A content address under this provider's authority; query returns the same row for it as for
     * any other address.
     */
    public static final Uri PICTURE = Uri.parse("content://" + AUTHORITY + "/images/1");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        c.addRow(new Object[]{"/sdcard/DCIM/picture.png"});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are no-ops: insert returns no URI, and delete and update change zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
