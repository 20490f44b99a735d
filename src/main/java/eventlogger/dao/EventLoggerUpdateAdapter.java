/*
 * Room update adapter: it binds an entity into an UPDATE that rewrites all four columns of the row
 * whose key matches, and aborts the statement on a constraint failure.
 */
package eventlogger.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Updates a row by key. */
public final class EventLoggerUpdateAdapter extends EntityDeletionOrUpdateAdapter<EventLoggerData> {
    public EventLoggerUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `t_event_logger_data` SET `key` = ?,`action` = ?,`isCheck` = ?,`isImportance` = ? WHERE `key` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, EventLoggerData value) {
        // The key is bound twice, at 1 as the new value and at 5 in the WHERE clause, so an update
        // never moves a row to another key; a null key matches no row.
        if (value.key == null) {
            stmt.bindNull(1);
            stmt.bindNull(5);
        } else {
            stmt.bindString(1, value.key);
            stmt.bindString(5, value.key);
        }
        if (value.action == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.action);
        }
        stmt.bindLong(3, value.isCheck);
        stmt.bindLong(4, value.isImportance);
    }
}
