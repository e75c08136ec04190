/*
 * Declares the Room database for FeedRoomEntity rows, with FeedDataConverter registered, and hands
 * out one process-wide instance and its DAO. The instance is built on the first getInstance call,
 * because the JVM initializes InstanceHolder only at that point, and class initialization makes
 * the build happen once.
 */
package com.lorrofen.flow.data.room.recommend;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.recommend.converter.FeedDataConverter;
import com.lorrofen.flow.data.room.recommend.dao.RecChannelFeedDao;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;

@Database(entities = {FeedRoomEntity.class}, version = 1, exportSchema = false)
@TypeConverters(FeedDataConverter.class)
public abstract class RecChannelFeedDatabase extends RoomDatabase {

    // Lazily initialized singleton holder
    private static final class InstanceHolder {

        /**
         * Read only once, while INSTANCE is built, so changing it afterwards has no effect on the
         * file used.
         */
        private static String dbName = "rec_channel_feed_database.db";

        /**
         * ContextHolder must already return a non-null context here, or initialization throws and
         * the holder class becomes unusable. allowMainThreadQueries lets DAO calls run on the UI
         * thread.
         */
        private static final RecChannelFeedDatabase INSTANCE =
                Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(), RecChannelFeedDatabase.class, dbName)
                        .allowMainThreadQueries()
                        .build();

    }

    public static RecChannelFeedDatabase getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public abstract RecChannelFeedDao getRecChannelFeedDao();


}
