/*
 * Defines the one-table model cache schema and an index on the object key, at database version 1.
 * SQLiteOpenHelper runs onCreate only when the database file is first created, so both statements
 * run once per install.
 */
package com.baidu.feedcv.aiphoto.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CacheDbHelper extends SQLiteOpenHelper {
    /**
     * model_id and model_version are text columns, so lookups must bind them as strings, as
     * CacheDatabase and ModelCacheStore do.
     */
    private static final String TABLE_CACHE_CREATE =
            "CREATE TABLE IF NOT EXISTS ai_model_cache(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "obj_key VARCHAR, " +
                    "model_id VARCHAR, " +
                    "model_version VARCHAR, " +
                    "model_value TEXT" + ")";
    private static final String TABLE_CACHE_INDEX =
            "CREATE INDEX idx_image_id ON ai_model_cache(obj_key)";

    public CacheDbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(TABLE_CACHE_CREATE);
        sqLiteDatabase.execSQL(TABLE_CACHE_INDEX);
    }

    /**
     * There are no migration steps, so raising the version would leave the existing table and rows
     * as they are.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
