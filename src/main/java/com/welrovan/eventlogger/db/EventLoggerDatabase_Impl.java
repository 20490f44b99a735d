/*
 * Supplies the concrete Room database behind EventLoggerDatabase: a schema delegate that creates,
 * checks and drops the t_event_logger_data table, an invalidation tracker for that table, a
 * row-clearing routine and a lazily created DAO. Room calls createOpenHelper while building the
 * database, and the delegate's methods run as the SQLite file is created, opened or migrated. When
 * the file opens, onOpen first stores the connection and starts invalidation tracking, and only
 * then runs the registered callbacks. The delegate reaches RoomDatabase's protected fields through
 * the static accessors at the end of the class.
 */
package com.welrovan.eventlogger.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import eventlogger.dao.EventLoggerDao;
import eventlogger.dao.EventLoggerDaoImpl;

public final class EventLoggerDatabase_Impl extends EventLoggerDatabase {

    public volatile EventLoggerDaoImpl daoImpl;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 1 in the delegate matches the @Database version; the first hash argument is the
        // same string that createAllTables writes into room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // key is a TEXT primary key, so two rows can never share a key; action is the only
                // nullable column.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `t_event_logger_data` (`key` TEXT NOT NULL, `action` TEXT, `isCheck` INTEGER NOT NULL, `isImportance` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if
                // this runs again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e617c74648bd734b6c6aab55cefd7c8')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only the entity table is dropped; room_master_table stays.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `t_event_logger_data`");
                // mCallbacks can be null when no callbacks were registered, so the list is checked
                // before the loop; each callback then hears of the destructive migration after the
                // drop.
                if (EventLoggerDatabase_Impl.getCallbacksForDropCheck(EventLoggerDatabase_Impl.this) != null) {
                    int size = EventLoggerDatabase_Impl.getCallbacksForDropSize(EventLoggerDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) EventLoggerDatabase_Impl.getCallbacksForDropGet(EventLoggerDatabase_Impl.this).get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (EventLoggerDatabase_Impl.getCallbacksForCreateCheck(EventLoggerDatabase_Impl.this) != null) {
                    int size = EventLoggerDatabase_Impl.getCallbacksForCreateSize(EventLoggerDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) EventLoggerDatabase_Impl.getCallbacksForCreate(EventLoggerDatabase_Impl.this).get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection must be stored and the tracker set up before the user callbacks
                // run, so that queries made inside those callbacks use this connection and are
                // tracked.
                EventLoggerDatabase_Impl.setDatabase(EventLoggerDatabase_Impl.this, supportSQLiteDatabase);
                EventLoggerDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (EventLoggerDatabase_Impl.getCallbacksForOpenCheck(EventLoggerDatabase_Impl.this) != null) {
                    int size = EventLoggerDatabase_Impl.getCallbacksForOpenSize(EventLoggerDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) EventLoggerDatabase_Impl.getCallbacksForOpenGet(EventLoggerDatabase_Impl.this).get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs before any migration step so that FTS sync triggers do not fire while
                // tables are being changed.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected columns, built as (name, type, notNull, primary-key position, default,
                // origin); key alone has primary-key position 1.
                HashMap hashMap = new HashMap(4);
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
                hashMap.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0, null, 1));
                hashMap.put("isImportance", new TableInfo.Column("isImportance", "INTEGER", true, 0, null, 1));
                // The two empty sets mean the table is expected to have no foreign keys and no
                // indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("t_event_logger_data", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "t_event_logger_data");
                // The live table must match in columns, foreign keys and indices; on a mismatch
                // the result carries both descriptions, and opening fails instead of running on an
                // unexpected schema.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_event_logger_data(com.welrovan.eventlogger.db.EventLoggerData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3e617c74648bd734b6c6aab55cefd7c8", "5b42cbc8f1077d4931b348bf436603cc");
        // The file name comes from the configuration (the name passed in getInstance), and the
        // RoomOpenHelper is set as the callback, which is how the delegate methods above get
        // invoked.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No views or shadow tables are mapped, so changes are observed only on
        // t_event_logger_data.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "t_event_logger_data");
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes every row but keeps the table and the identity row.
            writableDatabase.execSQL("DELETE FROM `t_event_logger_data`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction always runs; if setTransactionSuccessful was not reached, the delete
            // is rolled back, yet the checkpoint and the VACUUM check below still happen.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO is registered with an empty list, so it needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(EventLoggerDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto-migrations exist for version 1, so an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final EventLoggerDao eventLoggerDao() {
        // Fast path: the volatile read lets later calls return the existing DAO without locking.
        if (this.daoImpl != null) {
            return this.daoImpl;
        }
        synchronized (this) {
            // Checked again under the lock, so concurrent first callers still create only one
            // EventLoggerDaoImpl.
            if (this.daoImpl == null) {
                daoImpl = new EventLoggerDaoImpl(this);
            }
            return daoImpl;
        }
    }

    // Accessors to RoomDatabase's protected state, used by the open-helper delegate.
    public static List getCallbacksForDropCheck(EventLoggerDatabase_Impl evenlTLoggerDatabase_Impl) {
        // Every getter below returns the same mCallbacks list; the Check, Size and Get variants
        // differ only in which delegate step calls them.
        return evenlTLoggerDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForDropSize(EventLoggerDatabase_Impl evenlTLoggerDatabase_ImplSize) {
        return evenlTLoggerDatabase_ImplSize.mCallbacks;
    }

    public static List getCallbacksForDropGet(EventLoggerDatabase_Impl evenlTLoggerDatabase_ImplGet) {
        return evenlTLoggerDatabase_ImplGet.mCallbacks;
    }

    public static List getCallbacksForCreateCheck(EventLoggerDatabase_Impl evenlTLoggerDatabase_ImplCheck) {
        return evenlTLoggerDatabase_ImplCheck.mCallbacks;
    }

    public static List getCallbacksForCreateSize(EventLoggerDatabase_Impl evenlTLoggerDatabase_ImplSize) {
        return evenlTLoggerDatabase_ImplSize.mCallbacks;
    }

    public static List getCallbacksForCreate(EventLoggerDatabase_Impl evenlTLoggerDatabase_ImplGet) {
        return evenlTLoggerDatabase_ImplGet.mCallbacks;
    }

    public static void setDatabase(EventLoggerDatabase_Impl evenlTLoggerDatabase_ImplDatabase, SupportSQLiteDatabase supportSQLiteDatabase2) {
        // After this assignment, RoomDatabase's own methods work on the connection that was just
        // opened.
        evenlTLoggerDatabase_ImplDatabase.mDatabase = supportSQLiteDatabase2;
    }

    public static List getCallbacksForOpenCheck(EventLoggerDatabase_Impl evenlTLoggerDatabase_ImplCheck) {
        return evenlTLoggerDatabase_ImplCheck.mCallbacks;
    }

    public static List getCallbacksForOpenSize(EventLoggerDatabase_Impl evenlTLoggerDatabase_ImplSize) {
        return evenlTLoggerDatabase_ImplSize.mCallbacks;
    }

    public static List getCallbacksForOpenGet(EventLoggerDatabase_Impl evenlTLoggerDatabase_ImplGet) {
        return evenlTLoggerDatabase_ImplGet.mCallbacks;
    }
}
