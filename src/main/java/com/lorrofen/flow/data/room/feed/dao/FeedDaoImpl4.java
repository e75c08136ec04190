/*
 * Stores FeedEntity objects in the SQLite table feed_table through the Room library and reads them
 * back, flattening each entity into 52 columns on the way in and rebuilding it one column at a
 * time on the way out. Scalar fields are bound directly and booleans as 1 or 0, while nested
 * objects and lists pass through LegacyFeedConverters as strings in both directions. The
 * constructor builds one insertion adapter, one update adapter and four shared statements, all
 * tied to the same RoomDatabase. Every write runs inside a beginTransaction,
 * setTransactionSuccessful, endTransaction sequence, and statement-based writes return their
 * statement with release in a finally block. The three readers share one cursor-to-entity mapping:
 * two return lists and getByFeedId returns a single entity or null.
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
 * Every field is final and assigned once in the constructor, so all calls on one instance share
 * the same database, adapters and statement holders. Keeping the column order in the INSERT and
 * UPDATE texts in step with the binders, and the column names in step with the readers, is what
 * holds the whole class together.
 */
public class FeedDaoImpl4 implements FeedDao {
    /**
     * The single database behind every statement here; write methods open their transactions on it
     * and the readers run their queries through it, so all operations of one instance see the same
     * connection pool and transaction state.
     */
    private final RoomDatabase __db;
    /**
     * Produces the INSERT OR REPLACE statement and binds one FeedEntity per execution; both insert
     * and insertAll go through it, so its column order and binder are the only write path for new
     * rows.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFeedEntity;
    /**
     * Produces the UPDATE OR FAIL statement keyed by feedId; update is its only caller, and its
     * binder fills one more position than the insertion binder because of the WHERE argument.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedEntity;
    /**
     * Holder for the unparameterized delete of every row; deleteAll acquires and releases it
     * around each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Holder for the one-argument delete keyed on feedId, used by deleteByFeedId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByFeedId;
    /**
     * Holder for the one-argument delete keyed on userId; a single call can remove many rows
     * because several feeds may carry the same userId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;
    /**
     * Holder for the two-argument followRelation update; the SET value is placeholder 1 and the
     * userId filter is placeholder 2.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFollowRelation;
    /**
     * Only creates the adapter and statement holders; their SQL is supplied through createQuery,
     * which the Room classes ask for when a statement is first needed, so building this object
     * does no database work.
     */
    public FeedDaoImpl4(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous subclass binding FeedEntity to the insert text; its createQuery and bind
        // methods are called by EntityInsertionAdapter each time an entity is written.
        this.__insertionAdapterOfFeedEntity = new EntityInsertionAdapter<FeedEntity>(__db) {
            @Override
            public String createQuery() {
                // Lists 52 columns and 52 placeholders, and this order is the contract for
                // bindFeed below: position n binds the nth column named here, so column 11,
                // distance, is the one that bindDouble(11, ...) fills. OR REPLACE means a row that
                // collides with an existing one on a unique or primary-key constraint replaces it,
                // so inserting an entity already stored overwrites the stored copy instead of
                // raising an error.
                return "INSERT OR REPLACE INTO `feed_table`(`feedId`,`avatarPath`,`content`,`title`,`createdTime`,`showCreateTime`,`feedLikeFlag`,`followRelation`,`forbidDownload`,`nickName`,`distance`,`selected`,`userId`,`nickId`,`userOfficialFlag`,`userVipFlag`,`isFeedEmptyTipFlag`,`comments`,`likes`,`touchUserDetailList`,`topics`,`comment`,`authInfo`,`likesLatest3`,`feedFollowUserInfo`,`privateShow`,`privateShowTime`,`placeId`,`placeName`,`feedType`,`feedVod`,`brandDetails`,`commentShowCountStr`,`feedWidthAndHeightInfoList`,`recoReason`,`photoHue`,`showCommentStr`,`recommended`,`registerFeed`,`recoLogInfo`,`pageView`,`specialTopics`,`feedPhotoDisIndex`,`feedPhotos`,`dualColumnShowStyle`,`reviewStatus`,`avatarBorderPath`,`vipLv`,`collectDetail`,`interactVod`,`shareCount`,`shareConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Entry point the insertion adapter calls for each entity; it delegates all binding to
            // bindFeed.
            @Override
            public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
                bindFeed(stmt, value);
            }

            // Binds every one of the 52 positions on every call: nullable strings as NULL or text,
            // numbers through bindLong or bindDouble, booleans as 1 or 0, and converter output as
            // NULL or text. Because no position is skipped, a statement reused for a second entity
            // in insertAll carries none of the first entity's values.
            public void bindFeed(SupportSQLiteStatement stmt, FeedEntity value) {
                // A null feedId is bound as SQL NULL instead of being rejected here; whether the
                // table accepts that depends on the table's own constraints.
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
                // createdTime has no null branch; the getter's value goes straight into an integer
                // column.
                stmt.bindLong(5, value.getCreatedTime());
                // Booleans are stored as integers, true as 1 and false as 0; each reader turns
                // them back with getInt(...) != 0, so any nonzero value stored by other code would
                // also read as true.
                stmt.bindLong(6, value.isShowCreateTime() ? 1L : 0L);
                stmt.bindLong(7, value.isFeedLikeFlag() ? 1L : 0L);
                // followRelation is stored as a plain integer; updateFollowRelation later rewrites
                // this same column for every row of a user without touching the rest of the
                // entity.
                stmt.bindLong(8, value.getFollowRelation());
                stmt.bindLong(9, value.isForbidDownload() ? 1L : 0L);
                if (value.getNickName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNickName());
                }
                // distance is the only floating-point column, so it uses bindDouble and is read
                // back with getDouble.
                stmt.bindDouble(11, value.getDistance());
                stmt.bindLong(12, value.isSelected() ? 1L : 0L);
                // userId is bound as an integer; deleteByUserId, updateFollowRelation and
                // getByUserId all filter on this column.
                stmt.bindLong(13, value.getUserId());
                if (value.getNickId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNickId());
                }
                // Two integer flags stored as-is, unlike the boolean flags around them that are
                // reduced to 1 or 0.
                stmt.bindLong(15, value.getUserOfficialFlag());
                stmt.bindLong(16, value.getUserVipFlag());
                stmt.bindLong(17, value.isFeedEmptyTipFlag() ? 1L : 0L);
                // The list of comments is turned into a string by LegacyFeedConverters; if the
                // converter returns null the column gets SQL NULL rather than text, and on read
                // the matching jsonToComments call rebuilds the list from that column.
                final String _tmp = LegacyFeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                // Same convert-then-null-check pattern for the likes list at position 19; each
                // converted column pairs with one reverse converter in the readers.
                final String _tmp_1 = LegacyFeedConverters.likersToJson(value.getLikes());
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_1);
                }
                // touchUserDetailList goes through atFriendsToJson and is read back through
                // jsonToAtFriends, so both converters must agree on the string format.
                final String _tmp_2 = LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
                if (_tmp_2 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_2);
                }
                // topics is a list of strings stored as one converted string in a single column.
                final String _tmp_3 = LegacyFeedConverters.stringListToJson(value.getTopics());
                if (_tmp_3 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_3);
                }
                // A single comment object, distinct from the comments list at position 18, is
                // converted separately into position 22.
                final String _tmp_4 = LegacyFeedConverters.commentEntityToJson(value.getComment());
                if (_tmp_4 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_4);
                }
                // authInfo is already a string on the entity, so it is bound directly with no
                // converter, unlike its neighbours.
                if (value.getAuthInfo() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAuthInfo());
                }
                // likesLatest3 is converted by likesLatestToJson, a different converter from the
                // likes list at position 19.
                final String _tmp_5 = LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp_5 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_5);
                }
                // The follow-user object at position 25 is converted on its own; followRelation at
                // position 8 is a separate integer column.
                final String _tmp_6 = LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
                if (_tmp_6 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_6);
                }
                // privateShow as 1 or 0, followed by its companion time value as a plain long.
                stmt.bindLong(26, value.isPrivateShow() ? 1L : 0L);
                stmt.bindLong(27, value.getPrivateShowTime());
                // placeId and placeName are two independent nullable strings; one may be NULL
                // while the other holds text.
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
                // feedType is stored as a plain integer with no conversion.
                stmt.bindLong(30, value.getFeedType());
                // feedVod is converted by vodToJson; interactVod at position 50 uses a different
                // converter, videoNodesToJson.
                final String _tmp_7 = LegacyFeedConverters.vodToJson(value.getFeedVod());
                if (_tmp_7 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp_7);
                }
                // brandDetails goes to position 32 through brandTagsToJson.
                final String _tmp_8 = LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
                if (_tmp_8 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_8);
                }
                // commentShowCountStr is stored as given, as text or NULL.
                if (value.getCommentShowCountStr() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getCommentShowCountStr());
                }
                // The width-and-height list is converted into position 34 and rebuilt by
                // jsonToSizeInfos on read.
                final String _tmp_9 = LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
                if (_tmp_9 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_9);
                }
                // recoReason and photoHue are plain nullable strings at 35 and 36.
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
                // Three consecutive booleans at 37, 38 and 39, each stored as 1 or 0.
                stmt.bindLong(37, value.isShowCommentStr() ? 1L : 0L);
                stmt.bindLong(38, value.isRecommended() ? 1L : 0L);
                stmt.bindLong(39, value.isRegisterFeed() ? 1L : 0L);
                // recoLogInfo is stored as plain text or NULL.
                if (value.getRecoLogInfo() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getRecoLogInfo());
                }
                // pageView is bound as an integer and read back with getInt.
                stmt.bindLong(41, value.getPageView());
                // specialTopics is converted by recoTopicsToJson into position 42.
                final String _tmp_10 = LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp_10 == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp_10);
                }
                // feedPhotoDisIndex is a plain integer stored between two converted columns.
                stmt.bindLong(43, value.getFeedPhotoDisIndex());
                // The photo list goes through photosToJson into position 44.
                final String _tmp_11 = LegacyFeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp_11 == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp_11);
                }
                // dualColumnShowStyle is an object converted into position 45.
                final String _tmp_12 = LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
                if (_tmp_12 == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, _tmp_12);
                }
                // reviewStatus is stored as a plain integer.
                stmt.bindLong(46, value.getReviewStatus());
                // avatarBorderPath is nullable text, bound the same way as avatarPath at position
                // 2.
                if (value.getAvatarBorderPath() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getAvatarBorderPath());
                }
                // vipLv is an integer, separate from the userVipFlag integer at position 16.
                stmt.bindLong(48, value.getVipLv());
                // collectDetail is converted into position 49 and rebuilt by jsonToCollectDetail.
                final String _tmp_13 = LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp_13 == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp_13);
                }
                // interactVod goes through videoNodesToJson into position 50.
                final String _tmp_14 = LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
                if (_tmp_14 == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp_14);
                }
                // shareCount is stored as a plain integer.
                stmt.bindLong(51, value.getShareCount());
                // Position 52 is the last placeholder of the INSERT; adding a column means
                // extending the column list, the placeholder count and this binder together, or
                // every later position shifts into the wrong column.
                final String _tmp_15 = LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp_15 == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp_15);
                }
            }
        };
        // Anonymous subclass binding FeedEntity to the update text; EntityDeletionOrUpdateAdapter
        // calls createQuery and bind for each entity passed to handle.
        this.__updateAdapterOfFeedEntity = new EntityDeletionOrUpdateAdapter<FeedEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets all 52 columns, feedId included, and chooses the row through a 53rd
                // placeholder in WHERE feedId = ?. OR FAIL makes a constraint violation stop the
                // statement with an error instead of replacing rows. A feedId that matches no row
                // changes nothing and raises no error.
                return "UPDATE OR FAIL `feed_table` SET `feedId` = ?,`avatarPath` = ?,`content` = ?,`title` = ?,`createdTime` = ?,`showCreateTime` = ?,`feedLikeFlag` = ?,`followRelation` = ?,`forbidDownload` = ?,`nickName` = ?,`distance` = ?,`selected` = ?,`userId` = ?,`nickId` = ?,`userOfficialFlag` = ?,`userVipFlag` = ?,`isFeedEmptyTipFlag` = ?,`comments` = ?,`likes` = ?,`touchUserDetailList` = ?,`topics` = ?,`comment` = ?,`authInfo` = ?,`likesLatest3` = ?,`feedFollowUserInfo` = ?,`privateShow` = ?,`privateShowTime` = ?,`placeId` = ?,`placeName` = ?,`feedType` = ?,`feedVod` = ?,`brandDetails` = ?,`commentShowCountStr` = ?,`feedWidthAndHeightInfoList` = ?,`recoReason` = ?,`photoHue` = ?,`showCommentStr` = ?,`recommended` = ?,`registerFeed` = ?,`recoLogInfo` = ?,`pageView` = ?,`specialTopics` = ?,`feedPhotoDisIndex` = ?,`feedPhotos` = ?,`dualColumnShowStyle` = ?,`reviewStatus` = ?,`avatarBorderPath` = ?,`vipLv` = ?,`collectDetail` = ?,`interactVod` = ?,`shareCount` = ?,`shareConfig` = ? WHERE `feedId` = ?";
            }

            // Called once per entity handed to the update adapter; binding is delegated to
            // bindFeed.
            @Override
            public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
                bindFeed(stmt, value);
            }

            // Positions 1 to 52 are bound exactly as in the insertion binder, in the same order as
            // the SET list; the only addition is position 53 for the WHERE clause.
            public void bindFeed(SupportSQLiteStatement stmt, FeedEntity value) {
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
                // createdTime and the flags that follow keep the same positions, 5 to 9, as in the
                // insert binder.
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
                // The converted columns use the same converters as on insert, so an updated row
                // reads back the same way as an inserted one.
                final String _tmp = LegacyFeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                final String _tmp_1 = LegacyFeedConverters.likersToJson(value.getLikes());
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_1);
                }
                final String _tmp_2 = LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
                if (_tmp_2 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_2);
                }
                final String _tmp_3 = LegacyFeedConverters.stringListToJson(value.getTopics());
                if (_tmp_3 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_3);
                }
                final String _tmp_4 = LegacyFeedConverters.commentEntityToJson(value.getComment());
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
                final String _tmp_5 = LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp_5 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_5);
                }
                final String _tmp_6 = LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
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
                // feedType stays at position 30 here, matching the thirtieth name in the SET list.
                stmt.bindLong(30, value.getFeedType());
                final String _tmp_7 = LegacyFeedConverters.vodToJson(value.getFeedVod());
                if (_tmp_7 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp_7);
                }
                final String _tmp_8 = LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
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
                final String _tmp_9 = LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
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
                final String _tmp_10 = LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp_10 == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp_10);
                }
                stmt.bindLong(43, value.getFeedPhotoDisIndex());
                final String _tmp_11 = LegacyFeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp_11 == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp_11);
                }
                final String _tmp_12 = LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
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
                final String _tmp_13 = LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp_13 == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp_13);
                }
                final String _tmp_14 = LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
                if (_tmp_14 == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp_14);
                }
                // shareCount and shareConfig close the SET list at positions 51 and 52.
                stmt.bindLong(51, value.getShareCount());
                final String _tmp_15 = LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp_15 == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp_15);
                }
                // Position 53 is the WHERE argument: 52 SET placeholders plus one. The entity's
                // own feedId is bound both at 1 as the new value and here as the lookup key, so
                // the matched row keeps its feedId. A null feedId binds NULL, and because feedId =
                // NULL is never true in SQL, nothing is updated.
                if (value.getFeedId() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getFeedId());
                }
            }
        };
        // Removes every row of feed_table in one statement; it takes no arguments, so deleteAll
        // binds nothing before executing it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed_table";
                return _query;
            }
        };
        // The WHERE clause compares against one bound feedId; deleteByFeedId fills that
        // placeholder on each call.
        this.__preparedStmtOfDeleteByFeedId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed_table WHERE feedId = ?";
                return _query;
            }
        };
        // Removes every row whose userId equals the bound value, which may be many feeds at once.
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feed_table WHERE userId = ?";
                return _query;
            }
        };
        // Rewrites followRelation on all rows of one userId; every other column of those rows is
        // left as stored.
        this.__preparedStmtOfUpdateFollowRelation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new relation and placeholder 2 the userId, the order
                // updateFollowRelation binds them in.
                final String _query = "UPDATE feed_table SET followRelation = ? WHERE userId = ?";
                return _query;
            }
        };
    }

    /**
     * Writes one entity inside its own transaction; setTransactionSuccessful is reached only if
     * the insert returns normally, so an exception skips it and endTransaction rolls the write
     * back.
     */
    @Override
    public void insert(FeedEntity feed) {
        __db.beginTransaction();
        try {
            // A row that collides with an existing one is replaced rather than rejected, because
            // of the OR REPLACE in the insert text.
            __insertionAdapterOfFeedEntity.insert(feed);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The whole list is written in one transaction: either every entity is stored, or an exception
     * partway through lets endTransaction roll back the ones already inserted. An empty list opens
     * and commits a transaction that changes nothing.
     */
    @Override
    public void insertAll(List<FeedEntity> feeds) {
        __db.beginTransaction();
        try {
            // The adapter walks the list and binds and executes one entity at a time on the same
            // statement.
            __insertionAdapterOfFeedEntity.insert(feeds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the row whose feedId matches the entity's feedId; the count of changed rows that
     * handle reports is discarded, so a caller cannot tell a miss from a hit.
     */
    @Override
    public void update(FeedEntity feed) {
        __db.beginTransaction();
        try {
            // A constraint violation raised by OR FAIL escapes here as an exception, so
            // setTransactionSuccessful is skipped and the transaction rolls back.
            __updateAdapterOfFeedEntity.handle(feed);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The statement is acquired before the transaction begins and released only after
     * endTransaction in the finally block, so it goes back to its holder even when execution
     * throws.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The number of deleted rows returned by executeUpdateDelete is ignored; deleting from
            // an already empty table simply removes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction so the statement is not handed back while the
            // transaction that used it is still open.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes the rows whose feedId equals the argument, inside its own transaction, with the same
     * acquire-before, release-after order as deleteAll.
     */
    @Override
    public void deleteByFeedId(String feedId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFeedId.acquire();
        __db.beginTransaction();
        try {
            // A null feedId binds NULL; since feedId = NULL is never true in SQL, the delete then
            // removes nothing instead of failing.
            if (feedId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, feedId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByFeedId.release(_stmt);
        }
    }

    /**
     * Deletes every feed of one userId in a single transaction; a userId with no rows leaves the
     * table unchanged.
     */
    @Override
    public void deleteByUserId(long userId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        __db.beginTransaction();
        try {
            // userId is a primitive long, so unlike the feedId delete there is no null case to
            // handle.
            _stmt.bindLong(1, userId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    /**
     * Sets one follow relation on every stored feed of a user, in its own transaction.
     */
    @Override
    public void updateFollowRelation(long userId, int newRelation) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowRelation.acquire();
        __db.beginTransaction();
        try {
            // Binding order has to follow the placeholder order: updateFollowRelation(42, 1) binds
            // 1 at position 1 and 42 at position 2, giving SET followRelation = 1 WHERE userId =
            // 42; swapping the two lines would store 42 as the relation for the user with id 1.
            _stmt.bindLong(1, newRelation);
            _stmt.bindLong(2, userId);
            // Zero matching rows is not an error; the change count is discarded like in the other
            // writers.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFollowRelation.release(_stmt);
        }
    }

    /**
     * Returns every stored feed with no filter and no ORDER BY, so row order is whatever SQLite
     * yields; it opens no transaction of its own.
     */
    @Override
    public List<FeedEntity> getAll() {
        final String _sql = "SELECT * FROM feed_table";
        // The second argument is the number of bind arguments; this query has no placeholders, so
        // it is 0, whereas the filtered readers pass 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cursor must be closed and the query object released in the finally below whether
        // mapping succeeds or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the order SELECT * returns columns; getColumnIndexOrThrow throws if a
            // named column is absent, which surfaces a table that lacks any of the 52 columns.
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
            final int _cursorIndexOfIsFeedEmptyTipFlag = _cursor.getColumnIndexOrThrow("isFeedEmptyTipFlag");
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
            // The list is sized to the cursor's row count up front so it does not have to grow
            // while rows are appended.
            final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
            // moveToNext advances from before the first row, so the loop visits each row once and
            // runs zero times on an empty table.
            while(_cursor.moveToNext()) {
                final FeedEntity _item;
                // Each row gets a fresh entity built with the no-argument constructor and filled
                // through setters, one per column.
                _item = new FeedEntity();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFeedId);
                _item.setFeedId(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAvatarPath);
                _item.setAvatarPath(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmp_3);
                final long _tmp_4;
                _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedTime);
                _item.setCreatedTime(_tmp_4);
                final boolean _tmp_5;
                // Integer flags are turned back into booleans by comparing with 0, reversing the 1
                // or 0 encoding used by the binders.
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowCreateTime) != 0;
                _item.setShowCreateTime(_tmp_5);
                final boolean _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0;
                _item.setFeedLikeFlag(_tmp_6);
                final int _tmp_7;
                // followRelation is read as an int even though it was bound with bindLong; values
                // written through this class came from ints, so they fit.
                _tmp_7 = _cursor.getInt(_cursorIndexOfFollowRelation);
                _item.setFollowRelation(_tmp_7);
                final boolean _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfForbidDownload) != 0;
                _item.setForbidDownload(_tmp_8);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfNickName);
                _item.setNickName(_tmp_9);
                final double _tmp_10;
                // distance is the one column read with getDouble, matching the bindDouble in the
                // binders.
                _tmp_10 = _cursor.getDouble(_cursorIndexOfDistance);
                _item.setDistance(_tmp_10);
                final boolean _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _item.setSelected(_tmp_11);
                final long _tmp_12;
                // userId is read as a long, the same width used by the userId filters and writers.
                _tmp_12 = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfNickId);
                _item.setNickId(_tmp_13);
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfUserOfficialFlag);
                _item.setUserOfficialFlag(_tmp_14);
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfUserVipFlag);
                _item.setUserVipFlag(_tmp_15);
                final boolean _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfIsFeedEmptyTipFlag) != 0;
                _item.setFeedEmptyTipFlag(_tmp_16);
                // Converted columns are read as strings and passed straight to the matching
                // reverse converter, so whatever that converter yields for the stored text becomes
                // the entity field.
                _item.setComments(LegacyFeedConverters.jsonToComments(_cursor.getString(_cursorIndexOfComments)));
                _item.setLikes(LegacyFeedConverters.jsonToLikers(_cursor.getString(_cursorIndexOfLikes)));
                _item.setTouchUserDetailList(LegacyFeedConverters.jsonToAtFriends(_cursor.getString(_cursorIndexOfTouchUserDetailList)));
                _item.setTopics(LegacyFeedConverters.jsonToStringList(_cursor.getString(_cursorIndexOfTopics)));
                _item.setComment(LegacyFeedConverters.jsonToCommentEntity(_cursor.getString(_cursorIndexOfComment)));
                final String _tmp_22;
                // authInfo was stored as plain text, so it is read back without a converter.
                _tmp_22 = _cursor.getString(_cursorIndexOfAuthInfo);
                _item.setAuthInfo(_tmp_22);
                _item.setLikesLatest3(LegacyFeedConverters.jsonToLikesLatest(_cursor.getString(_cursorIndexOfLikesLatest3)));
                _item.setFeedFollowUserInfo(LegacyFeedConverters.jsonToFollowUserInfo(_cursor.getString(_cursorIndexOfFeedFollowUserInfo)));
                final boolean _tmp_25;
                _tmp_25 = _cursor.getInt(_cursorIndexOfPrivateShow) != 0;
                _item.setPrivateShow(_tmp_25);
                final long _tmp_26;
                // privateShowTime is read as a long, matching how it was bound.
                _tmp_26 = _cursor.getLong(_cursorIndexOfPrivateShowTime);
                _item.setPrivateShowTime(_tmp_26);
                final String _tmp_27;
                _tmp_27 = _cursor.getString(_cursorIndexOfPlaceId);
                _item.setPlaceId(_tmp_27);
                final String _tmp_28;
                _tmp_28 = _cursor.getString(_cursorIndexOfPlaceName);
                _item.setPlaceName(_tmp_28);
                final int _tmp_29;
                _tmp_29 = _cursor.getInt(_cursorIndexOfFeedType);
                _item.setFeedType(_tmp_29);
                // feedVod and brandDetails are rebuilt by their own converters, the reverses of
                // vodToJson and brandTagsToJson.
                _item.setFeedVod(LegacyFeedConverters.jsonToVod(_cursor.getString(_cursorIndexOfFeedVod)));
                _item.setBrandDetails(LegacyFeedConverters.jsonToBrandTags(_cursor.getString(_cursorIndexOfBrandDetails)));
                final String _tmp_32;
                _tmp_32 = _cursor.getString(_cursorIndexOfCommentShowCountStr);
                _item.setCommentShowCountStr(_tmp_32);
                // The width-and-height list is rebuilt through jsonToSizeInfos, the reverse of the
                // converter used at position 34.
                _item.setFeedWidthAndHeightInfoList(LegacyFeedConverters.jsonToSizeInfos(_cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList)));
                final String _tmp_34;
                _tmp_34 = _cursor.getString(_cursorIndexOfRecoReason);
                _item.setRecoReason(_tmp_34);
                final String _tmp_35;
                _tmp_35 = _cursor.getString(_cursorIndexOfPhotoHue);
                _item.setPhotoHue(_tmp_35);
                final boolean _tmp_36;
                // The three booleans at 37 to 39 are decoded the same way as the earlier flags.
                _tmp_36 = _cursor.getInt(_cursorIndexOfShowCommentStr) != 0;
                _item.setShowCommentStr(_tmp_36);
                final boolean _tmp_37;
                _tmp_37 = _cursor.getInt(_cursorIndexOfRecommended) != 0;
                _item.setRecommended(_tmp_37);
                final boolean _tmp_38;
                _tmp_38 = _cursor.getInt(_cursorIndexOfRegisterFeed) != 0;
                _item.setRegisterFeed(_tmp_38);
                final String _tmp_39;
                _tmp_39 = _cursor.getString(_cursorIndexOfRecoLogInfo);
                _item.setRecoLogInfo(_tmp_39);
                final int _tmp_40;
                _tmp_40 = _cursor.getInt(_cursorIndexOfPageView);
                _item.setPageView(_tmp_40);
                // specialTopics is rebuilt through jsonToRecoTopics; the surrounding integers come
                // straight from getInt.
                _item.setSpecialTopics(LegacyFeedConverters.jsonToRecoTopics(_cursor.getString(_cursorIndexOfSpecialTopics)));
                final int _tmp_42;
                _tmp_42 = _cursor.getInt(_cursorIndexOfFeedPhotoDisIndex);
                _item.setFeedPhotoDisIndex(_tmp_42);
                // Photos and the dual-column style are rebuilt by their own converters before the
                // plain reviewStatus integer.
                _item.setFeedPhotos(LegacyFeedConverters.jsonToPhotos(_cursor.getString(_cursorIndexOfFeedPhotos)));
                _item.setDualColumnShowStyle(LegacyFeedConverters.jsonToDualColumnStyle(_cursor.getString(_cursorIndexOfDualColumnShowStyle)));
                final int _tmp_45;
                _tmp_45 = _cursor.getInt(_cursorIndexOfReviewStatus);
                _item.setReviewStatus(_tmp_45);
                final String _tmp_46;
                _tmp_46 = _cursor.getString(_cursorIndexOfAvatarBorderPath);
                _item.setAvatarBorderPath(_tmp_46);
                final int _tmp_47;
                _tmp_47 = _cursor.getInt(_cursorIndexOfVipLv);
                _item.setVipLv(_tmp_47);
                // collectDetail and interactVod are the last two converted columns before
                // shareCount.
                _item.setCollectDetail(LegacyFeedConverters.jsonToCollectDetail(_cursor.getString(_cursorIndexOfCollectDetail)));
                _item.setInteractVod(LegacyFeedConverters.jsonToVideoNodes(_cursor.getString(_cursorIndexOfInteractVod)));
                final int _tmp_50;
                _tmp_50 = _cursor.getInt(_cursorIndexOfShareCount);
                _item.setShareCount(_tmp_50);
                // shareConfig is the last of the 52 columns; a column added to the write side
                // needs a matching read here and in the other two readers.
                _item.setShareConfig(LegacyFeedConverters.jsonToShareConfig(_cursor.getString(_cursorIndexOfShareConfig)));
                // The entity is added only after every field is set, so the list never holds a
                // half-filled entity unless mapping throws, in which case nothing is returned.
                _result.add(_item);
            }
            // An empty table yields an empty list rather than null.
            return _result;
        } finally {
            // Runs on both normal return and exceptions, so the cursor never outlives the call.
            _cursor.close();
            // Releasing hands the query object back to Room for reuse; it must not be touched
            // after this point.
            _statement.release();
        }
    }

    /**
     * Returns every feed stored for one userId, mapped exactly as getAll maps rows; a userId with
     * no rows gives an empty list.
     */
    @Override
    public List<FeedEntity> getByUserId(long userId) {
        final String _sql = "SELECT * FROM feed_table WHERE userId = ?";
        // One bind argument, matching the single placeholder in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bind positions start at 1, so the only argument sits at index 1.
        int _argIndex = 1;
        // userId is a primitive long and always bound, so the query never compares against NULL.
        _statement.bindLong(_argIndex, userId);
        // The query runs only after its argument is bound; querying first would run with the
        // placeholder unset.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name against this cursor, in the same way as in
            // getAll.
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
            final int _cursorIndexOfIsFeedEmptyTipFlag = _cursor.getColumnIndexOrThrow("isFeedEmptyTipFlag");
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
            // Presized to the number of matching rows, which may be zero.
            final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
            // One entity per matching row, in the order SQLite returns them, with no sorting
            // applied here.
            while(_cursor.moveToNext()) {
                final FeedEntity _item;
                _item = new FeedEntity();
                final String _tmp;
                // The mapping from here to the end of the loop is column for column the same as in
                // getAll, so a change to one reader must be copied to the other two.
                _tmp = _cursor.getString(_cursorIndexOfFeedId);
                _item.setFeedId(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAvatarPath);
                _item.setAvatarPath(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmp_3);
                final long _tmp_4;
                _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedTime);
                _item.setCreatedTime(_tmp_4);
                final boolean _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowCreateTime) != 0;
                _item.setShowCreateTime(_tmp_5);
                final boolean _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0;
                _item.setFeedLikeFlag(_tmp_6);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfFollowRelation);
                _item.setFollowRelation(_tmp_7);
                final boolean _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfForbidDownload) != 0;
                _item.setForbidDownload(_tmp_8);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfNickName);
                _item.setNickName(_tmp_9);
                final double _tmp_10;
                _tmp_10 = _cursor.getDouble(_cursorIndexOfDistance);
                _item.setDistance(_tmp_10);
                final boolean _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _item.setSelected(_tmp_11);
                final long _tmp_12;
                _tmp_12 = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfNickId);
                _item.setNickId(_tmp_13);
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfUserOfficialFlag);
                _item.setUserOfficialFlag(_tmp_14);
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfUserVipFlag);
                _item.setUserVipFlag(_tmp_15);
                final boolean _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfIsFeedEmptyTipFlag) != 0;
                _item.setFeedEmptyTipFlag(_tmp_16);
                // Converted columns are rebuilt through the same LegacyFeedConverters reverse
                // methods as in getAll.
                _item.setComments(LegacyFeedConverters.jsonToComments(_cursor.getString(_cursorIndexOfComments)));
                _item.setLikes(LegacyFeedConverters.jsonToLikers(_cursor.getString(_cursorIndexOfLikes)));
                _item.setTouchUserDetailList(LegacyFeedConverters.jsonToAtFriends(_cursor.getString(_cursorIndexOfTouchUserDetailList)));
                _item.setTopics(LegacyFeedConverters.jsonToStringList(_cursor.getString(_cursorIndexOfTopics)));
                _item.setComment(LegacyFeedConverters.jsonToCommentEntity(_cursor.getString(_cursorIndexOfComment)));
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfAuthInfo);
                _item.setAuthInfo(_tmp_22);
                _item.setLikesLatest3(LegacyFeedConverters.jsonToLikesLatest(_cursor.getString(_cursorIndexOfLikesLatest3)));
                _item.setFeedFollowUserInfo(LegacyFeedConverters.jsonToFollowUserInfo(_cursor.getString(_cursorIndexOfFeedFollowUserInfo)));
                final boolean _tmp_25;
                _tmp_25 = _cursor.getInt(_cursorIndexOfPrivateShow) != 0;
                _item.setPrivateShow(_tmp_25);
                final long _tmp_26;
                _tmp_26 = _cursor.getLong(_cursorIndexOfPrivateShowTime);
                _item.setPrivateShowTime(_tmp_26);
                final String _tmp_27;
                _tmp_27 = _cursor.getString(_cursorIndexOfPlaceId);
                _item.setPlaceId(_tmp_27);
                final String _tmp_28;
                _tmp_28 = _cursor.getString(_cursorIndexOfPlaceName);
                _item.setPlaceName(_tmp_28);
                final int _tmp_29;
                _tmp_29 = _cursor.getInt(_cursorIndexOfFeedType);
                _item.setFeedType(_tmp_29);
                _item.setFeedVod(LegacyFeedConverters.jsonToVod(_cursor.getString(_cursorIndexOfFeedVod)));
                _item.setBrandDetails(LegacyFeedConverters.jsonToBrandTags(_cursor.getString(_cursorIndexOfBrandDetails)));
                final String _tmp_32;
                _tmp_32 = _cursor.getString(_cursorIndexOfCommentShowCountStr);
                _item.setCommentShowCountStr(_tmp_32);
                _item.setFeedWidthAndHeightInfoList(LegacyFeedConverters.jsonToSizeInfos(_cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList)));
                final String _tmp_34;
                _tmp_34 = _cursor.getString(_cursorIndexOfRecoReason);
                _item.setRecoReason(_tmp_34);
                final String _tmp_35;
                _tmp_35 = _cursor.getString(_cursorIndexOfPhotoHue);
                _item.setPhotoHue(_tmp_35);
                final boolean _tmp_36;
                _tmp_36 = _cursor.getInt(_cursorIndexOfShowCommentStr) != 0;
                _item.setShowCommentStr(_tmp_36);
                final boolean _tmp_37;
                _tmp_37 = _cursor.getInt(_cursorIndexOfRecommended) != 0;
                _item.setRecommended(_tmp_37);
                final boolean _tmp_38;
                _tmp_38 = _cursor.getInt(_cursorIndexOfRegisterFeed) != 0;
                _item.setRegisterFeed(_tmp_38);
                final String _tmp_39;
                _tmp_39 = _cursor.getString(_cursorIndexOfRecoLogInfo);
                _item.setRecoLogInfo(_tmp_39);
                final int _tmp_40;
                _tmp_40 = _cursor.getInt(_cursorIndexOfPageView);
                _item.setPageView(_tmp_40);
                _item.setSpecialTopics(LegacyFeedConverters.jsonToRecoTopics(_cursor.getString(_cursorIndexOfSpecialTopics)));
                final int _tmp_42;
                _tmp_42 = _cursor.getInt(_cursorIndexOfFeedPhotoDisIndex);
                _item.setFeedPhotoDisIndex(_tmp_42);
                _item.setFeedPhotos(LegacyFeedConverters.jsonToPhotos(_cursor.getString(_cursorIndexOfFeedPhotos)));
                _item.setDualColumnShowStyle(LegacyFeedConverters.jsonToDualColumnStyle(_cursor.getString(_cursorIndexOfDualColumnShowStyle)));
                final int _tmp_45;
                _tmp_45 = _cursor.getInt(_cursorIndexOfReviewStatus);
                _item.setReviewStatus(_tmp_45);
                final String _tmp_46;
                _tmp_46 = _cursor.getString(_cursorIndexOfAvatarBorderPath);
                _item.setAvatarBorderPath(_tmp_46);
                final int _tmp_47;
                _tmp_47 = _cursor.getInt(_cursorIndexOfVipLv);
                _item.setVipLv(_tmp_47);
                _item.setCollectDetail(LegacyFeedConverters.jsonToCollectDetail(_cursor.getString(_cursorIndexOfCollectDetail)));
                _item.setInteractVod(LegacyFeedConverters.jsonToVideoNodes(_cursor.getString(_cursorIndexOfInteractVod)));
                final int _tmp_50;
                _tmp_50 = _cursor.getInt(_cursorIndexOfShareCount);
                _item.setShareCount(_tmp_50);
                _item.setShareConfig(LegacyFeedConverters.jsonToShareConfig(_cursor.getString(_cursorIndexOfShareConfig)));
                // Each completed entity is appended before the cursor moves on.
                _result.add(_item);
            }
            // Never null: a user with no feeds yields an empty list.
            return _result;
        } finally {
            // Cursor and query object are freed on every path, as in getAll.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose feedId equals the argument, or null when there is none.
     */
    @Override
    public FeedEntity getByFeedId(String feedId) {
        final String _sql = "SELECT * FROM feed_table WHERE feedId = ?";
        // A single bind argument for the feedId placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null feedId binds NULL, and because feedId = NULL is never true in SQL, the cursor
        // comes back empty and the method returns null.
        if (feedId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedId);
        }
        // The query runs after binding, the same order as in getByUserId.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Same name-based column lookup as the list readers; a missing column throws before
            // any row is read.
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
            final int _cursorIndexOfIsFeedEmptyTipFlag = _cursor.getColumnIndexOrThrow("isFeedEmptyTipFlag");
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
            // Declared final and assigned in exactly one branch below, so every path sets it once.
            final FeedEntity _result;
            // moveToFirst reads only the first row; if several rows shared a feedId, the rest
            // would be ignored, and an empty cursor takes the else branch.
            if(_cursor.moveToFirst()) {
                _result = new FeedEntity();
                final String _tmp;
                // Fields are filled in the same order and with the same conversions as in the list
                // readers, but on _result instead of a loop item.
                _tmp = _cursor.getString(_cursorIndexOfFeedId);
                _result.setFeedId(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAvatarPath);
                _result.setAvatarPath(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmp_3);
                final long _tmp_4;
                _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedTime);
                _result.setCreatedTime(_tmp_4);
                final boolean _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowCreateTime) != 0;
                _result.setShowCreateTime(_tmp_5);
                final boolean _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0;
                _result.setFeedLikeFlag(_tmp_6);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfFollowRelation);
                _result.setFollowRelation(_tmp_7);
                final boolean _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfForbidDownload) != 0;
                _result.setForbidDownload(_tmp_8);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfNickName);
                _result.setNickName(_tmp_9);
                final double _tmp_10;
                _tmp_10 = _cursor.getDouble(_cursorIndexOfDistance);
                _result.setDistance(_tmp_10);
                final boolean _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _result.setSelected(_tmp_11);
                final long _tmp_12;
                _tmp_12 = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfNickId);
                _result.setNickId(_tmp_13);
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfUserOfficialFlag);
                _result.setUserOfficialFlag(_tmp_14);
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfUserVipFlag);
                _result.setUserVipFlag(_tmp_15);
                final boolean _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfIsFeedEmptyTipFlag) != 0;
                _result.setFeedEmptyTipFlag(_tmp_16);
                // Converted columns go through the same reverse converters as in the list readers.
                _result.setComments(LegacyFeedConverters.jsonToComments(_cursor.getString(_cursorIndexOfComments)));
                _result.setLikes(LegacyFeedConverters.jsonToLikers(_cursor.getString(_cursorIndexOfLikes)));
                _result.setTouchUserDetailList(LegacyFeedConverters.jsonToAtFriends(_cursor.getString(_cursorIndexOfTouchUserDetailList)));
                _result.setTopics(LegacyFeedConverters.jsonToStringList(_cursor.getString(_cursorIndexOfTopics)));
                _result.setComment(LegacyFeedConverters.jsonToCommentEntity(_cursor.getString(_cursorIndexOfComment)));
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfAuthInfo);
                _result.setAuthInfo(_tmp_22);
                _result.setLikesLatest3(LegacyFeedConverters.jsonToLikesLatest(_cursor.getString(_cursorIndexOfLikesLatest3)));
                _result.setFeedFollowUserInfo(LegacyFeedConverters.jsonToFollowUserInfo(_cursor.getString(_cursorIndexOfFeedFollowUserInfo)));
                final boolean _tmp_25;
                _tmp_25 = _cursor.getInt(_cursorIndexOfPrivateShow) != 0;
                _result.setPrivateShow(_tmp_25);
                final long _tmp_26;
                // privateShowTime and placeId keep the same read types as in the other readers,
                // long and string.
                _tmp_26 = _cursor.getLong(_cursorIndexOfPrivateShowTime);
                _result.setPrivateShowTime(_tmp_26);
                final String _tmp_27;
                _tmp_27 = _cursor.getString(_cursorIndexOfPlaceId);
                _result.setPlaceId(_tmp_27);
                final String _tmp_28;
                _tmp_28 = _cursor.getString(_cursorIndexOfPlaceName);
                _result.setPlaceName(_tmp_28);
                final int _tmp_29;
                _tmp_29 = _cursor.getInt(_cursorIndexOfFeedType);
                _result.setFeedType(_tmp_29);
                _result.setFeedVod(LegacyFeedConverters.jsonToVod(_cursor.getString(_cursorIndexOfFeedVod)));
                _result.setBrandDetails(LegacyFeedConverters.jsonToBrandTags(_cursor.getString(_cursorIndexOfBrandDetails)));
                final String _tmp_32;
                _tmp_32 = _cursor.getString(_cursorIndexOfCommentShowCountStr);
                _result.setCommentShowCountStr(_tmp_32);
                _result.setFeedWidthAndHeightInfoList(LegacyFeedConverters.jsonToSizeInfos(_cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList)));
                final String _tmp_34;
                _tmp_34 = _cursor.getString(_cursorIndexOfRecoReason);
                _result.setRecoReason(_tmp_34);
                final String _tmp_35;
                _tmp_35 = _cursor.getString(_cursorIndexOfPhotoHue);
                _result.setPhotoHue(_tmp_35);
                final boolean _tmp_36;
                _tmp_36 = _cursor.getInt(_cursorIndexOfShowCommentStr) != 0;
                _result.setShowCommentStr(_tmp_36);
                final boolean _tmp_37;
                _tmp_37 = _cursor.getInt(_cursorIndexOfRecommended) != 0;
                _result.setRecommended(_tmp_37);
                final boolean _tmp_38;
                _tmp_38 = _cursor.getInt(_cursorIndexOfRegisterFeed) != 0;
                _result.setRegisterFeed(_tmp_38);
                final String _tmp_39;
                _tmp_39 = _cursor.getString(_cursorIndexOfRecoLogInfo);
                _result.setRecoLogInfo(_tmp_39);
                final int _tmp_40;
                _tmp_40 = _cursor.getInt(_cursorIndexOfPageView);
                _result.setPageView(_tmp_40);
                _result.setSpecialTopics(LegacyFeedConverters.jsonToRecoTopics(_cursor.getString(_cursorIndexOfSpecialTopics)));
                final int _tmp_42;
                _tmp_42 = _cursor.getInt(_cursorIndexOfFeedPhotoDisIndex);
                _result.setFeedPhotoDisIndex(_tmp_42);
                _result.setFeedPhotos(LegacyFeedConverters.jsonToPhotos(_cursor.getString(_cursorIndexOfFeedPhotos)));
                _result.setDualColumnShowStyle(LegacyFeedConverters.jsonToDualColumnStyle(_cursor.getString(_cursorIndexOfDualColumnShowStyle)));
                final int _tmp_45;
                _tmp_45 = _cursor.getInt(_cursorIndexOfReviewStatus);
                _result.setReviewStatus(_tmp_45);
                final String _tmp_46;
                _tmp_46 = _cursor.getString(_cursorIndexOfAvatarBorderPath);
                _result.setAvatarBorderPath(_tmp_46);
                final int _tmp_47;
                _tmp_47 = _cursor.getInt(_cursorIndexOfVipLv);
                _result.setVipLv(_tmp_47);
                _result.setCollectDetail(LegacyFeedConverters.jsonToCollectDetail(_cursor.getString(_cursorIndexOfCollectDetail)));
                _result.setInteractVod(LegacyFeedConverters.jsonToVideoNodes(_cursor.getString(_cursorIndexOfInteractVod)));
                final int _tmp_50;
                _tmp_50 = _cursor.getInt(_cursorIndexOfShareCount);
                _result.setShareCount(_tmp_50);
                // shareConfig finishes the entity; nothing else in the row is read.
                _result.setShareConfig(LegacyFeedConverters.jsonToShareConfig(_cursor.getString(_cursorIndexOfShareConfig)));
            } else {
                // No matching row gives null, so callers must check the result before using it.
                _result = null;
            }
            // Returned from inside the try, so the finally still closes the cursor and releases
            // the query first.
            return _result;
        } finally {
            // Cleanup mirrors the list readers: the cursor is closed before the query object is
            // handed back.
            _cursor.close();
            _statement.release();
        }
    }
}
