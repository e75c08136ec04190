/*
 * Concrete table store for LogRecord rows. Its DatabaseHelper opens the alitx_logger table in
 * logger.db at schema version 1 and is given the create, drop and index SQL. The class adapts the
 * base class's conversion hooks to native methods typed on LogRecord.
 */
package com.mobile.auth.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mobile.auth.model.BaseRecord;
import com.mobile.auth.model.LogRecord;

import java.util.List;

/**
 * database for log
 */
public class LogDatabase extends BaseDatabase {
    public LogDatabase(Context context) {
        super("alitx_logger", new DatabaseHelper(context, "logger.db", null, 1, DatabaseSql.CREATE_LOG_TABLE, "DROP TABLE IF EXISTS alitx_logger", DatabaseSql.CREATE_LOG_INDEX));
    }

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    protected native ContentValues a(LogRecord logRecord);

    public synchronized native List<LogRecord> a(long j, long j2, int i, int i2, int i3);

    protected native LogRecord a(Cursor cursor);

    /**
     * Because LogDatabase extends the raw BaseDatabase, the hook receives a BaseRecord. The cast
     * throws ClassCastException for any record that is not a LogRecord.
     */
    @Override
    protected ContentValues toContentValues(BaseRecord baseRecord) {
        return a((LogRecord) baseRecord);
    }

    /**
     * Returns the LogRecord from the native cursor conversion as a BaseRecord to match the raw
     * signature.
     */
    @Override
    protected BaseRecord fromCursor(Cursor cursor) {
        return a(cursor);
    }
}
