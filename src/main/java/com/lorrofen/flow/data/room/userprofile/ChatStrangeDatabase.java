/*
 * Room database for chat_strange_data_table at version 1. The holder class builds it on the first
 * getInstance call, using the application context from ContextHolder, and chatStrangeDao exposes
 * its DAO.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;
import com.lorrofen.flow.data.room.userprofile.dao.ChatStrangeDataDao;

/**
 * 描述：基于 Room 的聊天数据缓存
 */
@Database(entities = {ChatStrangeData.class}, version = 1, exportSchema = false)
public abstract class ChatStrangeDatabase extends RoomDatabase {

    public abstract ChatStrangeDataDao chatStrangeDao();

    private static final class InstanceHolder {
        private static String databaseName = "chat_strange_database.db";

        /**
         * Main-thread queries are allowed. With no destructive fallback, raising the version needs
         * a Migration added to this builder, or the open fails.
         */
        private static final ChatStrangeDatabase instance = Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(),
                ChatStrangeDatabase.class, databaseName).allowMainThreadQueries().build();
    }

    static ChatStrangeDatabase getInstance() {
        return InstanceHolder.instance;
    }

}
