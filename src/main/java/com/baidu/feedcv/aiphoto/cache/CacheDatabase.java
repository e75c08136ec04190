/*
 * Opens the writable SQLite database through the helper when constructed, and looks up one cached
 * model value by object key, model id and model version.
 */
package com.baidu.feedcv.aiphoto.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class CacheDatabase {
    private CacheDbHelper dbHelper;
    private Context context;
    SQLiteDatabase database;

    public CacheDatabase(Context context) {
        this.context = context;
        this.dbHelper = new CacheDbHelper(context, "ai_photo_db");
        // Asking for the writable database here lets the helper run onCreate and build the schema.
        // ModelCacheStore also uses this package-private field for its deletes and inserts.
        this.database = this.dbHelper.getWritableDatabase();
    }

    /**
     * The id and version are bound as decimal strings, the same form saveModelValue stores them
     * in. Returns the first matching row's value, or null when no row matches.
     */
    public final String queryModelValue(String objKey, int modelId, int version) {
        Cursor cursor = null;
        String modelValue = null;
        try {
            cursor = database.rawQuery("SELECT model_value FROM ai_model_cache WHERE " +
                            "obj_key=? AND model_id=? AND model_version=?",
                    new String[]{objKey, String.valueOf(modelId), String.valueOf(version)});
            if (cursor.moveToNext()) {
                modelValue = cursor.getString(cursor.getColumnIndex("model_value"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return modelValue;
    }
}
