/*
 * Room DAO contract for user_profile_table: fetch one profile by userId, null when no row matches,
 * and insert one that replaces any clashing row.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lorrofen.flow.data.room.userprofile.cache.UserProfile;

@Dao
public interface UserProfileDao {

    @Query("SELECT * FROM user_profile_table WHERE userId = :userId")
    UserProfile queryByUserId(long userId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserProfile userProfile);

}
