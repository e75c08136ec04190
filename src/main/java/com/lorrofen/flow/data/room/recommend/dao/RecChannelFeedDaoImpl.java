/*
 * Implements RecChannelFeedDao on a RoomDatabase. Writes go through one insertion adapter or two
 * shared delete statements, and each write runs in its own transaction. Reads run a query, copy
 * each cursor row into a FeedRoomEntity and turn the feedDataList text back into objects with
 * FeedDataConverter. Cursors, queries and shared statements are closed or released in finally
 * blocks, so a failing bind or read still frees them.
 */
package com.lorrofen.flow.data.room.recommend.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.room.recommend.converter.FeedDataConverter;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;

import java.util.ArrayList;
import java.util.List;

public class RecChannelFeedDaoImpl implements RecChannelFeedDao {
  /**
   * Database that every statement and transaction here runs on.
   */
  private final RoomDatabase __db;
  /**
   * Builds and binds the INSERT OR REPLACE used by both insert and insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFeedRoomEntity;
  /**
   * Delete statements are reused across calls; each acquire is paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChannel;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecChannelFeedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedRoomEntity = new EntityInsertionAdapter<FeedRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id. An entity from
        // the two-argument constructor (id 0) becomes a new row, while an entity read back with id
        // 7 replaces row 7.
        return "INSERT OR REPLACE INTO `rec_channel_feed_table`(`id`,`channelId`,`feedDataList`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedRoomEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChannelId());
        final String _tmp;
        // The feed list is stored as JSON text. A null from the converter is bound as SQL NULL,
        // because bindString rejects null.
        _tmp = FeedDataConverter.toJson(value.getFeedDataList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rec_channel_feed_table WHERE channelId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rec_channel_feed_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(FeedRoomEntity entity) {
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction then rolls
    // the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedRoomEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<FeedRoomEntity> entities) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any entity discards the
      // entire batch.
      __insertionAdapterOfFeedRoomEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByChannel(int channelId) {
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChannel.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // channelId fills the single placeholder at index 1.
      _stmt.bindLong(_argIndex, channelId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByChannel.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FeedRoomEntity> getByChannel(int channelId) {
    final String _sql = "SELECT * FROM rec_channel_feed_table WHERE channelId = ?";
    // The 1 reserves one bind argument, which channelId fills next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once per query rather than per row; getColumnIndexOrThrow
      // throws if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfFeedDataList = _cursor.getColumnIndexOrThrow("feedDataList");
      // The list is presized to the row count, so an empty result is an empty list and never null.
      final List<FeedRoomEntity> _result = new ArrayList<FeedRoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedRoomEntity _item;
        _item = new FeedRoomEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final List<RecChannelFeedResponse.FeedData> _tmpFeedDataList;
        final String _tmp;
        // A NULL column reads back as null, and fromJson turns it into a null feed list.
        _tmp = _cursor.getString(_cursorIndexOfFeedDataList);
        _tmpFeedDataList = FeedDataConverter.fromJson(_tmp);
        _item.setFeedDataList(_tmpFeedDataList);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if a row fails to
      // convert.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FeedRoomEntity> getAll() {
    final String _sql = "SELECT * FROM rec_channel_feed_table";
    // No bind arguments are needed for the unfiltered select.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfFeedDataList = _cursor.getColumnIndexOrThrow("feedDataList");
      final List<FeedRoomEntity> _result = new ArrayList<FeedRoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedRoomEntity _item;
        _item = new FeedRoomEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final List<RecChannelFeedResponse.FeedData> _tmpFeedDataList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFeedDataList);
        _tmpFeedDataList = FeedDataConverter.fromJson(_tmp);
        _item.setFeedDataList(_tmpFeedDataList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FeedRoomEntity getLatestByChannel(int channelId) {
    final String _sql = "SELECT * FROM rec_channel_feed_table WHERE channelId = ? order by id DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfFeedDataList = _cursor.getColumnIndexOrThrow("feedDataList");
      final FeedRoomEntity _result;
      // When the channel has no row, moveToFirst is false and the method returns null. Because of
      // LIMIT 1, at most one row is read.
      if(_cursor.moveToFirst()) {
        _result = new FeedRoomEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final List<RecChannelFeedResponse.FeedData> _tmpFeedDataList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFeedDataList);
        _tmpFeedDataList = FeedDataConverter.fromJson(_tmp);
        _result.setFeedDataList(_tmpFeedDataList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
