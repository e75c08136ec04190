/*
 * Implements ChatDataDao by hand over a RoomDatabase. Writes use a compiled insert adapter or a
 * shared UPDATE, each inside a transaction. Reads bind pooled RoomSQLiteQuery objects and map
 * cursor rows into new ChatData objects. Fields pair with columns as getChatId to remoteImId,
 * getState to hideChatTopTip, getLastMessage to chatRelationJson and getTimestamp to timestamp,
 * and bind and both readers must keep this pairing in step.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.lorrofen.flow.data.room.userprofile.cache.ChatData;

import java.util.ArrayList;
import java.util.List;

public class ChatDataDaoImpl implements ChatDataDao {
  private final RoomDatabase __db;
  /**
   * Holds the INSERT OR REPLACE statement and reuses its compiled form across insert calls.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChatData;
  /**
   * One compiled UPDATE shared by all calls; acquire and release must pair so the next call can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHideChatTopTip;

  public ChatDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatData = new EntityInsertionAdapter<ChatData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chat_data_table`(`remoteImId`,`hideChatTopTip`,`chatRelationJson`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatData value) {
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        stmt.bindLong(2, value.getState());
        if (value.getLastMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastMessage());
        }
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.__preparedStmtOfUpdateHideChatTopTip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_data_table SET hideChatTopTip = ? WHERE remoteImId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ChatData chatData) {
    // The transaction makes the write all-or-nothing: if insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatData.insert(chatData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ChatData> chatDataList) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so one failing row undoes the rows before it; an
      // empty list commits nothing.
      __insertionAdapterOfChatData.insert(chatDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHideChatTopTip(String remoteImId, int hideChatTopTip) {
    // Acquired before the transaction and released in finally, after endTransaction, so it returns
    // to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHideChatTopTip.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, hideChatTopTip);
      _argIndex = 2;
      // A null remoteImId binds SQL NULL, and remoteImId = NULL is never true, so the update then
      // changes no rows.
      if (remoteImId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, remoteImId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHideChatTopTip.release(_stmt);
    }
  }

  @Override
  public ChatData queryByRemoteImId(String remoteImId) {
    final String _sql = "SELECT * FROM chat_data_table WHERE remoteImId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteImId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, so SELECT * column order does not matter; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("remoteImId");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("hideChatTopTip");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("chatRelationJson");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final ChatData _result;
      // Only the first row is mapped; with no match, including a null id, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new ChatData();
        final String _tmpChatId;
        _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        _result.setChatId(_tmpChatId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _result.setLastMessage(_tmpLastMessage);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatData> queryByRemoteImIds(List<String> remoteImIdList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM chat_data_table WHERE remoteImId IN (");
    // A null list throws NullPointerException here. The list size fixes the placeholder count:
    // three ids give IN (?,?,?) with arguments bound at 1, 2 and 3.
    final int _inputSize = remoteImIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : remoteImIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("remoteImId");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("hideChatTopTip");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("chatRelationJson");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      // Presized to the row count. Rows come back in the order SQLite returns them, not the order
      // of the input ids, and ids with no row are simply absent.
      final List<ChatData> _result = new ArrayList<ChatData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatData _item_1;
        _item_1 = new ChatData();
        final String _tmpChatId;
        _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        _item_1.setChatId(_tmpChatId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item_1.setState(_tmpState);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _item_1.setLastMessage(_tmpLastMessage);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item_1.setTimestamp(_tmpTimestamp);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
