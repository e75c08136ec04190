/*
 * Room database for the picture-wall page's feed cache, holding FeedEntity rows at version 27. Its
 * single instance is built on the first getInstance call through the holder class, and getFeedDao
 * exposes its DAO.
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
 * 描述：「图片圈」页面的信息流缓存数据库
 */
@TypeConverters(LegacyFeedConverters.class)
@Database(entities = {FeedEntity.class}, version = 27, exportSchema = false)
public abstract class PictureWallFeedDatabase extends RoomDatabase {

    public abstract FeedDao getFeedDao();

    private static final class InstanceHolder {
        private static String databaseName = "picture_wall_database.db";

        /**
         * Needs a context in ContextHolder before the first getInstance. Main-thread queries are
         * allowed, and a version change with no migration wipes the cached feed rows.
         */
        private static final PictureWallFeedDatabase instance = Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(),
                PictureWallFeedDatabase.class, databaseName).allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }

    static PictureWallFeedDatabase getInstance() {
        return InstanceHolder.instance;
    }

}
