/*
 * Persists and loads feed entities in a single SQLite table, feed_table, through the Room runtime
 * classes. Each FeedEntity maps to one row of 52 columns: strings, numbers and booleans are stored
 * directly, and nested objects and lists go through LegacyFeedConverters to and from text columns.
 * Writes use either the insert or update adapter or one of four shared single-statement deletes
 * and updates, and each runs inside its own transaction that is rolled back if anything throws.
 * Reads build a RoomSQLiteQuery, resolve every column index once, then fill one FeedEntity per
 * cursor row; the cursor is closed and the query released whether reading succeeds or throws.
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
 * One instance is bound to the RoomDatabase given to its constructor, and every adapter and shared
 * statement it owns compiles against that same database, so all methods share its connection and
 * transaction state.
 */
public class FeedDaoImpl3 implements com.lorrofen.flow.data.room.feed.dao.FeedDao {
	/**
	 * Used for every transaction begin/end and for running the SELECT queries; the adapters and
	 * shared statements also hold it.
	 */
	private final RoomDatabase database;

	/**
	 * Writes a whole FeedEntity as one row with INSERT OR REPLACE; used by both insert and
	 * insertAll.
	 */
	private final EntityInsertionAdapter insertionAdapter;

	/**
	 * Rewrites every column of the row whose feedId matches the entity's feedId; used by update.
	 */
	private final EntityDeletionOrUpdateAdapter updateAdapter;

	/**
	 * Reusable compiled statement that empties feed_table; acquired and released around each
	 * deleteAll call.
	 */
	private final SharedSQLiteStatement deleteAllStatement;

	/**
	 * Reusable compiled statement with one placeholder for the feedId to delete.
	 */
	private final SharedSQLiteStatement deleteByIdStatement;

	/**
	 * Reusable compiled statement with one placeholder for the userId whose rows are deleted.
	 */
	private final SharedSQLiteStatement deleteByUserStatement;

	/**
	 * Reusable compiled statement with two placeholders, the new followRelation first and the
	 * userId second, matching the bind order in updateFollowRelation.
	 */
	private final SharedSQLiteStatement updateRelationStatement;

