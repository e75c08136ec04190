/*
 * Room database with a single table, feed_table, that holds FeedEntity rows, shared as one lazily
 * built instance. The first getInstance call builds it from the context in ContextHolder, so that
 * context must be set before then. FeedDao is the only way to reach the data, and
 * CityFeedDatabase_Impl supplies the table setup and the DAO.
 */
package com.lorrofen.flow.data.room.city;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.feed.LegacyFeedConverters;
import com.lorrofen.flow.data.room.feed.dao.FeedDao;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

/**
 * Version 27 must equal the version passed to RoomOpenHelper.Delegate in CityFeedDatabase_Impl.
 * The registered converters turn FeedEntity's object and list fields into TEXT columns.
 */
@Database(entities = {FeedEntity.class}, version = 27, exportSchema = false)
@TypeConverters(value = LegacyFeedConverters.class)
public abstract class CityFeedDatabase extends RoomDatabase{

    // The JVM initializes this nested class, and so builds the database, only when INSTANCE is
    // first read. Class initialization makes that build happen once, even when several threads
    // make the first call at the same moment.
    private static class CityFeedDatabaseHolder {
        private final static CityFeedDatabase INSTANCE = Room.databaseBuilder(ContextHolder.getContext(),
                CityFeedDatabase.class, "city_feed_database.db")

                // 允许在主线程中查询数据，默认情况下Room不允许在主线程中查询数据
                .allowMainThreadQueries()

                // 迁移时不保留旧数据，直接重建数据库
                .fallbackToDestructiveMigration()
                .build();
    }

    // Package-private, so only code in this package reaches the shared instance.
    static CityFeedDatabase getInstance() {
        return CityFeedDatabaseHolder.INSTANCE;
    }

    // The only accessor of feed_table; CityFeedDatabase_Impl caches one DAO for each database
    // instance.
    public abstract FeedDao getFeedDao();

}
