/*
 * Declares the Room database for UserFeedVideo rows at schema version 19, using FeedConverters for
 * field types SQLite cannot store directly, and exposes one lazily created, shared instance
 * through getInstance.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.feed.FeedConverters;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;
import com.lorrofen.flow.data.room.userprofile.dao.UserFeedVideoDao;

@Database(entities = { UserFeedVideo.class }, version = 19, exportSchema = false)
@TypeConverters({FeedConverters.class})
public abstract class UserFeedVideoDatabase extends RoomDatabase {

    public abstract UserFeedVideoDao videoDao();

    /**
     * 使用单例模式获取数据库实例
     */
    static UserFeedVideoDatabase getInstance() {
        return UserFeedVideoDatabase.VideoDatabaseHolder.database;
    }

    /**
     * 为{@link UserFeedVideoDatabase}提供单例化的静态内部类
     */
    private static final class VideoDatabaseHolder {

        private static String databaseName = "user_feed_video_database.db";

        /**
         * Created once, when getInstance first loads the holder class.
         * fallbackToDestructiveMigration means a version change with no registered migration path
         * drops and recreates the tables, losing cached rows instead of failing to open.
         */
        private static final UserFeedVideoDatabase database = Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(), UserFeedVideoDatabase.class, databaseName).allowMainThreadQueries().fallbackToDestructiveMigration().build();

    }
}
