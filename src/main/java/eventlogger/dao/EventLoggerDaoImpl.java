/*
 * Reads and writes event-log rows in the t_event_logger_data table through a Room database.
 * Inserts, deletes and the reset run at once on the caller's thread, each inside its own database
 * transaction. Each read builds its query first and returns a Single; its callable later runs the
 * query, turns each cursor row into a new EventLoggerData and closes the cursor. The four list
 * reads differ only in their WHERE clause. The key lookup reads at most one row and fails with
 * EmptyResultSetException when nothing matches.
 */
package eventlogger.dao;

import reactive.Single;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrovan.eventlogger.db.EventLoggerDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventLoggerDaoImpl implements EventLoggerDao {
    // The constructor builds the insertion adapter, deletion adapter and reset statement from this
    // same instance, and every method below opens its transactions and queries on it.
    public final RoomDatabase database;

    public final EventLoggerInsertionAdapter insertionAdapter;

    public final EventLoggerDeletionAdapter deletionAdapter;

    public final EventLoggerResetStatement resetStatement;

    // Takes the concrete EventLoggerDatabase and stores it as the RoomDatabase that the
    // transaction and query helpers below need.
    public EventLoggerDaoImpl(EventLoggerDatabase database) {
        this.database = database;
        this.insertionAdapter = new EventLoggerInsertionAdapter(database);
        new EventLoggerUpdateAdapter(database);
        this.deletionAdapter = new EventLoggerDeletionAdapter(database);
        this.resetStatement = new EventLoggerResetStatement(database);
    }

    // All rows in the varargs array are written in one transaction, so if the adapter throws
    // partway, none of them is kept.
    @Override
    public void insertEvents(EventLoggerData... list) {
        // Room rejects this blocking call if it runs inside a suspending transaction, before any
        // transaction is opened here.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(list);
            // Marking success only after insert returns means endTransaction commits; if the
            // insert throws, this line is skipped and endTransaction rolls the work back.
            database.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, so the transaction begun above is always closed
            // and the database is not left holding it.
            database.endTransaction();
        }
    }

    @Override
    public Single<List<EventLoggerData>> getAllEvents() {
        // The statement takes no bind arguments, hence the count of 0; it is acquired now but is
        // only executed when the Single calls the callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_event_logger_data", 0);
        return RxRoom.createSingle(new Callable<List<EventLoggerData>>() {
            @Override
            public List<EventLoggerData> call() throws Exception {
                // Runs the query without copying the cursor and without a cancellation signal; the
                // cursor is read straight from the database.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name rather than by position, so a missing column
                    // fails here with an exception instead of reading the wrong field.
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
                    final int _cursorIndexOfIsImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "isImportance");
                    // The list is sized to the row count before the loop; with 3 matching rows it
                    // starts with capacity 3, and with no rows the result is an empty list, not an
                    // error.
                    final List<EventLoggerData> _result = new ArrayList<EventLoggerData>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final EventLoggerData _item;
                        final String _tmpKey;
                        // A NULL key or action becomes a Java null instead of being read with
                        // getString.
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        _item = new EventLoggerData();
                        _item.key = _tmpKey;
                        _item.action = _tmpAction;
                        // isCheck and isImportance are copied as raw ints, so any stored value is
                        // kept as it is and not narrowed to 0 or 1.
                        _item.isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
                        _item.isImportance = _cursor.getInt(_cursorIndexOfIsImportance);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed whether the mapping finishes or throws, so each call of
                    // the callable releases its own cursor.
                    _cursor.close();
                }
            }

            // The acquired statement stays held for as long as this callable is reachable and is
            // released only when the callable is finalized.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<EventLoggerData>> getCheckedEvents() {
        // Keeps only rows whose isCheck equals exactly 1; a row stored with isCheck 2 is neither
        // returned here nor anywhere else as checked.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_event_logger_data where isCheck = 1", 0);
        return RxRoom.createSingle(new Callable<List<EventLoggerData>>() {
            @Override
            public List<EventLoggerData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
                    final int _cursorIndexOfIsImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "isImportance");
                    final List<EventLoggerData> _result = new ArrayList<EventLoggerData>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final EventLoggerData _item;
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        _item = new EventLoggerData();
                        _item.key = _tmpKey;
                        _item.action = _tmpAction;
                        _item.isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
                        _item.isImportance = _cursor.getInt(_cursorIndexOfIsImportance);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<EventLoggerData>> getImportantEvents() {
        // Same mapping as getAllEvents, limited to rows whose isImportance equals exactly 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_event_logger_data where isImportance = 1", 0);
        return RxRoom.createSingle(new Callable<List<EventLoggerData>>() {
            @Override
            public List<EventLoggerData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
                    final int _cursorIndexOfIsImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "isImportance");
                    final List<EventLoggerData> _result = new ArrayList<EventLoggerData>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final EventLoggerData _item;
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        _item = new EventLoggerData();
                        _item.key = _tmpKey;
                        _item.action = _tmpAction;
                        _item.isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
                        _item.isImportance = _cursor.getInt(_cursorIndexOfIsImportance);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<EventLoggerData>> getCheckedImportantEvents() {
        // Both flags must equal 1; a row with isImportance 1 and isCheck 0 appears in
        // getImportantEvents but not here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_event_logger_data where isImportance = 1 and isCheck = 1", 0);
        return RxRoom.createSingle(new Callable<List<EventLoggerData>>() {
            @Override
            public List<EventLoggerData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
                    final int _cursorIndexOfIsImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "isImportance");
                    final List<EventLoggerData> _result = new ArrayList<EventLoggerData>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final EventLoggerData _item;
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        _item = new EventLoggerData();
                        _item.key = _tmpKey;
                        _item.action = _tmpAction;
                        _item.isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
                        _item.isImportance = _cursor.getInt(_cursorIndexOfIsImportance);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<EventLoggerData> getEventByKey(String key) {
        // key is quoted with backticks in the SQL so the column name is read as an identifier.
        final String _sql = "SELECT * FROM t_event_logger_data where `key` = ?";
        // One placeholder, so one argument is bound at index 1; it is bound here, before the
        // Single exists, so the key is fixed at call time.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key is bound as SQL NULL, and since key = NULL matches no row in SQL,
        // getEventByKey(null) always ends in EmptyResultSetException.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        return RxRoom.createSingle(new Callable<EventLoggerData>() {
            @Override
            public EventLoggerData call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
                    final int _cursorIndexOfIsImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "isImportance");
                    final EventLoggerData _result;
                    // Only the first row is read; if several rows share the key, the rest are
                    // ignored.
                    if(_cursor.moveToFirst()) {
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        _result = new EventLoggerData();
                        _result.key = _tmpKey;
                        _result.action = _tmpAction;
                        _result.isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
                        _result.isImportance = _cursor.getInt(_cursorIndexOfIsImportance);
                    } else {
                        _result = null;
                    }
                    // An empty cursor leaves _result null, and the Single then fails with this
                    // exception instead of emitting null, so callers must handle the error path
                    // for an unknown key.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    // Returns how many rows the deletion adapter reports as removed; all deletions share one
    // transaction and are rolled back together if any of them throws.
    @Override
    public int deleteEvents(EventLoggerData... list) {
        // Starts at 0 so that an empty varargs array returns 0 when the adapter reports nothing.
        int _total = 0;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count is captured before setTransactionSuccessful, and the return inside try
            // still passes through the finally that ends the transaction.
            _total += deletionAdapter.handleMultiple(list);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    // Runs the reset statement in its own transaction and returns the number of rows it changed.
    @Override
    public int reset() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and given back in the finally,
        // so it is returned even if the update throws.
        final SupportSQLiteStatement _stmt = resetStatement.acquire();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows that the UPDATE or DELETE touched,
            // which is then passed back to the caller.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // Released only after endTransaction, so the statement stays held until the
            // transaction has been committed or rolled back.
            resetStatement.release(_stmt);
        }
    }
}
