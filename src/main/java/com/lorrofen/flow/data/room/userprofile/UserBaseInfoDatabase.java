/*
 * Declares the user-profile Room database, version 14 with a single UserProfile entity, and hands
 * out one process-wide instance that is built on first use.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.userprofile.cache.UserProfile;
import com.lorrofen.flow.data.room.userprofile.converter.UserConverters;
import com.lorrofen.flow.data.room.userprofile.dao.UserProfileDao;

/**
 * Version 14 must match the version in the generated implementation's delegate. With exportSchema
 * off, no schema file is written.
 */
@Database(entities = { UserProfile.class }, version = 14, exportSchema = false)
@TypeConverters({UserConverters.class})
public abstract class UserBaseInfoDatabase extends RoomDatabase {

    public abstract UserProfileDao getUserProfileDao();

    static UserBaseInfoDatabase getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {

        private static String databaseName = "user_profile_database.db";
        /**
         * Built when InstanceHolder is first loaded, which the JVM does once and thread-safely on
         * the first getInstance call. Main-thread queries are allowed. If a version change has no
         * migration path, the table is dropped and recreated, and cached profiles are lost.
         */
        private static final UserBaseInfoDatabase instance =
                Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(),
                        UserBaseInfoDatabase.class, databaseName)
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
    }
}
