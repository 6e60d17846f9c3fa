/*
 * Supplies the open helper, the invalidation tracker and the DAO objects behind AppRoomDatabase.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates the
 * two tables. onOpen hands the opened database to the base class and starts the invalidation
 * tracker, which watches the same two tables named in createInvalidationTracker. The DAOs are made
 * lazily on first request and run their statements and transactions through this database object.
 */
package com.lanlelin.music.module.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database in the form room-compiler generates (checked in like UserDao_Impl; no annotation
 * processor runs). Room.databaseBuilder finds it by name. The CREATE TABLE statements and the
 * schema check must match the columns UserDao_Impl and IMSessionDao_Impl read and write; a schema
 * change needs a new version and identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // Cached DAO. It is volatile so the double-checked creation in userDao publishes a fully built
  // UserDao_Impl to other threads.
  private volatile UserDao _userDao;

  // Same pattern as _userDao, for imSessionDao.
  private volatile IMSessionDao _iMSessionDao;

  // Room calls this when the database is built. The helper it returns opens the file named in
  // configuration (app_database, from AppRoomDatabase) and drives the callback below on create,
  // upgrade and open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version and must equal version = 1 in the @Database annotation.
    // The hash inserted into room_master_table and the two strings after the delegate are the same
    // value. RoomOpenHelper compares the stored hash with them when a database opens, so all three
    // must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match _columnsUserTable in
        // onValidateSchema, or a freshly created database fails validation. IF NOT EXISTS lets the
        // statement run again when the table already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER NOT NULL, `unionid` TEXT, `open_id` TEXT, `weibo_openid` TEXT, `qq_openid` TEXT, `nick_name` TEXT, `head_image_url` TEXT, `sex` TEXT, `country` TEXT, `province` TEXT, `city` TEXT, `area` TEXT, `address` TEXT, `total_points` INTEGER NOT NULL, `points` INTEGER NOT NULL, `real_name` TEXT, `mobile` TEXT, `username` TEXT, `cid` TEXT, `person_type` INTEGER NOT NULL, `email` TEXT, `sign` TEXT, `is_vip` INTEGER NOT NULL, `vip_expire_time` INTEGER NOT NULL, `user_login_time` INTEGER NOT NULL, `token` TEXT, `token_expire_time` INTEGER NOT NULL, `refresh_token` TEXT, `refresh_tokenExpire_time` INTEGER NOT NULL, `is_super_user` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Nine columns, in the order the INSERT in IMSessionDao_Impl binds them. id is the TEXT
        // primary key that insertOrUpdate replaces on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_session_table` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `relation_id` INTEGER NOT NULL, `relation_name` TEXT, `relation_avatar` TEXT, `msg_num` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `last_msg` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. It is neither listed in the invalidation tracker nor dropped
        // by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with this fixed id, so running createAllTables
        // again overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f06ccc1aeb3941e9b487933f24e735a')");
      }

      // Room calls this when it recreates the database instead of migrating it. Both entity tables
      // are dropped before the builder callbacks hear onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `im_session_table`");
        // mCallbacks holds the callbacks given to the database builder and is checked for null.
        // AppRoomDatabase.getInstance adds none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Passes the first creation of the database file on to any builder callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened database in the base class, whose transaction and query methods use it.
      // It then sets up the invalidation tracker on that database before the builder callbacks
      // run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers before a migration. This schema declares no FTS
      // tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table as found in the file with the shape expected here. The first mismatch
      // returns a failed result whose text shows both shapes, and RoomOpenHelper then throws
      // instead of opening the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 30 is the number of user_table columns listed below. In each Column the third
        // argument is the NOT NULL flag, true for every INTEGER column here and false for every
        // TEXT one. The fourth argument is the position in the primary key: 1 for id, 0 otherwise.
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(30);
        _columnsUserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("unionid", new TableInfo.Column("unionid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("open_id", new TableInfo.Column("open_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("weibo_openid", new TableInfo.Column("weibo_openid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("qq_openid", new TableInfo.Column("qq_openid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("head_image_url", new TableInfo.Column("head_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("total_points", new TableInfo.Column("total_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("real_name", new TableInfo.Column("real_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("person_type", new TableInfo.Column("person_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("vip_expire_time", new TableInfo.Column("vip_expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("user_login_time", new TableInfo.Column("user_login_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("token_expire_time", new TableInfo.Column("token_expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("refresh_tokenExpire_time", new TableInfo.Column("refresh_tokenExpire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("is_super_user", new TableInfo.Column("is_super_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so both expected sets are empty. An index added
        // to the table would need an entry here as well.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        // Reads the columns, foreign keys and indices the table really has in the open file.
        final TableInfo _existingUserTable = TableInfo.read(_db, "user_table");
        // Equality covers the table name, columns, foreign keys and indices. An extra, missing or
        // retyped column in the file therefore fails the check.
        if (! _infoUserTable.equals(_existingUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.lanlelin.music.module.room.User).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        // Nine columns, matching the im_session_table CREATE statement and the cursor mapping in
        // IMSessionDao_Impl.
        final HashMap<String, TableInfo.Column> _columnsImSessionTable = new HashMap<String, TableInfo.Column>(9);
        _columnsImSessionTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSessionTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSessionTable.put("relation_id", new TableInfo.Column("relation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSessionTable.put("relation_name", new TableInfo.Column("relation_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSessionTable.put("relation_avatar", new TableInfo.Column("relation_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSessionTable.put("msg_num", new TableInfo.Column("msg_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSessionTable.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSessionTable.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSessionTable.put("last_msg", new TableInfo.Column("last_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImSessionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImSessionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImSessionTable = new TableInfo("im_session_table", _columnsImSessionTable, _foreignKeysImSessionTable, _indicesImSessionTable);
        final TableInfo _existingImSessionTable = TableInfo.read(_db, "im_session_table");
        if (! _infoImSessionTable.equals(_existingImSessionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "im_session_table(com.lanlelin.music.module.room.IMSession).\n"
                  + " Expected:\n" + _infoImSessionTable + "\n"
                  + " Found:\n" + _existingImSessionTable);
        }
        // Both tables match, so opening goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f06ccc1aeb3941e9b487933f24e735a", "5f06ccc1aeb3941e9b487933f24e735a");
    // Gives the database name and the callback above to the helper factory taken from the
    // builder's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes notify Room observers. There are no shadow tables or views, so
  // both maps are empty. A new entity table must be added to these names.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_table","im_session_table");
  }

  // assertNotMainThread throws on the main thread unless main-thread queries were allowed on the
  // builder.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The two deletes share one transaction, so a failure leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `im_session_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file.
      // VACUUM, which SQLite refuses inside a transaction, then shrinks the file. The
      // inTransaction check skips VACUUM while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The fast path reads the volatile field without locking. The synchronized block makes sure only
  // one UserDao_Impl is created for this database object.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy creation as userDao, so every caller shares one IMSessionDao_Impl bound to this
  // database.
  @Override
  public IMSessionDao imSessionDao() {
    if (_iMSessionDao != null) {
      return _iMSessionDao;
    } else {
      synchronized(this) {
        if(_iMSessionDao == null) {
          _iMSessionDao = new IMSessionDao_Impl(this);
        }
        return _iMSessionDao;
      }
    }
  }
}
