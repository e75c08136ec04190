/*
 * Declares the Room database for UserFeedMusic rows at schema version 1 and exposes one lazily
 * built, shared instance through getInstance.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedMusic;
import com.lorrofen.flow.data.room.userprofile.dao.UserFeedMusicDao;

@Database(entities = { UserFeedMusic.class }, version = 1, exportSchema = false)
public abstract class UserFeedMusicDatabase extends RoomDatabase {

    public abstract UserFeedMusicDao musicDao();

    /**
     * 使用单例模式获取数据库实例
     */
    static UserFeedMusicDatabase getInstance() {
        return MusicDatabaseHolder.database;
    }

    /**
     * 为{@link UserFeedMusicDatabase}提供单例化的静态内部类
     */
    private static final class MusicDatabaseHolder {

        private static String databaseName = "user_feed_music_database.db";

        /**
         * Built when getInstance first touches the holder class, and class initialization runs
         * only once, so every caller gets this same instance. The application context keeps the
         * database from holding a shorter-lived context. allowMainThreadQueries lets DAO calls run
         * on the main thread.
         */
        private static final UserFeedMusicDatabase database = Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(), UserFeedMusicDatabase.class, databaseName).allowMainThreadQueries().build();

    }
}
