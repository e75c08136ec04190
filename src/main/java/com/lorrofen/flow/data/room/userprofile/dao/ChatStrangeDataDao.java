/*
 * Room DAO contract for chat_strange_data_table: a replacing insert, an update of the accost count
 * and first-accost timestamp, a delete, and a lookup that needs both remoteImId and userImId.
 * Update and delete filter on remoteImId alone, so they touch every row with that id whatever its
 * userImId.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;

@Dao
public interface ChatStrangeDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatStrangeData chatStrangeData);

    @Query("UPDATE chat_strange_data_table SET accostChatUpperCount = :accostChatUpperCount, firstAccostTimestamp = :timestamp " +
            " WHERE remoteImId = :remoteImId")
    void updateAccostCounts(String remoteImId, int accostChatUpperCount, long timestamp);

    @Query("DELETE FROM chat_strange_data_table WHERE remoteImId = :sessionId")
    void deleteByRemoteImId(String sessionId);

    @Query("SELECT * FROM chat_strange_data_table WHERE remoteImId = :remoteImId AND userImId = :userImId")
    ChatStrangeData queryByRemoteImIdAndUserImId(String remoteImId, String userImId);

}
