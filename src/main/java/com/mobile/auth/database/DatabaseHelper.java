package com.mobile.auth.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one table's database: creates the table and its index, and on a new version drops the
 * table and creates it again.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private final String createTableSql;
    private final String dropTableSql;
    private final String createIndexSql;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                          String createTableSql, String dropTableSql, String createIndexSql) {
        super(context, name, factory, version);
        this.createTableSql = createTableSql;
        this.dropTableSql = dropTableSql;
        this.createIndexSql = createIndexSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
        db.execSQL(createIndexSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(dropTableSql);
        onCreate(db);
    }
}
