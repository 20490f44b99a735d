// Stand-in for the Google datatransport runtime's SQLiteEventStore (renamed package "persistence" here): the members the app's merged callbacks use.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import transport.TransportContext;

public class SQLiteEventStore {
    public final SQLiteDatabase db;

    public SQLiteEventStore(SQLiteDatabase db) {
        this.db = db;
    }

    public interface Function<T, U> {
        U apply(T input);
    }

    /** The row id of the context in "transport_contexts", or null when it was never stored. */
    public Long getTransportContextId(SQLiteDatabase db, TransportContext transportContext) {
        return tryWithCursor(
                db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ?",
                        new String[]{transportContext.backendName, String.valueOf(transportContext.priority)},
                        null, null, null),
                cursor -> cursor.moveToNext() ? cursor.getLong(0) : null);
    }

    /** Applies the function to the cursor and closes it. */
    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
