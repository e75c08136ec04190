/*
 * Declares the Room database at version 27 that stores FeedEntity rows using LegacyFeedConverters
 * and provides a single instance and its FeedDao. The instance is built lazily when getInstance
 * first touches InstanceHolder. Because of destructive fallback, an older file with no migration
 * path is wiped rather than failing to open.
 */
package com.lorrofen.flow.data.room.recommend;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.feed.LegacyFeedConverters;
import com.lorrofen.flow.data.room.feed.dao.FeedDao;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

@Database(entities = {FeedEntity.class}, version = 27, exportSchema = false)
@TypeConverters(LegacyFeedConverters.class)
public abstract class RecommendFeedDatabase extends RoomDatabase {

    // Lazily initialized singleton holder
    private static final class InstanceHolder {

        /**
         * Used only while INSTANCE is built; reassigning it later does not change which file is
         * opened.
         */
        private static String dbName = "recommend_feed_database.db";

        /**
         * fallbackToDestructiveMigration makes Room drop and recreate tables when no migration
         * reaches version 27, so every cached feed row is lost in that case. ContextHolder must
         * return a non-null context before the first call.
         */
        private static final RecommendFeedDatabase INSTANCE =
                Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(), RecommendFeedDatabase.class, dbName)
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
    }

    // Package-private, so only classes in this package can reach the shared instance.
    static RecommendFeedDatabase getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public abstract FeedDao getFeedDao();


}
