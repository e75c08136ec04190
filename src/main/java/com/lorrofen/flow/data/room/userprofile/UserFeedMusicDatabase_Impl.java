/*
 * Opens the SQLite file behind UserFeedMusicDatabase, which holds one table,
 * user_feed_music_table, with ten columns keyed by the integer timestamp. createOpenHelper wraps a
 * RoomOpenHelper delegate in the helper built by the configured factory, at version 1 to match the
 * @Database declaration. The delegate creates or drops the table, validates it after a migration,
 * and sets up invalidation tracking on open. clearAllTables deletes every row and compacts the
 * file, and musicDao lazily creates a single UserFeedMusicDaoImpl for this instance.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrofen.flow.data.room.userprofile.dao.UserFeedMusicDao;
import com.lorrofen.flow.data.room.userprofile.dao.UserFeedMusicDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class UserFeedMusicDatabase_Impl extends UserFeedMusicDatabase {
  /**
   * Kept volatile so the unlocked read in musicDao never returns a partly constructed
   * UserFeedMusicDaoImpl.
   */
  private volatile UserFeedMusicDao musicDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // timestamp is the whole primary key, so two rows saved with the same timestamp value
        // target the same row. count and userId are NOT NULL integers, the other columns are
        // nullable text, and validateMigration mirrors each flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_feed_music_table` (`timestamp` INTEGER NOT NULL, `musicId` TEXT, `album` TEXT, `count` INTEGER NOT NULL, `lastePhoto` TEXT, `cover` TEXT, `musicName` TEXT, `originMusicId` TEXT, `singer` TEXT, `userId` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity row written here is checked against the string passed to RoomOpenHelper on
        // later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"da8c05904cfed68ff40651c85d01ae6e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Leaves room_master_table in place, because createAllTables rewrites its row after a
        // destructive reset.
        _db.execSQL("DROP TABLE IF EXISTS `user_feed_music_table`");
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
        // Stores the database and initializes tracking before callbacks run, so callbacks can
        // already query or observe the table.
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
        // Ten expected columns. The last Column argument is the primary-key position: 1 for
        // timestamp and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsUserFeedMusicTable = new HashMap<String, TableInfo.Column>(10);
        _columnsUserFeedMusicTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1));
        _columnsUserFeedMusicTable.put("musicId", new TableInfo.Column("musicId", "TEXT", false, 0));
        _columnsUserFeedMusicTable.put("album", new TableInfo.Column("album", "TEXT", false, 0));
        _columnsUserFeedMusicTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsUserFeedMusicTable.put("lastePhoto", new TableInfo.Column("lastePhoto", "TEXT", false, 0));
        _columnsUserFeedMusicTable.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsUserFeedMusicTable.put("musicName", new TableInfo.Column("musicName", "TEXT", false, 0));
        _columnsUserFeedMusicTable.put("originMusicId", new TableInfo.Column("originMusicId", "TEXT", false, 0));
        _columnsUserFeedMusicTable.put("singer", new TableInfo.Column("singer", "TEXT", false, 0));
        _columnsUserFeedMusicTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFeedMusicTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFeedMusicTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFeedMusicTable = new TableInfo("user_feed_music_table", _columnsUserFeedMusicTable, _foreignKeysUserFeedMusicTable, _indicesUserFeedMusicTable);
        // A migration that leaves any column type, nullability, key, foreign key or index
        // different from this description makes the open throw, with both shapes printed.
        final TableInfo _existingUserFeedMusicTable = TableInfo.read(_db, "user_feed_music_table");
        if (! _infoUserFeedMusicTable.equals(_existingUserFeedMusicTable)) {
          throw new IllegalStateException("Migration didn't properly handle user_feed_music_table(com.lorrofen.flow.data.room.userprofile.data.RoomItemMusicDataEntity).\n"
                  + " Expected:\n" + _infoUserFeedMusicTable + "\n"
                  + " Found:\n" + _existingUserFeedMusicTable);
        }
      }
    }, "da8c05904cfed68ff40651c85d01ae6e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks only user_feed_music_table for change notifications.
    return new InvalidationTracker(this, "user_feed_music_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through super so Room refreshes invalidation when it ends, and
      // observers learn that the table was cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_feed_music_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file
      // before VACUUM runs. SQLite refuses VACUUM inside a transaction, hence the inTransaction
      // guard.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserFeedMusicDao musicDao() {
    // Double-checked locking: an unlocked fast path, then a second check under the lock, so only
    // one DAO is created even if two threads race past the first check.
    if (musicDao != null) {
      return musicDao;
    } else {
      synchronized(this) {
        if(musicDao == null) {
          musicDao = new UserFeedMusicDaoImpl(this);
        }
        return musicDao;
      }
    }
  }
}
