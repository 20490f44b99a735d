/*
 * Declares the Room database for one entity table and hands out one process-wide instance, built
 * on the first getInstance call and reused after that; stored rows are reached through the
 * abstract DAO accessor.
 */
package com.welrovan.eventlogger.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import eventlogger.dao.EventLoggerData;
import eventlogger.dao.EventLoggerDao;

@Database(entities = EventLoggerData.class, exportSchema = false, version = 1)
public abstract class EventLoggerDatabase extends RoomDatabase {
    public static volatile EventLoggerDatabase instance;

    public abstract EventLoggerDao eventLoggerDao();

    /**
     * Synchronized, so two threads making the first call still build only one database; later
     * calls ignore the context and return the cached instance.
     */
    public static synchronized EventLoggerDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context
                    , EventLoggerDatabase.class
                    , "EventLoggerDatabase.db"
            ).build();
        }
        return instance;
    }
}
