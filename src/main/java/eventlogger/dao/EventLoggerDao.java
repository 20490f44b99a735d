/*
 * Room DAO for the t_event_logger_data table. Reads return Singles of rows, either all of them,
 * filtered by the isCheck and isImportance flags, or a single row by key. Inserts replace any row
 * with the same key, and deletes report how many rows went. insertEvent builds one checked row
 * from an event name on top of the plain insert, and loadAll hands back the unfiltered read.
 */
package eventlogger.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RxRoom;

import java.util.List;

import reactive.Single;

@Dao
public interface EventLoggerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEvents(EventLoggerData... list);

    @Query("SELECT * FROM t_event_logger_data")
    Single<List<EventLoggerData>> getAllEvents();

    @Query("SELECT * FROM t_event_logger_data where isCheck = 1")
    Single<List<EventLoggerData>> getCheckedEvents();

    @Query("SELECT * FROM t_event_logger_data where isImportance = 1")
    Single<List<EventLoggerData>> getImportantEvents();

    @Query("SELECT * FROM t_event_logger_data where isImportance = 1 and isCheck = 1")
    Single<List<EventLoggerData>> getCheckedImportantEvents();

    /**
     * The key column is quoted because KEY is an SQL keyword; as the primary key it matches at
     * most one row.
     */
    @Query("SELECT * FROM t_event_logger_data where `key` = ?")
    Single<EventLoggerData> getEventByKey(String key);

    @Delete
    int deleteEvents(EventLoggerData... list);

    @Query("DELETE FROM t_event_logger_data")
    int reset();

    /** Records a logged event as a checked row keyed by its name; runs when subscribed. */
    default Single<Integer> insertEvent(String event) {
        return RxRoom.createSingle(() -> {
            EventLoggerData data = new EventLoggerData();
            // Key and action both take the event name, so logging "open" twice replaces the one
            // "open" row through REPLACE instead of adding a second, and isImportance stays 0.
            data.key = event;
            data.action = event;
            data.isCheck = 1;
            insertEvents(data);
            return 1;
        });
    }

    default Single<List<EventLoggerData>> loadAll() {
        return getAllEvents();
    }
}
