/*
 * Stores and loads feed records in the SQLite table feed_table through a Room database, turning
 * each FeedEntity into a row of 52 columns and back again. Writes go through two entity adapters,
 * one that inserts or replaces and one that updates by feedId, and through four reusable single
 * statements for deletes and the follow-relation update. Each write runs in its own transaction,
 * which is marked successful only after the statement returns normally. Reads take a pooled query,
 * look up every column index once, then copy each cursor row into a new FeedEntity. Structured
 * fields pass through LegacyFeedConverters as JSON text in both directions.
 */
package com.lorrofen.flow.data.room.feed.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lorrofen.flow.data.room.feed.LegacyFeedConverters;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FeedDao on top of one RoomDatabase. Every statement object is built once in the
 * constructor and reused, so an instance should live as long as the database it wraps. The
 * placeholder order in the two bind methods must match the column lists in their SQL, and the
 * readers must read the same column names. Adding or renaming a column means changing the insert
 * bind, the insert SQL, the update bind, the update SQL and all three readers together.
 */
public class FeedDaoImpl2 implements FeedDao {
    /**
     * Database used to open transactions and run queries; every adapter and shared statement below
     * is built against this same instance.
     */
    private final RoomDatabase database;

    /**
     * Writes whole FeedEntity rows with INSERT OR REPLACE; used by both insert and insertAll.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Writes every column of an existing row and finds the row by its feedId; used only by update.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Reusable compiled statement that empties feed_table; it takes no arguments.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable compiled statement that deletes by feedId; one string placeholder, bound per call.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Reusable compiled statement that deletes every row of one userId; one numeric placeholder.
     */
    private final SharedSQLiteStatement deleteByUserIdStatement;

    /**
     * Reusable compiled statement with two placeholders: the new followRelation first, then the
     * userId that selects the rows.
     */
    private final SharedSQLiteStatement updateFollowRelationStatement;

    /**
     * Only builds statement objects against the given database. Each SQL string is supplied
     * through createQuery and is compiled when the statement is first acquired, not here.
     */
    public FeedDaoImpl2(RoomDatabase database) {
        this.database = database;
        // The insert adapter's bind method fills placeholders 1 to 52 in the same order as the
        // column list in its createQuery below. A shift in either place writes values into the
        // wrong columns without any error, as long as the SQLite types still fit.
        this.insertionAdapter = new EntityInsertionAdapter<FeedEntity>(database) {
            // Copies one entity into the 52 placeholders. Indexes are 1-based. Nullable strings
            // get bindNull rather than bindString, and primitives are bound directly.
            @Override
            public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
                // A null reference field becomes SQL NULL in its column. The same null-or-bind
                // pattern repeats for every nullable string below.
                if (value.getFeedId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFeedId());
                }

                if (value.getAvatarPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAvatarPath());
                }

