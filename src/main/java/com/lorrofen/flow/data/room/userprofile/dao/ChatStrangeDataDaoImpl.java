/*
 * Implements ChatStrangeDataDao over a RoomDatabase. The insert adapter and two shared statements
 * for update and delete are compiled once in the constructor and reused, each write runs in its
 * own transaction, and the lookup maps at most one row into a new ChatStrangeData. Fields map as
 * getChatId to remoteImId, getTimestamp to firstAccostTimestamp, getMessageCount to
 * accostChatUpperCount, getStatus to accostUserUpperCount, getLastMessage to userImId, isMuted to
 * strangeRelation and getGreetCount to hideChatTopTip, and bind and the reader must keep this
 * pairing.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;

public class ChatStrangeDataDaoImpl implements ChatStrangeDataDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfChatStrangeData;
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccostCounts;

  /**
   * Shared DELETE statement; like the update statement, each call acquires it and releases it in
   * finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRemoteImId;

  public ChatStrangeDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatStrangeData = new EntityInsertionAdapter<ChatStrangeData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chat_strange_data_table`(`remoteImId`,`firstAccostTimestamp`,`accostChatUpperCount`,`accostUserUpperCount`,`userImId`,`strangeRelation`,`hideChatTopTip`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatStrangeData value) {
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getMessageCount());
        stmt.bindLong(4, value.getStatus());
        if (value.getLastMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastMessage());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the reader turns any non-zero value back into true.
        _tmp = value.isMuted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getGreetCount());
      }
    };
    this.__preparedStmtOfUpdateAccostCounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_strange_data_table SET accostChatUpperCount = ?, firstAccostTimestamp = ?  WHERE remoteImId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRemoteImId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_strange_data_table WHERE remoteImId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ChatStrangeData chatStrangeData) {
    // Wrapping the single insert in a transaction means a failure leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatStrangeData.insert(chatStrangeData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAccostCounts(String remoteImId, int accostChatUpperCount, long timestamp) {
    // Binds follow the SQL order: count at 1, timestamp at 2, remoteImId at 3. Swapping indexes
    // would write the count into the timestamp column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccostCounts.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, accostChatUpperCount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, timestamp);
      _argIndex = 3;
      // A null remoteImId binds NULL, which matches no row, so the update is a no-op.
      if (remoteImId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, remoteImId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, also when executeUpdateDelete throws, so later calls can
      // reuse the statement.
      __preparedStmtOfUpdateAccostCounts.release(_stmt);
    }
  }

  @Override
  public void deleteByRemoteImId(String remoteImId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRemoteImId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (remoteImId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, remoteImId);
      }
      // Removes every row with this remoteImId, whatever its userImId; zero matches is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRemoteImId.release(_stmt);
    }
  }

  @Override
  public ChatStrangeData queryByRemoteImIdAndUserImId(String remoteImId, String userImId) {
    final String _sql = "SELECT * FROM chat_strange_data_table WHERE remoteImId = ? AND userImId = ?";
    // Pooled query with two argument slots, matching the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (remoteImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteImId);
    }
    // userImId is the column insert fills from getLastMessage, so lookups must pass that value.
    _argIndex = 2;
    if (userImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userImId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are resolved by name, so they hold regardless of SELECT * column order.
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("remoteImId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("firstAccostTimestamp");
      final int _cursorIndexOfMessageCount = _cursor.getColumnIndexOrThrow("accostChatUpperCount");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("accostUserUpperCount");
      // Read back into setLastMessage, the same pairing bind uses for this column.
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("userImId");
      final int _cursorIndexOfMuted = _cursor.getColumnIndexOrThrow("strangeRelation");
      final int _cursorIndexOfGreetCount = _cursor.getColumnIndexOrThrow("hideChatTopTip");
      final ChatStrangeData _result;
      // Only the first matching row is mapped; if either argument is null or nothing matches, the
      // result is null.
      if(_cursor.moveToFirst()) {
        _result = new ChatStrangeData();
        final String _tmpChatId;
        _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        _result.setChatId(_tmpChatId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final int _tmpMessageCount;
        _tmpMessageCount = _cursor.getInt(_cursorIndexOfMessageCount);
        _result.setMessageCount(_tmpMessageCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _result.setLastMessage(_tmpLastMessage);
        final boolean _tmpMuted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMuted);
        _tmpMuted = _tmp != 0;
        _result.setMuted(_tmpMuted);
        final int _tmpGreetCount;
        _tmpGreetCount = _cursor.getInt(_cursorIndexOfGreetCount);
        _result.setGreetCount(_tmpGreetCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