	/**
	 * Builds all adapters and shared statements eagerly; their SQL is only compiled when a
	 * statement is first acquired, so constructing this object does not touch the database file.
	 */
	public FeedDaoImpl3(RoomDatabase database) {
		this.database = database;
		// The anonymous adapter supplies the SQL text and the per-column binding; the Room base
		// class acquires the statement, calls bind, and executes the insert for each entity it is
		// handed.
		insertionAdapter = new EntityInsertionAdapter<FeedEntity>(database) {
			@Override
			public String createQuery() {
				// Column order in this list fixes the placeholder positions used in bindValues, so
				// adding, removing or reordering a column must be mirrored there or values land in
				// the wrong columns. On a uniqueness conflict SQLite deletes the existing row and
				// inserts the new one, so re-inserting a feed with the same key overwrites it
				// instead of failing.
				return "INSERT OR REPLACE INTO `feed_table`(`feedId`,`avatarPath`,`content`,`title`,`createdTime`,`showCreateTime`,`feedLikeFlag`,`followRelation`,`forbidDownload`,`nickName`,`distance`,`selected`,`userId`,`nickId`,`userOfficialFlag`,`userVipFlag`,`isFeedEmptyTipFlag`,`comments`,`likes`,`touchUserDetailList`,`topics`,`comment`,`authInfo`,`likesLatest3`,`feedFollowUserInfo`,`privateShow`,`privateShowTime`,`placeId`,`placeName`,`feedType`,`feedVod`,`brandDetails`,`commentShowCountStr`,`feedWidthAndHeightInfoList`,`recoReason`,`photoHue`,`showCommentStr`,`recommended`,`registerFeed`,`recoLogInfo`,`pageView`,`specialTopics`,`feedPhotoDisIndex`,`feedPhotos`,`dualColumnShowStyle`,`reviewStatus`,`avatarBorderPath`,`vipLv`,`collectDetail`,`interactVod`,`shareCount`,`shareConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			// The base class calls this once per entity before executing the statement; all real
			// binding work is delegated to bindValues.
			@Override
			public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
				bindValues(stmt, value);
			}

			// Binds positions 1 to 52 in the exact order of the INSERT column list. Nullable
			// strings and converter results are checked first because bindString does not accept
			// null; a null becomes SQL NULL instead.
			public void bindValues(SupportSQLiteStatement stmt, FeedEntity value) {
				// Position 1 is feedId; a null id is stored as NULL rather than raising, so the
				// database, not this code, decides whether a null key is allowed.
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
				// Primitive long and int values are bound without a null check because they can
				// never be null; int getters are widened to long by bindLong.
				stmt.bindLong(5, value.getCreatedTime());
				// Booleans are stored as 1 for true and 0 for false; the readers below turn them
				// back with getInt != 0, so true becomes 1 and reads back as true.
				stmt.bindLong(6, value.isShowCreateTime() ? 1 : 0);
				stmt.bindLong(7, value.isFeedLikeFlag() ? 1 : 0);
				// followRelation is the same column that updateFollowRelation later rewrites by
				// userId, so its stored value can change without this entity being re-saved.
				stmt.bindLong(8, value.getFollowRelation());
				stmt.bindLong(9, value.isForbidDownload() ? 1 : 0);
				if (value.getNickName() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getNickName());
				}
				// distance is the only floating-point column and uses bindDouble, and it is read
				// back with getDouble to keep the fraction.
				stmt.bindDouble(11, value.getDistance());
				stmt.bindLong(12, value.isSelected() ? 1 : 0);
				// userId is the key used by deleteByUserId, getByUserId and updateFollowRelation,
				// so this value decides which bulk operations reach the row.
				stmt.bindLong(13, value.getUserId());
				if (value.getNickId() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.getNickId());
				}
				stmt.bindLong(15, value.getUserOfficialFlag());
				stmt.bindLong(16, value.getUserVipFlag());
				stmt.bindLong(17, value.isFeedEmptyTipFlag() ? 1 : 0);
				// Nested data is turned into a string by LegacyFeedConverters before binding; the
				// matching read converter in the query methods must accept the same format for the
				// field to round-trip.
				String _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.commentsToJson(value.getComments());
				// Whatever the converter returns for this field, a null result is stored as SQL
				// NULL instead of calling bindString with null.
				if (_tmp == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, _tmp);
				}
				String _tmp_1 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.likersToJson(value.getLikes());
				if (_tmp_1 == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, _tmp_1);
				}
				String _tmp_2 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
				if (_tmp_2 == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, _tmp_2);
				}
				String _tmp_3 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.stringListToJson(value.getTopics());
				if (_tmp_3 == null) {
					stmt.bindNull(21);
				} else {
					stmt.bindString(21, _tmp_3);
				}
				String _tmp_4 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.commentEntityToJson(value.getComment());
				if (_tmp_4 == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, _tmp_4);
				}
				// authInfo is already a string on the entity, so it is bound as is with no
				// converter, unlike the neighbouring comment and likesLatest3 columns.
				if (value.getAuthInfo() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindString(23, value.getAuthInfo());
				}
				String _tmp_5 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
				if (_tmp_5 == null) {
					stmt.bindNull(24);
				} else {
					stmt.bindString(24, _tmp_5);
				}
				String _tmp_6 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
				if (_tmp_6 == null) {
					stmt.bindNull(25);
				} else {
					stmt.bindString(25, _tmp_6);
				}
				// privateShow is a boolean stored as 1 or 0, while privateShowTime next to it is a
				// raw long.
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
				// feedVod and brandDetails at positions 31 and 32 both pass through converters and
				// follow the same null-to-NULL rule as the other converted fields.
				String _tmp_7 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.vodToJson(value.getFeedVod());
				if (_tmp_7 == null) {
					stmt.bindNull(31);
				} else {
					stmt.bindString(31, _tmp_7);
				}
				String _tmp_8 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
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
				// feedWidthAndHeightInfoList is converted to a string at position 34, between the
				// plain string columns commentShowCountStr and recoReason.
				String _tmp_9 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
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
				// Three consecutive booleans at positions 37 to 39, each written as 1 or 0.
				stmt.bindLong(37, value.isShowCommentStr() ? 1 : 0);
				stmt.bindLong(38, value.isRecommended() ? 1 : 0);
				stmt.bindLong(39, value.isRegisterFeed() ? 1 : 0);
				if (value.getRecoLogInfo() == null) {
					stmt.bindNull(40);
				} else {
					stmt.bindString(40, value.getRecoLogInfo());
				}
				// pageView is an int column bound through bindLong and read back with getInt.
				stmt.bindLong(41, value.getPageView());
				String _tmp_10 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
				if (_tmp_10 == null) {
					stmt.bindNull(42);
				} else {
					stmt.bindString(42, _tmp_10);
				}
				// feedPhotoDisIndex at position 43 is a plain int, placed between the converted
				// specialTopics and feedPhotos columns.
				stmt.bindLong(43, value.getFeedPhotoDisIndex());
				String _tmp_11 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.photosToJson(value.getFeedPhotos());
				if (_tmp_11 == null) {
					stmt.bindNull(44);
				} else {
					stmt.bindString(44, _tmp_11);
				}
				String _tmp_12 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
				if (_tmp_12 == null) {
					stmt.bindNull(45);
				} else {
					stmt.bindString(45, _tmp_12);
				}
				// reviewStatus at position 46 is a plain int with no null check.
				stmt.bindLong(46, value.getReviewStatus());
				if (value.getAvatarBorderPath() == null) {
					stmt.bindNull(47);
				} else {
					stmt.bindString(47, value.getAvatarBorderPath());
				}
				stmt.bindLong(48, value.getVipLv());
				String _tmp_13 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
				if (_tmp_13 == null) {
					stmt.bindNull(49);
				} else {
					stmt.bindString(49, _tmp_13);
				}
				String _tmp_14 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
				if (_tmp_14 == null) {
					stmt.bindNull(50);
				} else {
					stmt.bindString(50, _tmp_14);
				}
				// shareCount at position 51 is the last primitive column before the final
				// converted field.
				stmt.bindLong(51, value.getShareCount());
				// Position 52 is the last column of the INSERT list; the statement has exactly 52
				// placeholders, so any further bind here would fail.
				String _tmp_15 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
				if (_tmp_15 == null) {
					stmt.bindNull(52);
				} else {
					stmt.bindString(52, _tmp_15);
				}
			}
		};
		// Like the insertion adapter, but its handle method runs an UPDATE and binds one more
		// value for the WHERE clause.
		updateAdapter = new EntityDeletionOrUpdateAdapter<FeedEntity>(database) {
			@Override
			public String createQuery() {
				// Every column is overwritten, including feedId itself, and the WHERE clause picks
				// the row by feedId. With OR FAIL, a constraint violation stops the statement and
				// raises an error, which propagates out of update before the transaction is marked
				// successful, so nothing is committed. If no row matches, nothing is changed and
				// no row is inserted.
				return "UPDATE OR FAIL `feed_table` SET `feedId` = ?,`avatarPath` = ?,`content` = ?,`title` = ?,`createdTime` = ?,`showCreateTime` = ?,`feedLikeFlag` = ?,`followRelation` = ?,`forbidDownload` = ?,`nickName` = ?,`distance` = ?,`selected` = ?,`userId` = ?,`nickId` = ?,`userOfficialFlag` = ?,`userVipFlag` = ?,`isFeedEmptyTipFlag` = ?,`comments` = ?,`likes` = ?,`touchUserDetailList` = ?,`topics` = ?,`comment` = ?,`authInfo` = ?,`likesLatest3` = ?,`feedFollowUserInfo` = ?,`privateShow` = ?,`privateShowTime` = ?,`placeId` = ?,`placeName` = ?,`feedType` = ?,`feedVod` = ?,`brandDetails` = ?,`commentShowCountStr` = ?,`feedWidthAndHeightInfoList` = ?,`recoReason` = ?,`photoHue` = ?,`showCommentStr` = ?,`recommended` = ?,`registerFeed` = ?,`recoLogInfo` = ?,`pageView` = ?,`specialTopics` = ?,`feedPhotoDisIndex` = ?,`feedPhotos` = ?,`dualColumnShowStyle` = ?,`reviewStatus` = ?,`avatarBorderPath` = ?,`vipLv` = ?,`collectDetail` = ?,`interactVod` = ?,`shareCount` = ?,`shareConfig` = ? WHERE `feedId` = ?";
			}

			// Called by the base class's handle for each entity before the UPDATE executes.
			@Override
			public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
				bindValues(stmt, value);
			}

			// Positions 1 to 52 follow the SET list in the same order as the insert adapter's
			// column list, and position 53 is the WHERE key, bound at the end.
			public void bindValues(SupportSQLiteStatement stmt, FeedEntity value) {
				// Position 1 writes feedId into the SET clause; the same value is bound again at
				// position 53 to find the row, so the written id always equals the matched id.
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
				// From here to position 52 the bindings repeat the insert adapter's order exactly;
				// a column change must be applied to both adapters and to all three readers.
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
				// Converted fields use the same LegacyFeedConverters methods as the insert path,
				// so an updated row is stored in the same format as an inserted one.
				String _tmp = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.commentsToJson(value.getComments());
				if (_tmp == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, _tmp);
				}
				String _tmp_1 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.likersToJson(value.getLikes());
				if (_tmp_1 == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, _tmp_1);
				}
				String _tmp_2 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.atFriendsToJson(value.getTouchUserDetailList());
				if (_tmp_2 == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, _tmp_2);
				}
				String _tmp_3 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.stringListToJson(value.getTopics());
				if (_tmp_3 == null) {
					stmt.bindNull(21);
				} else {
					stmt.bindString(21, _tmp_3);
				}
				String _tmp_4 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.commentEntityToJson(value.getComment());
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
				String _tmp_5 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.likesLatestToJson(value.getLikesLatest3());
				if (_tmp_5 == null) {
					stmt.bindNull(24);
				} else {
					stmt.bindString(24, _tmp_5);
				}
				String _tmp_6 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.followUserInfoToJson(value.getFeedFollowUserInfo());
				if (_tmp_6 == null) {
					stmt.bindNull(25);
				} else {
					stmt.bindString(25, _tmp_6);
				}
				// privateShow and privateShowTime stay at positions 26 and 27 here as well, since
				// the SET list uses the same order as the INSERT list.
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
				String _tmp_7 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.vodToJson(value.getFeedVod());
				if (_tmp_7 == null) {
					stmt.bindNull(31);
				} else {
					stmt.bindString(31, _tmp_7);
				}
				String _tmp_8 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.brandTagsToJson(value.getBrandDetails());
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
				String _tmp_9 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.sizeInfosToJson(value.getFeedWidthAndHeightInfoList());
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
				stmt.bindLong(37, value.isShowCommentStr() ? 1 : 0);
				stmt.bindLong(38, value.isRecommended() ? 1 : 0);
				stmt.bindLong(39, value.isRegisterFeed() ? 1 : 0);
				if (value.getRecoLogInfo() == null) {
					stmt.bindNull(40);
				} else {
					stmt.bindString(40, value.getRecoLogInfo());
				}
				stmt.bindLong(41, value.getPageView());
				String _tmp_10 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.recoTopicsToJson(value.getSpecialTopics());
				if (_tmp_10 == null) {
					stmt.bindNull(42);
				} else {
					stmt.bindString(42, _tmp_10);
				}
				stmt.bindLong(43, value.getFeedPhotoDisIndex());
				String _tmp_11 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.photosToJson(value.getFeedPhotos());
				if (_tmp_11 == null) {
					stmt.bindNull(44);
				} else {
					stmt.bindString(44, _tmp_11);
				}
				String _tmp_12 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.dualColumnStyleToJson(value.getDualColumnShowStyle());
				if (_tmp_12 == null) {
					stmt.bindNull(45);
				} else {
					stmt.bindString(45, _tmp_12);
				}
				// reviewStatus, avatarBorderPath and vipLv keep positions 46 to 48, matching their
				// places in the SET list.
				stmt.bindLong(46, value.getReviewStatus());
				if (value.getAvatarBorderPath() == null) {
					stmt.bindNull(47);
				} else {
					stmt.bindString(47, value.getAvatarBorderPath());
				}
				stmt.bindLong(48, value.getVipLv());
				String _tmp_13 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.collectDetailToJson(value.getCollectDetail());
				if (_tmp_13 == null) {
					stmt.bindNull(49);
				} else {
					stmt.bindString(49, _tmp_13);
				}
				String _tmp_14 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.videoNodesToJson(value.getInteractVod());
				if (_tmp_14 == null) {
					stmt.bindNull(50);
				} else {
					stmt.bindString(50, _tmp_14);
				}
				// shareCount and shareConfig fill positions 51 and 52, the last two SET targets
				// before the WHERE key.
				stmt.bindLong(51, value.getShareCount());
				String _tmp_15 = com.lorrofen.flow.data.room.feed.LegacyFeedConverters.shareConfigToJson(value.getShareConfig());
				if (_tmp_15 == null) {
					stmt.bindNull(52);
				} else {
					stmt.bindString(52, _tmp_15);
				}
				// Position 53 is the WHERE feedId = ? placeholder. A null feedId binds NULL, and
				// because feedId = NULL is never true in SQL, such an update matches no row and
				// changes nothing.
				if (value.getFeedId() == null) {
					stmt.bindNull(53);
				} else {
					stmt.bindString(53, value.getFeedId());
				}
			}
		};
		// Shared statement for deleteAll; it has no placeholders, so acquiring it needs no
		// binding.
		deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// A DELETE with no WHERE clause removes every row but leaves the table and its
				// schema in place.
				final String query = "DELETE FROM feed_table";
				return query;
			}
		};
		// Shared statement for deleteByFeedId; its single placeholder is bound on each call.
		deleteByIdStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Matches rows by feedId only; if no row matches, the DELETE succeeds and removes
				// nothing.
				final String query = "DELETE FROM feed_table WHERE feedId = ?";
				return query;
			}
		};
		// Shared statement for deleteByUserId; the userId is bound as a long at position 1.
		deleteByUserStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Every feed row of that user is removed at once, whatever its feedId.
				final String query = "DELETE FROM feed_table WHERE userId = ?";
				return query;
			}
		};
		// Shared statement for updateFollowRelation; the placeholder order is value first, then
		// key.
		updateRelationStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Changes only followRelation on every row of the given user; all other columns
				// are left as they were. For example, userId 42 with followRelation 1 sets the
				// column to 1 on each row whose userId is 42.
				final String query = "UPDATE feed_table SET followRelation = ? WHERE userId = ?";
				return query;
			}
		};
	}

	/**
	 * Saves one entity, replacing any row that conflicts on a unique key, inside its own
	 * transaction.
	 */
	@Override
	public void insert(FeedEntity feed) {
		// The begin, setTransactionSuccessful and endTransaction sequence means an exception from
		// the insert skips the success mark, and endTransaction then rolls the work back.
		database.beginTransaction();
		try {
			// The adapter acquires its compiled statement, binds the 52 values and executes; the
			// statement is released by the adapter itself.
			insertionAdapter.insert(feed);
			// Must be the last step inside try: anything that throws after this call would still
			// be committed by endTransaction.
			database.setTransactionSuccessful();
		} finally {
			// In finally so the transaction is always closed, committing if marked successful and
			// rolling back otherwise.
			database.endTransaction();
		}
	}

	/**
	 * Saves the whole list in one transaction, so it is all or nothing: if the third of three
	 * inserts throws, the first two are rolled back too.
	 */
	@Override
	public void insertAll(List<FeedEntity> feeds) {
		database.beginTransaction();
		try {
			// The adapter reuses one compiled statement for the whole list and binds and executes
			// it once per element in list order; an empty list performs no insert and just commits
			// an empty transaction.
			insertionAdapter.insert(feeds);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Rewrites the row whose feedId equals the entity's feedId, inside its own transaction; a
	 * missing row is not an error and leaves the table unchanged.
	 */
	@Override
	public void update(FeedEntity feed) {
		database.beginTransaction();
		try {
			// handle binds the 53 values and runs the UPDATE OR FAIL; any constraint failure
			// surfaces here as an exception and the transaction is rolled back.
			updateAdapter.handle(feed);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Removes every feed row in one transaction.
	 */
	@Override
	public void deleteAll() {
		// Acquired before the transaction starts and released only after it ends, so the compiled
		// statement is not handed to another caller while this one still uses it.
		final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
		database.beginTransaction();
		try {
			// Runs the DELETE; the affected-row count it returns is not passed back to the caller.
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			// Release comes after endTransaction in the same finally block, so the shared
			// statement is returned even when the delete throws.
			deleteAllStatement.release(_stmt);
		}
	}

	/**
	 * Deletes the row with the given feedId, using the shared statement inside its own
	 * transaction.
	 */
	@Override
	public void deleteByFeedId(String feedId) {
		final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
		database.beginTransaction();
		try {
			// A null id is bound as NULL; because feedId = NULL is never true in SQL, a null
			// argument deletes nothing rather than failing.
			if (feedId == null) {
				_stmt.bindNull(1);
			} else {
				_stmt.bindString(1, feedId);
			}
			// Zero matching rows is not an error; the transaction still commits.
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			deleteByIdStatement.release(_stmt);
		}
	}

	/**
	 * Deletes all rows whose userId equals the argument; the same statement, transaction and
	 * release order as the other deletes.
	 */
	@Override
	public void deleteByUserId(long userId) {
		final SupportSQLiteStatement _stmt = deleteByUserStatement.acquire();
		database.beginTransaction();
		try {
			// userId is a primitive long, so no null branch is needed before binding.
			_stmt.bindLong(1, userId);
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			deleteByUserStatement.release(_stmt);
		}
	}

	/**
	 * Sets followRelation on every row of the given user in one transaction, without loading or
	 * rewriting the entities.
	 */
	@Override
	public void updateFollowRelation(long userId, int followRelation) {
		final SupportSQLiteStatement _stmt = updateRelationStatement.acquire();
		database.beginTransaction();
		try {
			// Position 1 is the SET value and position 2 the WHERE key; swapping these binds would
			// write the userId into followRelation and match rows by the relation value.
			_stmt.bindLong(1, followRelation);
			_stmt.bindLong(2, userId);
			// Rows of other users are untouched, and a userId with no rows updates nothing without
			// raising.
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			updateRelationStatement.release(_stmt);
		}
	}

	/**
	 * Loads every row of feed_table into new FeedEntity objects; an empty table gives an empty
	 * list, never null.
	 */
	@Override
	public List<FeedEntity> getAll() {
		final String _sql = "SELECT * FROM feed_table";
		// Taken from Room's pooled queries with zero arguments because the SQL has no
		// placeholders; it must be released after the cursor is closed, which the finally block
		// does.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// Runs outside any explicit transaction; the cursor is owned by this method and closed
		// before returning.
		final Cursor _cursor = database.query(_statement);
		try {
			// Indexes are looked up once by column name before the loop, so per-row reads use
			// plain integers. getColumnIndexOrThrow throws IllegalArgumentException if a column is
			// missing, which fails the read loudly instead of leaving a field unset.
			final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
			final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
			final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
			final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
			final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
			final int _cursorIndexOfIsShowCreateTime = _cursor.getColumnIndexOrThrow("showCreateTime");
			final int _cursorIndexOfIsFeedLikeFlag = _cursor.getColumnIndexOrThrow("feedLikeFlag");
			final int _cursorIndexOfFollowRelation = _cursor.getColumnIndexOrThrow("followRelation");
			final int _cursorIndexOfIsForbidDownload = _cursor.getColumnIndexOrThrow("forbidDownload");
			final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
			final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
			final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("selected");
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
			final int _cursorIndexOfNickId = _cursor.getColumnIndexOrThrow("nickId");
			final int _cursorIndexOfUserOfficialFlag = _cursor.getColumnIndexOrThrow("userOfficialFlag");
			final int _cursorIndexOfUserVipFlag = _cursor.getColumnIndexOrThrow("userVipFlag");
			// This column keeps its is-prefix while the other boolean columns such as
			// showCreateTime drop it; the name here must match the insert and update column lists
			// exactly.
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
			final int _cursorIndexOfIsShowCommentStr = _cursor.getColumnIndexOrThrow("showCommentStr");
			final int _cursorIndexOfIsRecommended = _cursor.getColumnIndexOrThrow("recommended");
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
			// Presized to the cursor's row count so the list does not need to grow while filling.
			final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
			// Visits rows from the first to the last; each iteration builds a fresh entity, so no
			// state is shared between rows.
			while (_cursor.moveToNext()) {
				final FeedEntity _item;
				// The entity starts from its no-argument constructor and every stored column is
				// then set through its setter, so fields with no column keep the constructor's
				// defaults.
				_item = new FeedEntity();
				final String _tmpFeedId;
				// Plain string columns are passed straight to the setters with no conversion.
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
				// Long columns are read with getLong so values such as createdTime keep their full
				// 64-bit range.
				_tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
				_item.setCreatedTime(_tmpCreatedTime);
				final boolean _tmpIsShowCreateTime;
				// Booleans are rebuilt as getInt != 0, so 1 reads as true and 0 as false; any
				// other non-zero integer stored by other code would also read as true.
				_tmpIsShowCreateTime = _cursor.getInt(_cursorIndexOfIsShowCreateTime) != 0;
				_item.setShowCreateTime(_tmpIsShowCreateTime);
				final boolean _tmpIsFeedLikeFlag;
				_tmpIsFeedLikeFlag = _cursor.getInt(_cursorIndexOfIsFeedLikeFlag) != 0;
				_item.setFeedLikeFlag(_tmpIsFeedLikeFlag);
				final int _tmpFollowRelation;
				_tmpFollowRelation = _cursor.getInt(_cursorIndexOfFollowRelation);
				_item.setFollowRelation(_tmpFollowRelation);
				final boolean _tmpIsForbidDownload;
				_tmpIsForbidDownload = _cursor.getInt(_cursorIndexOfIsForbidDownload) != 0;
				_item.setForbidDownload(_tmpIsForbidDownload);
				final String _tmpNickName;
				_tmpNickName = _cursor.getString(_cursorIndexOfNickName);
				_item.setNickName(_tmpNickName);
				final double _tmpDistance;
				// getDouble restores the fractional distance written by bindDouble.
				_tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
				_item.setDistance(_tmpDistance);
				final boolean _tmpIsSelected;
				_tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
				_item.setSelected(_tmpIsSelected);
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
				// Each converted column is first read as raw text and then handed to the matching
				// LegacyFeedConverters read method, which must be the inverse of the converter
				// used on write.
				_tmp = _cursor.getString(_cursorIndexOfComments);
				// The converter's result, whatever it returns for the stored text, goes straight
				// into the setter without further checks.
				_item.setComments(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToComments(_tmp));
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLikes);
				_item.setLikes(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikers(_tmp_1));
				final String _tmp_2;
				_tmp_2 = _cursor.getString(_cursorIndexOfTouchUserDetailList);
				_item.setTouchUserDetailList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToAtFriends(_tmp_2));
				final String _tmp_3;
				_tmp_3 = _cursor.getString(_cursorIndexOfTopics);
				_item.setTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToStringList(_tmp_3));
				final String _tmp_4;
				_tmp_4 = _cursor.getString(_cursorIndexOfComment);
				_item.setComment(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCommentEntity(_tmp_4));
				final String _tmpAuthInfo;
				// authInfo was stored without a converter, so it is read back as a plain string.
				_tmpAuthInfo = _cursor.getString(_cursorIndexOfAuthInfo);
				_item.setAuthInfo(_tmpAuthInfo);
				final String _tmp_5;
				_tmp_5 = _cursor.getString(_cursorIndexOfLikesLatest3);
				_item.setLikesLatest3(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikesLatest(_tmp_5));
				final String _tmp_6;
				_tmp_6 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
				_item.setFeedFollowUserInfo(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToFollowUserInfo(_tmp_6));
				final boolean _tmpIsPrivateShow;
				_tmpIsPrivateShow = _cursor.getInt(_cursorIndexOfPrivateShow) != 0;
				_item.setPrivateShow(_tmpIsPrivateShow);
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
				_item.setFeedVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVod(_tmp_7));
				final String _tmp_8;
				_tmp_8 = _cursor.getString(_cursorIndexOfBrandDetails);
				_item.setBrandDetails(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToBrandTags(_tmp_8));
				final String _tmpCommentShowCountStr;
				_tmpCommentShowCountStr = _cursor.getString(_cursorIndexOfCommentShowCountStr);
				_item.setCommentShowCountStr(_tmpCommentShowCountStr);
				final String _tmp_9;
				_tmp_9 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
				_item.setFeedWidthAndHeightInfoList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToSizeInfos(_tmp_9));
				final String _tmpRecoReason;
				_tmpRecoReason = _cursor.getString(_cursorIndexOfRecoReason);
				_item.setRecoReason(_tmpRecoReason);
				final String _tmpPhotoHue;
				_tmpPhotoHue = _cursor.getString(_cursorIndexOfPhotoHue);
				_item.setPhotoHue(_tmpPhotoHue);
				final boolean _tmpIsShowCommentStr;
				_tmpIsShowCommentStr = _cursor.getInt(_cursorIndexOfIsShowCommentStr) != 0;
				_item.setShowCommentStr(_tmpIsShowCommentStr);
				final boolean _tmpIsRecommended;
				_tmpIsRecommended = _cursor.getInt(_cursorIndexOfIsRecommended) != 0;
				_item.setRecommended(_tmpIsRecommended);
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
				_item.setSpecialTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToRecoTopics(_tmp_10));
				final int _tmpFeedPhotoDisIndex;
				_tmpFeedPhotoDisIndex = _cursor.getInt(_cursorIndexOfFeedPhotoDisIndex);
				_item.setFeedPhotoDisIndex(_tmpFeedPhotoDisIndex);
				final String _tmp_11;
				_tmp_11 = _cursor.getString(_cursorIndexOfFeedPhotos);
				_item.setFeedPhotos(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToPhotos(_tmp_11));
				final String _tmp_12;
				_tmp_12 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
				_item.setDualColumnShowStyle(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToDualColumnStyle(_tmp_12));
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
				_item.setCollectDetail(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCollectDetail(_tmp_13));
				final String _tmp_14;
				_tmp_14 = _cursor.getString(_cursorIndexOfInteractVod);
				_item.setInteractVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVideoNodes(_tmp_14));
				final int _tmpShareCount;
				_tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
				_item.setShareCount(_tmpShareCount);
				final String _tmp_15;
				_tmp_15 = _cursor.getString(_cursorIndexOfShareConfig);
				_item.setShareConfig(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToShareConfig(_tmp_15));
				// The item is added only after all 52 columns are set, so the list never holds a
				// partly filled entity.
				_result.add(_item);
			}
			// Returned from inside try; the finally block still closes the cursor and releases the
			// query before the caller gets the list.
			return _result;
		} finally {
			// The cursor is closed first and the pooled query released second; both run even if a
			// converter or index lookup throws.
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Loads every row whose userId equals the argument; a user with no rows gives an empty list,
	 * not null.
	 */
	@Override
	public List<FeedEntity> getByUserId(long userId) {
		final String _sql = "SELECT * FROM feed_table WHERE userId = ?";
		// Acquired with one argument slot to match the single placeholder in the SQL.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// Placeholder positions start at 1, so the userId fills the only slot.
		_statement.bindLong(_argIndex, userId);
		final Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
			final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
			final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
			final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
			final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
			final int _cursorIndexOfIsShowCreateTime = _cursor.getColumnIndexOrThrow("showCreateTime");
			final int _cursorIndexOfIsFeedLikeFlag = _cursor.getColumnIndexOrThrow("feedLikeFlag");
			final int _cursorIndexOfFollowRelation = _cursor.getColumnIndexOrThrow("followRelation");
			final int _cursorIndexOfIsForbidDownload = _cursor.getColumnIndexOrThrow("forbidDownload");
			final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
			final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
			final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("selected");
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
			final int _cursorIndexOfIsShowCommentStr = _cursor.getColumnIndexOrThrow("showCommentStr");
			final int _cursorIndexOfIsRecommended = _cursor.getColumnIndexOrThrow("recommended");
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
			// Column lookup and row mapping from here on match getAll exactly; a change to the
			// entity mapping must be applied to all three readers.
			final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
			// Each matching row becomes one entity; the list order is whatever order SQLite
			// returns, since the query has no ORDER BY.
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
				final boolean _tmpIsShowCreateTime;
				// Booleans use the same != 0 rule as in getAll, so values written by either
				// adapter read back unchanged.
				_tmpIsShowCreateTime = _cursor.getInt(_cursorIndexOfIsShowCreateTime) != 0;
				_item.setShowCreateTime(_tmpIsShowCreateTime);
				final boolean _tmpIsFeedLikeFlag;
				_tmpIsFeedLikeFlag = _cursor.getInt(_cursorIndexOfIsFeedLikeFlag) != 0;
				_item.setFeedLikeFlag(_tmpIsFeedLikeFlag);
				final int _tmpFollowRelation;
				_tmpFollowRelation = _cursor.getInt(_cursorIndexOfFollowRelation);
				_item.setFollowRelation(_tmpFollowRelation);
				final boolean _tmpIsForbidDownload;
				_tmpIsForbidDownload = _cursor.getInt(_cursorIndexOfIsForbidDownload) != 0;
				_item.setForbidDownload(_tmpIsForbidDownload);
				final String _tmpNickName;
				_tmpNickName = _cursor.getString(_cursorIndexOfNickName);
				_item.setNickName(_tmpNickName);
				final double _tmpDistance;
				_tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
				_item.setDistance(_tmpDistance);
				final boolean _tmpIsSelected;
				_tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
				_item.setSelected(_tmpIsSelected);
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
				// The same converter pairs as in getAll rebuild the nested fields from their
				// stored text.
				_tmp = _cursor.getString(_cursorIndexOfComments);
				_item.setComments(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToComments(_tmp));
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLikes);
				_item.setLikes(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikers(_tmp_1));
				final String _tmp_2;
				_tmp_2 = _cursor.getString(_cursorIndexOfTouchUserDetailList);
				_item.setTouchUserDetailList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToAtFriends(_tmp_2));
				final String _tmp_3;
				_tmp_3 = _cursor.getString(_cursorIndexOfTopics);
				_item.setTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToStringList(_tmp_3));
				final String _tmp_4;
				_tmp_4 = _cursor.getString(_cursorIndexOfComment);
				_item.setComment(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCommentEntity(_tmp_4));
				final String _tmpAuthInfo;
				_tmpAuthInfo = _cursor.getString(_cursorIndexOfAuthInfo);
				_item.setAuthInfo(_tmpAuthInfo);
				final String _tmp_5;
				_tmp_5 = _cursor.getString(_cursorIndexOfLikesLatest3);
				_item.setLikesLatest3(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikesLatest(_tmp_5));
				final String _tmp_6;
				_tmp_6 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
				_item.setFeedFollowUserInfo(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToFollowUserInfo(_tmp_6));
				final boolean _tmpIsPrivateShow;
				_tmpIsPrivateShow = _cursor.getInt(_cursorIndexOfPrivateShow) != 0;
				_item.setPrivateShow(_tmpIsPrivateShow);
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
				_item.setFeedVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVod(_tmp_7));
				final String _tmp_8;
				_tmp_8 = _cursor.getString(_cursorIndexOfBrandDetails);
				_item.setBrandDetails(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToBrandTags(_tmp_8));
				final String _tmpCommentShowCountStr;
				_tmpCommentShowCountStr = _cursor.getString(_cursorIndexOfCommentShowCountStr);
				_item.setCommentShowCountStr(_tmpCommentShowCountStr);
				final String _tmp_9;
				_tmp_9 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
				_item.setFeedWidthAndHeightInfoList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToSizeInfos(_tmp_9));
				final String _tmpRecoReason;
				_tmpRecoReason = _cursor.getString(_cursorIndexOfRecoReason);
				_item.setRecoReason(_tmpRecoReason);
				final String _tmpPhotoHue;
				_tmpPhotoHue = _cursor.getString(_cursorIndexOfPhotoHue);
				_item.setPhotoHue(_tmpPhotoHue);
				final boolean _tmpIsShowCommentStr;
				_tmpIsShowCommentStr = _cursor.getInt(_cursorIndexOfIsShowCommentStr) != 0;
				_item.setShowCommentStr(_tmpIsShowCommentStr);
				final boolean _tmpIsRecommended;
				_tmpIsRecommended = _cursor.getInt(_cursorIndexOfIsRecommended) != 0;
				_item.setRecommended(_tmpIsRecommended);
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
				_item.setSpecialTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToRecoTopics(_tmp_10));
				final int _tmpFeedPhotoDisIndex;
				_tmpFeedPhotoDisIndex = _cursor.getInt(_cursorIndexOfFeedPhotoDisIndex);
				_item.setFeedPhotoDisIndex(_tmpFeedPhotoDisIndex);
				final String _tmp_11;
				_tmp_11 = _cursor.getString(_cursorIndexOfFeedPhotos);
				_item.setFeedPhotos(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToPhotos(_tmp_11));
				final String _tmp_12;
				_tmp_12 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
				_item.setDualColumnShowStyle(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToDualColumnStyle(_tmp_12));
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
				_item.setCollectDetail(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCollectDetail(_tmp_13));
				final String _tmp_14;
				_tmp_14 = _cursor.getString(_cursorIndexOfInteractVod);
				_item.setInteractVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVideoNodes(_tmp_14));
				final int _tmpShareCount;
				_tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
				_item.setShareCount(_tmpShareCount);
				final String _tmp_15;
				_tmp_15 = _cursor.getString(_cursorIndexOfShareConfig);
				_item.setShareConfig(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToShareConfig(_tmp_15));
				// Added after its last field is set, as in getAll.
				_result.add(_item);
			}
			return _result;
		} finally {
			// Closing and release happen in finally, so a failed mapping does not keep the cursor
			// open or the pooled query checked out.
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Returns the first row whose feedId equals the argument, or null when none matches.
	 */
	@Override
	public FeedEntity getByFeedId(String feedId) {
		final String _sql = "SELECT * FROM feed_table WHERE feedId = ?";
		// One argument slot for the single feedId placeholder.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null argument binds NULL; since feedId = NULL never matches in SQL, a null id always
		// yields a null result.
		if (feedId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, feedId);
		}
		// The cursor may hold several rows if feedId values repeat, but only the first is read
		// below.
		final Cursor _cursor = database.query(_statement);
		try {
			final int _cursorIndexOfFeedId = _cursor.getColumnIndexOrThrow("feedId");
			final int _cursorIndexOfAvatarPath = _cursor.getColumnIndexOrThrow("avatarPath");
			final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
			final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
			final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
			final int _cursorIndexOfIsShowCreateTime = _cursor.getColumnIndexOrThrow("showCreateTime");
			final int _cursorIndexOfIsFeedLikeFlag = _cursor.getColumnIndexOrThrow("feedLikeFlag");
			final int _cursorIndexOfFollowRelation = _cursor.getColumnIndexOrThrow("followRelation");
			final int _cursorIndexOfIsForbidDownload = _cursor.getColumnIndexOrThrow("forbidDownload");
			final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
			final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
			final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("selected");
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
			final int _cursorIndexOfIsShowCommentStr = _cursor.getColumnIndexOrThrow("showCommentStr");
			final int _cursorIndexOfIsRecommended = _cursor.getColumnIndexOrThrow("recommended");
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
			// Declared final and assigned exactly once in either branch, so every path returns a
			// defined value.
			final FeedEntity _result;
			// moveToFirst is false on an empty result, which selects the null branch; otherwise
			// one entity is filled from the first row only, and the query has no ORDER BY to say
			// which row that is.
			if (_cursor.moveToFirst()) {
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
				final boolean _tmpIsShowCreateTime;
				_tmpIsShowCreateTime = _cursor.getInt(_cursorIndexOfIsShowCreateTime) != 0;
				_result.setShowCreateTime(_tmpIsShowCreateTime);
				final boolean _tmpIsFeedLikeFlag;
				_tmpIsFeedLikeFlag = _cursor.getInt(_cursorIndexOfIsFeedLikeFlag) != 0;
				_result.setFeedLikeFlag(_tmpIsFeedLikeFlag);
				final int _tmpFollowRelation;
				_tmpFollowRelation = _cursor.getInt(_cursorIndexOfFollowRelation);
				_result.setFollowRelation(_tmpFollowRelation);
				final boolean _tmpIsForbidDownload;
				_tmpIsForbidDownload = _cursor.getInt(_cursorIndexOfIsForbidDownload) != 0;
				_result.setForbidDownload(_tmpIsForbidDownload);
				final String _tmpNickName;
				_tmpNickName = _cursor.getString(_cursorIndexOfNickName);
				_result.setNickName(_tmpNickName);
				final double _tmpDistance;
				_tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
				_result.setDistance(_tmpDistance);
				final boolean _tmpIsSelected;
				_tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
				_result.setSelected(_tmpIsSelected);
				final long _tmpUserId;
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
				_result.setComments(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToComments(_tmp));
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLikes);
				_result.setLikes(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikers(_tmp_1));
				final String _tmp_2;
				_tmp_2 = _cursor.getString(_cursorIndexOfTouchUserDetailList);
				_result.setTouchUserDetailList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToAtFriends(_tmp_2));
				final String _tmp_3;
				_tmp_3 = _cursor.getString(_cursorIndexOfTopics);
				_result.setTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToStringList(_tmp_3));
				final String _tmp_4;
				_tmp_4 = _cursor.getString(_cursorIndexOfComment);
				_result.setComment(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCommentEntity(_tmp_4));
				final String _tmpAuthInfo;
				_tmpAuthInfo = _cursor.getString(_cursorIndexOfAuthInfo);
				_result.setAuthInfo(_tmpAuthInfo);
				final String _tmp_5;
				_tmp_5 = _cursor.getString(_cursorIndexOfLikesLatest3);
				_result.setLikesLatest3(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToLikesLatest(_tmp_5));
				final String _tmp_6;
				_tmp_6 = _cursor.getString(_cursorIndexOfFeedFollowUserInfo);
				_result.setFeedFollowUserInfo(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToFollowUserInfo(_tmp_6));
				final boolean _tmpIsPrivateShow;
				_tmpIsPrivateShow = _cursor.getInt(_cursorIndexOfPrivateShow) != 0;
				_result.setPrivateShow(_tmpIsPrivateShow);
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
				_result.setFeedVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVod(_tmp_7));
				final String _tmp_8;
				_tmp_8 = _cursor.getString(_cursorIndexOfBrandDetails);
				_result.setBrandDetails(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToBrandTags(_tmp_8));
				final String _tmpCommentShowCountStr;
				_tmpCommentShowCountStr = _cursor.getString(_cursorIndexOfCommentShowCountStr);
				_result.setCommentShowCountStr(_tmpCommentShowCountStr);
				final String _tmp_9;
				_tmp_9 = _cursor.getString(_cursorIndexOfFeedWidthAndHeightInfoList);
				_result.setFeedWidthAndHeightInfoList(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToSizeInfos(_tmp_9));
				final String _tmpRecoReason;
				_tmpRecoReason = _cursor.getString(_cursorIndexOfRecoReason);
				_result.setRecoReason(_tmpRecoReason);
				final String _tmpPhotoHue;
				_tmpPhotoHue = _cursor.getString(_cursorIndexOfPhotoHue);
				_result.setPhotoHue(_tmpPhotoHue);
				final boolean _tmpIsShowCommentStr;
				_tmpIsShowCommentStr = _cursor.getInt(_cursorIndexOfIsShowCommentStr) != 0;
				_result.setShowCommentStr(_tmpIsShowCommentStr);
				final boolean _tmpIsRecommended;
				_tmpIsRecommended = _cursor.getInt(_cursorIndexOfIsRecommended) != 0;
				_result.setRecommended(_tmpIsRecommended);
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
				_result.setSpecialTopics(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToRecoTopics(_tmp_10));
				final int _tmpFeedPhotoDisIndex;
				_tmpFeedPhotoDisIndex = _cursor.getInt(_cursorIndexOfFeedPhotoDisIndex);
				_result.setFeedPhotoDisIndex(_tmpFeedPhotoDisIndex);
				final String _tmp_11;
				_tmp_11 = _cursor.getString(_cursorIndexOfFeedPhotos);
				_result.setFeedPhotos(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToPhotos(_tmp_11));
				final String _tmp_12;
				_tmp_12 = _cursor.getString(_cursorIndexOfDualColumnShowStyle);
				_result.setDualColumnShowStyle(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToDualColumnStyle(_tmp_12));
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
				_result.setCollectDetail(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToCollectDetail(_tmp_13));
				final String _tmp_14;
				_tmp_14 = _cursor.getString(_cursorIndexOfInteractVod);
				_result.setInteractVod(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToVideoNodes(_tmp_14));
				final int _tmpShareCount;
				_tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
				_result.setShareCount(_tmpShareCount);
				final String _tmp_15;
				_tmp_15 = _cursor.getString(_cursorIndexOfShareConfig);
				_result.setShareConfig(com.lorrofen.flow.data.room.feed.LegacyFeedConverters.jsonToShareConfig(_tmp_15));
			} else {
				// No matching row is reported as null rather than an exception, so callers must
				// check the result before using it.
				_result = null;
			}
			return _result;
		} finally {
			// Runs after the return value is computed, closing the cursor and returning the query
			// to Room's pool in both the found and not-found cases.
			_cursor.close();
			_statement.release();
		}
	}
}