                if (value.getContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContent());
                }

                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }

                // createdTime is bound as a long and read back with getLong, so the full 64-bit
                // value is kept.
                stmt.bindLong(5, value.getCreatedTime());

                // Booleans are stored as 1 or 0. On reading, any nonzero integer counts as true,
                // so a value such as 2 written by other code would also come back true.
                stmt.bindLong(6, value.isShowCreateTime() ? 1L : 0L);

                stmt.bindLong(7, value.isFeedLikeFlag() ? 1L : 0L);

                // followRelation is an int getter widened to a long. This column is also rewritten
                // in bulk by updateFollowRelation.
                stmt.bindLong(8, value.getFollowRelation());

                stmt.bindLong(9, value.isForbidDownload() ? 1L : 0L);

                if (value.getNickName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNickName());
                }

                // distance is the only floating-point column. It is bound with bindDouble and read
                // back with getDouble.
                stmt.bindDouble(11, value.getDistance());

                stmt.bindLong(12, value.isSelected() ? 1L : 0L);

                // userId is the column matched by deleteByUserId, getByUserId and
                // updateFollowRelation.
                stmt.bindLong(13, value.getUserId());

                if (value.getNickId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNickId());
                }

                stmt.bindLong(15, value.getUserOfficialFlag());

                stmt.bindLong(16, value.getUserVipFlag());

                stmt.bindLong(17, value.isFeedEmptyTipFlag() ? 1L : 0L);

                // Structured fields are turned into text by LegacyFeedConverters. If a converter
                // returns null, the column gets NULL. On reading, the matching jsonTo method gets
                // that text back, or null.
                String _tmp;
                _tmp = LegacyFeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }

                String _tmp_1;
                _tmp_1 = LegacyFeedConverters.likersToJson(value.getLikes());
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_1);
                }

                String _tmp_2;
                _tmp_2 = LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
                if (_tmp_2 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_2);
                }

                String _tmp_3;
                _tmp_3 = LegacyFeedConverters.stringListToJson(value.getTopics());
                if (_tmp_3 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_3);
                }

                String _tmp_4;
                _tmp_4 = LegacyFeedConverters.commentEntityToJson(value.getComment());
                if (_tmp_4 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_4);
                }

                // authInfo is stored as a plain string without a converter, unlike the structured
                // fields around it.
                if (value.getAuthInfo() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAuthInfo());
                }

                String _tmp_5;
                _tmp_5 = LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp_5 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_5);
                }

                String _tmp_6;
                _tmp_6 = LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
                if (_tmp_6 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_6);
                }

                // privateShow is written to the column named privateShow. The readers use that
                // name through the index variable _cursorIndexOfIsPrivateShow.
                stmt.bindLong(26, value.isPrivateShow() ? 1L : 0L);

                stmt.bindLong(27, value.getPrivateShowTime());

                if (value.getPlaceId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getPlaceId());
                }

                if (value.getPlaceName() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getPlaceName());
                }

                // feedType is a plain int column.
                stmt.bindLong(30, value.getFeedType());

                String _tmp_7;
                _tmp_7 = LegacyFeedConverters.vodToJson(value.getFeedVod());
                if (_tmp_7 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp_7);
                }

                String _tmp_8;
                _tmp_8 = LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
                if (_tmp_8 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_8);
                }

                if (value.getCommentShowCountStr() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getCommentShowCountStr());
                }

                String _tmp_9;
                _tmp_9 = LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
                if (_tmp_9 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_9);
                }

                if (value.getRecoReason() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getRecoReason());
                }

                if (value.getPhotoHue() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getPhotoHue());
                }

                stmt.bindLong(37, value.isShowCommentStr() ? 1L : 0L);

                stmt.bindLong(38, value.isRecommended() ? 1L : 0L);

                stmt.bindLong(39, value.isRegisterFeed() ? 1L : 0L);

                if (value.getRecoLogInfo() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getRecoLogInfo());
                }

                // pageView is read back with getInt, so it keeps only the range of a Java int.
                stmt.bindLong(41, value.getPageView());

                String _tmp_10;
                _tmp_10 = LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp_10 == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp_10);
                }

                stmt.bindLong(43, value.getFeedPhotoDisIndex());

                String _tmp_11;
                _tmp_11 = LegacyFeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp_11 == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp_11);
                }

                String _tmp_12;
                _tmp_12 = LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
                if (_tmp_12 == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, _tmp_12);
                }

                stmt.bindLong(46, value.getReviewStatus());

                if (value.getAvatarBorderPath() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getAvatarBorderPath());
                }

                stmt.bindLong(48, value.getVipLv());

                String _tmp_13;
                _tmp_13 = LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp_13 == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp_13);
                }

                String _tmp_14;
                _tmp_14 = LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
                if (_tmp_14 == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp_14);
                }

                stmt.bindLong(51, value.getShareCount());

                String _tmp_15;
                _tmp_15 = LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp_15 == null) {
                    stmt.bindNull(52);
                } else {
                    // Placeholder 52 is the last one. Its count must equal the 52 question marks
                    // in the insert SQL, or the statement fails to bind.
                    stmt.bindString(52, _tmp_15);
                }
            }

            // Returns the SQL used to compile the insert statement.
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness or primary-key constraint is
                // deleted and the new row is inserted in its place. Inserting an entity whose key
                // already exists therefore overwrites all 52 columns instead of failing.
                return "INSERT OR REPLACE INTO `feed_table`(`feedId`,`avatarPath`,`content`,`title`,`createdTime`,`showCreateTime`,`feedLikeFlag`,`followRelation`,`forbidDownload`,`nickName`,`distance`,`selected`,`userId`,`nickId`,`userOfficialFlag`,`userVipFlag`,`isFeedEmptyTipFlag`,`comments`,`likes`,`touchUserDetailList`,`topics`,`comment`,`authInfo`,`likesLatest3`,`feedFollowUserInfo`,`privateShow`,`privateShowTime`,`placeId`,`placeName`,`feedType`,`feedVod`,`brandDetails`,`commentShowCountStr`,`feedWidthAndHeightInfoList`,`recoReason`,`photoHue`,`showCommentStr`,`recommended`,`registerFeed`,`recoLogInfo`,`pageView`,`specialTopics`,`feedPhotoDisIndex`,`feedPhotos`,`dualColumnShowStyle`,`reviewStatus`,`avatarBorderPath`,`vipLv`,`collectDetail`,`interactVod`,`shareCount`,`shareConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The update adapter binds the same 52 columns in the same order as the insert adapter,
        // then binds feedId again as placeholder 53 for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeedEntity>(database) {
            // Fills placeholders 1 to 52 with the new column values, including feedId itself, then
            // placeholder 53 with the key that selects the row to change.
            @Override
            public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
                // The SET list also rewrites feedId. Because the key comes from the same getter at
                // 1 and at 53, the row keeps its feedId.
                if (value.getFeedId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFeedId());
                }

                if (value.getAvatarPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAvatarPath());
                }

                if (value.getContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContent());
                }

                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }

                stmt.bindLong(5, value.getCreatedTime());

                stmt.bindLong(6, value.isShowCreateTime() ? 1L : 0L);

                stmt.bindLong(7, value.isFeedLikeFlag() ? 1L : 0L);

                stmt.bindLong(8, value.getFollowRelation());

                stmt.bindLong(9, value.isForbidDownload() ? 1L : 0L);

                if (value.getNickName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNickName());
                }

                stmt.bindDouble(11, value.getDistance());

                stmt.bindLong(12, value.isSelected() ? 1L : 0L);

                stmt.bindLong(13, value.getUserId());

                if (value.getNickId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNickId());
                }

                stmt.bindLong(15, value.getUserOfficialFlag());

                stmt.bindLong(16, value.getUserVipFlag());

                stmt.bindLong(17, value.isFeedEmptyTipFlag() ? 1L : 0L);

                String _tmp;
                _tmp = LegacyFeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }

                String _tmp_1;
                _tmp_1 = LegacyFeedConverters.likersToJson(value.getLikes());
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_1);
                }

                String _tmp_2;
                _tmp_2 = LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
                if (_tmp_2 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_2);
                }

                String _tmp_3;
                _tmp_3 = LegacyFeedConverters.stringListToJson(value.getTopics());
                if (_tmp_3 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_3);
                }

                String _tmp_4;
                _tmp_4 = LegacyFeedConverters.commentEntityToJson(value.getComment());
                if (_tmp_4 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_4);
                }

                if (value.getAuthInfo() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAuthInfo());
                }

                String _tmp_5;
                _tmp_5 = LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp_5 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_5);
                }

                String _tmp_6;
                _tmp_6 = LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
                if (_tmp_6 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_6);
                }

                stmt.bindLong(26, value.isPrivateShow() ? 1L : 0L);

                stmt.bindLong(27, value.getPrivateShowTime());

                if (value.getPlaceId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getPlaceId());
                }

                if (value.getPlaceName() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getPlaceName());
                }

                stmt.bindLong(30, value.getFeedType());

                String _tmp_7;
                _tmp_7 = LegacyFeedConverters.vodToJson(value.getFeedVod());
                if (_tmp_7 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp_7);
                }

                String _tmp_8;
                _tmp_8 = LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
                if (_tmp_8 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_8);
                }

                if (value.getCommentShowCountStr() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getCommentShowCountStr());
                }

                String _tmp_9;
                _tmp_9 = LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
                if (_tmp_9 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_9);
                }

                if (value.getRecoReason() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getRecoReason());
                }

                if (value.getPhotoHue() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getPhotoHue());
                }

                stmt.bindLong(37, value.isShowCommentStr() ? 1L : 0L);

                stmt.bindLong(38, value.isRecommended() ? 1L : 0L);

                stmt.bindLong(39, value.isRegisterFeed() ? 1L : 0L);

                if (value.getRecoLogInfo() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getRecoLogInfo());
                }

                stmt.bindLong(41, value.getPageView());

                String _tmp_10;
                _tmp_10 = LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp_10 == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp_10);
                }

                stmt.bindLong(43, value.getFeedPhotoDisIndex());

                String _tmp_11;
                _tmp_11 = LegacyFeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp_11 == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp_11);
                }

                String _tmp_12;
                _tmp_12 = LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
                if (_tmp_12 == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, _tmp_12);
                }

                stmt.bindLong(46, value.getReviewStatus());

                if (value.getAvatarBorderPath() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getAvatarBorderPath());
                }

                stmt.bindLong(48, value.getVipLv());

                String _tmp_13;
                _tmp_13 = LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp_13 == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp_13);
                }

                String _tmp_14;
                _tmp_14 = LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
                if (_tmp_14 == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp_14);
                }

                stmt.bindLong(51, value.getShareCount());

                String _tmp_15;
                _tmp_15 = LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp_15 == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp_15);
                }

                // Placeholder 53 matches WHERE feedId = ?. A null feedId binds NULL, and feedId =
                // NULL is never true in SQL, so such an update changes no row.
                if (value.getFeedId() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getFeedId());
                }
            }

            // Returns the SQL for the update statement.
            @Override
            public String createQuery() {
                // With OR FAIL, a constraint violation stops the statement with an error. That
                // error propagates out of update, so setTransactionSuccessful is skipped and the
                // transaction is rolled back.
                return "UPDATE OR FAIL `feed_table` SET `feedId` = ?,`avatarPath` = ?,`content` = ?,`title` = ?,`createdTime` = ?,`showCreateTime` = ?,`feedLikeFlag` = ?,`followRelation` = ?,`forbidDownload` = ?,`nickName` = ?,`distance` = ?,`selected` = ?,`userId` = ?,`nickId` = ?,`userOfficialFlag` = ?,`userVipFlag` = ?,`isFeedEmptyTipFlag` = ?,`comments` = ?,`likes` = ?,`touchUserDetailList` = ?,`topics` = ?,`comment` = ?,`authInfo` = ?,`likesLatest3` = ?,`feedFollowUserInfo` = ?,`privateShow` = ?,`privateShowTime` = ?,`placeId` = ?,`placeName` = ?,`feedType` = ?,`feedVod` = ?,`brandDetails` = ?,`commentShowCountStr` = ?,`feedWidthAndHeightInfoList` = ?,`recoReason` = ?,`photoHue` = ?,`showCommentStr` = ?,`recommended` = ?,`registerFeed` = ?,`recoLogInfo` = ?,`pageView` = ?,`specialTopics` = ?,`feedPhotoDisIndex` = ?,`feedPhotos` = ?,`dualColumnShowStyle` = ?,`reviewStatus` = ?,`avatarBorderPath` = ?,`vipLv` = ?,`collectDetail` = ?,`interactVod` = ?,`shareCount` = ?,`shareConfig` = ? WHERE `feedId` = ?";
            }
        };
        // Removes every row in feed_table. There is no WHERE clause, so all feeds of all users are
        // dropped.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed_table";
                return _query;
            }
        };
        // Deletes the rows whose feedId equals the bound value.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed_table WHERE feedId = ?";
                return _query;
            }
        };
        // Deletes every row with the bound userId; zero, one or many rows may match.
        this.deleteByUserIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed_table WHERE userId = ?";
                return _query;
            }
        };
        // Sets followRelation on every row of one user at once. The other columns of those rows
        // are left unchanged.
        this.updateFollowRelationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE feed_table SET followRelation = ? WHERE userId = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts one entity and replaces any row whose key conflicts with it. The work is wrapped in
     * a transaction so the write is committed or rolled back as a unit.
     */
    @Override
    public void insert(FeedEntity feed) {
        // If a caller already holds a transaction on this database, this begins a nested one. The
        // outer transaction then decides the final commit, and a failure here makes the whole
        // outer transaction roll back.
        database.beginTransaction();
        try {
            // Binds the entity through the adapter and executes the INSERT OR REPLACE; any SQLite
            // error is thrown from here.
            insertionAdapter.insert(feed);
            // Reached only when the insert returned normally. If it is skipped, endTransaction
            // rolls back.
            database.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed, whether the write succeeded or
            // threw.
            database.endTransaction();
        }
    }

    /**
     * Inserts all entities inside one transaction. If the third of five inserts throws, the first
     * two are rolled back too, and nothing from the call is kept.
     */
    @Override
    public void insertAll(List<FeedEntity> feeds) {
        database.beginTransaction();
        try {
            // The adapter binds and executes each element in turn; an empty list executes nothing
            // and commits an empty transaction.
            insertionAdapter.insert(feeds);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Rewrites the row whose feedId matches the entity. An entity with no matching row leaves the
     * table unchanged and raises no error.
     */
    @Override
    public void update(FeedEntity feed) {
        database.beginTransaction();
        try {
            // handle binds all 53 placeholders and executes the UPDATE. The row count it returns
            // is dropped, so callers cannot tell from this method whether a row was matched.
            updateAdapter.handle(feed);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empties the table inside a transaction, using the shared delete-all statement.
     */
    @Override
    public void deleteAll() {
        // The shared statement is taken before the transaction starts and handed back in the
        // finally block. It must not be used after release, because another call may reuse it.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Runs the DELETE. The deleted-row count it returns is ignored.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release comes after endTransaction and still runs in finally, so the statement goes
            // back for reuse even when the delete throws.
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Deletes the feed with the given id; an id with no row deletes nothing.
     */
    @Override
    public void deleteByFeedId(String feedId) {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        database.beginTransaction();
        try {
            // A null id binds NULL. feedId = NULL matches no row in SQL, so deleteByFeedId(null)
            // removes nothing rather than removing rows with a NULL id.
            if (feedId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, feedId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Deletes all feeds of one user. For example, deleteByUserId(42) removes every row whose
     * userId column holds 42 and leaves other users' rows alone.
     */
    @Override
    public void deleteByUserId(long userId) {
        final SupportSQLiteStatement _stmt = deleteByUserIdStatement.acquire();
        database.beginTransaction();
        try {
            // Bindings stay on the shared statement until it is bound again, so each call binds
            // placeholder 1 before executing.
            _stmt.bindLong(1, userId);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUserIdStatement.release(_stmt);
        }
    }

    /**
     * Sets followRelation on every stored feed of one user in a single statement inside a
     * transaction.
     */
    @Override
    public void updateFollowRelation(long userId, int followRelation) {
        final SupportSQLiteStatement _stmt = updateFollowRelationStatement.acquire();
        database.beginTransaction();
        try {
            // The bind order follows the SQL, not the parameter order: followRelation goes to
            // placeholder 1 (SET) and userId to 2 (WHERE). For example, updateFollowRelation(42,
            // 1) writes 1 into followRelation on every row with userId 42.
            _stmt.bindLong(1, followRelation);
            _stmt.bindLong(2, userId);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateFollowRelationStatement.release(_stmt);
        }
    }

    /**
     * Returns every stored feed as a new list of new entities; an empty table gives an empty list,
     * never null. The read runs outside any transaction opened by this class.
     */
    @Override
    public List<FeedEntity> getAll() {
        final String _sql = "SELECT * FROM feed_table";
        // Takes a pooled query object sized for 0 arguments, matching the SQL, which has no
        // placeholders. It goes back to the pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs the SELECT and returns an open cursor. From here on, the finally block closes the
        // cursor and releases the query even if mapping throws.
        final Cursor _cursor = database.query(_statement);
        try {
            // Each column position is looked up once, by name, before the loop.
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column,
            // so a missing column fails before any row is read.
            final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
            final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            final int _cursorIndexOfShowCreateTime = _cursor.getColumnIndexOrThrow("showCreateTime");
            final int _cursorIndexOfFeedLikeFlag = _cursor.getColumnIndexOrThrow("feedLikeFlag");
            final int _cursorIndexOfFollowRelation = _cursor.getColumnIndexOrThrow("followRelation");
            final int _cursorIndexOfForbidDownload = _cursor.getColumnIndexOrThrow("forbidDownload");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfNickId = _cursor.getColumnIndexOrThrow("nickId");
            final int _cursorIndexOfUserOfficialFlag = _cursor.getColumnIndexOrThrow("userOfficialFlag");
            final int _cursorIndexOfUserVipFlag = _cursor.getColumnIndexOrThrow("userVipFlag");
            // The column is named isFeedEmptyTipFlag, while the entity setter is
            // setFeedEmptyTipFlag. The string here must match the name used in the insert and
            // update SQL.
            final int _cursorIndexOfFeedEmptyTipFlag = _cursor.getColumnIndexOrThrow("isFeedEmptyTipFlag");
            final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
            final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
            final int _cursorIndexOfTouchUserDetailList = _cursor.getColumnIndexOrThrow("touchUserDetailList");
            final int _cursorIndexOfTopics = _cursor.getColumnIndexOrThrow("topics");
            final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
            final int _cursorIndexOfAuthInfo = _cursor.getColumnIndexOrThrow("authInfo");
            // The index variable drops the trailing 3, but the column looked up is likelyLatest3's
            // name, likesLatest3.
            final int _cursorIndexOfLikesLatest = _cursor.getColumnIndexOrThrow("likesLatest3");
            final int _cursorIndexOfFeedFollowUserInfo = _cursor.getColumnIndexOrThrow("feedFollowUserInfo");
            final int _cursorIndexOfIsPrivateShow = _cursor.getColumnIndexOrThrow("privateShow");
            final int _cursorIndexOfPrivateShowTime = _cursor.getColumnIndexOrThrow("privateShowTime");
            final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("placeId");
            final int _cursorIndexOfPlaceName = _cursor.getColumnIndexOrThrow("placeName");
            final int _cursorIndexOfFeedType = _cursor.getColumnIndexOrThrow("feedType");
            final int _cursorIndexOfFeedVod = _cursor.getColumnIndexOrThrow("feedVod");
            final int _cursorIndexOfBrandDetails = _cursor.getColumnIndexOrThrow("brandDetails");
            final int _cursorIndexOfCommentShowCountStr = _cursor.getColumnIndexOrThrow("commentShowCountStr");
            final int _cursorIndexOfFeedWidthAndHeightInfoList = _cursor.getColumnIndexOrThrow("feedWidthAndHeightInfoList");
            final int _cursorIndexOfRecoReason = _cursor.getColumnIndexOrThrow("recoReason");
            final int _cursorIndexOfPhotoHue = _cursor.getColumnIndexOrThrow("photoHue");
            final int _cursorIndexOfShowCommentStr = _cursor.getColumnIndexOrThrow("showCommentStr");
            final int _cursorIndexOfRecommended = _cursor.getColumnIndexOrThrow("recommended");
            final int _cursorIndexOfRegisterFeed = _cursor.getColumnIndexOrThrow("registerFeed");
            final int _cursorIndexOfRecoLogInfo = _cursor.getColumnIndexOrThrow("recoLogInfo");
            final int _cursorIndexOfPageView = _cursor.getColumnIndexOrThrow("pageView");
            final int _cursorIndexOfSpecialTopics = _cursor.getColumnIndexOrThrow("specialTopics");
            final int _cursorIndexOfFeedPhotoDisIndex = _cursor.getColumnIndexOrThrow("feedPhotoDisIndex");
            final int _cursorIndexOfFeedPhotos = _cursor.getColumnIndexOrThrow("feedPhotos");
            final int _cursorIndexOfDualColumnShowStyle = _cursor.getColumnIndexOrThrow("dualColumnShowStyle");
            final int _cursorIndexOfReviewStatus = _cursor.getColumnIndexOrThrow("reviewStatus");
            final int _cursorIndexOfAvatarBorderPath = _cursor.getColumnIndexOrThrow("avatarBorderPath");
            final int _cursorIndexOfVipLv = _cursor.getColumnIndexOrThrow("vipLv");
            final int _cursorIndexOfCollectDetail = _cursor.getColumnIndexOrThrow("collectDetail");
            final int _cursorIndexOfInteractVod = _cursor.getColumnIndexOrThrow("interactVod");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
            final int _cursorIndexOfShareConfig = _cursor.getColumnIndexOrThrow("shareConfig");
            // The list is presized to the cursor's row count, so adding rows never grows the
            // backing array.
            final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited once; an empty cursor skips the loop.
            while (_cursor.moveToNext()) {
                final FeedEntity _item;
                // A fresh entity is built per row and filled only through setters, so each result
                // object is independent of the others.
                _item = new FeedEntity();
                // String columns are read with getString, which gives null for a NULL cell. That
                // matches the bindNull used when writing.
                _item.setFeedId(_cursor.getString(_cursorIndexOfFeedId));
                _item.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                // Booleans come back from getInt, and only zero counts as false.
                _item.setShowCreateTime(_cursor.getInt(_cursorIndexOfShowCreateTime) != 0);
                _item.setFeedLikeFlag(_cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0);
                _item.setFollowRelation(_cursor.getInt(_cursorIndexOfFollowRelation));
                _item.setForbidDownload(_cursor.getInt(_cursorIndexOfForbidDownload) != 0);
                _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
                // distance comes back through getDouble, which mirrors the bindDouble used on
                // write.
                _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
                _item.setSelected(_cursor.getInt(_cursorIndexOfSelected) != 0);
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _item.setNickId(_cursor.getString(_cursorIndexOfNickId));
                _item.setUserOfficialFlag(_cursor.getInt(_cursorIndexOfUserOfficialFlag));
                _item.setUserVipFlag(_cursor.getInt(_cursorIndexOfUserVipFlag));
                _item.setFeedEmptyTipFlag(_cursor.getInt(_cursorIndexOfFeedEmptyTipFlag) != 0);
                // The JSON text, or null, is read first and then decoded by the matching
                // LegacyFeedConverters method. A decoding error thrown there would leave the loop,
                // and the finally block still closes the cursor.
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfComments);
                _item.setComments(LegacyFeedConverters.jsonToComments(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLikes);
                _item.setLikes(LegacyFeedConverters.jsonToLikers(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfTouchUserDetailList);
                _item.setTouchUserDetailList(LegacyFeedConverters.jsonToAtFriends(_tmp_2));
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfTopics);
                _item.setTopics(LegacyFeedConverters.jsonToStringList(_tmp_3));
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfComment);
                _item.setComment(LegacyFeedConverters.jsonToCommentEntity(_tmp_4));
                // authInfo is copied as plain text without decoding, just as it was written.
                _item.setAuthInfo(_cursor.getString(_cursorIndexOfAuthInfo));
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfLikesLatest);
                _item.setLikesLatest3(LegacyFeedConverters.jsonToLikesLatest(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
                _item.setFeedFollowUserInfo(LegacyFeedConverters.jsonToFollowUserInfo(_tmp_6));
                // The privateShow column is decoded as a boolean like the other flags.
                _item.setPrivateShow(_cursor.getInt(_cursorIndexOfIsPrivateShow) != 0);
                // privateShowTime is read as a long, matching bindLong on write.
                _item.setPrivateShowTime(_cursor.getLong(_cursorIndexOfPrivateShowTime));
                _item.setPlaceId(_cursor.getString(_cursorIndexOfPlaceId));
                _item.setPlaceName(_cursor.getString(_cursorIndexOfPlaceName));
                _item.setFeedType(_cursor.getInt(_cursorIndexOfFeedType));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfFeedVod);
                _item.setFeedVod(LegacyFeedConverters.jsonToVod(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfBrandDetails);
                _item.setBrandDetails(LegacyFeedConverters.jsonToBrandTags(_tmp_8));
                _item.setCommentShowCountStr(_cursor.getString(_cursorIndexOfCommentShowCountStr));
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
                _item.setFeedWidthAndHeightInfoList(LegacyFeedConverters.jsonToSizeInfos(_tmp_9));
                _item.setRecoReason(_cursor.getString(_cursorIndexOfRecoReason));
                _item.setPhotoHue(_cursor.getString(_cursorIndexOfPhotoHue));
                _item.setShowCommentStr(_cursor.getInt(_cursorIndexOfShowCommentStr) != 0);
                _item.setRecommended(_cursor.getInt(_cursorIndexOfRecommended) != 0);
                _item.setRegisterFeed(_cursor.getInt(_cursorIndexOfRegisterFeed) != 0);
                _item.setRecoLogInfo(_cursor.getString(_cursorIndexOfRecoLogInfo));
                _item.setPageView(_cursor.getInt(_cursorIndexOfPageView));
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialTopics);
                _item.setSpecialTopics(LegacyFeedConverters.jsonToRecoTopics(_tmp_10));
                _item.setFeedPhotoDisIndex(_cursor.getInt(_cursorIndexOfFeedPhotoDisIndex));
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFeedPhotos);
                _item.setFeedPhotos(LegacyFeedConverters.jsonToPhotos(_tmp_11));
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
                _item.setDualColumnShowStyle(LegacyFeedConverters.jsonToDualColumnStyle(_tmp_12));
                _item.setReviewStatus(_cursor.getInt(_cursorIndexOfReviewStatus));
                _item.setAvatarBorderPath(_cursor.getString(_cursorIndexOfAvatarBorderPath));
                _item.setVipLv(_cursor.getInt(_cursorIndexOfVipLv));
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCollectDetail);
                _item.setCollectDetail(LegacyFeedConverters.jsonToCollectDetail(_tmp_13));
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfInteractVod);
                _item.setInteractVod(LegacyFeedConverters.jsonToVideoNodes(_tmp_14));
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfShareConfig);
                _item.setShareConfig(LegacyFeedConverters.jsonToShareConfig(_tmp_15));
                // The entity is added only after all 52 fields are set, so a row that fails midway
                // never reaches the list.
                _result.add(_item);
            }
            // The list is returned from inside try, and the finally block still runs before the
            // caller gets it.
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool. Both must run on
            // every path, or the cursor and the pooled query would be held.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every feed whose userId equals the argument, or an empty list when none match. Each
     * row is mapped the same way as in getAll.
     */
    @Override
    public List<FeedEntity> getByUserId(long userId) {
        // A single placeholder selects rows by userId; no ORDER BY is given, so the row order is
        // whatever SQLite returns.
        final String _sql = "SELECT * FROM feed_table WHERE userId = ?";
        // The argument count 1 matches the one placeholder in the SQL. Binding an index above that
        // count would be out of range for this query object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Placeholder indexes start at 1.
        int _argIndex = 1;
        // userId is a primitive, so there is no null case to handle, unlike the string id in
        // getByFeedId.
        _statement.bindLong(_argIndex, userId);
        // The query runs with the bound value; the cursor holds only the matching rows.
        final Cursor _cursor = database.query(_statement);
        try {
            // Same column lookups as getAll. Each name must exist in feed_table, or
            // getColumnIndexOrThrow throws before any row is mapped.
            final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
            final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            final int _cursorIndexOfShowCreateTime = _cursor.getColumnIndexOrThrow("showCreateTime");
            final int _cursorIndexOfFeedLikeFlag = _cursor.getColumnIndexOrThrow("feedLikeFlag");
            final int _cursorIndexOfFollowRelation = _cursor.getColumnIndexOrThrow("followRelation");
            final int _cursorIndexOfForbidDownload = _cursor.getColumnIndexOrThrow("forbidDownload");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfNickId = _cursor.getColumnIndexOrThrow("nickId");
            final int _cursorIndexOfUserOfficialFlag = _cursor.getColumnIndexOrThrow("userOfficialFlag");
            final int _cursorIndexOfUserVipFlag = _cursor.getColumnIndexOrThrow("userVipFlag");
            final int _cursorIndexOfFeedEmptyTipFlag = _cursor.getColumnIndexOrThrow("isFeedEmptyTipFlag");
            final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
            final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
            final int _cursorIndexOfTouchUserDetailList = _cursor.getColumnIndexOrThrow("touchUserDetailList");
            final int _cursorIndexOfTopics = _cursor.getColumnIndexOrThrow("topics");
            final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
            final int _cursorIndexOfAuthInfo = _cursor.getColumnIndexOrThrow("authInfo");
            final int _cursorIndexOfLikesLatest = _cursor.getColumnIndexOrThrow("likesLatest3");
            final int _cursorIndexOfFeedFollowUserInfo = _cursor.getColumnIndexOrThrow("feedFollowUserInfo");
            final int _cursorIndexOfIsPrivateShow = _cursor.getColumnIndexOrThrow("privateShow");
            final int _cursorIndexOfPrivateShowTime = _cursor.getColumnIndexOrThrow("privateShowTime");
            final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("placeId");
            final int _cursorIndexOfPlaceName = _cursor.getColumnIndexOrThrow("placeName");
            final int _cursorIndexOfFeedType = _cursor.getColumnIndexOrThrow("feedType");
            final int _cursorIndexOfFeedVod = _cursor.getColumnIndexOrThrow("feedVod");
            final int _cursorIndexOfBrandDetails = _cursor.getColumnIndexOrThrow("brandDetails");
            final int _cursorIndexOfCommentShowCountStr = _cursor.getColumnIndexOrThrow("commentShowCountStr");
            final int _cursorIndexOfFeedWidthAndHeightInfoList = _cursor.getColumnIndexOrThrow("feedWidthAndHeightInfoList");
            final int _cursorIndexOfRecoReason = _cursor.getColumnIndexOrThrow("recoReason");
            final int _cursorIndexOfPhotoHue = _cursor.getColumnIndexOrThrow("photoHue");
            final int _cursorIndexOfShowCommentStr = _cursor.getColumnIndexOrThrow("showCommentStr");
            final int _cursorIndexOfRecommended = _cursor.getColumnIndexOrThrow("recommended");
            final int _cursorIndexOfRegisterFeed = _cursor.getColumnIndexOrThrow("registerFeed");
            final int _cursorIndexOfRecoLogInfo = _cursor.getColumnIndexOrThrow("recoLogInfo");
            final int _cursorIndexOfPageView = _cursor.getColumnIndexOrThrow("pageView");
            final int _cursorIndexOfSpecialTopics = _cursor.getColumnIndexOrThrow("specialTopics");
            final int _cursorIndexOfFeedPhotoDisIndex = _cursor.getColumnIndexOrThrow("feedPhotoDisIndex");
            final int _cursorIndexOfFeedPhotos = _cursor.getColumnIndexOrThrow("feedPhotos");
            final int _cursorIndexOfDualColumnShowStyle = _cursor.getColumnIndexOrThrow("dualColumnShowStyle");
            final int _cursorIndexOfReviewStatus = _cursor.getColumnIndexOrThrow("reviewStatus");
            final int _cursorIndexOfAvatarBorderPath = _cursor.getColumnIndexOrThrow("avatarBorderPath");
            final int _cursorIndexOfVipLv = _cursor.getColumnIndexOrThrow("vipLv");
            final int _cursorIndexOfCollectDetail = _cursor.getColumnIndexOrThrow("collectDetail");
            final int _cursorIndexOfInteractVod = _cursor.getColumnIndexOrThrow("interactVod");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
            final int _cursorIndexOfShareConfig = _cursor.getColumnIndexOrThrow("shareConfig");
            // The list is presized to the number of matched rows.
            final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
            // Each matched row becomes one entity; with no match, the loop body never runs and the
            // empty list is returned.
            while (_cursor.moveToNext()) {
                final FeedEntity _item;
                _item = new FeedEntity();
                _item.setFeedId(_cursor.getString(_cursorIndexOfFeedId));
                _item.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item.setShowCreateTime(_cursor.getInt(_cursorIndexOfShowCreateTime) != 0);
                _item.setFeedLikeFlag(_cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0);
                _item.setFollowRelation(_cursor.getInt(_cursorIndexOfFollowRelation));
                _item.setForbidDownload(_cursor.getInt(_cursorIndexOfForbidDownload) != 0);
                _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
                _item.setSelected(_cursor.getInt(_cursorIndexOfSelected) != 0);
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _item.setNickId(_cursor.getString(_cursorIndexOfNickId));
                _item.setUserOfficialFlag(_cursor.getInt(_cursorIndexOfUserOfficialFlag));
                _item.setUserVipFlag(_cursor.getInt(_cursorIndexOfUserVipFlag));
                _item.setFeedEmptyTipFlag(_cursor.getInt(_cursorIndexOfFeedEmptyTipFlag) != 0);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfComments);
                _item.setComments(LegacyFeedConverters.jsonToComments(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLikes);
                _item.setLikes(LegacyFeedConverters.jsonToLikers(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfTouchUserDetailList);
                _item.setTouchUserDetailList(LegacyFeedConverters.jsonToAtFriends(_tmp_2));
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfTopics);
                _item.setTopics(LegacyFeedConverters.jsonToStringList(_tmp_3));
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfComment);
                _item.setComment(LegacyFeedConverters.jsonToCommentEntity(_tmp_4));
                _item.setAuthInfo(_cursor.getString(_cursorIndexOfAuthInfo));
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfLikesLatest);
                _item.setLikesLatest3(LegacyFeedConverters.jsonToLikesLatest(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
                _item.setFeedFollowUserInfo(LegacyFeedConverters.jsonToFollowUserInfo(_tmp_6));
                _item.setPrivateShow(_cursor.getInt(_cursorIndexOfIsPrivateShow) != 0);
                _item.setPrivateShowTime(_cursor.getLong(_cursorIndexOfPrivateShowTime));
                _item.setPlaceId(_cursor.getString(_cursorIndexOfPlaceId));
                _item.setPlaceName(_cursor.getString(_cursorIndexOfPlaceName));
                _item.setFeedType(_cursor.getInt(_cursorIndexOfFeedType));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfFeedVod);
                _item.setFeedVod(LegacyFeedConverters.jsonToVod(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfBrandDetails);
                _item.setBrandDetails(LegacyFeedConverters.jsonToBrandTags(_tmp_8));
                _item.setCommentShowCountStr(_cursor.getString(_cursorIndexOfCommentShowCountStr));
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
                _item.setFeedWidthAndHeightInfoList(LegacyFeedConverters.jsonToSizeInfos(_tmp_9));
                _item.setRecoReason(_cursor.getString(_cursorIndexOfRecoReason));
                _item.setPhotoHue(_cursor.getString(_cursorIndexOfPhotoHue));
                _item.setShowCommentStr(_cursor.getInt(_cursorIndexOfShowCommentStr) != 0);
                _item.setRecommended(_cursor.getInt(_cursorIndexOfRecommended) != 0);
                _item.setRegisterFeed(_cursor.getInt(_cursorIndexOfRegisterFeed) != 0);
                _item.setRecoLogInfo(_cursor.getString(_cursorIndexOfRecoLogInfo));
                _item.setPageView(_cursor.getInt(_cursorIndexOfPageView));
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialTopics);
                _item.setSpecialTopics(LegacyFeedConverters.jsonToRecoTopics(_tmp_10));
                _item.setFeedPhotoDisIndex(_cursor.getInt(_cursorIndexOfFeedPhotoDisIndex));
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFeedPhotos);
                _item.setFeedPhotos(LegacyFeedConverters.jsonToPhotos(_tmp_11));
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
                _item.setDualColumnShowStyle(LegacyFeedConverters.jsonToDualColumnStyle(_tmp_12));
                _item.setReviewStatus(_cursor.getInt(_cursorIndexOfReviewStatus));
                _item.setAvatarBorderPath(_cursor.getString(_cursorIndexOfAvatarBorderPath));
                _item.setVipLv(_cursor.getInt(_cursorIndexOfVipLv));
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCollectDetail);
                _item.setCollectDetail(LegacyFeedConverters.jsonToCollectDetail(_tmp_13));
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfInteractVod);
                _item.setInteractVod(LegacyFeedConverters.jsonToVideoNodes(_tmp_14));
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfShareConfig);
                _item.setShareConfig(LegacyFeedConverters.jsonToShareConfig(_tmp_15));
                // Rows are appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup order as getAll: close the cursor, then release the pooled query, on
            // both normal and exceptional exit.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the feed with the given id, or null when no row matches.
     */
    @Override
    public FeedEntity getByFeedId(String feedId) {
        // If more than one row shares a feedId, only the first row the cursor yields is mapped.
        final String _sql = "SELECT * FROM feed_table WHERE feedId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and feedId = NULL never matches, so getByFeedId(null) always
        // returns null.
        if (feedId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedId);
        }
        // Runs the lookup. Mapping below reads at most one row.
        final Cursor _cursor = database.query(_statement);
        try {
            // Columns are looked up even when the result turns out empty, so a missing column
            // throws here rather than returning null.
            final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
            final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            final int _cursorIndexOfShowCreateTime = _cursor.getColumnIndexOrThrow("showCreateTime");
            final int _cursorIndexOfFeedLikeFlag = _cursor.getColumnIndexOrThrow("feedLikeFlag");
            final int _cursorIndexOfFollowRelation = _cursor.getColumnIndexOrThrow("followRelation");
            final int _cursorIndexOfForbidDownload = _cursor.getColumnIndexOrThrow("forbidDownload");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfNickId = _cursor.getColumnIndexOrThrow("nickId");
            final int _cursorIndexOfUserOfficialFlag = _cursor.getColumnIndexOrThrow("userOfficialFlag");
            final int _cursorIndexOfUserVipFlag = _cursor.getColumnIndexOrThrow("userVipFlag");
            final int _cursorIndexOfFeedEmptyTipFlag = _cursor.getColumnIndexOrThrow("isFeedEmptyTipFlag");
            final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
            final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
            final int _cursorIndexOfTouchUserDetailList = _cursor.getColumnIndexOrThrow("touchUserDetailList");
            final int _cursorIndexOfTopics = _cursor.getColumnIndexOrThrow("topics");
            final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
            final int _cursorIndexOfAuthInfo = _cursor.getColumnIndexOrThrow("authInfo");
            final int _cursorIndexOfLikesLatest = _cursor.getColumnIndexOrThrow("likesLatest3");
            final int _cursorIndexOfFeedFollowUserInfo = _cursor.getColumnIndexOrThrow("feedFollowUserInfo");
            final int _cursorIndexOfIsPrivateShow = _cursor.getColumnIndexOrThrow("privateShow");
            final int _cursorIndexOfPrivateShowTime = _cursor.getColumnIndexOrThrow("privateShowTime");
            final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("placeId");
            final int _cursorIndexOfPlaceName = _cursor.getColumnIndexOrThrow("placeName");
            final int _cursorIndexOfFeedType = _cursor.getColumnIndexOrThrow("feedType");
            final int _cursorIndexOfFeedVod = _cursor.getColumnIndexOrThrow("feedVod");
            final int _cursorIndexOfBrandDetails = _cursor.getColumnIndexOrThrow("brandDetails");
            final int _cursorIndexOfCommentShowCountStr = _cursor.getColumnIndexOrThrow("commentShowCountStr");
            final int _cursorIndexOfFeedWidthAndHeightInfoList = _cursor.getColumnIndexOrThrow("feedWidthAndHeightInfoList");
            final int _cursorIndexOfRecoReason = _cursor.getColumnIndexOrThrow("recoReason");
            final int _cursorIndexOfPhotoHue = _cursor.getColumnIndexOrThrow("photoHue");
            final int _cursorIndexOfShowCommentStr = _cursor.getColumnIndexOrThrow("showCommentStr");
            final int _cursorIndexOfRecommended = _cursor.getColumnIndexOrThrow("recommended");
            final int _cursorIndexOfRegisterFeed = _cursor.getColumnIndexOrThrow("registerFeed");
            final int _cursorIndexOfRecoLogInfo = _cursor.getColumnIndexOrThrow("recoLogInfo");
            final int _cursorIndexOfPageView = _cursor.getColumnIndexOrThrow("pageView");
            final int _cursorIndexOfSpecialTopics = _cursor.getColumnIndexOrThrow("specialTopics");
            final int _cursorIndexOfFeedPhotoDisIndex = _cursor.getColumnIndexOrThrow("feedPhotoDisIndex");
            final int _cursorIndexOfFeedPhotos = _cursor.getColumnIndexOrThrow("feedPhotos");
            final int _cursorIndexOfDualColumnShowStyle = _cursor.getColumnIndexOrThrow("dualColumnShowStyle");
            final int _cursorIndexOfReviewStatus = _cursor.getColumnIndexOrThrow("reviewStatus");
            final int _cursorIndexOfAvatarBorderPath = _cursor.getColumnIndexOrThrow("avatarBorderPath");
            final int _cursorIndexOfVipLv = _cursor.getColumnIndexOrThrow("vipLv");
            final int _cursorIndexOfCollectDetail = _cursor.getColumnIndexOrThrow("collectDetail");
            final int _cursorIndexOfInteractVod = _cursor.getColumnIndexOrThrow("interactVod");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
            final int _cursorIndexOfShareConfig = _cursor.getColumnIndexOrThrow("shareConfig");
            // Declared final and assigned on exactly one branch, so every path sets it once before
            // the return.
            final FeedEntity _result;
            // moveToFirst returns false on an empty cursor, which sends control to the null
            // branch.
            if (_cursor.moveToFirst()) {
                // Filled field by field in the same order and with the same decoding as the list
                // readers.
                _result = new FeedEntity();
                _result.setFeedId(_cursor.getString(_cursorIndexOfFeedId));
                _result.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
                _result.setContent(_cursor.getString(_cursorIndexOfContent));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _result.setShowCreateTime(_cursor.getInt(_cursorIndexOfShowCreateTime) != 0);
                _result.setFeedLikeFlag(_cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0);
                _result.setFollowRelation(_cursor.getInt(_cursorIndexOfFollowRelation));
                _result.setForbidDownload(_cursor.getInt(_cursorIndexOfForbidDownload) != 0);
                _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _result.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
                _result.setSelected(_cursor.getInt(_cursorIndexOfSelected) != 0);
                _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _result.setNickId(_cursor.getString(_cursorIndexOfNickId));
                _result.setUserOfficialFlag(_cursor.getInt(_cursorIndexOfUserOfficialFlag));
                _result.setUserVipFlag(_cursor.getInt(_cursorIndexOfUserVipFlag));
                _result.setFeedEmptyTipFlag(_cursor.getInt(_cursorIndexOfFeedEmptyTipFlag) != 0);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfComments);
                // Each structured field is decoded from its stored JSON text through
                // LegacyFeedConverters, as in getAll.
                _result.setComments(LegacyFeedConverters.jsonToComments(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLikes);
                _result.setLikes(LegacyFeedConverters.jsonToLikers(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfTouchUserDetailList);
                _result.setTouchUserDetailList(LegacyFeedConverters.jsonToAtFriends(_tmp_2));
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfTopics);
                _result.setTopics(LegacyFeedConverters.jsonToStringList(_tmp_3));
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfComment);
                _result.setComment(LegacyFeedConverters.jsonToCommentEntity(_tmp_4));
                _result.setAuthInfo(_cursor.getString(_cursorIndexOfAuthInfo));
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfLikesLatest);
                _result.setLikesLatest3(LegacyFeedConverters.jsonToLikesLatest(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
                _result.setFeedFollowUserInfo(LegacyFeedConverters.jsonToFollowUserInfo(_tmp_6));
                _result.setPrivateShow(_cursor.getInt(_cursorIndexOfIsPrivateShow) != 0);
                _result.setPrivateShowTime(_cursor.getLong(_cursorIndexOfPrivateShowTime));
                _result.setPlaceId(_cursor.getString(_cursorIndexOfPlaceId));
                _result.setPlaceName(_cursor.getString(_cursorIndexOfPlaceName));
                _result.setFeedType(_cursor.getInt(_cursorIndexOfFeedType));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfFeedVod);
                _result.setFeedVod(LegacyFeedConverters.jsonToVod(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfBrandDetails);
                _result.setBrandDetails(LegacyFeedConverters.jsonToBrandTags(_tmp_8));
                _result.setCommentShowCountStr(_cursor.getString(_cursorIndexOfCommentShowCountStr));
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
                _result.setFeedWidthAndHeightInfoList(LegacyFeedConverters.jsonToSizeInfos(_tmp_9));
                _result.setRecoReason(_cursor.getString(_cursorIndexOfRecoReason));
                _result.setPhotoHue(_cursor.getString(_cursorIndexOfPhotoHue));
                _result.setShowCommentStr(_cursor.getInt(_cursorIndexOfShowCommentStr) != 0);
                _result.setRecommended(_cursor.getInt(_cursorIndexOfRecommended) != 0);
                _result.setRegisterFeed(_cursor.getInt(_cursorIndexOfRegisterFeed) != 0);
                _result.setRecoLogInfo(_cursor.getString(_cursorIndexOfRecoLogInfo));
                _result.setPageView(_cursor.getInt(_cursorIndexOfPageView));
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialTopics);
                _result.setSpecialTopics(LegacyFeedConverters.jsonToRecoTopics(_tmp_10));
                _result.setFeedPhotoDisIndex(_cursor.getInt(_cursorIndexOfFeedPhotoDisIndex));
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFeedPhotos);
                _result.setFeedPhotos(LegacyFeedConverters.jsonToPhotos(_tmp_11));
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
                _result.setDualColumnShowStyle(LegacyFeedConverters.jsonToDualColumnStyle(_tmp_12));
                _result.setReviewStatus(_cursor.getInt(_cursorIndexOfReviewStatus));
                _result.setAvatarBorderPath(_cursor.getString(_cursorIndexOfAvatarBorderPath));
                _result.setVipLv(_cursor.getInt(_cursorIndexOfVipLv));
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCollectDetail);
                _result.setCollectDetail(LegacyFeedConverters.jsonToCollectDetail(_tmp_13));
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfInteractVod);
                _result.setInteractVod(LegacyFeedConverters.jsonToVideoNodes(_tmp_14));
                _result.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfShareConfig);
                _result.setShareConfig(LegacyFeedConverters.jsonToShareConfig(_tmp_15));
            } else {
                // No matching row gives null rather than an empty entity, so callers must check
                // for null.
                _result = null;
            }
            // Returned from inside try, and the finally block runs before the caller sees the
            // value.
            return _result;
        } finally {
            // The cursor is closed and the query released whether a row was found, none was found,
            // or mapping threw.
            _cursor.close();
            _statement.release();
        }
    }
}
