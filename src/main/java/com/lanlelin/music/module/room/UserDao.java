package com.lanlelin.music.module.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Observable;

import java.util.List;

/**
 * Room DAO of `user_table`; implemented by the checked-in UserDao_Impl.
 */
@Dao
public interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    /**
     * Called by AppRepository.insertUser; UserDao_Impl has no such method, and insert already
     * replaces a row with the same id.
     */
    default void insertOrUpdate(User user) {
        insert(user);
    }

    @Delete
    void delete(User user);

    @Update
    void update(User user);

    @Query("DELETE FROM user_table")
    void deleteAll();

    @Query("SELECT * from user_table ORDER BY user_login_time")
    LiveData<List<User>> getAllUser();

    @Query("SELECT * from user_table where id = :userId")
    User getUser(int userId);

    @Query("SELECT * from user_table ORDER BY user_login_time DESC LIMIT 1")
    LiveData<List<User>> getLoginUserByLiveData();

    @Query("SELECT * from user_table ORDER BY user_login_time DESC LIMIT 1")
    Observable<List<User>> getLoginUserByRxJava();

    @Query("SELECT * from user_table ORDER BY user_login_time DESC LIMIT 1")
    List<User> getLoginUser();
}
