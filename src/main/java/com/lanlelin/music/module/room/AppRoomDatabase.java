/*
 * Gives the app one shared Room database. It is built on the first getInstance call and exposes
 * the user and conversation DAOs.
 */
package com.lanlelin.music.module.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * The app's Room database: the signed-in user and the chat conversations. Its implementation is
 * the checked-in AppRoomDatabase_Impl.
 */
@Database(entities = {User.class, IMSession.class}, version = 1, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppRoomDatabase extends RoomDatabase {
    private static final String DB_NAME = "app_database";

    private static volatile AppRoomDatabase sInstance;

    // The volatile field makes the built instance visible to every thread. The second null check
    // inside the lock stops two racing callers from each building a database. The application
    // context is used so the singleton holds on to no Activity.
    public static AppRoomDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppRoomDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), AppRoomDatabase.class, DB_NAME)
                            .build();
                }
            }
        }
        return sInstance;
    }

    public abstract UserDao userDao();

    public abstract IMSessionDao imSessionDao();
}
