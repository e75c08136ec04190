/*
 * Supplies the SQLite open helper, change tracker, table clearing and DAO for
 * RecChannelFeedDatabase. Room calls createOpenHelper with its configuration and passes a
 * RoomOpenHelper delegate whose callbacks create, drop and check rec_channel_feed_table. onOpen
 * records the handle and starts change tracking before registered callbacks run.
 * getRecChannelFeedDao creates a single DAO bound to this database and returns it to every later
 * caller.
 */
package com.lorrofen.flow.data.room.recommend;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrofen.flow.data.room.recommend.dao.RecChannelFeedDao;
import com.lorrofen.flow.data.room.recommend.dao.RecChannelFeedDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class RecChannelFeedDatabase_Impl extends RecChannelFeedDatabase {
  // volatile lets the unlocked read in getRecChannelFeedDao see a fully built DAO once another
  // thread has published it.
  private volatile RecChannelFeedDao _recChannelFeedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database annotation. The hash given last is compared with the value
    // stored in room_master_table on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is filled by SQLite when inserted as 0 or null; AUTOINCREMENT keeps ids from being
        // reused after deletes. feedDataList is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rec_channel_feed_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` INTEGER NOT NULL, `feedDataList` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema hash under fixed row id 42; REPLACE keeps a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1e9be36e857d10574546e8679e27be7f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `rec_channel_feed_table`");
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
        // Storing the handle and starting the tracker before the callback loop means callbacks can
        // query a ready database.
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
        // Expected schema: id is key position 1, while channelId is NOT NULL but outside the key,
        // so it gets position 0.
        final HashMap<String, TableInfo.Column> _columnsRecChannelFeedTable = new HashMap<String, TableInfo.Column>(3);
        _columnsRecChannelFeedTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecChannelFeedTable.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0));
        _columnsRecChannelFeedTable.put("feedDataList", new TableInfo.Column("feedDataList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecChannelFeedTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecChannelFeedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecChannelFeedTable = new TableInfo("rec_channel_feed_table", _columnsRecChannelFeedTable, _foreignKeysRecChannelFeedTable, _indicesRecChannelFeedTable);
        final TableInfo _existingRecChannelFeedTable = TableInfo.read(_db, "rec_channel_feed_table");
        // A mismatch, for example feedDataList becoming NOT NULL in the file, throws and stops the
        // open, with expected and found schemas in the message.
        if (! _infoRecChannelFeedTable.equals(_existingRecChannelFeedTable)) {
          throw new IllegalStateException("Migration didn't properly handle rec_channel_feed_table(com.lorrofen.flow.data.room.recommend.data.RecChannelFeedDataEntity).\n"
                  + " Expected:\n" + _infoRecChannelFeedTable + "\n"
                  + " Found:\n" + _existingRecChannelFeedTable);
        }
      }
    }, "1e9be36e857d10574546e8679e27be7f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which helper implementation wraps the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only rec_channel_feed_table is watched, so observers are notified only about writes to that
    // table.
    return new InvalidationTracker(this, "rec_channel_feed_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when run on the main thread, even though the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rec_channel_feed_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint flushes the deletion into the main file;
      // VACUUM then runs only when no outer transaction is open, because SQLite forbids it inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecChannelFeedDao getRecChannelFeedDao() {
    // Fast path with no lock once the DAO exists.
    if (_recChannelFeedDao != null) {
      return _recChannelFeedDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads arriving together still create only one
        // RecChannelFeedDaoImpl.
        if(_recChannelFeedDao == null) {
          _recChannelFeedDao = new RecChannelFeedDaoImpl(this);
        }
        return _recChannelFeedDao;
      }
    }
  }
}
