/*
 * Stores and reads User rows in the SQLite table user_table through Room, turning each User field
 * into one column and back. The constructor builds four reusable statement helpers over the shared
 * RoomDatabase: an insert-or-replace adapter, a delete-by-id adapter, an update-by-id adapter and
 * a shared delete-all statement. insert, delete, update and deleteAll each run one of these
 * helpers inside a transaction. The read methods run SELECT queries and map every cursor row into
 * a fresh User by looking up column indexes by name, with vip_expire_time passed through
 * DateConverter in both directions and is_super_user stored as 0 or 1. The full list and the
 * latest-login query come in blocking, LiveData and RxJava forms, and the observable forms re-run
 * their query whenever Room reports a change to user_table.
 */
package com.lanlelin.music.module.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserDao for one RoomDatabase; every statement helper is built once in the constructor
 * and reused by later calls, so creating a new instance per query would rebuild them each time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that every query and transaction goes through; it also supplies the invalidation
  // tracker that drives the LiveData queries.
  private final RoomDatabase db;

  // Raw-typed adapter that binds all 30 User fields into the INSERT OR REPLACE statement; it
  // reuses its compiled statement whenever that statement is not already in use.
  private final EntityInsertionAdapter insertionAdapterOfUser;

  // Deletes by id only: the other fields of the passed User are ignored, so a User with the right
  // id but stale data still removes the row.
  private final EntityDeletionOrUpdateAdapter deletionAdapterOfUser;

  // Rewrites every column of the row whose id matches the User's id; it binds 31 parameters, the
  // 30 column values plus the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter updateAdapterOfUser;

  // Shared statement for removing every row; it must be acquired and released around each use, as
  // deleteAll does.
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  // Converts the VIP expiry value between the User's type and the number stored in
  // vip_expire_time; one instance serves every bind and every read in this class.
  private final DateConverter dateConverter = new DateConverter();

  // Builds all statement helpers up front; none of them touches the database until one of the DAO
  // methods below runs it.
  public UserDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Insert adapter: the placeholder order in createQuery and the index order in bind must match
    // exactly, because parameters are bound by position, not by name.
    this.insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns and thirty placeholders; with INSERT OR REPLACE, an insert that conflicts
        // with an existing row on a unique constraint deletes that row and writes the new one
        // instead of failing.
        return "INSERT OR REPLACE INTO `user_table`(`id`,`unionid`,`open_id`,`weibo_openid`,`qq_openid`,`nick_name`,`head_image_url`,`sex`,`country`,`province`,`city`,`area`,`address`,`total_points`,`points`,`real_name`,`mobile`,`username`,`cid`,`person_type`,`email`,`sign`,`is_vip`,`vip_expire_time`,`user_login_time`,`token`,`token_expire_time`,`refresh_token`,`refresh_tokenExpire_time`,`is_super_user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 30 in the column order of createQuery; SQLite parameter indexes
      // start at 1, so index 1 is id, index 23 is is_vip and index 30 is is_super_user.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // id and the other number columns below are bound directly, with no null branch.
        stmt.bindLong(1, value.getId());
        // Nullable strings go through bindNull because Android's SQLite binding rejects a null
        // passed to bindString; the same pattern repeats for every string column.
        if (value.getUnionid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnionid());
        }
        if (value.getOpenId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOpenId());
        }
        if (value.getWeiboOpenid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWeiboOpenid());
        }
        if (value.getQqOpenid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQqOpenid());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickName());
        }
        if (value.getHeadImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadImageUrl());
        }
        if (value.getSex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSex());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvince());
        }
        if (value.getCity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCity());
        }
        if (value.getArea() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getArea());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        // total_points and points sit at 14 and 15, between address and real_name, matching their
        // place in the column list.
        stmt.bindLong(14, value.getTotalPoints());
        stmt.bindLong(15, value.getPoints());
        if (value.getRealName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRealName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMobile());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUsername());
        }
        if (value.getCid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCid());
        }
        // person_type at index 20 is bound as a plain number between cid and email.
        stmt.bindLong(20, value.getPersonType());
        if (value.getEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmail());
        }
        if (value.getSign() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSign());
        }
        // is_vip is stored as a whole number widened to long; the value is written as it stands,
        // not clamped to 0 or 1.
        stmt.bindLong(23, (long)value.getIsVip());
        final long _tmp;
        // The expiry value is turned into a number by DateConverter before it is bound at index
        // 24, the vip_expire_time column.
        _tmp = dateConverter.dateToTimestamp(value.getVipExpireTime());
        stmt.bindLong(24, _tmp);
        // user_login_time at index 25 is the column the login-user queries sort by, so the value
        // written here decides which row they return.
        stmt.bindLong(25, value.getLoginTime());
        if (value.getToken() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getToken());
        }
        // Token and refresh-token expiry values at 27 and 29 are bound as numbers; the token
        // strings beside them at 26 and 28 keep the null branch.
        stmt.bindLong(27, value.getTokenExpireTime());
        if (value.getRefreshToken() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRefreshToken());
        }
        stmt.bindLong(29, value.getRefreshTokenExpireTime());
        final int _tmp_1;
        // SQLite has no boolean type, so isSuperUser is written as 1 for true and 0 for false.
        _tmp_1 = value.isSuperUser() ? 1 : 0;
        stmt.bindLong(30, _tmp_1);
      }
    };
    // Delete adapter: binds only the id, so the statement removes exactly the rows that carry that
    // id.
    this.deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Matching on id alone; when no row matches, nothing is deleted and no error is raised.
        return "DELETE FROM `user_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: indexes 1 to 30 use the same field mapping as the insert adapter, and index
    // 31 feeds the WHERE clause.
    this.updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched with the same value, so the row's key never changes; UPDATE
        // OR ABORT aborts the statement on a constraint conflict, and a User whose id matches no
        // row updates nothing.
        return "UPDATE OR ABORT `user_table` SET `id` = ?,`unionid` = ?,`open_id` = ?,`weibo_openid` = ?,`qq_openid` = ?,`nick_name` = ?,`head_image_url` = ?,`sex` = ?,`country` = ?,`province` = ?,`city` = ?,`area` = ?,`address` = ?,`total_points` = ?,`points` = ?,`real_name` = ?,`mobile` = ?,`username` = ?,`cid` = ?,`person_type` = ?,`email` = ?,`sign` = ?,`is_vip` = ?,`vip_expire_time` = ?,`user_login_time` = ?,`token` = ?,`token_expire_time` = ?,`refresh_token` = ?,`refresh_tokenExpire_time` = ?,`is_super_user` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Index 1 sets id to the same value that index 31 matches, so the stored key stays as it
        // was.
        stmt.bindLong(1, value.getId());
        if (value.getUnionid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnionid());
        }
        if (value.getOpenId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOpenId());
        }
        if (value.getWeiboOpenid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWeiboOpenid());
        }
        if (value.getQqOpenid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQqOpenid());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickName());
        }
        if (value.getHeadImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadImageUrl());
        }
        if (value.getSex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSex());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvince());
        }
        if (value.getCity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCity());
        }
        if (value.getArea() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getArea());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        stmt.bindLong(14, value.getTotalPoints());
        stmt.bindLong(15, value.getPoints());
        if (value.getRealName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRealName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMobile());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUsername());
        }
        if (value.getCid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCid());
        }
        stmt.bindLong(20, value.getPersonType());
        if (value.getEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmail());
        }
        if (value.getSign() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSign());
        }
        stmt.bindLong(23, (long)value.getIsVip());
        final long _tmp;
        _tmp = dateConverter.dateToTimestamp(value.getVipExpireTime());
        stmt.bindLong(24, _tmp);
        stmt.bindLong(25, value.getLoginTime());
        if (value.getToken() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getToken());
        }
        stmt.bindLong(27, value.getTokenExpireTime());
        if (value.getRefreshToken() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRefreshToken());
        }
        stmt.bindLong(29, value.getRefreshTokenExpireTime());
        final int _tmp_1;
        _tmp_1 = value.isSuperUser() ? 1 : 0;
        stmt.bindLong(30, _tmp_1);
        // Index 31 fills the WHERE placeholder; if it were left unbound, SQLite would treat it as
        // NULL, and id = NULL matches no row.
        stmt.bindLong(31, value.getId());
      }
    };
    // Delete-all statement, shared so repeated deleteAll calls reuse one compiled statement while
    // it is free.
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in user_table is removed.
        final String _query = "DELETE FROM user_table";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction; if the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the insert back. A call made inside an outer transaction
  // nests into that transaction.
  @Override
  public void insert(User user) {
    // Room's guard against making this blocking call from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfUser.insert(user);
      // Marks the work for commit; it has to come after the insert and before endTransaction, or
      // nothing is kept.
      db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is always closed: it commits if marked successful and
      // rolls back otherwise.
      db.endTransaction();
    }
  }

  // Deletes the row with the User's id in a transaction; the affected-row count returned by handle
  // is discarded, so callers cannot tell whether any row matched.
  @Override
  public void delete(User user) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfUser.handle(user);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Overwrites the stored row with the User's current field values in a transaction; as with
  // delete, an id that matches no row updates nothing and raises no error.
  @Override
  public void update(User user) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfUser.handle(user);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Empties user_table in a transaction using the shared statement.
  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally after it ends, so the shared
    // statement is handed back even when the delete throws.
    SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is not used here.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Hands the statement back so the next deleteAll can reuse it instead of compiling a new
      // one.
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every user, oldest user_login_time first, as LiveData that re-queries whenever
  // user_table is reported changed while the LiveData is observed.
  @Override
  public LiveData<List<User>> getAllUser() {
    // Ascending order: users whose logins are 100, 300 and 200 come back in the order 100, 200,
    // 300.
    final String _sql = "SELECT * from user_table ORDER BY user_login_time";
    // No bind arguments; the pooled query object must outlive this method because the callable
    // below re-runs it on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the table-name array tells the
    // invalidation tracker which changes trigger a re-query.
    return db.getInvalidationTracker().createLiveData(new String[]{"user_table"}, false, new Callable<List<User>>() {
      // The query object is released only when the callable is garbage collected, since each
      // refresh reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<User> call() throws Exception {
        // Runs on Room's background executor each time the LiveData refreshes, not on the thread
        // that called getAllUser.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // Column indexes are looked up by name once per run; getColumnIndexOrThrow throws if a
          // column is absent, so a schema that no longer matches User fails before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
          final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "open_id");
          final int _cursorIndexOfWeiboOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "weibo_openid");
          final int _cursorIndexOfQqOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_openid");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfHeadImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image_url");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "real_name");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfPersonType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_type");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
          final int _cursorIndexOfVipExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_expire_time");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login_time");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "token_expire_time");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
          final int _cursorIndexOfRefreshTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_tokenExpire_time");
          final int _cursorIndexOfIsSuperUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_super_user");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, the first
          // included, and each row becomes one User in query order.
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            // Each column is copied into the matching setter; a string read from a NULL column
            // comes back as null.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUnionid(_cursor.getString(_cursorIndexOfUnionid));
            _item.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
            _item.setWeiboOpenid(_cursor.getString(_cursorIndexOfWeiboOpenid));
            _item.setQqOpenid(_cursor.getString(_cursorIndexOfQqOpenid));
            _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
            _item.setHeadImageUrl(_cursor.getString(_cursorIndexOfHeadImageUrl));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
            _item.setCity(_cursor.getString(_cursorIndexOfCity));
            _item.setArea(_cursor.getString(_cursorIndexOfArea));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            // Both points columns are read back with getInt.
            _item.setTotalPoints(_cursor.getInt(_cursorIndexOfTotalPoints));
            _item.setPoints(_cursor.getInt(_cursorIndexOfPoints));
            _item.setRealName(_cursor.getString(_cursorIndexOfRealName));
            _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
            _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _item.setCid(_cursor.getString(_cursorIndexOfCid));
            _item.setPersonType(_cursor.getInt(_cursorIndexOfPersonType));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setSign(_cursor.getString(_cursorIndexOfSign));
            _item.setIsVip(_cursor.getInt(_cursorIndexOfIsVip));
            final int _tmp;
            // vip_expire_time is read with getInt and passed to DateConverter.fromTimestamp, the
            // reverse of the conversion used when binding.
            _tmp = _cursor.getInt(_cursorIndexOfVipExpireTime);
            _item.setVipExpireTime(dateConverter.fromTimestamp(_tmp));
            // user_login_time is read as a long, the same width it is bound with.
            _item.setLoginTime(_cursor.getLong(_cursorIndexOfLoginTime));
            _item.setToken(_cursor.getString(_cursorIndexOfToken));
            // Token expiry values are read back with getInt.
            _item.setTokenExpireTime(_cursor.getInt(_cursorIndexOfTokenExpireTime));
            _item.setRefreshToken(_cursor.getString(_cursorIndexOfRefreshToken));
            _item.setRefreshTokenExpireTime(_cursor.getInt(_cursorIndexOfRefreshTokenExpireTime));
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperUser);
            // Any nonzero stored value counts as true: 1 gives true, 0 gives false.
            _tmp_1 = _tmp_2 != 0;
            _item.setSuperUser(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each run, while the query object stays held for the next
          // refresh.
          _cursor.close();
        }
      }
    });
  }

  // Blocking lookup of one user by id; returns null when no row has that id.
  @Override
  public User getUser(int userId) {
    final String _sql = "SELECT * from user_table where id = ?";
    // One bind argument, for the single id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Parameter indexes start at 1, so the only placeholder is index 1.
    _statement.bindLong(_argIndex, userId);
    db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, so Room's main-thread check applies unless the
    // database was built to allow it.
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "open_id");
      final int _cursorIndexOfWeiboOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "weibo_openid");
      final int _cursorIndexOfQqOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_openid");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
      final int _cursorIndexOfHeadImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image_url");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "real_name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfPersonType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_type");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfVipExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_expire_time");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login_time");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "token_expire_time");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
      final int _cursorIndexOfRefreshTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_tokenExpire_time");
      final int _cursorIndexOfIsSuperUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_super_user");
      final User _result;
      // Only the first row is read; if more than one row had the id, the others would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUnionid(_cursor.getString(_cursorIndexOfUnionid));
        _result.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
        _result.setWeiboOpenid(_cursor.getString(_cursorIndexOfWeiboOpenid));
        _result.setQqOpenid(_cursor.getString(_cursorIndexOfQqOpenid));
        _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
        _result.setHeadImageUrl(_cursor.getString(_cursorIndexOfHeadImageUrl));
        _result.setSex(_cursor.getString(_cursorIndexOfSex));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setProvince(_cursor.getString(_cursorIndexOfProvince));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        _result.setArea(_cursor.getString(_cursorIndexOfArea));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setTotalPoints(_cursor.getInt(_cursorIndexOfTotalPoints));
        _result.setPoints(_cursor.getInt(_cursorIndexOfPoints));
        _result.setRealName(_cursor.getString(_cursorIndexOfRealName));
        _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _result.setCid(_cursor.getString(_cursorIndexOfCid));
        _result.setPersonType(_cursor.getInt(_cursorIndexOfPersonType));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setSign(_cursor.getString(_cursorIndexOfSign));
        _result.setIsVip(_cursor.getInt(_cursorIndexOfIsVip));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVipExpireTime);
        _result.setVipExpireTime(dateConverter.fromTimestamp(_tmp));
        _result.setLoginTime(_cursor.getLong(_cursorIndexOfLoginTime));
        _result.setToken(_cursor.getString(_cursorIndexOfToken));
        _result.setTokenExpireTime(_cursor.getInt(_cursorIndexOfTokenExpireTime));
        _result.setRefreshToken(_cursor.getString(_cursorIndexOfRefreshToken));
        _result.setRefreshTokenExpireTime(_cursor.getInt(_cursorIndexOfRefreshTokenExpireTime));
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperUser);
        _tmp_1 = _tmp_2 != 0;
        _result.setSuperUser(_tmp_1);
      } else {
        // No matching row gives null, not an empty User.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released in finally; unlike the observable queries,
      // this query object is used once, so it goes back to the pool right away.
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData form of the latest-login query: a list holding at most one user, the one with the
  // largest user_login_time, refreshed whenever user_table changes.
  @Override
  public LiveData<List<User>> getLoginUserByLiveData() {
    // DESC with LIMIT 1 keeps only the latest login: logins at 100, 300 and 200 give just the user
    // at 300, and an empty table gives an empty list. With a tie, SQLite returns one of the tied
    // rows, and which one is not fixed.
    final String _sql = "SELECT * from user_table ORDER BY user_login_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"user_table"}, false, new Callable<List<User>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<User> call() throws Exception {
        // Same row-to-User mapping as getAllUser, applied to at most one row.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
          final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "open_id");
          final int _cursorIndexOfWeiboOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "weibo_openid");
          final int _cursorIndexOfQqOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_openid");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfHeadImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image_url");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "real_name");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfPersonType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_type");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
          final int _cursorIndexOfVipExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_expire_time");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login_time");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "token_expire_time");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
          final int _cursorIndexOfRefreshTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_tokenExpire_time");
          final int _cursorIndexOfIsSuperUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_super_user");
          // The capacity is 0 or 1 because of LIMIT 1.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUnionid(_cursor.getString(_cursorIndexOfUnionid));
            _item.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
            _item.setWeiboOpenid(_cursor.getString(_cursorIndexOfWeiboOpenid));
            _item.setQqOpenid(_cursor.getString(_cursorIndexOfQqOpenid));
            _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
            _item.setHeadImageUrl(_cursor.getString(_cursorIndexOfHeadImageUrl));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
            _item.setCity(_cursor.getString(_cursorIndexOfCity));
            _item.setArea(_cursor.getString(_cursorIndexOfArea));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setTotalPoints(_cursor.getInt(_cursorIndexOfTotalPoints));
            _item.setPoints(_cursor.getInt(_cursorIndexOfPoints));
            _item.setRealName(_cursor.getString(_cursorIndexOfRealName));
            _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
            _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _item.setCid(_cursor.getString(_cursorIndexOfCid));
            _item.setPersonType(_cursor.getInt(_cursorIndexOfPersonType));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setSign(_cursor.getString(_cursorIndexOfSign));
            _item.setIsVip(_cursor.getInt(_cursorIndexOfIsVip));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVipExpireTime);
            _item.setVipExpireTime(dateConverter.fromTimestamp(_tmp));
            _item.setLoginTime(_cursor.getLong(_cursorIndexOfLoginTime));
            _item.setToken(_cursor.getString(_cursorIndexOfToken));
            _item.setTokenExpireTime(_cursor.getInt(_cursorIndexOfTokenExpireTime));
            _item.setRefreshToken(_cursor.getString(_cursorIndexOfRefreshToken));
            _item.setRefreshTokenExpireTime(_cursor.getInt(_cursorIndexOfRefreshTokenExpireTime));
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperUser);
            _tmp_1 = _tmp_2 != 0;
            _item.setSuperUser(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // RxJava form of the same query: the Observable emits the list on subscription and again after
  // each change to user_table. The list can be empty but is never null, so an empty table still
  // emits an empty list.
  @Override
  public Observable<List<User>> getLoginUserByRxJava() {
    final String _sql = "SELECT * from user_table ORDER BY user_login_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Arguments are the database, false for no transaction, and the tables whose changes trigger a
    // new emission.
    return RxRoom.createObservable(db, false, new String[]{"user_table"}, new Callable<List<User>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<User> call() throws Exception {
        // Cursor handling matches the LiveData variant; the query object is again kept for reuse
        // and freed only in finalize.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
          final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "open_id");
          final int _cursorIndexOfWeiboOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "weibo_openid");
          final int _cursorIndexOfQqOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_openid");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfHeadImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image_url");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "real_name");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfPersonType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_type");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
          final int _cursorIndexOfVipExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_expire_time");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login_time");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "token_expire_time");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
          final int _cursorIndexOfRefreshTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_tokenExpire_time");
          final int _cursorIndexOfIsSuperUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_super_user");
          // Presized to 0 or 1, as in the LiveData variant.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUnionid(_cursor.getString(_cursorIndexOfUnionid));
            _item.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
            _item.setWeiboOpenid(_cursor.getString(_cursorIndexOfWeiboOpenid));
            _item.setQqOpenid(_cursor.getString(_cursorIndexOfQqOpenid));
            _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
            _item.setHeadImageUrl(_cursor.getString(_cursorIndexOfHeadImageUrl));
            _item.setSex(_cursor.getString(_cursorIndexOfSex));
            _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
            _item.setCity(_cursor.getString(_cursorIndexOfCity));
            _item.setArea(_cursor.getString(_cursorIndexOfArea));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setTotalPoints(_cursor.getInt(_cursorIndexOfTotalPoints));
            _item.setPoints(_cursor.getInt(_cursorIndexOfPoints));
            _item.setRealName(_cursor.getString(_cursorIndexOfRealName));
            _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
            _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _item.setCid(_cursor.getString(_cursorIndexOfCid));
            _item.setPersonType(_cursor.getInt(_cursorIndexOfPersonType));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setSign(_cursor.getString(_cursorIndexOfSign));
            _item.setIsVip(_cursor.getInt(_cursorIndexOfIsVip));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVipExpireTime);
            _item.setVipExpireTime(dateConverter.fromTimestamp(_tmp));
            _item.setLoginTime(_cursor.getLong(_cursorIndexOfLoginTime));
            _item.setToken(_cursor.getString(_cursorIndexOfToken));
            _item.setTokenExpireTime(_cursor.getInt(_cursorIndexOfTokenExpireTime));
            _item.setRefreshToken(_cursor.getString(_cursorIndexOfRefreshToken));
            _item.setRefreshTokenExpireTime(_cursor.getInt(_cursorIndexOfRefreshTokenExpireTime));
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperUser);
            _tmp_1 = _tmp_2 != 0;
            _item.setSuperUser(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking form of the latest-login query; it returns a list of zero or one user and releases
  // its query object as soon as it finishes.
  @Override
  public List<User> getLoginUser() {
    final String _sql = "SELECT * from user_table ORDER BY user_login_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Runs on the calling thread, subject to the same main-thread rule as getUser.
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "open_id");
      final int _cursorIndexOfWeiboOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "weibo_openid");
      final int _cursorIndexOfQqOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_openid");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
      final int _cursorIndexOfHeadImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image_url");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "real_name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfPersonType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_type");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfVipExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_expire_time");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login_time");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "token_expire_time");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
      final int _cursorIndexOfRefreshTokenExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_tokenExpire_time");
      final int _cursorIndexOfIsSuperUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_super_user");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // The loop body runs at most once because of LIMIT 1.
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUnionid(_cursor.getString(_cursorIndexOfUnionid));
        _item.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
        _item.setWeiboOpenid(_cursor.getString(_cursorIndexOfWeiboOpenid));
        _item.setQqOpenid(_cursor.getString(_cursorIndexOfQqOpenid));
        _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
        _item.setHeadImageUrl(_cursor.getString(_cursorIndexOfHeadImageUrl));
        _item.setSex(_cursor.getString(_cursorIndexOfSex));
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        _item.setArea(_cursor.getString(_cursorIndexOfArea));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setTotalPoints(_cursor.getInt(_cursorIndexOfTotalPoints));
        _item.setPoints(_cursor.getInt(_cursorIndexOfPoints));
        _item.setRealName(_cursor.getString(_cursorIndexOfRealName));
        _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _item.setCid(_cursor.getString(_cursorIndexOfCid));
        _item.setPersonType(_cursor.getInt(_cursorIndexOfPersonType));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setSign(_cursor.getString(_cursorIndexOfSign));
        _item.setIsVip(_cursor.getInt(_cursorIndexOfIsVip));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVipExpireTime);
        _item.setVipExpireTime(dateConverter.fromTimestamp(_tmp));
        _item.setLoginTime(_cursor.getLong(_cursorIndexOfLoginTime));
        _item.setToken(_cursor.getString(_cursorIndexOfToken));
        _item.setTokenExpireTime(_cursor.getInt(_cursorIndexOfTokenExpireTime));
        _item.setRefreshToken(_cursor.getString(_cursorIndexOfRefreshToken));
        _item.setRefreshTokenExpireTime(_cursor.getInt(_cursorIndexOfRefreshTokenExpireTime));
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperUser);
        _tmp_1 = _tmp_2 != 0;
        _item.setSuperUser(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single run, because nothing re-runs this query object.
      _statement.release();
    }
  }
}
