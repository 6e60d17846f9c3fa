/*
 * Maps IMSession objects to and from im_session_table rows with plain SQL on the shared
 * RoomDatabase. Writes go through one EntityInsertionAdapter whose INSERT OR REPLACE statement is
 * bound column by column. Both reads run a pooled RoomSQLiteQuery, look up column indexes by name
 * and copy each row into a new IMSession. Each read releases its cursor and statement in finally.
 */
package com.lanlelin.music.module.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for `im_session_table`, in the form room-compiler generates (checked in like
 * UserDao_Impl; no annotation processor runs). The column list, the bind indexes and the cursor
 * mapping must all change together, and must match the CREATE TABLE in AppRoomDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IMSessionDao_Impl implements IMSessionDao {
  // The database this DAO was created for; every statement and transaction runs on it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused. It holds the insert SQL and binds a fresh entity
  // into the statement on each call.
  private final EntityInsertionAdapter<IMSession> __insertionAdapterOfIMSession;

  public IMSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMSession = new EntityInsertionAdapter<IMSession>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n takes the nth column named here, and bind fills them from 1 to 9 in this
        // order. With OR REPLACE, an existing row with the same id is deleted and the new one
        // inserted.
        return "INSERT OR REPLACE INTO `im_session_table` (`id`,`type`,`relation_id`,`relation_name`,`relation_avatar`,`msg_num`,`start_time`,`end_time`,`last_msg`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMSession value) {
        // Text values bind NULL when they are null. Int fields are bound with bindLong, so type,
        // relationId, msgNum and both times are stored as SQLite integers.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getRelationId());
        if (value.getRelationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRelationName());
        }
        if (value.getRelationAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRelationAvatar());
        }
        stmt.bindLong(6, value.getMsgNum());
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
        if (value.getLastMsg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastMsg());
        }
      }
    };
  }

  // Runs the insert inside a transaction. If insert throws, setTransactionSuccessful is skipped
  // and endTransaction in finally rolls the write back.
  @Override
  public void insertOrUpdate(final IMSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIMSession.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IMSession> getAllSession() {
    final String _sql = "SELECT * FROM im_session_table ORDER BY end_time DESC";
    // There are no arguments to bind. The statement comes from a shared pool and must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, without copying it first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_id");
      final int _cursorIndexOfRelationName = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_name");
      final int _cursorIndexOfRelationAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_avatar");
      final int _cursorIndexOfMsgNum = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_num");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
      // Capacity comes from the row count. An empty table yields an empty list, never null.
      final List<IMSession> _result = new ArrayList<IMSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMSession _item;
        _item = new IMSession();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setRelationId(_cursor.getInt(_cursorIndexOfRelationId));
        _item.setRelationName(_cursor.getString(_cursorIndexOfRelationName));
        _item.setRelationAvatar(_cursor.getString(_cursorIndexOfRelationAvatar));
        _item.setMsgNum(_cursor.getInt(_cursorIndexOfMsgNum));
        // Times are read with getInt to fill the int fields of IMSession.
        _item.setStartTime(_cursor.getInt(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getInt(_cursorIndexOfEndTime));
        _item.setLastMsg(_cursor.getString(_cursorIndexOfLastMsg));
        _result.add(_item);
      }
      // The list keeps the SQL order, latest end_time first. Rows with equal end_time come back in
      // no fixed order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IMSession getSession(final String id) {
    final String _sql = "SELECT * FROM im_session_table WHERE id = ?";
    // One argument slot. For a null id, bindNull makes the condition id = NULL, which matches no
    // row, so the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_id");
      final int _cursorIndexOfRelationName = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_name");
      final int _cursorIndexOfRelationAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "relation_avatar");
      final int _cursorIndexOfMsgNum = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_num");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
      final IMSession _result;
      // id is the primary key, so at most one row matches, and only the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new IMSession();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setRelationId(_cursor.getInt(_cursorIndexOfRelationId));
        _result.setRelationName(_cursor.getString(_cursorIndexOfRelationName));
        _result.setRelationAvatar(_cursor.getString(_cursorIndexOfRelationAvatar));
        _result.setMsgNum(_cursor.getInt(_cursorIndexOfMsgNum));
        _result.setStartTime(_cursor.getInt(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getInt(_cursorIndexOfEndTime));
        _result.setLastMsg(_cursor.getString(_cursorIndexOfLastMsg));
      } else {
        // null means no stored conversation has this id.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
