/*
 * Room deletion adapter: for each entity it binds only the key into a delete of the matching row,
 * so the other fields play no part.
 */
package eventlogger.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Deletes rows by key. */
public final class EventLoggerDeletionAdapter extends EntityDeletionOrUpdateAdapter<EventLoggerData> {
    public EventLoggerDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `t_event_logger_data` WHERE `key` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, EventLoggerData value) {
        // A null key binds SQL NULL, and `key` = NULL is never true, so no row is deleted.
        if (value.key == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.key);
        }
    }
}
