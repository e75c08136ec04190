/*
 * Implements Room's plumbing for the single table user_profile_table, whose key is the integer
 * userId. createOpenHelper builds a RoomOpenHelper delegate for schema version 14 that creates,
 * drops and validates the table, and wraps it in a helper from the configured factory. On open,
 * the delegate saves the connection and starts tracking writes to the table. clearAllTables
 * empties and compacts the file, and getUserProfileDao lazily builds one UserProfileDaoImpl. The
 * create SQL, the 36-column validation map and the identity hash describe one schema and must
 * change together.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrofen.flow.data.room.userprofile.dao.UserProfileDao;
import com.lorrofen.flow.data.room.userprofile.dao.UserProfileDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Subclass of UserBaseInfoDatabase that provides the open helper, invalidation tracker, table
 * clearing and DAO for user_profile_table.
 */
public class UserBaseInfoDatabase_Impl extends UserBaseInfoDatabase {
  /**
   * Volatile so that a DAO published under the lock in getUserProfileDao is seen by readers on the
   * unlocked path.
   */
  private volatile UserProfileDao userProfileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 14 matches the @Database version of UserBaseInfoDatabase. RoomOpenHelper uses it to
    // choose between creating the table, migrating and opening the file directly.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId is both the primary key and NOT NULL. The other INTEGER columns are NOT NULL too,
        // and every TEXT column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_table` (`userId` INTEGER NOT NULL, `authInfo` TEXT, `avatarPath` TEXT, `birthday` TEXT, `gender` TEXT, `nickId` TEXT, `nickName` TEXT, `phone` TEXT, `salt` TEXT, `signature` TEXT, `officialFlag` INTEGER NOT NULL, `vipFlag` INTEGER NOT NULL, `isForeverForbid` INTEGER NOT NULL, `followRelation` INTEGER NOT NULL, `specialFollowRelation` INTEGER NOT NULL, `forbidDownload` INTEGER NOT NULL, `forbidInNearby` INTEGER NOT NULL, `totalLikes` INTEGER NOT NULL, `mefollow` INTEGER NOT NULL, `followme` INTEGER NOT NULL, `addressInfo` TEXT, `schoolInfo` TEXT, `userFollowList` TEXT, `findFriendDisable` INTEGER NOT NULL, `vodTabDisable` INTEGER NOT NULL, `appConfig` TEXT, `areaCode` TEXT, `bindingWeiChat` INTEGER NOT NULL, `weiChatNickName` TEXT, `avatarBorderPath` TEXT, `takeAvatarBorderSchema` TEXT, `vipLv` INTEGER NOT NULL, `vipInfo` TEXT, `passwordSet` INTEGER NOT NULL, `creatorUrl` TEXT, `newVersion` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in a single row, replacing any earlier one. It must
        // equal the hash passed to RoomOpenHelper when the delegate is built, because later opens
        // check the stored value against that one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"73539ae1ec530df9ff0b5cc0fe9b6656\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the profile table and leaves the bookkeeping row for createAllTables to
        // overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `user_profile_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Notifies each builder-registered callback, in list order, that the database was just
        // created. This is skipped when none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection first, so the invalidation tracker and later queries run
        // against it.
        mDatabase = _db;
        // Prepares change tracking for user_profile_table on this connection, so observers are
        // told about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 36 matches the number of columns added below.
        final HashMap<String, TableInfo.Column> _columnsUserProfileTable = new HashMap<String, TableInfo.Column>(36);
        // The primary-key position is 1 only for userId. Every other column has 0, meaning it is
        // not part of the key.
        _columnsUserProfileTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
        _columnsUserProfileTable.put("authInfo", new TableInfo.Column("authInfo", "TEXT", false, 0));
        _columnsUserProfileTable.put("avatarPath", new TableInfo.Column("avatarPath", "TEXT", false, 0));
        _columnsUserProfileTable.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsUserProfileTable.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsUserProfileTable.put("nickId", new TableInfo.Column("nickId", "TEXT", false, 0));
        _columnsUserProfileTable.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsUserProfileTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUserProfileTable.put("salt", new TableInfo.Column("salt", "TEXT", false, 0));
        _columnsUserProfileTable.put("signature", new TableInfo.Column("signature", "TEXT", false, 0));
        _columnsUserProfileTable.put("officialFlag", new TableInfo.Column("officialFlag", "INTEGER", true, 0));
        _columnsUserProfileTable.put("vipFlag", new TableInfo.Column("vipFlag", "INTEGER", true, 0));
        _columnsUserProfileTable.put("isForeverForbid", new TableInfo.Column("isForeverForbid", "INTEGER", true, 0));
        _columnsUserProfileTable.put("followRelation", new TableInfo.Column("followRelation", "INTEGER", true, 0));
        _columnsUserProfileTable.put("specialFollowRelation", new TableInfo.Column("specialFollowRelation", "INTEGER", true, 0));
        _columnsUserProfileTable.put("forbidDownload", new TableInfo.Column("forbidDownload", "INTEGER", true, 0));
        _columnsUserProfileTable.put("forbidInNearby", new TableInfo.Column("forbidInNearby", "INTEGER", true, 0));
        _columnsUserProfileTable.put("totalLikes", new TableInfo.Column("totalLikes", "INTEGER", true, 0));
        _columnsUserProfileTable.put("mefollow", new TableInfo.Column("mefollow", "INTEGER", true, 0));
        _columnsUserProfileTable.put("followme", new TableInfo.Column("followme", "INTEGER", true, 0));
        _columnsUserProfileTable.put("addressInfo", new TableInfo.Column("addressInfo", "TEXT", false, 0));
        _columnsUserProfileTable.put("schoolInfo", new TableInfo.Column("schoolInfo", "TEXT", false, 0));
        _columnsUserProfileTable.put("userFollowList", new TableInfo.Column("userFollowList", "TEXT", false, 0));
        _columnsUserProfileTable.put("findFriendDisable", new TableInfo.Column("findFriendDisable", "INTEGER", true, 0));
        _columnsUserProfileTable.put("vodTabDisable", new TableInfo.Column("vodTabDisable", "INTEGER", true, 0));
        _columnsUserProfileTable.put("appConfig", new TableInfo.Column("appConfig", "TEXT", false, 0));
        _columnsUserProfileTable.put("areaCode", new TableInfo.Column("areaCode", "TEXT", false, 0));
        _columnsUserProfileTable.put("bindingWeiChat", new TableInfo.Column("bindingWeiChat", "INTEGER", true, 0));
        _columnsUserProfileTable.put("weiChatNickName", new TableInfo.Column("weiChatNickName", "TEXT", false, 0));
        _columnsUserProfileTable.put("avatarBorderPath", new TableInfo.Column("avatarBorderPath", "TEXT", false, 0));
        _columnsUserProfileTable.put("takeAvatarBorderSchema", new TableInfo.Column("takeAvatarBorderSchema", "TEXT", false, 0));
        _columnsUserProfileTable.put("vipLv", new TableInfo.Column("vipLv", "INTEGER", true, 0));
        _columnsUserProfileTable.put("vipInfo", new TableInfo.Column("vipInfo", "TEXT", false, 0));
        _columnsUserProfileTable.put("passwordSet", new TableInfo.Column("passwordSet", "INTEGER", true, 0));
        _columnsUserProfileTable.put("creatorUrl", new TableInfo.Column("creatorUrl", "TEXT", false, 0));
        _columnsUserProfileTable.put("newVersion", new TableInfo.Column("newVersion", "INTEGER", true, 0));
        // The expected table has no foreign keys or indices, so any found on disk make the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfileTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfileTable = new TableInfo("user_profile_table", _columnsUserProfileTable, _foreignKeysUserProfileTable, _indicesUserProfileTable);
        // Reads the actual table description from SQLite. The equality check covers columns,
        // types, nullability, key positions, foreign keys and indices.
        final TableInfo _existingUserProfileTable = TableInfo.read(_db, "user_profile_table");
        // Fails the open with both the expected and the found descriptions, so a migration that
        // altered a column is caught before the data is read.
        if (! _infoUserProfileTable.equals(_existingUserProfileTable)) {
          throw new IllegalStateException("Migration didn't properly handle user_profile_table(com.lorrofen.flow.data.room.userprofile.data.RoomUserInfoDataEntity).\n"
                  + " Expected:\n" + _infoUserProfileTable + "\n"
                  + " Found:\n" + _existingUserProfileTable);
        }
      }
    }, "73539ae1ec530df9ff0b5cc0fe9b6656");
    // Passes the configured file name and the RoomOpenHelper callback into the helper
    // configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Delegates creation of the concrete helper to the factory chosen on the builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only user_profile_table is observed for invalidation.
    return new InvalidationTracker(this, "user_profile_table");
  }

  @Override
  public void clearAllTables() {
    // Blocks calls from the main thread, because the work below touches the disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room's own transaction calls let the invalidation tracker pick up the delete once the
      // transaction ends.
      super.beginTransaction();
      // Removes all rows but keeps the table and the identity row, so no create or migration is
      // needed afterwards.
      _db.execSQL("DELETE FROM `user_profile_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the deletion into the main file so VACUUM can reclaim the
      // space. The cursor is closed immediately.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is rejected inside an open transaction, so it is skipped when the caller is still
      // inside an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserProfileDao getUserProfileDao() {
    // Fast path without locking once the DAO exists. The null check under the lock stops racing
    // threads from creating two DAOs.
    if (userProfileDao != null) {
      return userProfileDao;
    } else {
      synchronized(this) {
        if(userProfileDao == null) {
          userProfileDao = new UserProfileDaoImpl(this);
        }
        return userProfileDao;
      }
    }
  }
}
