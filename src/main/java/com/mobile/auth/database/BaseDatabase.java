/*
 * Abstract base for one SQLite table holding records of type T. A subclass passes the table name
 * and a DatabaseHelper to the constructor and converts records to and from rows through
 * toContentValues and fromCursor. The table operations themselves are native methods from the
 * library loaded below. Most of them are synchronized on the instance, so calls into one database
 * object run one at a time.
 */
package com.mobile.auth.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.auth.model.BaseRecord;

import java.util.List;

/**
 * database for basic operation
 */
public abstract class BaseDatabase<T extends BaseRecord> {

    private static final String TAG = BaseDatabase.class.getName();

    private DatabaseHelper helper;

    private SQLiteDatabase database;

    private String tableName;

    /**
     * Both fields are assigned before the native call at the end, so they are already set when it
     * runs.
     */
    public BaseDatabase(String tableName, DatabaseHelper helper) {
        this.tableName = tableName;
        this.helper = helper;
        a(10485760L);
    }

    static {
        // Loading the library in the static initializer makes it present before any native method
        // of the class can be called; if loading fails, class initialization fails with an
        // UnsatisfiedLinkError.
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    /**
     * Maps one record to the column values of a row; fromCursor does the reverse for the cursor's
     * current row.
     */
    protected abstract ContentValues toContentValues(T t);

    public native void c();

    protected native int a(SQLiteDatabase sQLiteDatabase);

    protected native String a(List<T> list);

    public synchronized native long d();

    protected abstract T fromCursor(Cursor cursor);

    public native SQLiteDatabase a();

    public native SQLiteDatabase b();

    public synchronized native void b(T t);

    public synchronized native void b(List<T> list);

    public synchronized native void a(List<T> list, long j, int i);

    public synchronized native List<T> a(int i, int i2, String str);

    public synchronized native List<T> a(long j, long j2, int i);

    public synchronized native void a(long j);

    protected synchronized native void a(SQLiteDatabase sQLiteDatabase, int i);
}
