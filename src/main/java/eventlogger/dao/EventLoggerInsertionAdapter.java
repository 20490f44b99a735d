/*
 * Room insertion adapter: it binds an entity's four fields, in column order, into an INSERT OR
 * REPLACE, so a row whose key already exists is replaced whole, as the DAO's REPLACE conflict
 * strategy asks.
 */
package eventlogger.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts rows, replacing a row with the same key. */
public final class EventLoggerInsertionAdapter extends EntityInsertionAdapter<EventLoggerData> {
    public EventLoggerInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `t_event_logger_data` (`key`,`action`,`isCheck`,`isImportance`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, EventLoggerData value) {
        if (value.key == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.key);
        }
        // A null action is stored as SQL NULL rather than an empty string.
        if (value.action == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.action);
        }
        // The int flags widen to long for binding; the DAO's filters compare these stored integers
        // with 1.
        stmt.bindLong(3, value.isCheck);
        stmt.bindLong(4, value.isImportance);
    }
}
