package eventlogger.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One row of t_event_logger_data: an event key, its action text and its checked/important flags. */
@Entity(tableName = "t_event_logger_data")
public class EventLoggerData {
    @PrimaryKey
    @NonNull
    public String key;

    public String action;

    public int isCheck;

    public int isImportance;
}
