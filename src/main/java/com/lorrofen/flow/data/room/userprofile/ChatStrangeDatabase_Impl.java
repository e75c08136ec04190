/*
 * Backs ChatStrangeDatabase. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops and validates chat_strange_data_table at schema version 1. onOpen records the database
 * handle and starts change tracking on that table. clearAllTables empties the table and compacts
 * the file, and chatStrangeDao creates the DAO once and then returns it on every call.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrofen.flow.data.room.userprofile.dao.ChatStrangeDataDao;
import com.lorrofen.flow.data.room.userprofile.dao.ChatStrangeDataDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class ChatStrangeDatabase_Impl extends ChatStrangeDatabase {
  /**
   * Marked volatile so a thread taking the unlocked path in chatStrangeDao sees a fully built DAO.
   */
  private volatile ChatStrangeDataDao _chatStrangeDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must match @Database(version = 1). The trailing string must equal the one
    // written to room_master_table, or opening reports a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // remoteImId is the primary key, and userImId is the only column that accepts NULL; every
        // other column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_strange_data_table` (`remoteImId` TEXT NOT NULL, `firstAccostTimestamp` INTEGER NOT NULL, `accostChatUpperCount` INTEGER NOT NULL, `accostUserUpperCount` INTEGER NOT NULL, `userImId` TEXT, `strangeRelation` INTEGER NOT NULL, `hideChatTopTip` INTEGER NOT NULL, PRIMARY KEY(`remoteImId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, even when tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8c8ae629d71f441c68708ded2c39e2c4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping leaves room_master_table in place; createAllTables rewrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `chat_strange_data_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null when no callback was added to the builder, hence the check before
        // looping.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle must be set before internalInitInvalidationTracker, which prepares change
        // tracking on this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Seven expected columns are listed, matching createAllTables. The last Column argument is
        // the primary-key position, 1 only for remoteImId.
        final HashMap<String, TableInfo.Column> _columnsChatStrangeDataTable = new HashMap<String, TableInfo.Column>(7);
        _columnsChatStrangeDataTable.put("remoteImId", new TableInfo.Column("remoteImId", "TEXT", true, 1));
        _columnsChatStrangeDataTable.put("firstAccostTimestamp", new TableInfo.Column("firstAccostTimestamp", "INTEGER", true, 0));
        _columnsChatStrangeDataTable.put("accostChatUpperCount", new TableInfo.Column("accostChatUpperCount", "INTEGER", true, 0));
        _columnsChatStrangeDataTable.put("accostUserUpperCount", new TableInfo.Column("accostUserUpperCount", "INTEGER", true, 0));
        _columnsChatStrangeDataTable.put("userImId", new TableInfo.Column("userImId", "TEXT", false, 0));
        _columnsChatStrangeDataTable.put("strangeRelation", new TableInfo.Column("strangeRelation", "INTEGER", true, 0));
        _columnsChatStrangeDataTable.put("hideChatTopTip", new TableInfo.Column("hideChatTopTip", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatStrangeDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatStrangeDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatStrangeDataTable = new TableInfo("chat_strange_data_table", _columnsChatStrangeDataTable, _foreignKeysChatStrangeDataTable, _indicesChatStrangeDataTable);
        final TableInfo _existingChatStrangeDataTable = TableInfo.read(_db, "chat_strange_data_table");
        // A mismatch with the table read from disk, such as a missing column or a changed NOT NULL
        // flag, throws an IllegalStateException showing the expected and found schemas.
        if (! _infoChatStrangeDataTable.equals(_existingChatStrangeDataTable)) {
          throw new IllegalStateException("Migration didn't properly handle chat_strange_data_table(com.lorrofen.flow.data.room.userprofile.data.RoomChatStrangeDataEntity).\n"
                  + " Expected:\n" + _infoChatStrangeDataTable + "\n"
                  + " Found:\n" + _existingChatStrangeDataTable);
        }
      }
    }, "8c8ae629d71f441c68708ded2c39e2c4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only chat_strange_data_table is watched, so observers of other tables are not notified from
    // here.
    return new InvalidationTracker(this, "chat_strange_data_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete is committed only if setTransactionSuccessful is reached; otherwise
      // endTransaction rolls it back.
      _db.execSQL("DELETE FROM `chat_strange_data_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes WAL content into the database file first, so VACUUM, run only
      // outside a transaction, can reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatStrangeDataDao chatStrangeDao() {
    // The first call builds ChatStrangeDataDaoImpl under the lock; later calls return the cached
    // instance without locking.
    if (_chatStrangeDataDao != null) {
      return _chatStrangeDataDao;
    } else {
      synchronized(this) {
        if(_chatStrangeDataDao == null) {
          _chatStrangeDataDao = new ChatStrangeDataDaoImpl(this);
        }
        return _chatStrangeDataDao;
      }
    }
  }
}
