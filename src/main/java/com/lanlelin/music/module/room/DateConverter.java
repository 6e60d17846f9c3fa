package com.lanlelin.music.module.room;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as epoch seconds (0 for none). Seconds, because UserDao_Impl reads the column back
 * with getInt, which would cut a millisecond value.
 */
public class DateConverter {

    @TypeConverter
    public Date fromTimestamp(long value) {
        return value == 0 ? null : new Date(value * 1000);
    }

    @TypeConverter
    public long dateToTimestamp(Date date) {
        return date == null ? 0 : date.getTime() / 1000;
    }
}
