/*
 * Declares a Room database over a single FeedEntity table at schema version 27, using
 * LegacyFeedConverters for field types that need conversion, and exposes one lazily built instance
 * together with its FeedDao.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.feed.LegacyFeedConverters;
import com.lorrofen.flow.data.room.feed.dao.FeedDao;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

/**
 * exportSchema is off, so no schema file is produced, and raising the version without a migration
 * triggers the destructive fallback configured below.
 */
@Database(entities = { FeedEntity.class }, version = 27, exportSchema = false)
@TypeConverters({LegacyFeedConverters.class})
public abstract class UserCollectionWallDatabase extends RoomDatabase {


    // Room generates the body. Callers reach this database's feed rows through the returned
    // FeedDao.
    public abstract FeedDao getCollectionDao();

    static UserCollectionWallDatabase getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {

        private static String databaseName = "collection_wall_database.db";
        /**
         * Created once, on the first getInstance call, through class initialization of
         * InstanceHolder, and stored under its own file name. Main-thread queries are permitted,
         * and a version change with no migration drops and recreates the table, discarding its
         * rows.
         */
        private static final UserCollectionWallDatabase instance =
                Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(),
                        UserCollectionWallDatabase.class, databaseName)
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
    }
}
