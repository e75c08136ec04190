/*
 * Stores and loads FeedEntity objects in the SQLite table feed_table through Room's runtime
 * classes, implementing the FeedDao interface. On a write, an entity passes through one of two
 * binding adapters, which set 52 parameters in a fixed column order and turn nested fields into
 * JSON text through LegacyFeedConverters. On a read, each cursor row is turned back into an
 * entity, with the matching jsonTo* converters rebuilding the nested fields. Every write method
 * runs in its own transaction on the shared RoomDatabase, and each reusable statement is acquired
 * before use and released afterwards. The column order in the SQL strings, the bind indexes and
 * the cursor lookups must change together whenever a column is added, removed or moved.
 */
package com.lorrofen.flow.data.room.feed.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below use raw adapter types, so calls such as insert(feed) and handle(feed) would
 * raise unchecked warnings; this annotation silences them for the whole class.
 */
@SuppressWarnings("unchecked")
public class FeedDaoImpl implements FeedDao {
    /**
     * The database every statement and query here runs against. It also owns the transactions that
     * the write methods open and close around their work.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement and the code that binds one FeedEntity to its 52
     * placeholders. insert and insertAll both go through it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFeedEntity;
    /**
     * Holds the UPDATE OR FAIL statement keyed by feedId, with the same 52 column bindings plus
     * one more for the WHERE clause. Only update uses it.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedEntity;
    /**
     * A reusable delete-everything statement. A caller acquires it, runs it and releases it, and
     * the release must happen even when execution throws.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * A reusable delete statement with a single feedId parameter. deleteByFeedId binds it again on
     * every call before executing.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * A reusable delete statement with a single userId parameter. Any number of rows can match one
     * call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;
    /**
     * A reusable update statement with two parameters: the new followRelation value first, then
     * the userId that selects the rows.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFollowRelation;

    /**
     * Builds the adapters and shared statements from the given database. Each one supplies its SQL
     * through a createQuery override that the Room base classes call when they need a compiled
     * statement, so the constructor itself runs no SQL.
     */
    public FeedDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion adapter pairs the column list in createQuery with the positional bindings
        // in bind. The nth column named there receives parameter index n.
        this.__insertionAdapterOfFeedEntity = new EntityInsertionAdapter<FeedEntity>(__db) {
            // With OR REPLACE, a new row that collides with an existing row on a uniqueness
            // constraint makes SQLite delete the old row and store the new one. Inserting a feed
            // whose key already exists therefore overwrites all of its columns instead of failing.
            // The list names 52 columns, matched by 52 placeholders.
            public String createQuery() {
                return "INSERT OR REPLACE INTO `feed_table`(`feedId`,`avatarPath`,`content`,`title`,`createdTime`,`showCreateTime`,`feedLikeFlag`,`followRelation`,`forbidDownload`,`nickName`,`distance`,`selected`,`userId`,`nickId`,`userOfficialFlag`,`userVipFlag`,`isFeedEmptyTipFlag`,`comments`,`likes`,`touchUserDetailList`,`topics`,`comment`,`authInfo`,`likesLatest3`,`feedFollowUserInfo`,`privateShow`,`privateShowTime`,`placeId`,`placeName`,`feedType`,`feedVod`,`brandDetails`,`commentShowCountStr`,`feedWidthAndHeightInfoList`,`recoReason`,`photoHue`,`showCommentStr`,`recommended`,`registerFeed`,`recoLogInfo`,`pageView`,`specialTopics`,`feedPhotoDisIndex`,`feedPhotos`,`dualColumnShowStyle`,`reviewStatus`,`avatarBorderPath`,`vipLv`,`collectDetail`,`interactVod`,`shareCount`,`shareConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once for each entity being inserted, on a statement already compiled from
            // createQuery. Each index must point at the column in the same position of the list.
            // For example, index 13 is userId, so inserting or removing a binding earlier in the
            // method would push every later value into the wrong column.
            public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
                // A null string is bound as SQL NULL rather than passed to bindString. The same
                // null-or-string pattern repeats for every plain text column below.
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
                // createdTime is stored as a long, unchanged. The getters read it back with
                // getLong.
                stmt.bindLong(5, value.getCreatedTime());
                // Booleans are stored as 1 for true and 0 for false. The readers turn any nonzero
                // value back into true.
                stmt.bindLong(6, value.isShowCreateTime() ? 1 : 0);
                stmt.bindLong(7, value.isFeedLikeFlag() ? 1 : 0);
                // followRelation is an int that SQLite stores as an integer. updateFollowRelation
                // can later overwrite it for all rows of one user.
                stmt.bindLong(8, value.getFollowRelation());
                stmt.bindLong(9, value.isForbidDownload() ? 1 : 0);
                if (value.getNickName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNickName());
                }
                // distance is bound as a REAL through bindDouble. It is the only floating-point
                // column, and the readers use getDouble to get it back.
                stmt.bindDouble(11, value.getDistance());
                stmt.bindLong(12, value.isSelected() ? 1 : 0);
                // userId is a long. deleteByUserId, updateFollowRelation and getByUserId all
                // select rows by this column.
                stmt.bindLong(13, value.getUserId());
                if (value.getNickId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNickId());
                }
                // userOfficialFlag and userVipFlag are ints stored as they are, not folded to 0 or
                // 1 like the boolean columns. A value such as 2 therefore survives a round trip.
                stmt.bindLong(15, value.getUserOfficialFlag());
                stmt.bindLong(16, value.getUserVipFlag());
                stmt.bindLong(17, value.isFeedEmptyTipFlag() ? 1 : 0);

