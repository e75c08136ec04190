/*
 * Saves and loads UserProfile records in the user_profile_table through Room. On the write path,
 * insert opens a transaction and hands the profile to the insertion adapter, whose bindEntity
 * fills 36 statement parameters in the column order of the INSERT text. Nested objects are turned
 * into strings by UserConverters, and booleans are stored as 1 or 0. On the read path,
 * queryByUserId binds one id, finds each column by name and rebuilds a UserProfile from the first
 * matching row, or returns null. Both paths must use the same column names and matching converter
 * pairs, or a saved profile will not read back the same.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import com.lorrofen.flow.data.room.userprofile.cache.UserProfile;
import com.lorrofen.flow.data.room.userprofile.converter.UserConverters;

/**
 * Holds the database handle and one prebuilt insertion adapter; every operation goes through the
 * shared RoomDatabase passed to the constructor.
 */
public class UserProfileDaoImpl implements UserProfileDao {


    /**
     * Supplies the transactions for writes and the cursor queries for reads.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every insert call.
     */
    private final EntityInsertionAdapter insertionAdapter;

    public UserProfileDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The anonymous subclass supplies the SQL text and the binding logic that the adapter runs
        // for each entity it inserts.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Lists 36 columns and 36 placeholders, so the nth column gets parameter n. Adding
                // or moving a column means changing this text, the bind indices below and the
                // cursor reads in queryByUserId together. With OR REPLACE, a row that clashes on a
                // unique key is deleted and replaced instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `user_profile_table`(`userId`,`authInfo`,"
                        + "`avatarPath`,`birthday`,`gender`,`nickId`,`nickName`,`phone`,"
                        + "`salt`,`signature`,`officialFlag`,`vipFlag`,`isForeverForbid`,`followRelation`,"
                        + "`specialFollowRelation`,`forbidDownload`,`forbidInNearby`,`totalLikes`,`mefollow`,`followme`,"
                        + "`addressInfo`,`schoolInfo`,`userFollowList`,`findFriendDisable`,`vodTabDisable`,`appConfig`,"
                        + "`areaCode`,`bindingWeiChat`,`weiChatNickName`,"
                        + "`avatarBorderPath`,`takeAvatarBorderSchema`,"
                        + "`vipLv`,`vipInfo`,`passwordSet`,`creatorUrl`,`newVersion`)" +
                        " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The adapter passes entities as Object, so this cast assumes only UserProfile
            // instances are given; any other type throws ClassCastException here.
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bindEntity(stmt, (UserProfile) value);
            }

            // Binds each field to its 1-based placeholder. Nullable strings become SQL NULL when
            // absent, int fields are widened to long, booleans become 1 or 0, and nested objects
            // go through a UserConverters to-string method first.
            public void bindEntity(SupportSQLiteStatement stmt, UserProfile value) {
                // userId is read as a primitive and bound with no null check, so it always gets a
                // numeric value.
                stmt.bindLong(1, value.getUserId());

                // A nullable String column needs an explicit bindNull, because the statement has
                // no single call that accepts either a string or null.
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

                if (value.getBirthday() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBirthday());
                }

                if (value.getGender() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGender());
                }

                if (value.getNickId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNickId());
                }

                if (value.getNickName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNickName());
                }

                if (value.getPhone() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPhone());
                }

                if (value.getSalt() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSalt());
                }

                if (value.getSignature() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSignature());
                }

                // The int flag and counter fields from 11 to 20 are bound as longs; this widening
                // loses nothing, and they are read back with getInt.
                stmt.bindLong(11, value.getOfficialFlag());

                stmt.bindLong(12, value.getVipFlag());

                stmt.bindLong(13, value.getIsForeverForbid());

                stmt.bindLong(14, value.getFollowRelation());

                stmt.bindLong(15, value.getSpecialFollowRelation());

                stmt.bindLong(16, value.getForbidDownload());

                stmt.bindLong(17, value.getForbidInNearby());

                stmt.bindLong(18, value.getTotalLikes());

                stmt.bindLong(19, value.getMefollow());

                stmt.bindLong(20, value.getFollowme());

                // The converter may return null, for example for a missing address, and that case
                // is stored as NULL rather than as a string.
                final String tmp = UserConverters.addressToString(value.getAddressInfo());
                if (tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, tmp);
                }

                // Same pattern as the address: the school info is serialized first, and a null
                // result becomes NULL in parameter 22.
                final String tmp1 = UserConverters.schoolInfoToString(value.getSchoolInfo());
                if (tmp1 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, tmp1);
                }

                // The follow list is kept as one serialized string column, not as separate rows.
                final String tmp2 = UserConverters.followListToString(value.getUserFollowList());
                if (tmp2 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, tmp2);
                }

                // Parameters 24 and 25 are int switches bound as longs, with no conversion.
                stmt.bindLong(24, value.getFindFriendDisable());

                stmt.bindLong(25, value.getVodTabDisable());

                // The app config is serialized like the other nested objects before binding.
                final String tmp3 = UserConverters.appConfigToString(value.getAppConfig());
                if (tmp3 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, tmp3);
                }

                if (value.getAreaCode() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getAreaCode());
                }

                // SQLite has no boolean type, so true is stored as 1 and false as 0; the query
                // decodes any nonzero value back to true.
                stmt.bindLong(28, value.isBindingWeiChat() ? 1 : 0);

                if (value.getWeiChatNickName() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getWeiChatNickName());
                }

                if (value.getAvatarBorderPath() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getAvatarBorderPath());
                }

                if (value.getTakeAvatarBorderSchema() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getTakeAvatarBorderSchema());
                }

                // vipLv is a plain int column; only vipInfo, below, needs a converter.
                stmt.bindLong(32, value.getVipLv());

                // The serialized vip info fills parameter 33, and a null result is stored as NULL.
                final String tmp4 = UserConverters.vipInfoToString(value.getVipInfo());
                if (tmp4 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, tmp4);
                }

                // passwordSet is an int bound as a long, not a boolean, so it is stored as given
                // and not reduced to 0 or 1.
                stmt.bindLong(34, value.getPasswordSet());

                if (value.getCreatorUrl() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getCreatorUrl());
                }

                // Last parameter, 36, matching the final newVersion column in the INSERT text.
                stmt.bindLong(36, value.isNewVersion() ? 1 : 0);
            }
        };
    }

    /**
     * Wraps the single insert in a transaction. The transaction is marked successful only after
     * the insert returns, so if it throws, endTransaction in the finally block rolls back instead
     * of committing.
     */
    @Override
    public void insert(UserProfile userProfile) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(userProfile);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public UserProfile queryByUserId(final long userId) {
        // Takes a pooled query with room for one argument; it must be released after use, which
        // the finally block below does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profile_table WHERE userId = ?", 1);
        // SQLite placeholder indices start at 1, not 0.
        int _argIndex = 1;
        statement.bindLong(_argIndex, userId);

        // The cursor must be closed on every path; the try/finally that follows makes sure of
        // this.
        final Cursor cursor = database.query(statement);
        try {
            // Column indices are resolved by name before any row is read, so a missing column
            // throws IllegalArgumentException even when no row matches the id. Looking them up by
            // name rather than by position keeps the reads correct under SELECT * whatever the
            // table's column order.
            final int cursorIndexOfUserId = cursor.getColumnIndexOrThrow("userId");
            final int cursorIndexOfAuthInfo = cursor.getColumnIndexOrThrow("authInfo");
            final int cursorIndexOfAvatarPath = cursor.getColumnIndexOrThrow("avatarPath");
            final int cursorIndexOfBirthday = cursor.getColumnIndexOrThrow("birthday");
            final int cursorIndexOfGender = cursor.getColumnIndexOrThrow("gender");
            final int cursorIndexOfNickId = cursor.getColumnIndexOrThrow("nickId");
            final int cursorIndexOfNickName = cursor.getColumnIndexOrThrow("nickName");
            final int cursorIndexOfPhone = cursor.getColumnIndexOrThrow("phone");
            final int cursorIndexOfSalt = cursor.getColumnIndexOrThrow("salt");
            final int cursorIndexOfSignature = cursor.getColumnIndexOrThrow("signature");
            final int cursorIndexOfOfficialFlag = cursor.getColumnIndexOrThrow("officialFlag");
            final int cursorIndexOfVipFlag = cursor.getColumnIndexOrThrow("vipFlag");
            final int cursorIndexOfIsForeverForbid = cursor.getColumnIndexOrThrow("isForeverForbid");
            final int cursorIndexOfFollowRelation = cursor.getColumnIndexOrThrow("followRelation");
            final int cursorIndexOfSpecialFollowRelation = cursor.getColumnIndexOrThrow("specialFollowRelation");
            final int cursorIndexOfForbidDownload = cursor.getColumnIndexOrThrow("forbidDownload");
            final int cursorIndexOfForbidInNearby = cursor.getColumnIndexOrThrow("forbidInNearby");
            final int cursorIndexOfTotalLikes = cursor.getColumnIndexOrThrow("totalLikes");
            final int cursorIndexOfMefollow = cursor.getColumnIndexOrThrow("mefollow");
            final int cursorIndexOfFollowme = cursor.getColumnIndexOrThrow("followme");
            final int cursorIndexOfAddressInfo = cursor.getColumnIndexOrThrow("addressInfo");
            final int cursorIndexOfSchoolInfo = cursor.getColumnIndexOrThrow("schoolInfo");
            final int cursorIndexOfUserFollowList = cursor.getColumnIndexOrThrow("userFollowList");
            final int cursorIndexOfFindFriendDisable = cursor.getColumnIndexOrThrow("findFriendDisable");
            final int cursorIndexOfVodTabDisable = cursor.getColumnIndexOrThrow("vodTabDisable");
            final int cursorIndexOfAppConfig = cursor.getColumnIndexOrThrow("appConfig");
            final int cursorIndexOfAreaCode = cursor.getColumnIndexOrThrow("areaCode");
            final int cursorIndexOfBindingWeiChat = cursor.getColumnIndexOrThrow("bindingWeiChat");
            final int cursorIndexOfWeiChatNickName = cursor.getColumnIndexOrThrow("weiChatNickName");
            final int cursorIndexOfAvatarBorderPath = cursor.getColumnIndexOrThrow("avatarBorderPath");
            final int cursorIndexOfTakeAvatarBorderSchema = cursor.getColumnIndexOrThrow("takeAvatarBorderSchema");
            final int cursorIndexOfVipLv = cursor.getColumnIndexOrThrow("vipLv");
            final int cursorIndexOfVipInfo = cursor.getColumnIndexOrThrow("vipInfo");
            final int cursorIndexOfPasswordSet = cursor.getColumnIndexOrThrow("passwordSet");
            final int cursorIndexOfCreatorUrl = cursor.getColumnIndexOrThrow("creatorUrl");
            final int cursorIndexOfNewVersion = cursor.getColumnIndexOrThrow("newVersion");

            final UserProfile result;
            // An empty result makes moveToFirst return false, and the method then returns null. If
            // several rows matched, only the first would be mapped.
            if (cursor.moveToFirst()) {
                result = new UserProfile();
                // The fields are read with the getter that matches the type each one was stored
                // with: getLong for the id, getString for text, getInt for flags and counters.
                result.setUserId(cursor.getLong(cursorIndexOfUserId));
                result.setAuthInfo(cursor.getString(cursorIndexOfAuthInfo));
                result.setAvatarPath(cursor.getString(cursorIndexOfAvatarPath));
                result.setBirthday(cursor.getString(cursorIndexOfBirthday));
                result.setGender(cursor.getString(cursorIndexOfGender));
                result.setNickId(cursor.getString(cursorIndexOfNickId));
                result.setNickName(cursor.getString(cursorIndexOfNickName));
                result.setPhone(cursor.getString(cursorIndexOfPhone));
                result.setSalt(cursor.getString(cursorIndexOfSalt));
                result.setSignature(cursor.getString(cursorIndexOfSignature));
                // The int columns from officialFlag to followme are read straight into the
                // matching int setters.
                result.setOfficialFlag(cursor.getInt(cursorIndexOfOfficialFlag));
                result.setVipFlag(cursor.getInt(cursorIndexOfVipFlag));
                result.setIsForeverForbid(cursor.getInt(cursorIndexOfIsForeverForbid));
                result.setFollowRelation(cursor.getInt(cursorIndexOfFollowRelation));
                result.setSpecialFollowRelation(cursor.getInt(cursorIndexOfSpecialFollowRelation));
                result.setForbidDownload(cursor.getInt(cursorIndexOfForbidDownload));
                result.setForbidInNearby(cursor.getInt(cursorIndexOfForbidInNearby));
                result.setTotalLikes(cursor.getInt(cursorIndexOfTotalLikes));
                result.setMefollow(cursor.getInt(cursorIndexOfMefollow));
                result.setFollowme(cursor.getInt(cursorIndexOfFollowme));

                // The raw string, which may be null when NULL was stored, is handed to the
                // converter that is the inverse of addressToString.
                final String tmpAddressInfo = cursor.getString(cursorIndexOfAddressInfo);
                result.setAddressInfo(UserConverters.stringToAddress(tmpAddressInfo));

                // Decoded with the inverse of schoolInfoToString, which was used on insert.
                final String tmpSchoolInfo = cursor.getString(cursorIndexOfSchoolInfo);
                result.setSchoolInfo(UserConverters.stringToSchoolInfo(tmpSchoolInfo));

                // Turns the serialized follow list back into the list type.
                final String tmpUserFollowList = cursor.getString(cursorIndexOfUserFollowList);
                result.setUserFollowList(UserConverters.stringToFollowList(tmpUserFollowList));

                result.setFindFriendDisable(cursor.getInt(cursorIndexOfFindFriendDisable));
                result.setVodTabDisable(cursor.getInt(cursorIndexOfVodTabDisable));

                // The app config string is decoded back into its object type.
                final String tmpAppConfig = cursor.getString(cursorIndexOfAppConfig);
                result.setAppConfig(UserConverters.stringToAppConfig(tmpAppConfig));

                result.setAreaCode(cursor.getString(cursorIndexOfAreaCode));

                // The bindingWeiChat boolean is rebuilt from its stored integer, so 1 becomes true
                // and 0 becomes false.
                final int tmpBindingWeiChat = cursor.getInt(cursorIndexOfBindingWeiChat);
                result.setBindingWeiChat(tmpBindingWeiChat != 0);

                result.setWeiChatNickName(cursor.getString(cursorIndexOfWeiChatNickName));
                result.setAvatarBorderPath(cursor.getString(cursorIndexOfAvatarBorderPath));
                result.setTakeAvatarBorderSchema(cursor.getString(cursorIndexOfTakeAvatarBorderSchema));
                result.setVipLv(cursor.getInt(cursorIndexOfVipLv));

                // The vip info string is decoded with the inverse of vipInfoToString.
                final String tmpVipInfo = cursor.getString(cursorIndexOfVipInfo);
                result.setVipInfo(UserConverters.stringToVipInfo(tmpVipInfo));

                // Read back as an int, with the same value that was bound on insert.
                result.setPasswordSet(cursor.getInt(cursorIndexOfPasswordSet));

                result.setCreatorUrl(cursor.getString(cursorIndexOfCreatorUrl));

                // Any nonzero stored value is read as true, for example 1 gives true and 0 gives
                // false.
                final int tmpNewVersion = cursor.getInt(cursorIndexOfNewVersion);
                result.setNewVersion(tmpNewVersion != 0);

            } else {
                // No row means no profile, so callers must handle null rather than an empty
                // object.
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
