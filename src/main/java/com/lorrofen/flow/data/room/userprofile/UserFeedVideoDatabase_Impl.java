/*
 * Room database implementation for the single table user_feed_video_table. createOpenHelper
 * supplies the callbacks Room uses to create, drop, open and validate that table at schema version
 * 19. createInvalidationTracker registers the table for change tracking, clearAllTables empties
 * it, and videoDao builds one DAO per database instance on first use. The CREATE TABLE statement
 * and the expected-schema map in validateMigration must describe the same 52 columns. The identity
 * hash string appears twice in createOpenHelper and must stay identical in both places.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrofen.flow.data.room.userprofile.dao.UserFeedVideoDao;
import com.lorrofen.flow.data.room.userprofile.dao.UserFeedVideoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass supplying the Room hooks and the videoDao accessor declared by
 * UserFeedVideoDatabase.
 */
public class UserFeedVideoDatabase_Impl extends UserFeedVideoDatabase {
  /**
   * Volatile so the double-checked lazy creation in videoDao publishes a fully built
   * DAO to other threads.
   */
  private volatile UserFeedVideoDao _userFeedVideoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 19 passed to the delegate is the schema version Room compares with the on-disk version
    // to choose between create, open and migrate. The hash given as the helper's last argument is
    // checked against the row stored in room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes this a no-op when the table is already present. feedId is the sole
        // primary-key column and the only NOT NULL TEXT column, while every INTEGER and REAL
        // column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_feed_video_table` (`feedId` TEXT NOT NULL, `authInfo` TEXT, `avatarPath` TEXT, `comment` TEXT, `comments` TEXT, `content` TEXT, `title` TEXT, `createdTime` INTEGER NOT NULL, `showCreateTime` INTEGER NOT NULL, `distance` REAL NOT NULL, `feedFollowUserInfo` TEXT, `feedLikeFlag` INTEGER NOT NULL, `feedType` INTEGER NOT NULL, `feedVod` TEXT, `followRelation` INTEGER NOT NULL, `forbidDownload` INTEGER NOT NULL, `likes` TEXT, `nickName` TEXT, `placeId` TEXT, `placeName` TEXT, `privateShow` INTEGER NOT NULL, `privateShowTime` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `nickId` TEXT, `userLiveInfo` TEXT, `userOfficialFlag` INTEGER NOT NULL, `userVipFlag` INTEGER NOT NULL, `likesLatest3` TEXT, `topics` TEXT, `touchUserDetailList` TEXT, `brandDetails` TEXT, `commentShowCountStr` TEXT, `feedWidthAndHeightInfoList` TEXT, `recoReason` TEXT, `photoHue` TEXT, `showCommentStr` INTEGER NOT NULL, `recommended` INTEGER NOT NULL, `registerFeed` INTEGER NOT NULL, `recoLogInfo` TEXT, `pageView` INTEGER NOT NULL, `specialTopics` TEXT, `feedPhotoDisIndex` INTEGER NOT NULL, `feedPhotos` TEXT, `dualColumnShowStyle` TEXT, `reviewStatus` INTEGER NOT NULL, `avatarBorderPath` TEXT, `vipLv` INTEGER NOT NULL, `collectDetail` TEXT, `interactVod` TEXT, `shareCount` INTEGER NOT NULL, `shareConfig` TEXT, PRIMARY KEY(`feedId`))");
        // This is Room's bookkeeping table. INSERT OR REPLACE at a fixed id keeps exactly one hash
        // row, which is overwritten rather than duplicated if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"90fff70665614fec2e429260786d3584\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the feed table is dropped. room_master_table is kept, and the INSERT OR REPLACE in
        // createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `user_feed_video_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null, so the loop is guarded. Listeners are invoked in list order with
        // the newly created database, and the size is read once before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned first so that the invalidation tracker setup and the listeners called below
        // work against an instance that already holds the open connection.
        mDatabase = _db;
        // Sets up Room's change tracking on this connection for the table named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, an SQL type, a not-null flag and a primary-key position.
        // Position 1 marks feedId as the first and only key column, and 0 means the column is not
        // part of the key. The map must list the same 52 columns, types and nullability as the
        // CREATE TABLE above.
        final HashMap<String, TableInfo.Column> _columnsUserFeedVideoTable = new HashMap<String, TableInfo.Column>(52);
        _columnsUserFeedVideoTable.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 1));
        _columnsUserFeedVideoTable.put("authInfo", new TableInfo.Column("authInfo", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("avatarPath", new TableInfo.Column("avatarPath", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("comments", new TableInfo.Column("comments", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("showCreateTime", new TableInfo.Column("showCreateTime", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
        _columnsUserFeedVideoTable.put("feedFollowUserInfo", new TableInfo.Column("feedFollowUserInfo", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("feedLikeFlag", new TableInfo.Column("feedLikeFlag", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("feedType", new TableInfo.Column("feedType", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("feedVod", new TableInfo.Column("feedVod", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("followRelation", new TableInfo.Column("followRelation", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("forbidDownload", new TableInfo.Column("forbidDownload", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("likes", new TableInfo.Column("likes", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("placeName", new TableInfo.Column("placeName", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("privateShow", new TableInfo.Column("privateShow", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("privateShowTime", new TableInfo.Column("privateShowTime", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("nickId", new TableInfo.Column("nickId", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("userLiveInfo", new TableInfo.Column("userLiveInfo", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("userOfficialFlag", new TableInfo.Column("userOfficialFlag", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("userVipFlag", new TableInfo.Column("userVipFlag", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("likesLatest3", new TableInfo.Column("likesLatest3", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("topics", new TableInfo.Column("topics", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("touchUserDetailList", new TableInfo.Column("touchUserDetailList", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("brandDetails", new TableInfo.Column("brandDetails", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("commentShowCountStr", new TableInfo.Column("commentShowCountStr", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("feedWidthAndHeightInfoList", new TableInfo.Column("feedWidthAndHeightInfoList", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("recoReason", new TableInfo.Column("recoReason", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("photoHue", new TableInfo.Column("photoHue", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("showCommentStr", new TableInfo.Column("showCommentStr", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("registerFeed", new TableInfo.Column("registerFeed", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("recoLogInfo", new TableInfo.Column("recoLogInfo", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("pageView", new TableInfo.Column("pageView", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("specialTopics", new TableInfo.Column("specialTopics", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("feedPhotoDisIndex", new TableInfo.Column("feedPhotoDisIndex", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("feedPhotos", new TableInfo.Column("feedPhotos", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("dualColumnShowStyle", new TableInfo.Column("dualColumnShowStyle", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("reviewStatus", new TableInfo.Column("reviewStatus", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("avatarBorderPath", new TableInfo.Column("avatarBorderPath", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("vipLv", new TableInfo.Column("vipLv", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("collectDetail", new TableInfo.Column("collectDetail", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("interactVod", new TableInfo.Column("interactVod", "TEXT", false, 0));
        _columnsUserFeedVideoTable.put("shareCount", new TableInfo.Column("shareCount", "INTEGER", true, 0));
        _columnsUserFeedVideoTable.put("shareConfig", new TableInfo.Column("shareConfig", "TEXT", false, 0));
        // Both sets are empty, so the table is expected to have no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFeedVideoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFeedVideoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFeedVideoTable = new TableInfo("user_feed_video_table", _columnsUserFeedVideoTable, _foreignKeysUserFeedVideoTable, _indicesUserFeedVideoTable);
        // Reads the columns actually present in the open database, for comparison with the
        // expected layout.
        final TableInfo _existingUserFeedVideoTable = TableInfo.read(_db, "user_feed_video_table");
        // Any mismatch, such as a missing column, a changed type or different nullability, throws
        // and stops the open. Both descriptions go into the message so the difference can be read
        // off directly.
        if (! _infoUserFeedVideoTable.equals(_existingUserFeedVideoTable)) {
          throw new IllegalStateException("Migration didn't properly handle user_feed_video_table(com.lorrofen.flow.data.room.userprofile.data.RoomItemVideoDataEntity).\n"
                  + " Expected:\n" + _infoUserFeedVideoTable + "\n"
                  + " Found:\n" + _existingUserFeedVideoTable);
        }
      }
    }, "90fff70665614fec2e429260786d3584");
    // Builds the SQLite helper configuration from the database name given to the Room builder and
    // the open callback above; the configured factory then creates the helper from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the one table whose writes the tracker reports. A table added in createAllTables but
    // not named here would never notify observers.
    return new InvalidationTracker(this, "user_feed_video_table");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the database allows main-thread queries, since
    // the delete and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction, and endTransaction sits in finally so the
      // transaction is always closed. If setTransactionSuccessful is never reached because the
      // delete threw, the transaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_feed_video_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Because this is still inside finally, it runs whether or not the delete succeeded. A full
      // WAL checkpoint copies logged pages into the main file, and the returned cursor is closed
      // at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open on this connection. Otherwise it rebuilds the file and releases the freed
      // space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserFeedVideoDao videoDao() {
    // Once the DAO exists, this path returns it without taking the lock.
    if (_userFeedVideoDao != null) {
      return _userFeedVideoDao;
    } else {
      // The second null check under the lock stops two threads that both saw null from each
      // creating a DAO. The first thread to enter builds it, and the other returns that same
      // instance.
      synchronized(this) {
        if(_userFeedVideoDao == null) {
          _userFeedVideoDao = new UserFeedVideoDaoImpl(this);
        }
        return _userFeedVideoDao;
      }
    }
  }
}
