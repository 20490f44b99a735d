/*
 * Reusable shared statement that deletes every row of the event table, the same SQL as the DAO's
 * reset query.
 */
package eventlogger.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Empties the event table (dao.reset()). */
public final class EventLoggerResetStatement extends SharedSQLiteStatement {
    public EventLoggerResetStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM t_event_logger_data";
    }
}
