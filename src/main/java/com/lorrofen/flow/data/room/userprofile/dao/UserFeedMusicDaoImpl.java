/*
 * Implements UserFeedMusicDao over a RoomDatabase, with an insert adapter and a shared DELETE
 * compiled in the constructor and reused on each call. Writes run in transactions, and the query
 * binds the userId, walks the cursor and builds one UserFeedMusic per row. The mapping pairs
 * getRecordId with the timestamp column and getUpdateTime with the userId column. So the userId
 * that deleteByUserId and queryByUserId filter on is whatever value insertAll took from
 * getUpdateTime.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lorrofen.flow.data.room.userprofile.cache.UserFeedMusic;

import java.util.ArrayList;
import java.util.List;

public class UserFeedMusicDaoImpl implements UserFeedMusicDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfUserFeedMusic;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public UserFeedMusicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserFeedMusic = new EntityInsertionAdapter<UserFeedMusic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_feed_music_table`(`timestamp`,`musicId`,`album`,`count`,`lastePhoto`,`cover`,`musicName`,`originMusicId`,`singer`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserFeedMusic value) {
        stmt.bindLong(1, value.getRecordId());
        if (value.getMusicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMusicId());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbum());
        }
        stmt.bindLong(4, value.getCount());
        // getLastPhoto fills the column spelled lastePhoto; the reader uses the same spelling, and
        // renaming either side breaks getColumnIndexOrThrow.
        if (value.getLastPhoto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastPhoto());
        }
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMusicName());
        }
        if (value.getOriginMusicId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOriginMusicId());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSinger());
        }
        // Example: an item whose getUpdateTime is 42 is later found by queryByUserId(42) and
        // removed by deleteByUserId(42).
        stmt.bindLong(10, value.getUpdateTime());
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_feed_music_table WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<UserFeedMusic> userFeedVideoList) {
    __db.beginTransaction();
    try {
      // All items go in one transaction: a failure on any item rolls back the earlier ones, and an
      // empty list commits nothing.
      __insertionAdapterOfUserFeedMusic.insert(userFeedVideoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserId(long userId) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userId);
      // Deletes every row with this userId; no matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public List<UserFeedMusic> queryByUserId(long userId) {
    final String _sql = "SELECT * FROM user_feed_music_table WHERE userId = ?";
    // A long parameter cannot be null, so no null branch is needed, unlike the string-keyed
    // queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop, and reused for every row; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
      final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfLastPhoto = _cursor.getColumnIndexOrThrow("lastePhoto");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfMusicName = _cursor.getColumnIndexOrThrow("musicName");
      final int _cursorIndexOfOriginMusicId = _cursor.getColumnIndexOrThrow("originMusicId");
      final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("userId");
      // Presized from the row count; returns an empty list, never null, when no row matches.
      final List<UserFeedMusic> _result = new ArrayList<UserFeedMusic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserFeedMusic _item;
        _item = new UserFeedMusic();
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final String _tmpMusicId;
        _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
        _item.setMusicId(_tmpMusicId);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        _item.setAlbum(_tmpAlbum);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpLastPhoto;
        _tmpLastPhoto = _cursor.getString(_cursorIndexOfLastPhoto);
        _item.setLastPhoto(_tmpLastPhoto);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpMusicName;
        _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
        _item.setMusicName(_tmpMusicName);
        final String _tmpOriginMusicId;
        _tmpOriginMusicId = _cursor.getString(_cursorIndexOfOriginMusicId);
        _item.setOriginMusicId(_tmpOriginMusicId);
        final String _tmpSinger;
        _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
        _item.setSinger(_tmpSinger);
        final long _tmpUpdateTime;
        // The userId column is read back into setUpdateTime, mirroring bind.
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed in finally, also when a read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
