/*
 * Backs ChatDataDatabase. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops
 * and checks chat_data_table at schema version 3, and chatDataDao hands out one ChatDataDaoImpl
 * per database. Room calls createAllTables for a new file, and dropAllTables then createAllTables
 * for a destructive migration. onOpen must run before the invalidation tracker can watch
 * chat_data_table.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrofen.flow.data.room.userprofile.dao.ChatDataDao;
import com.lorrofen.flow.data.room.userprofile.dao.ChatDataDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class ChatDataDatabase_Impl extends ChatDataDatabase {
  /**
   * Marked volatile so the unlocked read in chatDataDao never sees a partly built DAO.
   */
  private volatile ChatDataDao _chatDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 3 passed here must equal the @Database version. The string passed at the end is
    // compared with the one kept in room_master_table, so a schema change is detected on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // remoteImId is the primary key, and chatRelationJson is the only column that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_data_table` (`remoteImId` TEXT NOT NULL, `hideChatTopTip` INTEGER NOT NULL, `chatRelationJson` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`remoteImId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity string that the open helper checks on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1ae732f331c90c1953726eda603beb03\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only chat_data_table is dropped. room_master_table stays, and createAllTables overwrites
        // its row through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `chat_data_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker starts and before callbacks run, so both see an
        // open database.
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
        // Describes the expected schema. Each Column gives the name, type affinity, NOT NULL flag
        // and primary-key position: 1 for remoteImId and 0 for the other columns.
        final HashMap<String, TableInfo.Column> _columnsChatDataTable = new HashMap<String, TableInfo.Column>(4);
        _columnsChatDataTable.put("remoteImId", new TableInfo.Column("remoteImId", "TEXT", true, 1));
        _columnsChatDataTable.put("hideChatTopTip", new TableInfo.Column("hideChatTopTip", "INTEGER", true, 0));
        _columnsChatDataTable.put("chatRelationJson", new TableInfo.Column("chatRelationJson", "TEXT", false, 0));
        _columnsChatDataTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatDataTable = new TableInfo("chat_data_table", _columnsChatDataTable, _foreignKeysChatDataTable, _indicesChatDataTable);
        final TableInfo _existingChatDataTable = TableInfo.read(_db, "chat_data_table");
        // Any difference in columns, foreign keys or indices from the table on disk stops the open
        // with an IllegalStateException that prints both shapes.
        if (! _infoChatDataTable.equals(_existingChatDataTable)) {
          throw new IllegalStateException("Migration didn't properly handle chat_data_table(com.lorrofen.flow.data.room.userprofile.data.RoomChatDataEntity).\n"
                  + " Expected:\n" + _infoChatDataTable + "\n"
                  + " Found:\n" + _existingChatDataTable);
        }
      }
    }, "1ae732f331c90c1953726eda603beb03");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered for chat_data_table are told when its rows change.
    return new InvalidationTracker(this, "chat_data_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a Room transaction, so it either removes all rows or none.
      _db.execSQL("DELETE FROM `chat_data_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file.
      // VACUUM then shrinks the file; SQLite refuses VACUUM inside a transaction, so it runs only
      // when none is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatDataDao chatDataDao() {
    // The fast path reads the volatile field without a lock. The synchronized block checks again,
    // so racing first calls still create a single DAO.
    if (_chatDataDao != null) {
      return _chatDataDao;
    } else {
      synchronized(this) {
        if(_chatDataDao == null) {
          _chatDataDao = new ChatDataDaoImpl(this);
        }
        return _chatDataDao;
      }
    }
  }
}
