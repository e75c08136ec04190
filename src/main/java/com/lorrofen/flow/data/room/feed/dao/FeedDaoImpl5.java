/*
 * Stores FeedEntity objects in the SQLite table feed_table and reads them back, using Room's
 * support classes for binding and querying. On the write side, two bind routines turn 52 entity
 * properties into positional parameters, and LegacyFeedConverters turns nested objects and lists
 * into JSON text. The three readers reverse that mapping column by column from a Cursor and call
 * the matching jsonTo converters. Each mutating method wraps its one statement in a transaction on
 * the shared RoomDatabase and marks it successful only after the statement returns, so any
 * exception rolls the change back. Write statements are held in fields and borrowed per call
 * through acquire and release. Each query borrows a pooled RoomSQLiteQuery, and the finally block
 * releases it together with its cursor.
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
 * The adapter fields are raw types, so passing a FeedEntity or a List of them to insert and handle
 * raises unchecked warnings. This annotation silences those, and deprecation warnings too, for the
 * whole class, which also means new unchecked code added here will not be flagged by the compiler.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class FeedDaoImpl5 implements FeedDao {
    // This is the one database that every adapter and statement in this class was constructed
    // with. Each write method opens its transaction on it, so the statements executed inside run
    // in that same transaction. Each read method queries it directly without opening a
    // transaction.
    private final RoomDatabase database;
    // Holds the insert adapter built in the constructor. Both insert and insertAll go through it,
    // so any change to its column list or binding order affects both methods at once.
    private final EntityInsertionAdapter insertionAdapter;
    // Holds the update adapter, which only update uses. Its binding fills 53 parameters, one more
    // than the insert adapter, because the feedId is bound a second time at the end as the WHERE
    // key.
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    // This field and the three after it each wrap one fixed SQL string. A caller acquires the
    // statement, binds arguments, executes, then releases it. Room hands back its cached compiled
    // statement only while no other caller holds it and otherwise makes a new one, so every
    // acquire must be matched by a release.
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByIdStatement;
    // Used by deleteByUserId. The key is a numeric user id bound with bindLong, so one call can
    // remove every feed row of that user, not just a single feed.
    private final SharedSQLiteStatement deleteByUserIdStatement;
    // Used by updateFollowRelation to change one column across all rows of a user in a single
    // statement, instead of loading, editing and rewriting each FeedEntity through update.
    private final SharedSQLiteStatement updateFollowRelationStatement;

    // Builds all six statement holders against the given database. Nothing is compiled or executed
    // here, because each holder asks createQuery for its SQL only when a statement is first
    // acquired.
    public FeedDaoImpl5(RoomDatabase database) {
        this.database = database;
        // The insert adapter's bind routine walks a FeedEntity property by property. Room calls
        // createQuery to compile the statement and calls bind once per entity just before
        // executing it.
        this.insertionAdapter = new EntityInsertionAdapter<FeedEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that a row colliding on a primary or unique key is deleted and
                // replaced by the new values instead of raising a constraint error, so insert also
                // works as an upsert. The 52 columns listed must stay in the same order as the
                // indices in bindEntity: column n is filled by parameter n.
                return "INSERT OR REPLACE INTO `feed_table`(`feedId`,`avatarPath`,`content`,`title`,`createdTime`,`showCreateTime`,`feedLikeFlag`,`followRelation`,`forbidDownload`,`nickName`,`distance`,`selected`,`userId`,`nickId`,`userOfficialFlag`,`userVipFlag`,`isFeedEmptyTipFlag`,`comments`,`likes`,`touchUserDetailList`,`topics`,`comment`,`authInfo`,`likesLatest3`,`feedFollowUserInfo`,`privateShow`,`privateShowTime`,`placeId`,`placeName`,`feedType`,`feedVod`,`brandDetails`,`commentShowCountStr`,`feedWidthAndHeightInfoList`,`recoReason`,`photoHue`,`showCommentStr`,`recommended`,`registerFeed`,`recoLogInfo`,`pageView`,`specialTopics`,`feedPhotoDisIndex`,`feedPhotos`,`dualColumnShowStyle`,`reviewStatus`,`avatarBorderPath`,`vipLv`,`collectDetail`,`interactVod`,`shareCount`,`shareConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
                // Room passes the compiled statement and one entity here each time it inserts.
                // Delegating keeps all of the binding in the named method below.
                bindEntity(stmt, value);
            }

            // Binds parameters 1 to 52 in exactly the order of the column list in createQuery.
            // SQLite accepts any type in any column, so binding a value at the wrong index would
            // store it under the wrong column without raising an error.
            public void bindEntity(SupportSQLiteStatement stmt, FeedEntity value) {
                // Every nullable String column follows this pattern. A null property is bound with
                // bindNull because the Android bindString call does not accept null, and getString
                // in the readers returns that column as null again.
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
                // Primitive properties such as createdTime need no null check. A long goes in as
                // an INTEGER with its full 64-bit value and is read back with getLong, so a value
                // like 12345 round-trips exactly.
                stmt.bindLong(5, value.getCreatedTime());
                // Booleans are stored as 1 or 0. The readers turn any non-zero value back into
                // true, so a showCreateTime of true is written as 1 and comes back as true.
                stmt.bindLong(6, value.isShowCreateTime() ? 1 : 0);
                stmt.bindLong(7, value.isFeedLikeFlag() ? 1 : 0);
                // followRelation is bound through bindLong and read back with getInt.
                // updateFollowRelation rewrites this same column in bulk for one userId, so a
                // value written here can later change without the rest of the row being touched.
                stmt.bindLong(8, value.getFollowRelation());
                stmt.bindLong(9, value.isForbidDownload() ? 1 : 0);
                if (value.getNickName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNickName());
                }
                // distance is the only floating-point column and goes in as REAL through
                // bindDouble. The readers use getDouble, so a value like 1.25 comes back
                // unchanged.
                stmt.bindDouble(11, value.getDistance());
                stmt.bindLong(12, value.isSelected() ? 1 : 0);
                // userId is the grouping key used by deleteByUserId, getByUserId and
                // updateFollowRelation. It is a primitive, so it is always bound with a number and
                // never stored as NULL.
                stmt.bindLong(13, value.getUserId());
                if (value.getNickId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNickId());
                }
                stmt.bindLong(15, value.getUserOfficialFlag());
                stmt.bindLong(16, value.getUserVipFlag());
                stmt.bindLong(17, value.isFeedEmptyTipFlag() ? 1 : 0);
                // One scratch String is reused for every converted column. Each converter result
                // is checked for null on its own, so a converter that returns null for one
                // property leaves only that column NULL.
                String _tmp;
                // Nested objects and lists are flattened to JSON text by LegacyFeedConverters.
                // Each xToJson call here has a jsonToX partner in the readers, and each pair must
                // stay inverse or a saved feed will not read back as it was written.
                _tmp = LegacyFeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                _tmp = LegacyFeedConverters.likersToJson(value.getLikes());
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
                // touchUserDetailList is written with atFriendsToJson and read with
                // jsonToAtFriends. The converter names do not follow the property name, so trace
                // this column by its converter pair.
                _tmp = LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
                if (_tmp == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp);
                }
                // topics is stored as one JSON string per row rather than in a separate table.
                // None of the queries in this class filter on it; they only store it and read it
                // back whole.
                _tmp = LegacyFeedConverters.stringListToJson(value.getTopics());
                if (_tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp);
                }
                _tmp = LegacyFeedConverters.commentEntityToJson(value.getComment());
                if (_tmp == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp);
                }
                // authInfo sits between converted columns but is a plain String, so it uses the
                // direct null check instead of a converter.
                if (value.getAuthInfo() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAuthInfo());
                }
                _tmp = LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp);
                }
                _tmp = LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
                if (_tmp == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp);
                }
                // privateShow and privateShowTime are two separate columns, a 1/0 flag and a long.
                // Nothing in this binding ties one to the other or checks that they agree.
                stmt.bindLong(26, value.isPrivateShow() ? 1 : 0);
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
                // feedType is a primitive int, so it always gets a value. Zero is stored as 0, not
                // NULL, and reads back as 0.
                stmt.bindLong(30, value.getFeedType());
                _tmp = LegacyFeedConverters.vodToJson(value.getFeedVod());
                if (_tmp == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp);
                }
                _tmp = LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
                if (_tmp == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp);
                }
                // commentShowCountStr is stored as the String the entity already holds. It is not
                // recomputed from the comments column at 18.
                if (value.getCommentShowCountStr() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getCommentShowCountStr());
                }
                // feedWidthAndHeightInfoList is held as one JSON string, and the readers rebuild
                // the whole list from it. Changing one entry therefore means rewriting the full
                // entity through insert or update.
                _tmp = LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
                if (_tmp == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp);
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
                // Three more flags in a row, each stored as 1 for true and 0 for false.
                stmt.bindLong(37, value.isShowCommentStr() ? 1 : 0);
                stmt.bindLong(38, value.isRecommended() ? 1 : 0);
                stmt.bindLong(39, value.isRegisterFeed() ? 1 : 0);
                if (value.getRecoLogInfo() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getRecoLogInfo());
                }
                // pageView is a primitive and goes in through bindLong. The readers take it back
                // with getInt.
                stmt.bindLong(41, value.getPageView());
                _tmp = LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp);
                }
                // feedPhotoDisIndex is stored as a plain integer next to the JSON photo list at
                // 44. Nothing here checks it against the length of that list.
                stmt.bindLong(43, value.getFeedPhotoDisIndex());
                _tmp = LegacyFeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp);
                }
                _tmp = LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
                if (_tmp == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, _tmp);
                }
                // reviewStatus is a primitive int stored as an INTEGER. No value is treated as
                // special by this class.
                stmt.bindLong(46, value.getReviewStatus());
                if (value.getAvatarBorderPath() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getAvatarBorderPath());
                }
                stmt.bindLong(48, value.getVipLv());
                _tmp = LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp);
                }
                // interactVod uses the videoNodes converter pair, not the vodToJson call used for
                // feedVod at 31, so the two video columns are serialized independently.
                _tmp = LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
                if (_tmp == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp);
                }
                // shareCount at 51 and shareConfig at 52 are the last parameters. Adding a column
                // means extending both SQL lists, adding a new index in both bind routines
                // (renumbering the update's WHERE key), and reading the column in all three
                // readers.
                stmt.bindLong(51, value.getShareCount());
                _tmp = LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp);
                }
            }
        };
        // Room's handle call on this adapter acquires the statement, runs bind for the entity,
        // executes it and releases it. It returns the number of rows changed, which update does
        // not use.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeedEntity>(database) {
            @Override
            public String createQuery() {
                // OR FAIL makes a constraint violation stop the statement with an error instead of
                // replacing rows. The error propagates out of update, which then skips
                // setTransactionSuccessful, so the transaction rolls back. A feedId with no stored
                // row is not an error: the statement simply changes zero rows, whereas insert
                // would add the row.
                return "UPDATE OR FAIL `feed_table` SET `feedId` = ?,`avatarPath` = ?,`content` = ?,`title` = ?,`createdTime` = ?,`showCreateTime` = ?,`feedLikeFlag` = ?,`followRelation` = ?,`forbidDownload` = ?,`nickName` = ?,`distance` = ?,`selected` = ?,`userId` = ?,`nickId` = ?,`userOfficialFlag` = ?,`userVipFlag` = ?,`isFeedEmptyTipFlag` = ?,`comments` = ?,`likes` = ?,`touchUserDetailList` = ?,`topics` = ?,`comment` = ?,`authInfo` = ?,`likesLatest3` = ?,`feedFollowUserInfo` = ?,`privateShow` = ?,`privateShowTime` = ?,`placeId` = ?,`placeName` = ?,`feedType` = ?,`feedVod` = ?,`brandDetails` = ?,`commentShowCountStr` = ?,`feedWidthAndHeightInfoList` = ?,`recoReason` = ?,`photoHue` = ?,`showCommentStr` = ?,`recommended` = ?,`registerFeed` = ?,`recoLogInfo` = ?,`pageView` = ?,`specialTopics` = ?,`feedPhotoDisIndex` = ?,`feedPhotos` = ?,`dualColumnShowStyle` = ?,`reviewStatus` = ?,`avatarBorderPath` = ?,`vipLv` = ?,`collectDetail` = ?,`interactVod` = ?,`shareCount` = ?,`shareConfig` = ? WHERE `feedId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
                bindEntity(stmt, value);
            }

            // Parameters 1 to 52 use the same positions, null checks and converters as the insert
            // binding, so the two routines must be changed together. Only parameter 53 is extra.
            public void bindEntity(SupportSQLiteStatement stmt, FeedEntity value) {
                // feedId goes into its own SET slot here and again into the WHERE key at 53.
                // Because both slots hold the same value, the update never changes a row's key.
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
                stmt.bindLong(6, value.isShowCreateTime() ? 1 : 0);
                stmt.bindLong(7, value.isFeedLikeFlag() ? 1 : 0);
                stmt.bindLong(8, value.getFollowRelation());
                stmt.bindLong(9, value.isForbidDownload() ? 1 : 0);
                if (value.getNickName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNickName());
                }
                stmt.bindDouble(11, value.getDistance());
                stmt.bindLong(12, value.isSelected() ? 1 : 0);
                stmt.bindLong(13, value.getUserId());
                if (value.getNickId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNickId());
                }
                stmt.bindLong(15, value.getUserOfficialFlag());
                stmt.bindLong(16, value.getUserVipFlag());
                stmt.bindLong(17, value.isFeedEmptyTipFlag() ? 1 : 0);
                String _tmp;
                _tmp = LegacyFeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                _tmp = LegacyFeedConverters.likersToJson(value.getLikes());
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
                _tmp = LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
                if (_tmp == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp);
                }
                _tmp = LegacyFeedConverters.stringListToJson(value.getTopics());
                if (_tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp);
                }
                _tmp = LegacyFeedConverters.commentEntityToJson(value.getComment());
                if (_tmp == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp);
                }
                if (value.getAuthInfo() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAuthInfo());
                }
                _tmp = LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp);
                }
                _tmp = LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
                if (_tmp == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp);
                }
                stmt.bindLong(26, value.isPrivateShow() ? 1 : 0);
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
                _tmp = LegacyFeedConverters.vodToJson(value.getFeedVod());
                if (_tmp == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp);
                }
                _tmp = LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
                if (_tmp == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp);
                }
                if (value.getCommentShowCountStr() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getCommentShowCountStr());
                }
                _tmp = LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
                if (_tmp == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp);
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
                stmt.bindLong(37, value.isShowCommentStr() ? 1 : 0);
                stmt.bindLong(38, value.isRecommended() ? 1 : 0);
                stmt.bindLong(39, value.isRegisterFeed() ? 1 : 0);
                if (value.getRecoLogInfo() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getRecoLogInfo());
                }
                stmt.bindLong(41, value.getPageView());
                _tmp = LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp);
                }
                stmt.bindLong(43, value.getFeedPhotoDisIndex());
                _tmp = LegacyFeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp);
                }
                _tmp = LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
                if (_tmp == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, _tmp);
                }
                stmt.bindLong(46, value.getReviewStatus());
                if (value.getAvatarBorderPath() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getAvatarBorderPath());
                }
                stmt.bindLong(48, value.getVipLv());
                _tmp = LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp);
                }
                _tmp = LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
                if (_tmp == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp);
                }
                stmt.bindLong(51, value.getShareCount());
                _tmp = LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp);
                }
                // key for the WHERE clause
                if (value.getFeedId() == null) {
                    // A null feedId binds NULL here. In SQL, feedId = NULL is never true, so the
                    // update changes no rows, even rows whose feedId is NULL.
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getFeedId());
                }
            }
        };
        // Removes every row of feed_table in one statement. It has no placeholders, so nothing is
        // bound before it executes.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM feed_table";
            }
        };
        // Deletes by key. deleteByFeedId fills the single placeholder and binds NULL when the id
        // is null.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM feed_table WHERE feedId = ?";
            }
        };
        // Can remove many rows at once. For userId 42 it deletes every feed whose userId column is
        // 42, whatever their feedIds are.
        this.deleteByUserIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM feed_table WHERE userId = ?";
            }
        };
        // The first placeholder is the new followRelation value and the second is the userId
        // filter. The binds in updateFollowRelation must follow this order.
        this.updateFollowRelationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE feed_table SET followRelation = ? WHERE userId = ?";
            }
        };
    }

    @Override
    public void insert(final FeedEntity feed) {
        // Room's beginTransaction refuses to run on the main thread unless the database was built
        // to allow that, so callers of the write methods need a background thread.
        this.database.beginTransaction();
        try {
            // Because of OR REPLACE, inserting a feed whose key already exists replaces the stored
            // row. Inserting a feed with id "a" twice leaves one row holding the second call's
            // values.
            this.insertionAdapter.insert(feed);
            // This line is reached only if the insert did not throw. endTransaction then commits;
            // if an exception skips this line, endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs on every path and closes the transaction opened above. A missing
            // call would leave the database inside an open transaction.
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<FeedEntity> feeds) {
        this.database.beginTransaction();
        try {
            // All entities are inserted inside one transaction. With three feeds where the second
            // fails, the exception skips setTransactionSuccessful and none of the three rows is
            // kept. An empty list inserts nothing and commits an empty transaction.
            this.insertionAdapter.insert(feeds);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final FeedEntity feed) {
        this.database.beginTransaction();
        try {
            // Runs the UPDATE OR FAIL statement keyed by this entity's feedId. Zero matched rows
            // is not an error, so this method gives no sign when the feed was absent.
            this.updateAdapter.handle(feed);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction opens and released in the
        // finally block after it ends. It therefore goes back to its holder whether the delete
        // succeeds or throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is discarded here. An
            // already empty table just deletes zero rows.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing after endTransaction hands the statement back only once this call no
            // longer uses it. Without the release, the holder would stay marked as busy and later
            // calls would each compile a new statement.
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByFeedId(final String feedId) {
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        this.database.beginTransaction();
        try {
            // A null id is bound as NULL. Since feedId = NULL never matches, deleteByFeedId(null)
            // deletes nothing and does not throw.
            if (feedId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, feedId);
            }
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByUserId(final long userId) {
        final SupportSQLiteStatement _stmt = this.deleteByUserIdStatement.acquire();
        this.database.beginTransaction();
        try {
            // userId is a primitive, so there is no null branch. Every row whose userId equals the
            // argument is deleted in the one statement.
            _stmt.bindLong(1, userId);
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByUserIdStatement.release(_stmt);
        }
    }

    @Override
    public void updateFollowRelation(final long userId, final int followRelation) {
        final SupportSQLiteStatement _stmt = this.updateFollowRelationStatement.acquire();
        this.database.beginTransaction();
        try {
            // Placeholder 1 is the SET value and 2 is the WHERE key. updateFollowRelation(42, 1)
            // runs SET followRelation = 1 WHERE userId = 42 and changes that column on every feed
            // row of user 42. Swapping the two binds would instead match rows with userId 1.
            _stmt.bindLong(1, followRelation);
            _stmt.bindLong(2, userId);
            // Other users' rows and all other columns stay untouched. If the user has no stored
            // feeds, zero rows change and no error is raised.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateFollowRelationStatement.release(_stmt);
        }
    }

    @Override
    public List<FeedEntity> getAll() {
        // No ORDER BY is given, so the list comes back in whatever order SQLite returns the rows.
        // Callers that need a fixed order must sort it themselves.
        final String _sql = "SELECT * FROM feed_table";
        // Borrows a pooled query object sized for zero arguments. The finally block returns it to
        // the pool, and it must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs outside any transaction. The cursor holds resources until it is closed,
        // and the finally block guarantees the close even if a converter throws while a row is
        // being read.
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Each column's position is looked up by name once, before the loop, rather than for
            // every row. If the table lacks any of these 52 columns, getColumnIndexOrThrow throws
            // before a single row is read.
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
            // The column is named isFeedEmptyTipFlag, but the setter used for it is
            // setFeedEmptyTipFlag, and the index variable follows the setter's name rather than
            // the column's.
            final int _cursorIndexOfFeedEmptyTipFlag = _cursor.getColumnIndexOrThrow("isFeedEmptyTipFlag");
            final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
            final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
            final int _cursorIndexOfTouchUserDetailList = _cursor.getColumnIndexOrThrow("touchUserDetailList");
            final int _cursorIndexOfTopics = _cursor.getColumnIndexOrThrow("topics");
            final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
            final int _cursorIndexOfAuthInfo = _cursor.getColumnIndexOrThrow("authInfo");
            final int _cursorIndexOfLikesLatest3 = _cursor.getColumnIndexOrThrow("likesLatest3");
            final int _cursorIndexOfFeedFollowUserInfo = _cursor.getColumnIndexOrThrow("feedFollowUserInfo");
            final int _cursorIndexOfPrivateShow = _cursor.getColumnIndexOrThrow("privateShow");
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
            // Pre-sizes the list to the row count. For an empty table the loop never runs and the
            // method returns an empty list, never null.
            final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and reports
            // whether a row exists. Each pass builds one fresh FeedEntity.
            while (_cursor.moveToNext()) {
                final FeedEntity _item;
                _item = new FeedEntity();
                final String _tmpFeedId;
                // getString yields null for a NULL column, so a feed stored without a feedId comes
                // back with a null id.
                _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId);
                _item.setFeedId(_tmpFeedId);
                final String _tmpAvatarPath;
                _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
                _item.setAvatarPath(_tmpAvatarPath);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final long _tmpCreatedTime;
                // getLong on a NULL column returns 0, so primitive properties never receive null.
                // A createdTime stored as 12345 comes back as 12345.
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _item.setCreatedTime(_tmpCreatedTime);
                final boolean _tmpShowCreateTime;
                // Any non-zero integer reads as true: a stored 1 gives true, while 0 or NULL gives
                // false.
                _tmpShowCreateTime = _cursor.getInt(_cursorIndexOfShowCreateTime) != 0;
                _item.setShowCreateTime(_tmpShowCreateTime);
                final boolean _tmpFeedLikeFlag;
                _tmpFeedLikeFlag = _cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0;
                _item.setFeedLikeFlag(_tmpFeedLikeFlag);
                final int _tmpFollowRelation;
                _tmpFollowRelation = _cursor.getInt(_cursorIndexOfFollowRelation);
                _item.setFollowRelation(_tmpFollowRelation);
                final boolean _tmpForbidDownload;
                _tmpForbidDownload = _cursor.getInt(_cursorIndexOfForbidDownload) != 0;
                _item.setForbidDownload(_tmpForbidDownload);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                _item.setNickName(_tmpNickName);
                final double _tmpDistance;
                // getDouble restores the REAL that bindDouble wrote, so distance round-trips
                // without rounding to an integer.
                _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                _item.setDistance(_tmpDistance);
                final boolean _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _item.setSelected(_tmpSelected);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpNickId;
                _tmpNickId = _cursor.getString(_cursorIndexOfNickId);
                _item.setNickId(_tmpNickId);
                final int _tmpUserOfficialFlag;
                _tmpUserOfficialFlag = _cursor.getInt(_cursorIndexOfUserOfficialFlag);
                _item.setUserOfficialFlag(_tmpUserOfficialFlag);
                final int _tmpUserVipFlag;
                _tmpUserVipFlag = _cursor.getInt(_cursorIndexOfUserVipFlag);
                _item.setUserVipFlag(_tmpUserVipFlag);
                final boolean _tmpIsFeedEmptyTipFlag;
                _tmpIsFeedEmptyTipFlag = _cursor.getInt(_cursorIndexOfFeedEmptyTipFlag) != 0;
                _item.setFeedEmptyTipFlag(_tmpIsFeedEmptyTipFlag);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfComments);
                // The raw JSON text, which is null for a NULL column, goes straight to the
                // matching converter. Whatever jsonToComments returns for null or malformed text
                // is what the entity receives, because no check happens here.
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
                // A single comment object, not a list, is rebuilt here through its own converter
                // pair, the partner of commentEntityToJson.
                _item.setComment(LegacyFeedConverters.jsonToCommentEntity(_tmp_4));
                final String _tmpAuthInfo;
                _tmpAuthInfo = _cursor.getString(_cursorIndexOfAuthInfo);
                _item.setAuthInfo(_tmpAuthInfo);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfLikesLatest3);
                _item.setLikesLatest3(LegacyFeedConverters.jsonToLikesLatest(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
                _item.setFeedFollowUserInfo(LegacyFeedConverters.jsonToFollowUserInfo(_tmp_6));
                final boolean _tmpPrivateShow;
                _tmpPrivateShow = _cursor.getInt(_cursorIndexOfPrivateShow) != 0;
                _item.setPrivateShow(_tmpPrivateShow);
                final long _tmpPrivateShowTime;
                _tmpPrivateShowTime = _cursor.getLong(_cursorIndexOfPrivateShowTime);
                _item.setPrivateShowTime(_tmpPrivateShowTime);
                final String _tmpPlaceId;
                _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
                _item.setPlaceId(_tmpPlaceId);
                final String _tmpPlaceName;
                _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
                _item.setPlaceName(_tmpPlaceName);
                final int _tmpFeedType;
                _tmpFeedType = _cursor.getInt(_cursorIndexOfFeedType);
                _item.setFeedType(_tmpFeedType);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfFeedVod);
                _item.setFeedVod(LegacyFeedConverters.jsonToVod(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfBrandDetails);
                _item.setBrandDetails(LegacyFeedConverters.jsonToBrandTags(_tmp_8));
                final String _tmpCommentShowCountStr;
                _tmpCommentShowCountStr = _cursor.getString(_cursorIndexOfCommentShowCountStr);
                _item.setCommentShowCountStr(_tmpCommentShowCountStr);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
                _item.setFeedWidthAndHeightInfoList(LegacyFeedConverters.jsonToSizeInfos(_tmp_9));
                final String _tmpRecoReason;
                _tmpRecoReason = _cursor.getString(_cursorIndexOfRecoReason);
                _item.setRecoReason(_tmpRecoReason);
                final String _tmpPhotoHue;
                _tmpPhotoHue = _cursor.getString(_cursorIndexOfPhotoHue);
                _item.setPhotoHue(_tmpPhotoHue);
                final boolean _tmpShowCommentStr;
                _tmpShowCommentStr = _cursor.getInt(_cursorIndexOfShowCommentStr) != 0;
                _item.setShowCommentStr(_tmpShowCommentStr);
                final boolean _tmpRecommended;
                _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended) != 0;
                _item.setRecommended(_tmpRecommended);
                final boolean _tmpRegisterFeed;
                _tmpRegisterFeed = _cursor.getInt(_cursorIndexOfRegisterFeed) != 0;
                _item.setRegisterFeed(_tmpRegisterFeed);
                final String _tmpRecoLogInfo;
                _tmpRecoLogInfo = _cursor.getString(_cursorIndexOfRecoLogInfo);
                _item.setRecoLogInfo(_tmpRecoLogInfo);
                final int _tmpPageView;
                _tmpPageView = _cursor.getInt(_cursorIndexOfPageView);
                _item.setPageView(_tmpPageView);
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialTopics);
                _item.setSpecialTopics(LegacyFeedConverters.jsonToRecoTopics(_tmp_10));
                final int _tmpFeedPhotoDisIndex;
                _tmpFeedPhotoDisIndex = _cursor.getInt(_cursorIndexOfFeedPhotoDisIndex);
                _item.setFeedPhotoDisIndex(_tmpFeedPhotoDisIndex);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFeedPhotos);
                _item.setFeedPhotos(LegacyFeedConverters.jsonToPhotos(_tmp_11));
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
                _item.setDualColumnShowStyle(LegacyFeedConverters.jsonToDualColumnStyle(_tmp_12));
                final int _tmpReviewStatus;
                _tmpReviewStatus = _cursor.getInt(_cursorIndexOfReviewStatus);
                _item.setReviewStatus(_tmpReviewStatus);
                final String _tmpAvatarBorderPath;
                _tmpAvatarBorderPath = _cursor.getString(_cursorIndexOfAvatarBorderPath);
                _item.setAvatarBorderPath(_tmpAvatarBorderPath);
                final int _tmpVipLv;
                _tmpVipLv = _cursor.getInt(_cursorIndexOfVipLv);
                _item.setVipLv(_tmpVipLv);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCollectDetail);
                _item.setCollectDetail(LegacyFeedConverters.jsonToCollectDetail(_tmp_13));
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfInteractVod);
                _item.setInteractVod(LegacyFeedConverters.jsonToVideoNodes(_tmp_14));
                final int _tmpShareCount;
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                _item.setShareCount(_tmpShareCount);
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfShareConfig);
                _item.setShareConfig(LegacyFeedConverters.jsonToShareConfig(_tmp_15));
                // The entity is added only after all 52 columns are set. An exception midway
                // abandons this row and the whole result, because the list is never returned.
                _result.add(_item);
            }
            // The return happens inside the try block, so the finally block still closes the
            // cursor and releases the query before the caller receives the list.
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both steps
            // run on every exit path, normal or exceptional.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FeedEntity> getByUserId(final long userId) {
        // Uses the same row mapping as getAll but keeps only one user's feeds. The result may hold
        // many entities and is empty, not null, when the user has none.
        final String _sql = "SELECT * FROM feed_table WHERE userId = ?";
        // A pooled query sized for one argument, matching the single placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument index starts at 1 because SQLite parameters are one-based. The long is
        // bound directly, since a primitive has no null case.
        _statement.bindLong(_argIndex, userId);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Column positions are resolved again for this query rather than shared with getAll,
            // so each reader depends only on its own cursor.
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
            final int _cursorIndexOfLikesLatest3 = _cursor.getColumnIndexOrThrow("likesLatest3");
            final int _cursorIndexOfFeedFollowUserInfo = _cursor.getColumnIndexOrThrow("feedFollowUserInfo");
            final int _cursorIndexOfPrivateShow = _cursor.getColumnIndexOrThrow("privateShow");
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
            // The capacity equals this user's row count. There is no ORDER BY, so the order of the
            // user's feeds is not fixed.
            final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FeedEntity _item;
                _item = new FeedEntity();
                final String _tmpFeedId;
                _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId);
                _item.setFeedId(_tmpFeedId);
                final String _tmpAvatarPath;
                _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
                _item.setAvatarPath(_tmpAvatarPath);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _item.setCreatedTime(_tmpCreatedTime);
                final boolean _tmpShowCreateTime;
                _tmpShowCreateTime = _cursor.getInt(_cursorIndexOfShowCreateTime) != 0;
                _item.setShowCreateTime(_tmpShowCreateTime);
                final boolean _tmpFeedLikeFlag;
                _tmpFeedLikeFlag = _cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0;
                _item.setFeedLikeFlag(_tmpFeedLikeFlag);
                final int _tmpFollowRelation;
                _tmpFollowRelation = _cursor.getInt(_cursorIndexOfFollowRelation);
                _item.setFollowRelation(_tmpFollowRelation);
                final boolean _tmpForbidDownload;
                _tmpForbidDownload = _cursor.getInt(_cursorIndexOfForbidDownload) != 0;
                _item.setForbidDownload(_tmpForbidDownload);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                _item.setNickName(_tmpNickName);
                final double _tmpDistance;
                _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                _item.setDistance(_tmpDistance);
                final boolean _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _item.setSelected(_tmpSelected);
                final long _tmpUserId;
                // Because the WHERE clause matched on this column, every entity returned by this
                // method carries the requested userId.
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpNickId;
                _tmpNickId = _cursor.getString(_cursorIndexOfNickId);
                _item.setNickId(_tmpNickId);
                final int _tmpUserOfficialFlag;
                _tmpUserOfficialFlag = _cursor.getInt(_cursorIndexOfUserOfficialFlag);
                _item.setUserOfficialFlag(_tmpUserOfficialFlag);
                final int _tmpUserVipFlag;
                _tmpUserVipFlag = _cursor.getInt(_cursorIndexOfUserVipFlag);
                _item.setUserVipFlag(_tmpUserVipFlag);
                final boolean _tmpIsFeedEmptyTipFlag;
                _tmpIsFeedEmptyTipFlag = _cursor.getInt(_cursorIndexOfFeedEmptyTipFlag) != 0;
                _item.setFeedEmptyTipFlag(_tmpIsFeedEmptyTipFlag);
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
                final String _tmpAuthInfo;
                _tmpAuthInfo = _cursor.getString(_cursorIndexOfAuthInfo);
                _item.setAuthInfo(_tmpAuthInfo);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfLikesLatest3);
                _item.setLikesLatest3(LegacyFeedConverters.jsonToLikesLatest(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
                _item.setFeedFollowUserInfo(LegacyFeedConverters.jsonToFollowUserInfo(_tmp_6));
                final boolean _tmpPrivateShow;
                _tmpPrivateShow = _cursor.getInt(_cursorIndexOfPrivateShow) != 0;
                _item.setPrivateShow(_tmpPrivateShow);
                final long _tmpPrivateShowTime;
                _tmpPrivateShowTime = _cursor.getLong(_cursorIndexOfPrivateShowTime);
                _item.setPrivateShowTime(_tmpPrivateShowTime);
                final String _tmpPlaceId;
                _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
                _item.setPlaceId(_tmpPlaceId);
                final String _tmpPlaceName;
                _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
                _item.setPlaceName(_tmpPlaceName);
                final int _tmpFeedType;
                _tmpFeedType = _cursor.getInt(_cursorIndexOfFeedType);
                _item.setFeedType(_tmpFeedType);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfFeedVod);
                _item.setFeedVod(LegacyFeedConverters.jsonToVod(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfBrandDetails);
                _item.setBrandDetails(LegacyFeedConverters.jsonToBrandTags(_tmp_8));
                final String _tmpCommentShowCountStr;
                _tmpCommentShowCountStr = _cursor.getString(_cursorIndexOfCommentShowCountStr);
                _item.setCommentShowCountStr(_tmpCommentShowCountStr);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
                _item.setFeedWidthAndHeightInfoList(LegacyFeedConverters.jsonToSizeInfos(_tmp_9));
                final String _tmpRecoReason;
                _tmpRecoReason = _cursor.getString(_cursorIndexOfRecoReason);
                _item.setRecoReason(_tmpRecoReason);
                final String _tmpPhotoHue;
                _tmpPhotoHue = _cursor.getString(_cursorIndexOfPhotoHue);
                _item.setPhotoHue(_tmpPhotoHue);
                final boolean _tmpShowCommentStr;
                _tmpShowCommentStr = _cursor.getInt(_cursorIndexOfShowCommentStr) != 0;
                _item.setShowCommentStr(_tmpShowCommentStr);
                final boolean _tmpRecommended;
                _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended) != 0;
                _item.setRecommended(_tmpRecommended);
                final boolean _tmpRegisterFeed;
                _tmpRegisterFeed = _cursor.getInt(_cursorIndexOfRegisterFeed) != 0;
                _item.setRegisterFeed(_tmpRegisterFeed);
                final String _tmpRecoLogInfo;
                _tmpRecoLogInfo = _cursor.getString(_cursorIndexOfRecoLogInfo);
                _item.setRecoLogInfo(_tmpRecoLogInfo);
                final int _tmpPageView;
                _tmpPageView = _cursor.getInt(_cursorIndexOfPageView);
                _item.setPageView(_tmpPageView);
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialTopics);
                _item.setSpecialTopics(LegacyFeedConverters.jsonToRecoTopics(_tmp_10));
                final int _tmpFeedPhotoDisIndex;
                _tmpFeedPhotoDisIndex = _cursor.getInt(_cursorIndexOfFeedPhotoDisIndex);
                _item.setFeedPhotoDisIndex(_tmpFeedPhotoDisIndex);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFeedPhotos);
                _item.setFeedPhotos(LegacyFeedConverters.jsonToPhotos(_tmp_11));
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
                _item.setDualColumnShowStyle(LegacyFeedConverters.jsonToDualColumnStyle(_tmp_12));
                final int _tmpReviewStatus;
                _tmpReviewStatus = _cursor.getInt(_cursorIndexOfReviewStatus);
                _item.setReviewStatus(_tmpReviewStatus);
                final String _tmpAvatarBorderPath;
                _tmpAvatarBorderPath = _cursor.getString(_cursorIndexOfAvatarBorderPath);
                _item.setAvatarBorderPath(_tmpAvatarBorderPath);
                final int _tmpVipLv;
                _tmpVipLv = _cursor.getInt(_cursorIndexOfVipLv);
                _item.setVipLv(_tmpVipLv);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCollectDetail);
                _item.setCollectDetail(LegacyFeedConverters.jsonToCollectDetail(_tmp_13));
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfInteractVod);
                _item.setInteractVod(LegacyFeedConverters.jsonToVideoNodes(_tmp_14));
                final int _tmpShareCount;
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                _item.setShareCount(_tmpShareCount);
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfShareConfig);
                _item.setShareConfig(LegacyFeedConverters.jsonToShareConfig(_tmp_15));
                _result.add(_item);
            }
            // As in getAll, the return sits inside the try block, so the cursor and the query are
            // still released afterward.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FeedEntity getByFeedId(final String feedId) {
        // Looks up a single feed by its key and returns null when no row matches.
        final String _sql = "SELECT * FROM feed_table WHERE feedId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null feedId is bound as NULL. Since feedId = NULL never matches, getByFeedId(null)
        // returns null rather than throwing.
        if (feedId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedId);
        }

        final Cursor _cursor = this.database.query(_statement);
        try {
            // All 52 indices are resolved even though at most one row is read, so a missing column
            // throws even when no feed matches.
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
            final int _cursorIndexOfLikesLatest3 = _cursor.getColumnIndexOrThrow("likesLatest3");
            final int _cursorIndexOfFeedFollowUserInfo = _cursor.getColumnIndexOrThrow("feedFollowUserInfo");
            final int _cursorIndexOfPrivateShow = _cursor.getColumnIndexOrThrow("privateShow");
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
            final FeedEntity _result;
            // Only the first row is mapped. If the query matched more than one row the rest are
            // ignored, and if it matched none this branch is skipped.
            if (_cursor.moveToFirst()) {
                // The entity is created only once a row exists, so callers never receive a partly
                // filled object for a missing feed.
                _result = new FeedEntity();
                final String _tmpFeedId;
                _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId);
                _result.setFeedId(_tmpFeedId);
                final String _tmpAvatarPath;
                _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
                _result.setAvatarPath(_tmpAvatarPath);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContent);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _result.setCreatedTime(_tmpCreatedTime);
                final boolean _tmpShowCreateTime;
                _tmpShowCreateTime = _cursor.getInt(_cursorIndexOfShowCreateTime) != 0;
                _result.setShowCreateTime(_tmpShowCreateTime);
                final boolean _tmpFeedLikeFlag;
                _tmpFeedLikeFlag = _cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0;
                _result.setFeedLikeFlag(_tmpFeedLikeFlag);
                final int _tmpFollowRelation;
                _tmpFollowRelation = _cursor.getInt(_cursorIndexOfFollowRelation);
                _result.setFollowRelation(_tmpFollowRelation);
                final boolean _tmpForbidDownload;
                _tmpForbidDownload = _cursor.getInt(_cursorIndexOfForbidDownload) != 0;
                _result.setForbidDownload(_tmpForbidDownload);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                _result.setNickName(_tmpNickName);
                final double _tmpDistance;
                _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                _result.setDistance(_tmpDistance);
                final boolean _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _result.setSelected(_tmpSelected);
                final long _tmpUserId;
                // A feed fetched by id carries its stored userId, which is the value that
                // updateFollowRelation and deleteByUserId match against.
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpNickId;
                _tmpNickId = _cursor.getString(_cursorIndexOfNickId);
                _result.setNickId(_tmpNickId);
                final int _tmpUserOfficialFlag;
                _tmpUserOfficialFlag = _cursor.getInt(_cursorIndexOfUserOfficialFlag);
                _result.setUserOfficialFlag(_tmpUserOfficialFlag);
                final int _tmpUserVipFlag;
                _tmpUserVipFlag = _cursor.getInt(_cursorIndexOfUserVipFlag);
                _result.setUserVipFlag(_tmpUserVipFlag);
                final boolean _tmpIsFeedEmptyTipFlag;
                _tmpIsFeedEmptyTipFlag = _cursor.getInt(_cursorIndexOfFeedEmptyTipFlag) != 0;
                _result.setFeedEmptyTipFlag(_tmpIsFeedEmptyTipFlag);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfComments);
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
                final String _tmpAuthInfo;
                _tmpAuthInfo = _cursor.getString(_cursorIndexOfAuthInfo);
                _result.setAuthInfo(_tmpAuthInfo);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfLikesLatest3);
                _result.setLikesLatest3(LegacyFeedConverters.jsonToLikesLatest(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
                _result.setFeedFollowUserInfo(LegacyFeedConverters.jsonToFollowUserInfo(_tmp_6));
                final boolean _tmpPrivateShow;
                _tmpPrivateShow = _cursor.getInt(_cursorIndexOfPrivateShow) != 0;
                _result.setPrivateShow(_tmpPrivateShow);
                final long _tmpPrivateShowTime;
                _tmpPrivateShowTime = _cursor.getLong(_cursorIndexOfPrivateShowTime);
                _result.setPrivateShowTime(_tmpPrivateShowTime);
                final String _tmpPlaceId;
                _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
                _result.setPlaceId(_tmpPlaceId);
                final String _tmpPlaceName;
                _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
                _result.setPlaceName(_tmpPlaceName);
                final int _tmpFeedType;
                _tmpFeedType = _cursor.getInt(_cursorIndexOfFeedType);
                _result.setFeedType(_tmpFeedType);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfFeedVod);
                _result.setFeedVod(LegacyFeedConverters.jsonToVod(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfBrandDetails);
                _result.setBrandDetails(LegacyFeedConverters.jsonToBrandTags(_tmp_8));
                final String _tmpCommentShowCountStr;
                _tmpCommentShowCountStr = _cursor.getString(_cursorIndexOfCommentShowCountStr);
                _result.setCommentShowCountStr(_tmpCommentShowCountStr);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
                _result.setFeedWidthAndHeightInfoList(LegacyFeedConverters.jsonToSizeInfos(_tmp_9));
                final String _tmpRecoReason;
                _tmpRecoReason = _cursor.getString(_cursorIndexOfRecoReason);
                _result.setRecoReason(_tmpRecoReason);
                final String _tmpPhotoHue;
                _tmpPhotoHue = _cursor.getString(_cursorIndexOfPhotoHue);
                _result.setPhotoHue(_tmpPhotoHue);
                final boolean _tmpShowCommentStr;
                _tmpShowCommentStr = _cursor.getInt(_cursorIndexOfShowCommentStr) != 0;
                _result.setShowCommentStr(_tmpShowCommentStr);
                final boolean _tmpRecommended;
                _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended) != 0;
                _result.setRecommended(_tmpRecommended);
                final boolean _tmpRegisterFeed;
                _tmpRegisterFeed = _cursor.getInt(_cursorIndexOfRegisterFeed) != 0;
                _result.setRegisterFeed(_tmpRegisterFeed);
                final String _tmpRecoLogInfo;
                _tmpRecoLogInfo = _cursor.getString(_cursorIndexOfRecoLogInfo);
                _result.setRecoLogInfo(_tmpRecoLogInfo);
                final int _tmpPageView;
                _tmpPageView = _cursor.getInt(_cursorIndexOfPageView);
                _result.setPageView(_tmpPageView);
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialTopics);
                _result.setSpecialTopics(LegacyFeedConverters.jsonToRecoTopics(_tmp_10));
                final int _tmpFeedPhotoDisIndex;
                _tmpFeedPhotoDisIndex = _cursor.getInt(_cursorIndexOfFeedPhotoDisIndex);
                _result.setFeedPhotoDisIndex(_tmpFeedPhotoDisIndex);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFeedPhotos);
                _result.setFeedPhotos(LegacyFeedConverters.jsonToPhotos(_tmp_11));
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
                _result.setDualColumnShowStyle(LegacyFeedConverters.jsonToDualColumnStyle(_tmp_12));
                final int _tmpReviewStatus;
                _tmpReviewStatus = _cursor.getInt(_cursorIndexOfReviewStatus);
                _result.setReviewStatus(_tmpReviewStatus);
                final String _tmpAvatarBorderPath;
                _tmpAvatarBorderPath = _cursor.getString(_cursorIndexOfAvatarBorderPath);
                _result.setAvatarBorderPath(_tmpAvatarBorderPath);
                final int _tmpVipLv;
                _tmpVipLv = _cursor.getInt(_cursorIndexOfVipLv);
                _result.setVipLv(_tmpVipLv);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfCollectDetail);
                _result.setCollectDetail(LegacyFeedConverters.jsonToCollectDetail(_tmp_13));
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfInteractVod);
                _result.setInteractVod(LegacyFeedConverters.jsonToVideoNodes(_tmp_14));
                final int _tmpShareCount;
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                _result.setShareCount(_tmpShareCount);
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfShareConfig);
                // shareConfig is the last of the 52 columns. After it the entity is complete and
                // the branch ends.
                _result.setShareConfig(LegacyFeedConverters.jsonToShareConfig(_tmp_15));
            } else {
                // No matching row yields null, so callers must check the result before use.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including the null result and any exception thrown by a
            // converter, so the pooled query is always returned.
            _cursor.close();
            _statement.release();
        }
    }
}
