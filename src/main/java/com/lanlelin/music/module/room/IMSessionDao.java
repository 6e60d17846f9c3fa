package com.lanlelin.music.module.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room DAO of `im_session_table`; implemented by the checked-in IMSessionDao_Impl.
 */
@Dao
public interface IMSessionDao {

    /**
     * Adds the conversation or replaces the stored one with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(IMSession session);

    /**
     * Every stored conversation, latest message first.
     */
    @Query("SELECT * FROM im_session_table ORDER BY end_time DESC")
    List<IMSession> getAllSession();

    /**
     * The conversation with this id, or null.
     */
    @Query("SELECT * FROM im_session_table WHERE id = :id")
    IMSession getSession(String id);
}