                // _tmp holds each converter's output just long enough to bind it. Every assignment
                // is bound before the next one overwrites it, so nothing carries from one JSON
                // column to the next.
                String _tmp;
                // The comments list is turned into text by LegacyFeedConverters. Whatever the
                // converter returns, a null result is stored as SQL NULL and any other result as
                // text. The readers hand that text back to jsonToComments.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                // likes, touchUserDetailList and topics each go through their own converter,
                // paired with jsonToLikers, jsonToAtFriends and jsonToStringList on the read side.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.likersToJson(value.getLikes());
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
                if (_tmp == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.stringListToJson(value.getTopics());
                if (_tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp);
                }
                // The single comment object uses commentEntityToJson, which is a different
                // converter from the one used for the comments list at index 18.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.commentEntityToJson(value.getComment());
                if (_tmp == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp);
                }
                // authInfo is stored as plain text with no converter, unlike the JSON columns on
                // either side of it.
                if (value.getAuthInfo() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAuthInfo());
                }
                // likesLatest3 and feedFollowUserInfo follow the same convert-then-null-check
                // pattern, at indexes 24 and 25.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
                if (_tmp == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp);
                }
                // privateShow is stored as a 0/1 flag, and privateShowTime right after it as a
                // long.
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
                // feedType is an int, widened to a long by bindLong and read back with getInt.
                stmt.bindLong(30, value.getFeedType());

                // feedVod and brandDetails are stored as JSON text at indexes 31 and 32.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.vodToJson(value.getFeedVod());
                if (_tmp == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
                if (_tmp == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp);
                }
                // commentShowCountStr is stored as text as given, with no number parsing.
                if (value.getCommentShowCountStr() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getCommentShowCountStr());
                }
                // The list of width and height entries is converted to one JSON string at index
                // 34.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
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
                // Three more booleans (showCommentStr, recommended and registerFeed) are stored as
                // 1 or 0 at indexes 37 to 39.
                stmt.bindLong(37, value.isShowCommentStr() ? 1 : 0);
                stmt.bindLong(38, value.isRecommended() ? 1 : 0);
                stmt.bindLong(39, value.isRegisterFeed() ? 1 : 0);
                if (value.getRecoLogInfo() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getRecoLogInfo());
                }
                // pageView is an int, stored at index 41.
                stmt.bindLong(41, value.getPageView());

                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp);
                }
                // feedPhotoDisIndex is a plain int that sits between two JSON columns. This is a
                // spot where a misplaced binding is easy to miss.
                stmt.bindLong(43, value.getFeedPhotoDisIndex());
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
                if (_tmp == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, _tmp);
                }
                // reviewStatus is an int stored as it is.
                stmt.bindLong(46, value.getReviewStatus());
                if (value.getAvatarBorderPath() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getAvatarBorderPath());
                }
                // vipLv is an int stored as it is, at index 48.
                stmt.bindLong(48, value.getVipLv());
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp);
                }
                // interactVod goes through videoNodesToJson and is read back with
                // jsonToVideoNodes.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
                if (_tmp == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp);
                }
                // shareCount is an int stored at index 51.
                stmt.bindLong(51, value.getShareCount());
                // shareConfig is the 52nd and last parameter, matching the last placeholder in the
                // INSERT string.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp);
                }
            }
        };
        // The update adapter uses the same 52 bindings as the insertion adapter, in the same
        // order, and adds a 53rd for the WHERE clause. A column added to one adapter must be added
        // to the other at the same position.
        this.__updateAdapterOfFeedEntity = new EntityDeletionOrUpdateAdapter<FeedEntity>(__db) {
            public String createQuery() {
                // With OR FAIL, a constraint violation stops the statement with an error. In
                // update() that error surfaces as an exception, so setTransactionSuccessful is
                // skipped and endTransaction rolls the work back. When no row has the given
                // feedId, nothing changes and no error is raised. SET feedId = ? rewrites the key
                // with the same value that the WHERE clause matched.
                return "UPDATE OR FAIL `feed_table` SET `feedId` = ?,`avatarPath` = ?,`content` = ?,`title` = ?,`createdTime` = ?,`showCreateTime` = ?,`feedLikeFlag` = ?,`followRelation` = ?,`forbidDownload` = ?,`nickName` = ?,`distance` = ?,`selected` = ?,`userId` = ?,`nickId` = ?,`userOfficialFlag` = ?,`userVipFlag` = ?,`isFeedEmptyTipFlag` = ?,`comments` = ?,`likes` = ?,`touchUserDetailList` = ?,`topics` = ?,`comment` = ?,`authInfo` = ?,`likesLatest3` = ?,`feedFollowUserInfo` = ?,`privateShow` = ?,`privateShowTime` = ?,`placeId` = ?,`placeName` = ?,`feedType` = ?,`feedVod` = ?,`brandDetails` = ?,`commentShowCountStr` = ?,`feedWidthAndHeightInfoList` = ?,`recoReason` = ?,`photoHue` = ?,`showCommentStr` = ?,`recommended` = ?,`registerFeed` = ?,`recoLogInfo` = ?,`pageView` = ?,`specialTopics` = ?,`feedPhotoDisIndex` = ?,`feedPhotos` = ?,`dualColumnShowStyle` = ?,`reviewStatus` = ?,`avatarBorderPath` = ?,`vipLv` = ?,`collectDetail` = ?,`interactVod` = ?,`shareCount` = ?,`shareConfig` = ? WHERE `feedId` = ?";
            }

            // Indexes 1 to 52 must mirror the insertion adapter's bind exactly, because both
            // statements list the columns in the same order. Index 53 then feeds the WHERE clause.
            public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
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
                // Scalar columns are bound in the same way as on insert. For example, createdTime
                // stays at index 5 and the boolean flags at 6, 7 and 9.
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
                // userId stays at index 13, the same position the insertion adapter uses.
                stmt.bindLong(13, value.getUserId());
                if (value.getNickId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNickId());
                }
                stmt.bindLong(15, value.getUserOfficialFlag());
                stmt.bindLong(16, value.getUserVipFlag());
                stmt.bindLong(17, value.isFeedEmptyTipFlag() ? 1 : 0);

                // _tmp is reused for each converted column here as well, and each value is bound
                // before the next converter call replaces it.
                String _tmp;
                // The converter calls match the insertion adapter's one for one, so a row written
                // by either adapter decodes the same way on read.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.likersToJson(value.getLikes());
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
                if (_tmp == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.stringListToJson(value.getTopics());
                if (_tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.commentEntityToJson(value.getComment());
                if (_tmp == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp);
                }
                // authInfo again bypasses the converters and is stored as plain text.
                if (value.getAuthInfo() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAuthInfo());
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
                if (_tmp == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp);
                }
                // privateShow is stored as 1 or 0, and privateShowTime as a long, at indexes 26
                // and 27.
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
                // feedType is stored at index 30, between the place columns and the JSON columns
                // for the video and brand details.
                stmt.bindLong(30, value.getFeedType());

                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.vodToJson(value.getFeedVod());
                if (_tmp == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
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
                // The width and height list is converted and bound at index 34, as on insert.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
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
                // The three boolean flags at indexes 37 to 39 use the same 1/0 encoding as on
                // insert.
                stmt.bindLong(37, value.isShowCommentStr() ? 1 : 0);
                stmt.bindLong(38, value.isRecommended() ? 1 : 0);
                stmt.bindLong(39, value.isRegisterFeed() ? 1 : 0);
                if (value.getRecoLogInfo() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getRecoLogInfo());
                }
                stmt.bindLong(41, value.getPageView());

                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp);
                }
                // feedPhotoDisIndex is bound at index 43, between specialTopics and feedPhotos.
                stmt.bindLong(43, value.getFeedPhotoDisIndex());
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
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
                // vipLv at index 48 and shareCount at index 51 are bound as plain ints.
                stmt.bindLong(48, value.getVipLv());
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp);
                }
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
                if (_tmp == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp);
                }
                stmt.bindLong(51, value.getShareCount());
                // shareConfig closes the SET list at index 52. Only the WHERE parameter follows
                // it.
                _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp);
                }
                // The 53rd parameter repeats the entity's feedId for WHERE `feedId` = ?, so the
                // row to change is found by the id the entity carries now. A null feedId binds
                // NULL, and because `feedId = NULL` is never true in SQL, no row is updated.
                if (value.getFeedId() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getFeedId());
                }
            }
        };
        // This statement has no WHERE clause, so running it empties feed_table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM feed_table";
            }
        };
        // One placeholder that deleteByFeedId fills with the feed id, or with NULL.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM feed_table WHERE feedId = ?";
            }
        };
        // One placeholder that deleteByUserId fills with the user id. Every row carrying that id
        // matches.
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM feed_table WHERE userId = ?";
            }
        };
        // The SET placeholder comes before the WHERE placeholder, so index 1 takes the relation
        // and index 2 the userId. Swapping them would write a user id into followRelation.
        this.__preparedStmtOfUpdateFollowRelation = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "UPDATE feed_table SET followRelation = ? WHERE userId = ?";
            }
        };
    }

    /**
     * Writes one entity inside a transaction. If the insert throws, setTransactionSuccessful is
     * never reached and endTransaction rolls the work back. If the caller already has a
     * transaction open, this one nests inside it and is committed together with the outer one.
     */
    @Override
    public void insert(FeedEntity feed) {
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled INSERT statement, binds the entity through bind,
            // executes it and releases the statement.
            __insertionAdapterOfFeedEntity.insert(feed);
            // This must follow the work and come before endTransaction in finally. Without it,
            // endTransaction would discard the insert.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so either all entries are written or, if any one
     * fails, none are. An empty list commits an empty transaction. Two entries that collide on the
     * table's key both run, and OR REPLACE leaves the later one in the table.
     */
    @Override
    public void insertAll(List<FeedEntity> feeds) {
        __db.beginTransaction();
        try {
            // The adapter reuses one compiled statement for the whole list, binding and executing
            // it once per entity.
            __insertionAdapterOfFeedEntity.insert(feeds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the row whose feedId matches the entity, inside its own transaction. handle returns
     * the number of affected rows, but that number is not passed back, so a caller cannot tell
     * whether any row matched.
     */
    @Override
    public void update(FeedEntity feed) {
        __db.beginTransaction();
        try {
            __updateAdapterOfFeedEntity.handle(feed);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every row. The statement is acquired before the transaction starts and is released
     * in finally, after endTransaction, so it goes back to the shared slot even when execution
     * throws.
     */
    @Override
    public void deleteAll() {
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows it removed. That count is not passed back
            // to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes the row with the given feed id. A missing id deletes nothing and raises no error. A
     * null id binds NULL, which no `feedId = ?` comparison matches, so nothing is deleted.
     */
    @Override
    public void deleteByFeedId(String feedId) {
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        __db.beginTransaction();
        try {
            // A reused statement keeps its earlier bindings, so slot 1 is bound again on every
            // call before execution.
            if (feedId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, feedId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Deletes every feed posted under the given user id in one transaction. For example, userId 7
     * removes all rows whose userId is 7, and an id with no rows changes nothing.
     */
    @Override
    public void deleteByUserId(long userId) {
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        __db.beginTransaction();
        try {
            // The long is bound directly. There is no null branch because a primitive cannot be
            // null.
            _stmt.bindLong(1, userId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    /**
     * Writes a new followRelation into every row of one user. For example,
     * updateFollowRelation(42, 2) runs SET followRelation = 2 WHERE userId = 42, so every stored
     * feed by user 42 gets the new value in one statement.
     */
    @Override
    public void updateFollowRelation(long userId, int relation) {
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowRelation.acquire();
        __db.beginTransaction();
        try {
            // The int relation is widened to a long and goes first, matching the order of the
            // placeholders in the SQL.
            _stmt.bindLong(1, relation);
            _stmt.bindLong(2, userId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFollowRelation.release(_stmt);
        }
    }

    /**
     * Reads every row into new FeedEntity objects. This read runs outside any explicit
     * transaction. With no ORDER BY, the list follows whatever order SQLite returns. An empty
     * table yields an empty list, never null.
     */
    @Override
    public List<FeedEntity> getAll() {
        final String _sql = "SELECT * FROM feed_table";
        // A pooled query object with zero arguments. It must be released in finally so it returns
        // to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = __db.query(_statement);
        try {
            // Each column index is looked up by name once, before the loop, and the rows are then
            // read by index. If a column is missing, getColumnIndexOrThrow throws and ends the
            // read, but the finally block still closes the cursor.
            final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
            final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfFeedCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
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
            // The column named comment is read through this index, which feeds jsonToCommentEntity
            // below.
            final int _cursorIndexOfFeedEntity2TmpComment = _cursor.getColumnIndexOrThrow("comment");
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
            // The list is sized to the cursor's row count up front, so adding rows never makes it
            // grow.
            final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false when the rows run out, or right away for an empty table.
            while (_cursor.moveToNext()) {
                final FeedEntity _item;
                _item = new FeedEntity();
                _item.setFeedId(_cursor.getString(_cursorIndexOfFeedId));
                _item.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCreatedTime(_cursor.getLong(_cursorIndexOfFeedCreatedTime));
                // Booleans are read back as ints. Any nonzero value becomes true, so a stored 1
                // gives true and 0 gives false.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShowCreateTime);
                _item.setShowCreateTime(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFeedLikeFlag);
                _item.setFeedLikeFlag(_tmp_1 != 0);
                // followRelation is read as an int, so it reflects any value updateFollowRelation
                // wrote.
                _item.setFollowRelation(_cursor.getInt(_cursorIndexOfFollowRelation));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfForbidDownload);
                _item.setForbidDownload(_tmp_2 != 0);
                _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
                // distance is read with getDouble, matching the bindDouble used on write.
                _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSelected);
                _item.setSelected(_tmp_3 != 0);
                // userId is read with getLong to keep the full 64-bit range it was written with.
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _item.setNickId(_cursor.getString(_cursorIndexOfNickId));
                _item.setUserOfficialFlag(_cursor.getInt(_cursorIndexOfUserOfficialFlag));
                _item.setUserVipFlag(_cursor.getInt(_cursorIndexOfUserVipFlag));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfFeedEmptyTipFlag);
                _item.setFeedEmptyTipFlag(_tmp_4 != 0);
                // JSON columns are read as raw text, which getString returns as null for SQL NULL,
                // and then handed to the matching jsonTo* converter. What a null input becomes is
                // decided by that converter.
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfComments);
                _item.setComments(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToComments(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfLikes);
                _item.setLikes(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikers(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfTouchUserDetailList);
                _item.setTouchUserDetailList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToAtFriends(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfTopics);
                _item.setTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToStringList(_tmp_8));
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfFeedEntity2TmpComment);
                _item.setComment(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCommentEntity(_tmp_9));
                // authInfo is copied as plain text, the mirror of its converter-free write.
                _item.setAuthInfo(_cursor.getString(_cursorIndexOfAuthInfo));
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfLikesLatest3);
                _item.setLikesLatest3(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikesLatest(_tmp_10));
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
                _item.setFeedFollowUserInfo(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToFollowUserInfo(_tmp_11));
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfPrivateShow);
                _item.setPrivateShow(_tmp_12 != 0);
                // privateShowTime is read back as a long.
                _item.setPrivateShowTime(_cursor.getLong(_cursorIndexOfPrivateShowTime));
                _item.setPlaceId(_cursor.getString(_cursorIndexOfPlaceId));
                _item.setPlaceName(_cursor.getString(_cursorIndexOfPlaceName));
                // feedType is read with getInt after being written through bindLong.
                _item.setFeedType(_cursor.getInt(_cursorIndexOfFeedType));
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfFeedVod);
                _item.setFeedVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVod(_tmp_13));
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfBrandDetails);
                _item.setBrandDetails(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToBrandTags(_tmp_14));
                _item.setCommentShowCountStr(_cursor.getString(_cursorIndexOfCommentShowCountStr));
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
                _item.setFeedWidthAndHeightInfoList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToSizeInfos(_tmp_15));
                _item.setRecoReason(_cursor.getString(_cursorIndexOfRecoReason));
                _item.setPhotoHue(_cursor.getString(_cursorIndexOfPhotoHue));
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfShowCommentStr);
                _item.setShowCommentStr(_tmp_16 != 0);
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfRecommended);
                _item.setRecommended(_tmp_17 != 0);
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfRegisterFeed);
                _item.setRegisterFeed(_tmp_18 != 0);
                _item.setRecoLogInfo(_cursor.getString(_cursorIndexOfRecoLogInfo));
                // pageView is read as an int.
                _item.setPageView(_cursor.getInt(_cursorIndexOfPageView));
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfSpecialTopics);
                _item.setSpecialTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToRecoTopics(_tmp_19));
                // feedPhotoDisIndex is read as a plain int between the specialTopics and
                // feedPhotos conversions.
                _item.setFeedPhotoDisIndex(_cursor.getInt(_cursorIndexOfFeedPhotoDisIndex));
                final String _tmp_20;
                _tmp_20 = _cursor.getString(_cursorIndexOfFeedPhotos);
                _item.setFeedPhotos(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToPhotos(_tmp_20));
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
                _item.setDualColumnShowStyle(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToDualColumnStyle(_tmp_21));
                // reviewStatus, avatarBorderPath and vipLv are read directly, with no conversion.
                _item.setReviewStatus(_cursor.getInt(_cursorIndexOfReviewStatus));
                _item.setAvatarBorderPath(_cursor.getString(_cursorIndexOfAvatarBorderPath));
                _item.setVipLv(_cursor.getInt(_cursorIndexOfVipLv));
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfCollectDetail);
                _item.setCollectDetail(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCollectDetail(_tmp_22));
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfInteractVod);
                _item.setInteractVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVideoNodes(_tmp_23));
                // shareCount is read as an int. The shareConfig conversion after it is the last
                // field set on the entity.
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfShareConfig);
                _item.setShareConfig(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToShareConfig(_tmp_24));
                // Each entity is complete when it is added, because every field has been set from
                // the current row.
                _result.add(_item);
            }
            // The return value is fixed here, and finally then closes the cursor and releases the
            // query. The entities hold only copied values, so closing the cursor does not affect
            // them.
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every feed of one user, using the same row-to-entity mapping as getAll but with a
     * WHERE filter on userId. A user with no rows gets an empty list.
     */
    @Override
    public List<FeedEntity> getByUserId(long userId) {
        final String _sql = "SELECT * FROM feed_table WHERE userId = ?";
        // The pooled query is sized for one argument, filled at index 1 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The long is bound directly. Binding it at any index other than 1 would leave the
        // placeholder unset.
        _statement.bindLong(_argIndex, userId);
        Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
            final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfFeedCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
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
            final int _cursorIndexOfFeedEntity2TmpComment = _cursor.getColumnIndexOrThrow("comment");
            final int _cursorIndexOfAuthInfo = _cursor.getColumnIndexOrThrow("authInfo");
            final int _cursorIndexOfLikesLatest3 = _cursor.getColumnIndexOrThrow("likesLatest3");
            final int _cursorIndexOfFeedFollowUserInfo = _cursor.getColumnIndexOrThrow("feedFollowUserInfo");
            // The lookup of every column name is repeated here in full, so a column added to the
            // table needs a lookup in each of the three read methods.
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
            // The list is sized to the matched row count, which is zero when the user has no
            // feeds.
            final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FeedEntity _item;
                _item = new FeedEntity();
                _item.setFeedId(_cursor.getString(_cursorIndexOfFeedId));
                _item.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCreatedTime(_cursor.getLong(_cursorIndexOfFeedCreatedTime));
                // Booleans are read back as ints, and any nonzero value becomes true.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShowCreateTime);
                _item.setShowCreateTime(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFeedLikeFlag);
                _item.setFeedLikeFlag(_tmp_1 != 0);
                _item.setFollowRelation(_cursor.getInt(_cursorIndexOfFollowRelation));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfForbidDownload);
                _item.setForbidDownload(_tmp_2 != 0);
                _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSelected);
                _item.setSelected(_tmp_3 != 0);
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _item.setNickId(_cursor.getString(_cursorIndexOfNickId));
                _item.setUserOfficialFlag(_cursor.getInt(_cursorIndexOfUserOfficialFlag));
                _item.setUserVipFlag(_cursor.getInt(_cursorIndexOfUserVipFlag));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfFeedEmptyTipFlag);
                _item.setFeedEmptyTipFlag(_tmp_4 != 0);
                // Each JSON column is read as text and decoded with the same converter getAll uses
                // for that column.
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfComments);
                _item.setComments(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToComments(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfLikes);
                _item.setLikes(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikers(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfTouchUserDetailList);
                _item.setTouchUserDetailList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToAtFriends(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfTopics);
                _item.setTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToStringList(_tmp_8));
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfFeedEntity2TmpComment);
                _item.setComment(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCommentEntity(_tmp_9));
                _item.setAuthInfo(_cursor.getString(_cursorIndexOfAuthInfo));
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfLikesLatest3);
                _item.setLikesLatest3(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikesLatest(_tmp_10));
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
                _item.setFeedFollowUserInfo(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToFollowUserInfo(_tmp_11));
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfPrivateShow);
                _item.setPrivateShow(_tmp_12 != 0);
                // privateShowTime is read as a long, and placeId and placeName as text.
                _item.setPrivateShowTime(_cursor.getLong(_cursorIndexOfPrivateShowTime));
                _item.setPlaceId(_cursor.getString(_cursorIndexOfPlaceId));
                _item.setPlaceName(_cursor.getString(_cursorIndexOfPlaceName));
                _item.setFeedType(_cursor.getInt(_cursorIndexOfFeedType));
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfFeedVod);
                _item.setFeedVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVod(_tmp_13));
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfBrandDetails);
                _item.setBrandDetails(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToBrandTags(_tmp_14));
                _item.setCommentShowCountStr(_cursor.getString(_cursorIndexOfCommentShowCountStr));
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
                _item.setFeedWidthAndHeightInfoList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToSizeInfos(_tmp_15));
                _item.setRecoReason(_cursor.getString(_cursorIndexOfRecoReason));
                _item.setPhotoHue(_cursor.getString(_cursorIndexOfPhotoHue));
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfShowCommentStr);
                _item.setShowCommentStr(_tmp_16 != 0);
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfRecommended);
                _item.setRecommended(_tmp_17 != 0);
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfRegisterFeed);
                _item.setRegisterFeed(_tmp_18 != 0);
                _item.setRecoLogInfo(_cursor.getString(_cursorIndexOfRecoLogInfo));
                // pageView is read as an int, followed by the specialTopics conversion.
                _item.setPageView(_cursor.getInt(_cursorIndexOfPageView));
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfSpecialTopics);
                _item.setSpecialTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToRecoTopics(_tmp_19));
                _item.setFeedPhotoDisIndex(_cursor.getInt(_cursorIndexOfFeedPhotoDisIndex));
                final String _tmp_20;
                _tmp_20 = _cursor.getString(_cursorIndexOfFeedPhotos);
                _item.setFeedPhotos(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToPhotos(_tmp_20));
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
                _item.setDualColumnShowStyle(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToDualColumnStyle(_tmp_21));
                _item.setReviewStatus(_cursor.getInt(_cursorIndexOfReviewStatus));
                _item.setAvatarBorderPath(_cursor.getString(_cursorIndexOfAvatarBorderPath));
                _item.setVipLv(_cursor.getInt(_cursorIndexOfVipLv));
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfCollectDetail);
                _item.setCollectDetail(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCollectDetail(_tmp_22));
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfInteractVod);
                _item.setInteractVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVideoNodes(_tmp_23));
                // shareCount is read as an int, and shareConfig is decoded last.
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfShareConfig);
                _item.setShareConfig(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToShareConfig(_tmp_24));
                _result.add(_item);
            }
            // The list is returned inside try, so it is built before finally closes the cursor.
            return _result;
        } finally {
            // The cursor is closed first, then the pooled query is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the feed with the given id, or null when no row matches. The column mapping is the
     * same as in the list readers, but only one row is turned into an entity.
     */
    @Override
    public FeedEntity getByFeedId(String feedId) {
        final String _sql = "SELECT * FROM feed_table WHERE feedId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. No row satisfies `feedId = NULL`, so the method returns null, just
        // as it does for an id that is not stored.
        if (feedId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedId);
        }
        Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name before the row check. A missing column therefore
            // throws even when no row matched.
            final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
            final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfFeedCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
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
            final int _cursorIndexOfFeedEntity2TmpComment = _cursor.getColumnIndexOrThrow("comment");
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
            // moveToFirst is false when nothing matched. When several rows match, only the first
            // is read and the rest are ignored.
            if(_cursor.moveToFirst()) {
                _result = new FeedEntity();
                _result.setFeedId(_cursor.getString(_cursorIndexOfFeedId));
                _result.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
                _result.setContent(_cursor.getString(_cursorIndexOfContent));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setCreatedTime(_cursor.getLong(_cursorIndexOfFeedCreatedTime));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShowCreateTime);
                // The same 1/0 boolean decoding applies here, where any nonzero value becomes
                // true.
                _result.setShowCreateTime(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFeedLikeFlag);
                _result.setFeedLikeFlag(_tmp_1 != 0);
                _result.setFollowRelation(_cursor.getInt(_cursorIndexOfFollowRelation));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfForbidDownload);
                _result.setForbidDownload(_tmp_2 != 0);
                _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _result.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSelected);
                _result.setSelected(_tmp_3 != 0);
                _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _result.setNickId(_cursor.getString(_cursorIndexOfNickId));
                _result.setUserOfficialFlag(_cursor.getInt(_cursorIndexOfUserOfficialFlag));
                _result.setUserVipFlag(_cursor.getInt(_cursorIndexOfUserVipFlag));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfFeedEmptyTipFlag);
                _result.setFeedEmptyTipFlag(_tmp_4 != 0);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfComments);
                // JSON columns are decoded with the same converters as in getAll and getByUserId.
                _result.setComments(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToComments(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfLikes);
                _result.setLikes(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikers(_tmp_6));
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfTouchUserDetailList);
                _result.setTouchUserDetailList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToAtFriends(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfTopics);
                _result.setTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToStringList(_tmp_8));
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfFeedEntity2TmpComment);
                _result.setComment(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCommentEntity(_tmp_9));
                _result.setAuthInfo(_cursor.getString(_cursorIndexOfAuthInfo));
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfLikesLatest3);
                _result.setLikesLatest3(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikesLatest(_tmp_10));
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
                _result.setFeedFollowUserInfo(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToFollowUserInfo(_tmp_11));
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfPrivateShow);
                _result.setPrivateShow(_tmp_12 != 0);
                // privateShowTime is read as a long, matching its bindLong on write.
                _result.setPrivateShowTime(_cursor.getLong(_cursorIndexOfPrivateShowTime));
                _result.setPlaceId(_cursor.getString(_cursorIndexOfPlaceId));
                _result.setPlaceName(_cursor.getString(_cursorIndexOfPlaceName));
                _result.setFeedType(_cursor.getInt(_cursorIndexOfFeedType));
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfFeedVod);
                _result.setFeedVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVod(_tmp_13));
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfBrandDetails);
                _result.setBrandDetails(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToBrandTags(_tmp_14));
                _result.setCommentShowCountStr(_cursor.getString(_cursorIndexOfCommentShowCountStr));
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
                _result.setFeedWidthAndHeightInfoList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToSizeInfos(_tmp_15));
                _result.setRecoReason(_cursor.getString(_cursorIndexOfRecoReason));
                _result.setPhotoHue(_cursor.getString(_cursorIndexOfPhotoHue));
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfShowCommentStr);
                _result.setShowCommentStr(_tmp_16 != 0);
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfRecommended);
                _result.setRecommended(_tmp_17 != 0);
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfRegisterFeed);
                _result.setRegisterFeed(_tmp_18 != 0);
                _result.setRecoLogInfo(_cursor.getString(_cursorIndexOfRecoLogInfo));
                // pageView and feedPhotoDisIndex are read as ints around the specialTopics
                // conversion.
                _result.setPageView(_cursor.getInt(_cursorIndexOfPageView));
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfSpecialTopics);
                _result.setSpecialTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToRecoTopics(_tmp_19));
                _result.setFeedPhotoDisIndex(_cursor.getInt(_cursorIndexOfFeedPhotoDisIndex));
                final String _tmp_20;
                _tmp_20 = _cursor.getString(_cursorIndexOfFeedPhotos);
                _result.setFeedPhotos(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToPhotos(_tmp_20));
                final String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
                _result.setDualColumnShowStyle(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToDualColumnStyle(_tmp_21));
                _result.setReviewStatus(_cursor.getInt(_cursorIndexOfReviewStatus));
                _result.setAvatarBorderPath(_cursor.getString(_cursorIndexOfAvatarBorderPath));
                _result.setVipLv(_cursor.getInt(_cursorIndexOfVipLv));
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfCollectDetail);
                _result.setCollectDetail(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCollectDetail(_tmp_22));
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfInteractVod);
                _result.setInteractVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVideoNodes(_tmp_23));
                _result.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfShareConfig);
                // shareConfig is the last column decoded into the single result.
                _result.setShareConfig(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToShareConfig(_tmp_24));
            } else {
                // With no matching row, null is returned instead of an empty entity, so callers
                // must check for null.
                _result = null;
            }
            // The result is fixed before finally runs, so closing the cursor leaves the returned
            // entity intact.
            return _result;
        } finally {
            // The cursor is closed and then the pooled query released, in the same order as in the
            // list readers.
            _cursor.close();
            _statement.release();
        }
    }
}
