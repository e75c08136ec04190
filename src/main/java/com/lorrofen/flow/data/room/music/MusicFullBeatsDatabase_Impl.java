/*
 * Supplies the SQLite open helper for MusicFullBeatsDatabase. It passes a RoomOpenHelper delegate
 * that creates, drops and checks music_beats_table, and it also provides the change tracker and
 * table clearing. Room calls createOpenHelper with its configuration, and the delegate's callbacks
 * then run as the file is created or opened. onOpen stores the handle and starts change tracking
 * before any registered callback sees the database.
 */
package com.lorrofen.flow.data.room.music;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class MusicFullBeatsDatabase_Impl extends MusicFullBeatsDatabase {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must match the @Database version. The trailing hash is the value
    // RoomOpenHelper compares with the one stored in room_master_table when it opens an existing
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // musicKey is the NOT NULL primary key, so a second row with the same key conflicts;
        // audioBeats may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `music_beats_table` (`musicKey` TEXT NOT NULL, `audioBeats` TEXT, PRIMARY KEY(`musicKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema hash that later opens check, and INSERT OR REPLACE keeps that
        // row single.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"eb44c98578c3138c9bad5730f25c681e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `music_beats_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialized first, so callbacks that query the
        // database find it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The last Column argument is the primary key position: 1 for musicKey, 0 for a column
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsMusicBeatsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsMusicBeatsTable.put("musicKey", new TableInfo.Column("musicKey", "TEXT", true, 1));
        _columnsMusicBeatsTable.put("audioBeats", new TableInfo.Column("audioBeats", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicBeatsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicBeatsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicBeatsTable = new TableInfo("music_beats_table", _columnsMusicBeatsTable, _foreignKeysMusicBeatsTable, _indicesMusicBeatsTable);
        final TableInfo _existingMusicBeatsTable = TableInfo.read(_db, "music_beats_table");
        // Any difference from the schema read from the file, such as a missing column or changed
        // nullability, aborts the open with both descriptions in the message.
        if (! _infoMusicBeatsTable.equals(_existingMusicBeatsTable)) {
          throw new IllegalStateException("Migration didn't properly handle music_beats_table(com.lorrofen.flow.data.room.music.data.MusicFullBeatsEntity).\n"
                  + " Expected:\n" + _infoMusicBeatsTable + "\n"
                  + " Found:\n" + _existingMusicBeatsTable);
        }
      }
    }, "eb44c98578c3138c9bad5730f25c681e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "music_beats_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `music_beats_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletion into the main file, and VACUUM runs only when no
      // outer transaction is open, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
