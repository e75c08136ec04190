/*
 * Supplies the concrete FollowFeedDatabase: it builds the SQLite open helper whose delegate
 * creates, drops and checks feed_table, tracks changes to that one table, empties it, and hands
 * out a single FeedDao. Room calls createOpenHelper and createInvalidationTracker while building
 * the database; the helper then runs createAllTables on a new file, validateMigration after
 * migrating an older one, and onOpen on each open. The CREATE statement, the column map in
 * validateMigration, the version 27 and the identity string describe one schema and must change
 * together.
 */
package com.lorrofen.flow.data.room.follow;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrofen.flow.data.room.feed.dao.FeedDao;
import com.lorrofen.flow.data.room.feed.dao.FeedDaoImpl2;

import java.util.HashMap;
import java.util.HashSet;

public class FollowFeedDatabase_Impl extends FollowFeedDatabase {
  /**
   * Cached DAO built on the first getFeedDao call; volatile so a thread that sees it non-null also
   * sees a fully built object.
   */
  private volatile FeedDao _feedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The string passed after this delegate is the same one createAllTables writes into
    // room_master_table; keep the two identical whenever the schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // feedId is the only key column and is TEXT NOT NULL, so each row needs a feed id and no
        // two rows share one; every type and NOT NULL flag here must match the column map in
        // validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_table` (`feedId` TEXT NOT NULL, `avatarPath` TEXT, `content` TEXT, `title` TEXT, `createdTime` INTEGER NOT NULL, `showCreateTime` INTEGER NOT NULL, `feedLikeFlag` INTEGER NOT NULL, `followRelation` INTEGER NOT NULL, `forbidDownload` INTEGER NOT NULL, `nickName` TEXT, `distance` REAL NOT NULL, `selected` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `nickId` TEXT, `userOfficialFlag` INTEGER NOT NULL, `userVipFlag` INTEGER NOT NULL, `isFeedEmptyTipFlag` INTEGER NOT NULL, `comments` TEXT, `likes` TEXT, `touchUserDetailList` TEXT, `topics` TEXT, `comment` TEXT, `authInfo` TEXT, `likesLatest3` TEXT, `feedFollowUserInfo` TEXT, `privateShow` INTEGER NOT NULL, `privateShowTime` INTEGER NOT NULL, `placeId` TEXT, `placeName` TEXT, `feedType` INTEGER NOT NULL, `feedVod` TEXT, `brandDetails` TEXT, `commentShowCountStr` TEXT, `feedWidthAndHeightInfoList` TEXT, `recoReason` TEXT, `photoHue` TEXT, `showCommentStr` INTEGER NOT NULL, `recommended` INTEGER NOT NULL, `registerFeed` INTEGER NOT NULL, `recoLogInfo` TEXT, `pageView` INTEGER NOT NULL, `specialTopics` TEXT, `feedPhotoDisIndex` INTEGER NOT NULL, `feedPhotos` TEXT, `dualColumnShowStyle` TEXT, `reviewStatus` INTEGER NOT NULL, `avatarBorderPath` TEXT, `vipLv` INTEGER NOT NULL, `collectDetail` TEXT, `interactVod` TEXT, `shareCount` INTEGER NOT NULL, `shareConfig` TEXT, PRIMARY KEY(`feedId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in room_master_table even if table creation runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6092486d4217e0beb6c948b9cf4b68c2\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes only feed_table; with the destructive fallback the tables are then rebuilt
        // through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `feed_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes the creation event to each callback registered on the builder; the null check
        // covers the case where none were registered, as in FollowFeedDatabase.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts invalidation tracking before the callbacks run, so
        // tracking is in place by the time any callback touches the database.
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
        // Builds the expected shape of feed_table: 52 columns, each with its SQL type, whether it
        // is NOT NULL, and its primary-key position (1 for feedId, 0 for every other column).
        final HashMap<String, TableInfo.Column> _columnsFeedTable = new HashMap<String, TableInfo.Column>(52);
        _columnsFeedTable.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 1));
        _columnsFeedTable.put("avatarPath", new TableInfo.Column("avatarPath", "TEXT", false, 0));
        _columnsFeedTable.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsFeedTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFeedTable.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0));
        _columnsFeedTable.put("showCreateTime", new TableInfo.Column("showCreateTime", "INTEGER", true, 0));
        _columnsFeedTable.put("feedLikeFlag", new TableInfo.Column("feedLikeFlag", "INTEGER", true, 0));
        _columnsFeedTable.put("followRelation", new TableInfo.Column("followRelation", "INTEGER", true, 0));
        _columnsFeedTable.put("forbidDownload", new TableInfo.Column("forbidDownload", "INTEGER", true, 0));
        _columnsFeedTable.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsFeedTable.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
        _columnsFeedTable.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
        _columnsFeedTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsFeedTable.put("nickId", new TableInfo.Column("nickId", "TEXT", false, 0));
        _columnsFeedTable.put("userOfficialFlag", new TableInfo.Column("userOfficialFlag", "INTEGER", true, 0));
        _columnsFeedTable.put("userVipFlag", new TableInfo.Column("userVipFlag", "INTEGER", true, 0));
        _columnsFeedTable.put("isFeedEmptyTipFlag", new TableInfo.Column("isFeedEmptyTipFlag", "INTEGER", true, 0));
        _columnsFeedTable.put("comments", new TableInfo.Column("comments", "TEXT", false, 0));
        _columnsFeedTable.put("likes", new TableInfo.Column("likes", "TEXT", false, 0));
        _columnsFeedTable.put("touchUserDetailList", new TableInfo.Column("touchUserDetailList", "TEXT", false, 0));
        _columnsFeedTable.put("topics", new TableInfo.Column("topics", "TEXT", false, 0));
        _columnsFeedTable.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsFeedTable.put("authInfo", new TableInfo.Column("authInfo", "TEXT", false, 0));
        _columnsFeedTable.put("likesLatest3", new TableInfo.Column("likesLatest3", "TEXT", false, 0));
        _columnsFeedTable.put("feedFollowUserInfo", new TableInfo.Column("feedFollowUserInfo", "TEXT", false, 0));
        _columnsFeedTable.put("privateShow", new TableInfo.Column("privateShow", "INTEGER", true, 0));
        _columnsFeedTable.put("privateShowTime", new TableInfo.Column("privateShowTime", "INTEGER", true, 0));
        _columnsFeedTable.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0));
        _columnsFeedTable.put("placeName", new TableInfo.Column("placeName", "TEXT", false, 0));
        _columnsFeedTable.put("feedType", new TableInfo.Column("feedType", "INTEGER", true, 0));
        _columnsFeedTable.put("feedVod", new TableInfo.Column("feedVod", "TEXT", false, 0));
        _columnsFeedTable.put("brandDetails", new TableInfo.Column("brandDetails", "TEXT", false, 0));
        _columnsFeedTable.put("commentShowCountStr", new TableInfo.Column("commentShowCountStr", "TEXT", false, 0));
        _columnsFeedTable.put("feedWidthAndHeightInfoList", new TableInfo.Column("feedWidthAndHeightInfoList", "TEXT", false, 0));
        _columnsFeedTable.put("recoReason", new TableInfo.Column("recoReason", "TEXT", false, 0));
        _columnsFeedTable.put("photoHue", new TableInfo.Column("photoHue", "TEXT", false, 0));
        _columnsFeedTable.put("showCommentStr", new TableInfo.Column("showCommentStr", "INTEGER", true, 0));
        _columnsFeedTable.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0));
        _columnsFeedTable.put("registerFeed", new TableInfo.Column("registerFeed", "INTEGER", true, 0));
        _columnsFeedTable.put("recoLogInfo", new TableInfo.Column("recoLogInfo", "TEXT", false, 0));
        _columnsFeedTable.put("pageView", new TableInfo.Column("pageView", "INTEGER", true, 0));
        _columnsFeedTable.put("specialTopics", new TableInfo.Column("specialTopics", "TEXT", false, 0));
        _columnsFeedTable.put("feedPhotoDisIndex", new TableInfo.Column("feedPhotoDisIndex", "INTEGER", true, 0));
        _columnsFeedTable.put("feedPhotos", new TableInfo.Column("feedPhotos", "TEXT", false, 0));
        _columnsFeedTable.put("dualColumnShowStyle", new TableInfo.Column("dualColumnShowStyle", "TEXT", false, 0));
        _columnsFeedTable.put("reviewStatus", new TableInfo.Column("reviewStatus", "INTEGER", true, 0));
        _columnsFeedTable.put("avatarBorderPath", new TableInfo.Column("avatarBorderPath", "TEXT", false, 0));
        _columnsFeedTable.put("vipLv", new TableInfo.Column("vipLv", "INTEGER", true, 0));
        _columnsFeedTable.put("collectDetail", new TableInfo.Column("collectDetail", "TEXT", false, 0));
        _columnsFeedTable.put("interactVod", new TableInfo.Column("interactVod", "TEXT", false, 0));
        _columnsFeedTable.put("shareCount", new TableInfo.Column("shareCount", "INTEGER", true, 0));
        _columnsFeedTable.put("shareConfig", new TableInfo.Column("shareConfig", "TEXT", false, 0));
        // The table declares no foreign keys or indices, so both expected sets start empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedTable = new TableInfo("feed_table", _columnsFeedTable, _foreignKeysFeedTable, _indicesFeedTable);
        // Reads the table as it exists on disk and compares it with the expectation; for example,
        // if a migration left shareCount nullable, its NOT NULL flag differs and opening throws
        // IllegalStateException listing both shapes.
        final TableInfo _existingFeedTable = TableInfo.read(_db, "feed_table");
        if (! _infoFeedTable.equals(_existingFeedTable)) {
          throw new IllegalStateException("Migration didn't properly handle feed_table(com.lorrofen.flow.data.room.common.data.FeedDataEntity).\n"
                  + " Expected:\n" + _infoFeedTable + "\n"
                  + " Found:\n" + _existingFeedTable);
        }
      }
    }, "6092486d4217e0beb6c948b9cf4b68c2");
    // The file name comes from configuration.name, which FollowFeedDatabase sets to
    // follow_feed_database.db, and the factory carried by the configuration creates the actual
    // SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only feed_table is tracked, so observers are told about changes to that table alone.
    return new InvalidationTracker(this, "feed_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The delete commits only if setTransactionSuccessful is reached; the finally block ends the
    // transaction either way, so an exception rolls the delete back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `feed_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // With write-ahead logging, the full checkpoint copies logged pages into the main file
      // before VACUUM shrinks it; SQLite refuses VACUUM inside a transaction, so it is skipped
      // while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FeedDao getFeedDao() {
    // The first check reads the volatile field without locking; the second check inside the lock
    // stops two threads that both passed the first from each building a FeedDaoImpl2, so one DAO
    // serves this database.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDaoImpl2(this);
        }
        return _feedDao;
      }
    }
  }
}
