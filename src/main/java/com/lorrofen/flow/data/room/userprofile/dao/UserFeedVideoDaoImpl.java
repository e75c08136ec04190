/*
 * Stores UserFeedVideo objects as rows of the SQLite table user_feed_video_table through Room
 * adapters and pooled statements, and rebuilds objects from those rows. insertAll and update each
 * wrap one adapter call in a database transaction, and the deletes by feed id or of all rows reuse
 * shared compiled statements inside transactions of their own. The two reads run SELECT * by user
 * id or by feed id and copy each of the 52 columns back into a new UserFeedVideo. Nested objects
 * and lists are stored as strings made by FeedConverters and handed to the matching FeedConverters
 * reader on the way out, and booleans are stored as 1 or 0. The column lists in the insert and
 * update statements, the bind positions and the cursor column names must stay in step whenever a
 * field is added or renamed.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lorrofen.flow.data.room.feed.FeedConverters;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one RoomDatabase and builds the adapters and shared statements once in the constructor, so
 * later calls reuse compiled SQL instead of compiling it again; the unchecked suppression covers
 * the raw adapter types used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class UserFeedVideoDaoImpl implements UserFeedVideoDao {
    // The transactions, queries, adapters and shared statements in this class all run on this
    // database.
    private final RoomDatabase database;
    // Writes whole entities with INSERT OR REPLACE; only insertAll uses it.
    private final EntityInsertionAdapter insertionAdapter;
    // Rewrites all 52 columns of the row whose feedId equals the entity's own feedId; only update
    // uses it.
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteByUserIdStatement;
    // Compiled once and lent out through acquire and release; if a second caller acquires it while
    // it is in use, SharedSQLiteStatement gives that caller a separate new statement.
    private final SharedSQLiteStatement deleteByFeedIdStatement;
    // Same lending scheme as the feed-id delete, but its SQL has no parameters to bind.
    private final SharedSQLiteStatement deleteAllStatement;

    // Only builds the adapter and statement objects; each statement's SQL is compiled on its first
    // acquire, so constructing the DAO does not touch the table.
    public UserFeedVideoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            public String createQuery() {
                // Lists 52 columns and 52 markers, and marker n takes the value bound at index n
                // in bind below, so position, not name, ties each value to its column. OR REPLACE
                // means a new row that clashes with an existing one on a unique or key constraint
                // deletes the old row and writes the new one, so insertAll can also refresh
                // entries that are already stored.
                return "INSERT OR REPLACE INTO `user_feed_video_table`(`feedId`,`authInfo`,`avatarPath`,`comment`,`comments`,`content`,`title`,`createdTime`,`showCreateTime`,`distance`,`feedFollowUserInfo`,`feedLikeFlag`,`feedType`,`feedVod`,`followRelation`,`forbidDownload`,`likes`,`nickName`,`placeId`,`placeName`,`privateShow`,`privateShowTime`,`selected`,`userId`,`nickId`,`userLiveInfo`,`userOfficialFlag`,`userVipFlag`,`likesLatest3`,`topics`,`touchUserDetailList`,`brandDetails`,`commentShowCountStr`,`feedWidthAndHeightInfoList`,`recoReason`,`photoHue`,`showCommentStr`,`recommended`,`registerFeed`,`recoLogInfo`,`pageView`,`specialTopics`,`feedPhotoDisIndex`,`feedPhotos`,`dualColumnShowStyle`,`reviewStatus`,`avatarBorderPath`,`vipLv`,`collectDetail`,`interactVod`,`shareCount`,`shareConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity in column order: plain strings go in as they are or as NULL, nested
            // values are first turned into a string by FeedConverters, booleans become 1 or 0, and
            // numeric getters are bound directly with no null branch.
            public void bind(SupportSQLiteStatement stmt, UserFeedVideo value) {
                // feedId is also the value the update and the feed-id delete and query match on; a
                // null id is stored as NULL, which a later equality test in a WHERE clause never
                // matches.
                if (value.getFeedId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFeedId());
                }

                if (value.getAuthInfo() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAuthInfo());
                }

                if (value.getAvatarPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAvatarPath());
                }

                // _tmp is reused for each converter result, and each result is checked before
                // binding, so a converter that returns null stores SQL NULL instead of throwing.
                String _tmp;
                _tmp = FeedConverters.commentEntityToJson(value.getComment());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }

                // The comments list gets its own column separate from the single comment at
                // position 4, each with its own converter pair used on the read side.
                _tmp = FeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }

                // content and title are plain strings, so no conversion is needed; null becomes
                // SQL NULL and reads back as null.
                if (value.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContent());
                }

                if (value.getTitle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTitle());
                }

                // Bound as a long with no null branch; both queries read it back with getLong, so
                // the full 64-bit value round-trips.
                stmt.bindLong(8, value.getCreatedTime());

                final int _tmp_1;
                // Example: isShowCreateTime() true binds 1 and false binds 0; the read side turns
                // any nonzero int back into true.
                _tmp_1 = value.isShowCreateTime() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);

                // Stored with bindDouble and read back with getDouble, so it keeps its fractional
                // part.
                stmt.bindDouble(10, value.getDistance());

                // Converter output for the follow-user object; the string is opaque to this class
                // and is only ever passed back to jsonToFollowUserInfo.
                _tmp = FeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }

                final int _tmp_2;
                _tmp_2 = value.isFeedLikeFlag() ? 1 : 0;
                stmt.bindLong(12, _tmp_2);

                // Bound through bindLong but read back with getInt in both queries.
                stmt.bindLong(13, value.getFeedType());

                // The video object is stored in the feedVod column as one string and rebuilt as a
                // whole on read, so a single nested field cannot be filtered on in SQL here.
                _tmp = FeedConverters.vodToJson(value.getFeedVod());
                if (_tmp == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp);
                }

                // Read back with getInt; no null branch because the getter is bound directly as a
                // number.
                stmt.bindLong(15, value.getFollowRelation());

                final int _tmp_3;
                _tmp_3 = value.isForbidDownload() ? 1 : 0;
                stmt.bindLong(16, _tmp_3);

                // The getter is getLikers but the column is `likes`; only position 17, the
                // seventeenth name in the column list, links the two.
                _tmp = FeedConverters.likersToJson(value.getLikers());
                if (_tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp);
                }

                if (value.getNickName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getNickName());
                }

                if (value.getPlaceId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPlaceId());
                }

                if (value.getPlaceName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getPlaceName());
                }

                final int _tmp_4;
                _tmp_4 = value.isPrivateShow() ? 1 : 0;
                stmt.bindLong(21, _tmp_4);

                // A long stored beside the privateShow flag at 21; the two columns are written and
                // read independently.
                stmt.bindLong(22, value.getPrivateShowTime());

                final int _tmp_5;
                _tmp_5 = value.isSelected() ? 1 : 0;
                stmt.bindLong(23, _tmp_5);

                // Stored as a long; this is the column queryByUserId filters on.
                stmt.bindLong(24, value.getUserId());

                if (value.getNickId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getNickId());
                }

                _tmp = FeedConverters.userLiveInfoToJson(value.getUserLiveInfo());
                if (_tmp == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp);
                }

                // officialFlag goes to column userOfficialFlag and vipFlag, next, to userVipFlag;
                // the getter names differ from the column names, so position is the only link.
                stmt.bindLong(27, value.getOfficialFlag());

                stmt.bindLong(28, value.getVipFlag());

                // likesLatest3 keeps the same name in the getter and the column, unlike the likers
                // field at 17.
                _tmp = FeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, _tmp);
                }

                // The topic list is turned into one string; a null list and a list the converter
                // maps to null are both stored as NULL.
                _tmp = FeedConverters.stringListToJson(value.getTopics());
                if (_tmp == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp);
                }

                // Getter getTouchUserDetails writes column touchUserDetailList; names differ,
                // position 31 is what matches them.
                _tmp = FeedConverters.atFriendsToJson(value.getTouchUserDetails());
                if (_tmp == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp);
                }

                // Brand tags are converted as a group into the brandDetails column.
                _tmp = FeedConverters.brandTagsToJson(value.getBrandDetails());
                if (_tmp == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp);
                }

                // A string bound as is; it needs no converter because the getter already returns
                // text.
                if (value.getCommentShowCountStr() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getCommentShowCountStr());
                }

                // Getter getWidthAndHeightInfos writes column feedWidthAndHeightInfoList at
                // position 34.
                _tmp = FeedConverters.sizeInfosToJson(value.getWidthAndHeightInfos());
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

                // Positions 37 to 39 are three independent 0 or 1 flags read back with != 0.
                final int _tmp_6;
                _tmp_6 = value.isShowCommentStr() ? 1 : 0;
                stmt.bindLong(37, _tmp_6);

                final int _tmp_7;
                _tmp_7 = value.isRecommended() ? 1 : 0;
                stmt.bindLong(38, _tmp_7);

                final int _tmp_8;
                _tmp_8 = value.isRegisterFeed() ? 1 : 0;
                stmt.bindLong(39, _tmp_8);

                if (value.getRecoLogInfo() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getRecoLogInfo());
                }

                // Numeric counter bound directly; read back with getInt.
                stmt.bindLong(41, value.getPageView());

                _tmp = FeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp);
                }

                // Bound directly as a number and read back with getInt, like the other index and
                // counter columns.
                stmt.bindLong(43, value.getFeedPhotoDisIndex());

                _tmp = FeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp);
                }

                // The display-style object is converted to a string for column
                // dualColumnShowStyle.
                _tmp = FeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
                if (_tmp == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, _tmp);
                }

                // Numeric status bound directly; read back with getInt.
                stmt.bindLong(46, value.getReviewStatus());

                if (value.getAvatarBorderPath() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getAvatarBorderPath());
                }

                // Numeric level bound directly; read back with getInt.
                stmt.bindLong(48, value.getVipLv());

                _tmp = FeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp);
                }

                // Getter getInteractVods writes column interactVod, singular, at position 50.
                _tmp = FeedConverters.videoNodesToJson(value.getInteractVods());
                if (_tmp == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp);
                }

                stmt.bindLong(51, value.getShareCount());

                // Position 52 is the last marker in the VALUES list; adding a column means adding
                // a name, a marker and a bind step here, plus the same in the update statement and
                // both queries.
                _tmp = FeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp);
                }
            }

            // Bridge for the adapter's untyped callback; the cast throws ClassCastException if
            // anything other than a UserFeedVideo reaches insert.
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bind(stmt, (UserFeedVideo) value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            public String createQuery() {
                // 52 SET markers followed by one WHERE marker, 53 in all. OR FAIL stops this
                // statement on a constraint violation and throws; the exception then skips
                // setTransactionSuccessful in update, so endTransaction rolls the transaction
                // back. An entity whose feedId matches no row changes nothing and raises no error.
                return "UPDATE OR FAIL `user_feed_video_table` SET `feedId` = ?,`authInfo` = ?,`avatarPath` = ?,`comment` = ?,`comments` = ?,`content` = ?,`title` = ?,`createdTime` = ?,`showCreateTime` = ?,`distance` = ?,`feedFollowUserInfo` = ?,`feedLikeFlag` = ?,`feedType` = ?,`feedVod` = ?,`followRelation` = ?,`forbidDownload` = ?,`likes` = ?,`nickName` = ?,`placeId` = ?,`placeName` = ?,`privateShow` = ?,`privateShowTime` = ?,`selected` = ?,`userId` = ?,`nickId` = ?,`userLiveInfo` = ?,`userOfficialFlag` = ?,`userVipFlag` = ?,`likesLatest3` = ?,`topics` = ?,`touchUserDetailList` = ?,`brandDetails` = ?,`commentShowCountStr` = ?,`feedWidthAndHeightInfoList` = ?,`recoReason` = ?,`photoHue` = ?,`showCommentStr` = ?,`recommended` = ?,`registerFeed` = ?,`recoLogInfo` = ?,`pageView` = ?,`specialTopics` = ?,`feedPhotoDisIndex` = ?,`feedPhotos` = ?,`dualColumnShowStyle` = ?,`reviewStatus` = ?,`avatarBorderPath` = ?,`vipLv` = ?,`collectDetail` = ?,`interactVod` = ?,`shareCount` = ?,`shareConfig` = ? WHERE `feedId` = ?";
            }

            // Same untyped bridge as the insertion adapter; a non-UserFeedVideo argument fails at
            // the cast.
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bind(stmt, (UserFeedVideo) value);
            }

            // Positions 1 to 52 follow the insertion adapter's order exactly, then feedId is bound
            // again at 53. Example: an entity with feedId "f1" binds "f1" at 1 and at 53, so the
            // statement rewrites row f1 and sets its feedId to the same value.
            public void bind(SupportSQLiteStatement stmt, UserFeedVideo value) {
                // Because positions 1 and 53 read the same getter, changing an object's feedId
                // from "a" to "b" and calling update targets row b, not row a; this method cannot
                // rename a stored row.
                if (value.getFeedId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFeedId());
                }

                if (value.getAuthInfo() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAuthInfo());
                }

                if (value.getAvatarPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAvatarPath());
                }

                String _tmp;
                _tmp = FeedConverters.commentEntityToJson(value.getComment());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }

                _tmp = FeedConverters.commentsToJson(value.getComments());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }

                if (value.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContent());
                }

                if (value.getTitle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTitle());
                }

                // Numeric and flag columns are rewritten on every update, so a default value in
                // the object overwrites whatever the row held.
                stmt.bindLong(8, value.getCreatedTime());

                final int _tmp_1;
                _tmp_1 = value.isShowCreateTime() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);

                stmt.bindDouble(10, value.getDistance());

                _tmp = FeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }

                final int _tmp_2;
                _tmp_2 = value.isFeedLikeFlag() ? 1 : 0;
                stmt.bindLong(12, _tmp_2);

                stmt.bindLong(13, value.getFeedType());

                _tmp = FeedConverters.vodToJson(value.getFeedVod());
                if (_tmp == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp);
                }

                stmt.bindLong(15, value.getFollowRelation());

                final int _tmp_3;
                _tmp_3 = value.isForbidDownload() ? 1 : 0;
                stmt.bindLong(16, _tmp_3);

                _tmp = FeedConverters.likersToJson(value.getLikers());
                if (_tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp);
                }

                if (value.getNickName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getNickName());
                }

                if (value.getPlaceId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPlaceId());
                }

                if (value.getPlaceName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getPlaceName());
                }

                final int _tmp_4;
                _tmp_4 = value.isPrivateShow() ? 1 : 0;
                stmt.bindLong(21, _tmp_4);

                stmt.bindLong(22, value.getPrivateShowTime());

                final int _tmp_5;
                _tmp_5 = value.isSelected() ? 1 : 0;
                stmt.bindLong(23, _tmp_5);

                stmt.bindLong(24, value.getUserId());

                if (value.getNickId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getNickId());
                }

                // Converter columns are rewritten in full as well; a null nested object here
                // clears the stored string to NULL.
                _tmp = FeedConverters.userLiveInfoToJson(value.getUserLiveInfo());
                if (_tmp == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp);
                }

                stmt.bindLong(27, value.getOfficialFlag());

                stmt.bindLong(28, value.getVipFlag());

                _tmp = FeedConverters.likesLatestToJson(value.getLikesLatest3());
                if (_tmp == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, _tmp);
                }

                _tmp = FeedConverters.stringListToJson(value.getTopics());
                if (_tmp == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp);
                }

                _tmp = FeedConverters.atFriendsToJson(value.getTouchUserDetails());
                if (_tmp == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp);
                }

                _tmp = FeedConverters.brandTagsToJson(value.getBrandDetails());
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

                _tmp = FeedConverters.sizeInfosToJson(value.getWidthAndHeightInfos());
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

                final int _tmp_6;
                _tmp_6 = value.isShowCommentStr() ? 1 : 0;
                stmt.bindLong(37, _tmp_6);

                final int _tmp_7;
                _tmp_7 = value.isRecommended() ? 1 : 0;
                stmt.bindLong(38, _tmp_7);

                final int _tmp_8;
                _tmp_8 = value.isRegisterFeed() ? 1 : 0;
                stmt.bindLong(39, _tmp_8);

                if (value.getRecoLogInfo() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getRecoLogInfo());
                }

                stmt.bindLong(41, value.getPageView());

                _tmp = FeedConverters.recoTopicsToJson(value.getSpecialTopics());
                if (_tmp == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, _tmp);
                }

                stmt.bindLong(43, value.getFeedPhotoDisIndex());

                _tmp = FeedConverters.photosToJson(value.getFeedPhotos());
                if (_tmp == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp);
                }

                _tmp = FeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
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

                _tmp = FeedConverters.collectDetailToJson(value.getCollectDetail());
                if (_tmp == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, _tmp);
                }

                _tmp = FeedConverters.videoNodesToJson(value.getInteractVods());
                if (_tmp == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp);
                }

                stmt.bindLong(51, value.getShareCount());

                _tmp = FeedConverters.shareConfigToJson(value.getShareConfig());
                if (_tmp == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp);
                }
                // key for the WHERE clause
                if (value.getFeedId() == null) {
                    // A null feedId binds NULL, and feedId = NULL is never true in SQL, so the
                    // update then changes no rows.
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getFeedId());
                }
            }
        };
        this.deleteByUserIdStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                final String _query = "DELETE FROM user_feed_video_table WHERE userId = ?";
                return _query;
            }
        };
        this.deleteByFeedIdStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // One marker, bound on each call in deleteByFeedId.
                final String _query = "DELETE FROM user_feed_video_table WHERE feedId = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // No WHERE clause, so every row of the table is removed, whatever its user.
                final String _query = "DELETE FROM user_feed_video_table";
                return _query;
            }
        };
    }

    // Inserts every element of the list in one transaction: if any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row already written
    // in this call. An empty list writes nothing.
    @Override
    public void insertAll(final List<UserFeedVideo> feeds) {
        // Opened before the try so that the finally block only ends a transaction that really
        // began.
        database.beginTransaction();
        try {
            insertionAdapter.insert(feeds);
            // Only marks the transaction for commit; the commit itself happens in endTransaction,
            // and only when this line was reached.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Runs the update adapter once inside a transaction; the number of changed rows is not
    // returned, so the caller cannot tell whether a row with that feedId existed.
    @Override
    public void update(final UserFeedVideo feedVideo) {
        database.beginTransaction();
        try {
            // handle binds the entity with the update adapter's bind and runs the UPDATE OR FAIL
            // statement.
            updateAdapter.handle(feedVideo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Acquires the shared statement before the transaction and releases it in finally after ending
    // the transaction, so it is handed back even when the delete throws; otherwise it would stay
    // marked as in use and each later call would compile a new one.
    @Override
    public void deleteByFeedId(String feedId) {
        final SupportSQLiteStatement _stmt = deleteByFeedIdStatement.acquire();
        database.beginTransaction();
        try {
            // A null id binds NULL; since NULL = NULL is not true, a null id deletes nothing.
            if (feedId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, feedId);
            }
            // Returns the deleted-row count, which this method does not pass on; zero matching
            // rows is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Once released, the next acquire may rebind this same statement, so no binding from
            // this call may be relied on afterwards.
            deleteByFeedIdStatement.release(_stmt);
        }
    }

    // Same acquire, transaction and release order as deleteByFeedId, with nothing to bind.
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    // Returns every row with the given userId as a new list, in whatever order SQLite yields them
    // since the SQL has no ORDER BY; no match gives an empty list, never null.
    @Override
    public List<UserFeedVideo> queryByUserId(long userId) {
        final String _sql = "SELECT * FROM user_feed_video_table WHERE userId = ?";
        // Takes a pooled query object sized for one argument; the finally block releases it after
        // the cursor is closed so later calls can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // Runs without a transaction of its own; the cursor is opened before the try so the
        // finally block only closes a cursor that exists.
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up by name once, before the row loop;
            // getColumnIndexOrThrow throws if the table lacks any listed column, for instance
            // after a renamed column.
            final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
            final int _cursorIndexOfAuthInfo = _cursor.getColumnIndexOrThrow("authInfo");
            final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
            final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
            final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            final int _cursorIndexOfShowCreateTime = _cursor.getColumnIndexOrThrow("showCreateTime");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            final int _cursorIndexOfFeedFollowUserInfo = _cursor.getColumnIndexOrThrow("feedFollowUserInfo");
            final int _cursorIndexOfFeedLikeFlag = _cursor.getColumnIndexOrThrow("feedLikeFlag");
            final int _cursorIndexOfFeedType = _cursor.getColumnIndexOrThrow("feedType");
            final int _cursorIndexOfFeedVod = _cursor.getColumnIndexOrThrow("feedVod");
            final int _cursorIndexOfFollowRelation = _cursor.getColumnIndexOrThrow("followRelation");
            final int _cursorIndexOfForbidDownload = _cursor.getColumnIndexOrThrow("forbidDownload");
            // Column `likes` feeds the likers property, matching position 17 on the write side.
            final int _cursorIndexOfLikers = _cursor.getColumnIndexOrThrow("likes");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
            final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("placeId");
            final int _cursorIndexOfPlaceName = _cursor.getColumnIndexOrThrow("placeName");
            final int _cursorIndexOfPrivateShow = _cursor.getColumnIndexOrThrow("privateShow");
            final int _cursorIndexOfPrivateShowTime = _cursor.getColumnIndexOrThrow("privateShowTime");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfNickId = _cursor.getColumnIndexOrThrow("nickId");
            final int _cursorIndexOfUserLiveInfo = _cursor.getColumnIndexOrThrow("userLiveInfo");
            // userOfficialFlag and userVipFlag feed officialFlag and vipFlag, mirroring positions
            // 27 and 28 of the insert.
            final int _cursorIndexOfOfficialFlag = _cursor.getColumnIndexOrThrow("userOfficialFlag");
            final int _cursorIndexOfVipFlag = _cursor.getColumnIndexOrThrow("userVipFlag");
            final int _cursorIndexOfLikesLatest3 = _cursor.getColumnIndexOrThrow("likesLatest3");
            final int _cursorIndexOfTopics = _cursor.getColumnIndexOrThrow("topics");
            // touchUserDetailList feeds the touchUserDetails property, mirroring position 31.
            final int _cursorIndexOfTouchUserDetails = _cursor.getColumnIndexOrThrow("touchUserDetailList");
            final int _cursorIndexOfBrandDetails = _cursor.getColumnIndexOrThrow("brandDetails");
            final int _cursorIndexOfCommentShowCountStr = _cursor.getColumnIndexOrThrow("commentShowCountStr");
            // feedWidthAndHeightInfoList feeds widthAndHeightInfos, mirroring position 34.
            final int _cursorIndexOfWidthAndHeightInfos = _cursor.getColumnIndexOrThrow("feedWidthAndHeightInfoList");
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
            // interactVod feeds the interactVods property, mirroring position 50.
            final int _cursorIndexOfInteractVods = _cursor.getColumnIndexOrThrow("interactVod");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
            final int _cursorIndexOfShareConfig = _cursor.getColumnIndexOrThrow("shareConfig");
            // Sized to the row count so the list does not grow inside the loop; with zero rows the
            // loop is skipped and an empty list is returned.
            final List<UserFeedVideo> _result = new ArrayList<UserFeedVideo>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last row.
            while(_cursor.moveToNext()) {
                // A new object per row, with each of its properties set from the same row before
                // it is added.
                final UserFeedVideo _item = new UserFeedVideo();
                // getString returns null for a NULL column, so a string written as NULL reads back
                // as null.
                _item.setFeedId(_cursor.getString(_cursorIndexOfFeedId));
                _item.setAuthInfo(_cursor.getString(_cursorIndexOfAuthInfo));
                _item.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
                // The stored string, which may be null, goes to the reader that pairs with
                // commentEntityToJson on the write side.
                _item.setComment(FeedConverters.jsonToCommentEntity(_cursor.getString(_cursorIndexOfComment)));
                _item.setComments(FeedConverters.jsonToComments(_cursor.getString(_cursorIndexOfComments)));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                // Any nonzero value reads as true; a NULL column reads as 0 through Android's
                // SQLite cursor and so as false.
                _item.setShowCreateTime(_cursor.getInt(_cursorIndexOfShowCreateTime) != 0);
                _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
                _item.setFeedFollowUserInfo(FeedConverters.jsonToFollowUserInfo(_cursor.getString(_cursorIndexOfFeedFollowUserInfo)));
                _item.setFeedLikeFlag(_cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0);
                _item.setFeedType(_cursor.getInt(_cursorIndexOfFeedType));
                _item.setFeedVod(FeedConverters.jsonToVod(_cursor.getString(_cursorIndexOfFeedVod)));
                _item.setFollowRelation(_cursor.getInt(_cursorIndexOfFollowRelation));
                _item.setForbidDownload(_cursor.getInt(_cursorIndexOfForbidDownload) != 0);
                _item.setLikers(FeedConverters.jsonToLikers(_cursor.getString(_cursorIndexOfLikers)));
                _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _item.setPlaceId(_cursor.getString(_cursorIndexOfPlaceId));
                _item.setPlaceName(_cursor.getString(_cursorIndexOfPlaceName));
                _item.setPrivateShow(_cursor.getInt(_cursorIndexOfPrivateShow) != 0);
                _item.setPrivateShowTime(_cursor.getLong(_cursorIndexOfPrivateShowTime));
                _item.setSelected(_cursor.getInt(_cursorIndexOfSelected) != 0);
                // Read from the row even though the WHERE clause fixed it, so the returned object
                // holds the same userId that was queried.
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _item.setNickId(_cursor.getString(_cursorIndexOfNickId));
                _item.setUserLiveInfo(FeedConverters.jsonToUserLiveInfo(_cursor.getString(_cursorIndexOfUserLiveInfo)));
                // Plain ints for the two flags; unlike the boolean columns they are not compared
                // with zero, so their stored numbers come back unchanged.
                _item.setOfficialFlag(_cursor.getInt(_cursorIndexOfOfficialFlag));
                _item.setVipFlag(_cursor.getInt(_cursorIndexOfVipFlag));
                _item.setLikesLatest3(FeedConverters.jsonToLikesLatest(_cursor.getString(_cursorIndexOfLikesLatest3)));
                _item.setTopics(FeedConverters.jsonToStringList(_cursor.getString(_cursorIndexOfTopics)));
                _item.setTouchUserDetails(FeedConverters.jsonToAtFriends(_cursor.getString(_cursorIndexOfTouchUserDetails)));
                _item.setBrandDetails(FeedConverters.jsonToBrandTags(_cursor.getString(_cursorIndexOfBrandDetails)));
                _item.setCommentShowCountStr(_cursor.getString(_cursorIndexOfCommentShowCountStr));
                _item.setWidthAndHeightInfos(FeedConverters.jsonToSizeInfos(_cursor.getString(_cursorIndexOfWidthAndHeightInfos)));
                _item.setRecoReason(_cursor.getString(_cursorIndexOfRecoReason));
                _item.setPhotoHue(_cursor.getString(_cursorIndexOfPhotoHue));
                _item.setShowCommentStr(_cursor.getInt(_cursorIndexOfShowCommentStr) != 0);
                _item.setRecommended(_cursor.getInt(_cursorIndexOfRecommended) != 0);
                _item.setRegisterFeed(_cursor.getInt(_cursorIndexOfRegisterFeed) != 0);
                _item.setRecoLogInfo(_cursor.getString(_cursorIndexOfRecoLogInfo));
                _item.setPageView(_cursor.getInt(_cursorIndexOfPageView));
                _item.setSpecialTopics(FeedConverters.jsonToRecoTopics(_cursor.getString(_cursorIndexOfSpecialTopics)));
                _item.setFeedPhotoDisIndex(_cursor.getInt(_cursorIndexOfFeedPhotoDisIndex));
                _item.setFeedPhotos(FeedConverters.jsonToPhotos(_cursor.getString(_cursorIndexOfFeedPhotos)));
                _item.setDualColumnShowStyle(FeedConverters.jsonToDualColumnStyle(_cursor.getString(_cursorIndexOfDualColumnShowStyle)));
                _item.setReviewStatus(_cursor.getInt(_cursorIndexOfReviewStatus));
                _item.setAvatarBorderPath(_cursor.getString(_cursorIndexOfAvatarBorderPath));
                _item.setVipLv(_cursor.getInt(_cursorIndexOfVipLv));
                _item.setCollectDetail(FeedConverters.jsonToCollectDetail(_cursor.getString(_cursorIndexOfCollectDetail)));
                _item.setInteractVods(FeedConverters.jsonToVideoNodes(_cursor.getString(_cursorIndexOfInteractVods)));
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                _item.setShareConfig(FeedConverters.jsonToShareConfig(_cursor.getString(_cursorIndexOfShareConfig)));
                // Rows are appended in cursor order, so the list order is the order SQLite
                // returned.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor comes first, then releasing hands the query object back to Room's
            // pool for later acquire calls.
            _cursor.close();
            _statement.release();
        }
    }

    // Uses the same column mapping as queryByUserId but builds at most one object: moveToFirst
    // picks the first row and ignores any others, and no row yields null.
    @Override
    public UserFeedVideo queryByFeedId(String feedId) {
        final String _sql = "SELECT * FROM user_feed_video_table WHERE feedId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null feedId binds NULL, which matches no row, so the method then returns null.
        if (feedId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, feedId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            // Same name-based lookups as queryByUserId; a renamed column has to change in both
            // queries as well as in both write statements.
            final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
            final int _cursorIndexOfAuthInfo = _cursor.getColumnIndexOrThrow("authInfo");
            final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
            final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
            final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            final int _cursorIndexOfShowCreateTime = _cursor.getColumnIndexOrThrow("showCreateTime");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            final int _cursorIndexOfFeedFollowUserInfo = _cursor.getColumnIndexOrThrow("feedFollowUserInfo");
            final int _cursorIndexOfFeedLikeFlag = _cursor.getColumnIndexOrThrow("feedLikeFlag");
            final int _cursorIndexOfFeedType = _cursor.getColumnIndexOrThrow("feedType");
            final int _cursorIndexOfFeedVod = _cursor.getColumnIndexOrThrow("feedVod");
            final int _cursorIndexOfFollowRelation = _cursor.getColumnIndexOrThrow("followRelation");
            final int _cursorIndexOfForbidDownload = _cursor.getColumnIndexOrThrow("forbidDownload");
            final int _cursorIndexOfLikers = _cursor.getColumnIndexOrThrow("likes");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
            final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("placeId");
            final int _cursorIndexOfPlaceName = _cursor.getColumnIndexOrThrow("placeName");
            final int _cursorIndexOfPrivateShow = _cursor.getColumnIndexOrThrow("privateShow");
            final int _cursorIndexOfPrivateShowTime = _cursor.getColumnIndexOrThrow("privateShowTime");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfNickId = _cursor.getColumnIndexOrThrow("nickId");
            final int _cursorIndexOfUserLiveInfo = _cursor.getColumnIndexOrThrow("userLiveInfo");
            final int _cursorIndexOfOfficialFlag = _cursor.getColumnIndexOrThrow("userOfficialFlag");
            final int _cursorIndexOfVipFlag = _cursor.getColumnIndexOrThrow("userVipFlag");
            final int _cursorIndexOfLikesLatest3 = _cursor.getColumnIndexOrThrow("likesLatest3");
            final int _cursorIndexOfTopics = _cursor.getColumnIndexOrThrow("topics");
            final int _cursorIndexOfTouchUserDetails = _cursor.getColumnIndexOrThrow("touchUserDetailList");
            final int _cursorIndexOfBrandDetails = _cursor.getColumnIndexOrThrow("brandDetails");
            final int _cursorIndexOfCommentShowCountStr = _cursor.getColumnIndexOrThrow("commentShowCountStr");
            final int _cursorIndexOfWidthAndHeightInfos = _cursor.getColumnIndexOrThrow("feedWidthAndHeightInfoList");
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
            final int _cursorIndexOfInteractVods = _cursor.getColumnIndexOrThrow("interactVod");
            final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("shareCount");
            final int _cursorIndexOfShareConfig = _cursor.getColumnIndexOrThrow("shareConfig");
            // Final and assigned in both branches below, so Java's definite-assignment rule
            // ensures every path sets it before the return.
            final UserFeedVideo _result;
            // Example: if two rows share feedId "f1", only the first row the cursor yields is
            // copied and the second is never read.
            if(_cursor.moveToFirst()) {
                _result = new UserFeedVideo();
                // Fetches use the indexes found above, so the order of these setter calls does not
                // matter to correctness.
                _result.setFeedId(_cursor.getString(_cursorIndexOfFeedId));
                _result.setAuthInfo(_cursor.getString(_cursorIndexOfAuthInfo));
                _result.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
                _result.setComment(FeedConverters.jsonToCommentEntity(_cursor.getString(_cursorIndexOfComment)));
                _result.setComments(FeedConverters.jsonToComments(_cursor.getString(_cursorIndexOfComments)));
                _result.setContent(_cursor.getString(_cursorIndexOfContent));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _result.setShowCreateTime(_cursor.getInt(_cursorIndexOfShowCreateTime) != 0);
                _result.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
                _result.setFeedFollowUserInfo(FeedConverters.jsonToFollowUserInfo(_cursor.getString(_cursorIndexOfFeedFollowUserInfo)));
                _result.setFeedLikeFlag(_cursor.getInt(_cursorIndexOfFeedLikeFlag) != 0);
                _result.setFeedType(_cursor.getInt(_cursorIndexOfFeedType));
                _result.setFeedVod(FeedConverters.jsonToVod(_cursor.getString(_cursorIndexOfFeedVod)));
                _result.setFollowRelation(_cursor.getInt(_cursorIndexOfFollowRelation));
                _result.setForbidDownload(_cursor.getInt(_cursorIndexOfForbidDownload) != 0);
                _result.setLikers(FeedConverters.jsonToLikers(_cursor.getString(_cursorIndexOfLikers)));
                _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _result.setPlaceId(_cursor.getString(_cursorIndexOfPlaceId));
                _result.setPlaceName(_cursor.getString(_cursorIndexOfPlaceName));
                _result.setPrivateShow(_cursor.getInt(_cursorIndexOfPrivateShow) != 0);
                _result.setPrivateShowTime(_cursor.getLong(_cursorIndexOfPrivateShowTime));
                _result.setSelected(_cursor.getInt(_cursorIndexOfSelected) != 0);
                _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _result.setNickId(_cursor.getString(_cursorIndexOfNickId));
                _result.setUserLiveInfo(FeedConverters.jsonToUserLiveInfo(_cursor.getString(_cursorIndexOfUserLiveInfo)));
                _result.setOfficialFlag(_cursor.getInt(_cursorIndexOfOfficialFlag));
                _result.setVipFlag(_cursor.getInt(_cursorIndexOfVipFlag));
                _result.setLikesLatest3(FeedConverters.jsonToLikesLatest(_cursor.getString(_cursorIndexOfLikesLatest3)));
                _result.setTopics(FeedConverters.jsonToStringList(_cursor.getString(_cursorIndexOfTopics)));
                _result.setTouchUserDetails(FeedConverters.jsonToAtFriends(_cursor.getString(_cursorIndexOfTouchUserDetails)));
                _result.setBrandDetails(FeedConverters.jsonToBrandTags(_cursor.getString(_cursorIndexOfBrandDetails)));
                _result.setCommentShowCountStr(_cursor.getString(_cursorIndexOfCommentShowCountStr));
                _result.setWidthAndHeightInfos(FeedConverters.jsonToSizeInfos(_cursor.getString(_cursorIndexOfWidthAndHeightInfos)));
                _result.setRecoReason(_cursor.getString(_cursorIndexOfRecoReason));
                _result.setPhotoHue(_cursor.getString(_cursorIndexOfPhotoHue));
                _result.setShowCommentStr(_cursor.getInt(_cursorIndexOfShowCommentStr) != 0);
                _result.setRecommended(_cursor.getInt(_cursorIndexOfRecommended) != 0);
                _result.setRegisterFeed(_cursor.getInt(_cursorIndexOfRegisterFeed) != 0);
                _result.setRecoLogInfo(_cursor.getString(_cursorIndexOfRecoLogInfo));
                _result.setPageView(_cursor.getInt(_cursorIndexOfPageView));
                _result.setSpecialTopics(FeedConverters.jsonToRecoTopics(_cursor.getString(_cursorIndexOfSpecialTopics)));
                _result.setFeedPhotoDisIndex(_cursor.getInt(_cursorIndexOfFeedPhotoDisIndex));
                _result.setFeedPhotos(FeedConverters.jsonToPhotos(_cursor.getString(_cursorIndexOfFeedPhotos)));
                _result.setDualColumnShowStyle(FeedConverters.jsonToDualColumnStyle(_cursor.getString(_cursorIndexOfDualColumnShowStyle)));
                _result.setReviewStatus(_cursor.getInt(_cursorIndexOfReviewStatus));
                _result.setAvatarBorderPath(_cursor.getString(_cursorIndexOfAvatarBorderPath));
                _result.setVipLv(_cursor.getInt(_cursorIndexOfVipLv));
                _result.setCollectDetail(FeedConverters.jsonToCollectDetail(_cursor.getString(_cursorIndexOfCollectDetail)));
                _result.setInteractVods(FeedConverters.jsonToVideoNodes(_cursor.getString(_cursorIndexOfInteractVods)));
                _result.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                _result.setShareConfig(FeedConverters.jsonToShareConfig(_cursor.getString(_cursorIndexOfShareConfig)));
            } else {
                // Empty cursor: callers must handle a null result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released only after the cursor is closed, matching the order in queryByUserId.
            _statement.release();
        }
    }
}
