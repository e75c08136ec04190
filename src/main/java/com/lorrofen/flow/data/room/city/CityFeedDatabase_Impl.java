/*
 * Concrete RoomDatabase for CityFeedDatabase that builds the SQLite open helper, tracks feed_table
 * for observers, clears the table on request and hands out one cached FeedDao. RoomOpenHelper
 * drives the delegate: on a new file it calls createAllTables and then onCreate, after an upgrade
 * it calls validateMigration, and on every open it calls onOpen. The schema appears in three
 * places: the CREATE TABLE statement, the column map in validateMigration and the identity string.
 * Each must agree with FeedEntity and with the other two, or opening the database throws.
 */
package com.lorrofen.flow.data.room.city;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorrofen.flow.data.room.feed.dao.FeedDao;
import com.lorrofen.flow.data.room.feed.dao.FeedDaoImpl5;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class CityFeedDatabase_Impl extends CityFeedDatabase {

    // Volatile, so a thread whose unlocked read in getFeedDao sees a non-null value also sees the
    // fully constructed DAO.
    private volatile FeedDao _feedDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 27 must match @Database on CityFeedDatabase. The string passed
        // after the delegate is the identity compared against the row that createAllTables writes.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns follow FeedEntity's fields. Primitives and booleans become NOT NULL
                // columns, strings and converter-backed objects become nullable TEXT, and feedId
                // is the primary key. IF NOT EXISTS stops a repeated call from failing on a table
                // that already exists.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_table` (`feedId` TEXT NOT NULL, `avatarPath` TEXT, `content` TEXT, `title` TEXT, `createdTime` INTEGER NOT NULL, `showCreateTime` INTEGER NOT NULL, `feedLikeFlag` INTEGER NOT NULL, `followRelation` INTEGER NOT NULL, `forbidDownload` INTEGER NOT NULL, `nickName` TEXT, `distance` REAL NOT NULL, `selected` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `nickId` TEXT, `userOfficialFlag` INTEGER NOT NULL, `userVipFlag` INTEGER NOT NULL, `isFeedEmptyTipFlag` INTEGER NOT NULL, `comments` TEXT, `likes` TEXT, `touchUserDetailList` TEXT, `topics` TEXT, `comment` TEXT, `authInfo` TEXT, `likesLatest3` TEXT, `feedFollowUserInfo` TEXT, `privateShow` INTEGER NOT NULL, `privateShowTime` INTEGER NOT NULL, `placeId` TEXT, `placeName` TEXT, `feedType` INTEGER NOT NULL, `feedVod` TEXT, `brandDetails` TEXT, `commentShowCountStr` TEXT, `feedWidthAndHeightInfoList` TEXT, `recoReason` TEXT, `photoHue` TEXT, `showCommentStr` INTEGER NOT NULL, `recommended` INTEGER NOT NULL, `registerFeed` INTEGER NOT NULL, `recoLogInfo` TEXT, `pageView` INTEGER NOT NULL, `specialTopics` TEXT, `feedPhotoDisIndex` INTEGER NOT NULL, `feedPhotos` TEXT, `dualColumnShowStyle` TEXT, `reviewStatus` INTEGER NOT NULL, `avatarBorderPath` TEXT, `vipLv` INTEGER NOT NULL, `collectDetail` TEXT, `interactVod` TEXT, `shareCount` INTEGER NOT NULL, `shareConfig` TEXT, PRIMARY KEY(`feedId`))");
                // room_master_table holds the identity row that RoomOpenHelper checks each time
                // the file opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row under the fixed id. dropAllTables leaves this
                // table in place, so running createAllTables again overwrites the row instead of
                // adding a second one. The string must stay identical to the one passed at the end
                // of the delegate.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6092486d4217e0beb6c948b9cf4b68c2\")");
            }

            // Drops only feed_table and leaves room_master_table. When the destructive fallback
            // set in CityFeedDatabase rebuilds the schema, createAllTables runs after this and
            // recreates the table and the identity row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `feed_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callback was added on the builder. This hook runs
                // only for a newly created file, after createAllTables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the invalidation tracker is initialised on it before
                // any registered callback receives onOpen, so those callbacks can already query
                // through this database.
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
                // Builds the expected shape of feed_table, with 52 columns matching the CREATE
                // TABLE above, to compare against what the migrated file actually contains.
                final HashMap<String, TableInfo.Column> _columnsFeedTable = new HashMap<String, TableInfo.Column>(52);
                // The arguments are the column name, the declared type, the not-null flag and the
                // primary-key position. feedId alone has position 1; every other column has 0.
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
                // These sets are empty because feed_table has no foreign keys or indices. Adding
                // either to FeedEntity needs matching entries here and in the CREATE TABLE.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeedTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeedTable = new TableInfo("feed_table", _columnsFeedTable, _foreignKeysFeedTable, _indicesFeedTable);
                // Reads the live schema from the opened file; equals then compares the table name,
                // columns, foreign keys and indices.
                final TableInfo _existingFeedTable = TableInfo.read(_db, "feed_table");
                // Any difference aborts the open, for example a column a migration left out or a
                // changed nullability. The message contains both descriptions, so the mismatch can
                // be read off directly.
                if (! _infoFeedTable.equals(_existingFeedTable)) {
                    throw new IllegalStateException("Migration didn't properly handle feed_table(com.lorrofen.flow.data.room.common.data.FeedDataEntity).\n"
                            + " Expected:\n" + _infoFeedTable + "\n"
                            + " Found:\n" + _existingFeedTable);
                }
            }
        }, "6092486d4217e0beb6c948b9cf4b68c2");
        // The helper configuration carries the file name given to the builder,
        // city_feed_database.db for CityFeedDatabase, together with the callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the database configuration, so the builder decides which
        // open-helper implementation backs the file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // feed_table is the only table that observers can watch through this tracker.
        return new InvalidationTracker(this, "feed_table");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The DELETE commits as one step. When the outermost transaction ends, RoomDatabase lets
        // the invalidation tracker notify observers of feed_table.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `feed_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after endTransaction. A FULL WAL checkpoint moves committed pages into the
            // main file, so the VACUUM below can shrink it. The cursor is closed at once because
            // only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the step is skipped while a caller's
            // outer transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FeedDao getFeedDao() {
        // Fast path that takes no lock once the DAO exists.
        if (_feedDao != null) {
            return _feedDao;
        } else {
            // The second check under the lock stops two threads that both saw null from creating
            // two DAOs, so every caller gets the same instance.
            synchronized(this) {
                if(_feedDao == null) {
                    _feedDao = new FeedDaoImpl5(this);
                }
                return _feedDao;
            }
        }
    }
}
