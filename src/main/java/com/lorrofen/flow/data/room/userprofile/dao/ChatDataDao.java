/*
 * Room DAO contract for chat_data_table: replacing inserts, an in-place update of the
 * hideChatTopTip flag, and lookups by remoteImId. ChatDataDaoImpl repeats each SQL string, so
 * edits here must be mirrored there.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lorrofen.flow.data.room.userprofile.cache.ChatData;

import java.util.List;

@Dao
public interface ChatDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatData chatData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChatData> chatDataList);

    @Query("UPDATE chat_data_table SET hideChatTopTip = :hideChatTopTip WHERE remoteImId = :remoteImId")
    void updateHideChatTopTip(String remoteImId, int hideChatTopTip);

    @Query("SELECT * FROM chat_data_table WHERE remoteImId = :remoteImId")
    ChatData queryByRemoteImId(String remoteImId);

    /**
     * Duplicate ids in the list still yield each matching row once, since IN tests membership.
     */
    @Query("SELECT * FROM chat_data_table WHERE remoteImId IN (:remoteImIdList)")
    List<ChatData> queryByRemoteImIds(List<String> remoteImIdList);
}
