package com.lorrofen.flow.alive.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The provider the empty account syncs against (authority used by KeepAlive). It holds no data:
 * queries give null and changes touch nothing.
 */
public class EmptyAccountContentProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.lorrofen.flow.alive.account.EmptyAccountContentProvider");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
