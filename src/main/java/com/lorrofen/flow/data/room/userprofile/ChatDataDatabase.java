/*
 * Room database for chat_data_table at version 3. It exposes a single lazily built instance
 * through getInstance and its DAO through chatDataDao. The holder class is initialized only on the
 * first getInstance call, so ContextHolder must already hold a context by then.
 */
package com.lorrofen.flow.data.room.userprofile;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.room.userprofile.cache.ChatData;
import com.lorrofen.flow.data.room.userprofile.dao.ChatDataDao;

/**
 * 描述：基于 Room 的聊天数据缓存
 */
@Database(entities = {ChatData.class}, version = 3, exportSchema = false)
public abstract class ChatDataDatabase extends RoomDatabase {

    public abstract ChatDataDao chatDataDao();

    // The JVM runs the holder's static initializer once, so concurrent first calls still get the
    // same instance without explicit locking.
    private static final class InstanceHolder {
        private static String databaseName = "chat_data_database.db";

        /**
         * Main-thread queries are allowed. A version change with no matching migration drops and
         * recreates the table, so cached chat data is lost.
         */
        private static final ChatDataDatabase instance = Room.databaseBuilder(ContextHolder.getContext().getApplicationContext(),
                ChatDataDatabase.class, databaseName)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    static ChatDataDatabase getInstance() {
        return InstanceHolder.instance;
    }

}
