/*
 * Declares the Room database that stores followed-user feed rows in a single feed table,
 * converting fields through LegacyFeedConverters, and builds its one instance lazily on the first
 * getInstance call.
 */
package com.lorrofen.flow.data.room.follow;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.feed.LegacyFeedConverters;
import com.lorrofen.flow.data.room.feed.dao.FeedDao;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

@Database(entities = {FeedEntity.class}, version = 27, exportSchema = false)
@TypeConverters({LegacyFeedConverters.class})
public abstract class FollowFeedDatabase extends RoomDatabase {

    private static final class Holder {
        private static String databaseName = "follow_feed_database.db";
        /**
         * ContextHolder must already hold a context when this runs; fallbackToDestructiveMigration
         * drops and recreates the tables when no migration reaches version 27, so cached feeds are
         * lost instead of the open failing.
         */
        private static final FollowFeedDatabase instance = Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(), FollowFeedDatabase.class, databaseName).allowMainThreadQueries().fallbackToDestructiveMigration().build();

    }

    static FollowFeedDatabase getInstance() {
        return Holder.instance;
    }


    /**
     * Get the Feed Data Access Object.
     */
    public abstract FeedDao getFeedDao();

}
