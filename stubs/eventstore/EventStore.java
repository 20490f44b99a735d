// Stand-in for the Google datatransport runtime's SQLiteEventStore (renamed package "eventstore" here): the members the app's merged callbacks use.
package eventstore;

import events.DroppedEvent;

import java.util.ArrayList;
import java.util.List;

public class EventStore {
    /** One dropped event: its message id, why it was dropped and its log source. */
    public static final class Dropped {
        public final int messageId;
        public final DroppedEvent.Reason reason;
        public final String logSource;

        Dropped(int messageId, DroppedEvent.Reason reason, String logSource) {
            this.messageId = messageId;
            this.reason = reason;
            this.logSource = logSource;
        }
    }

    public final List<Dropped> dropped = new ArrayList<>();

    public interface Function<T, U> {
        U apply(T input);
    }

    /** Reads a query's cursor into a result. */
    public interface CursorFunction<T, U> {
        U apply(T cursor);
    }

    /** One stored event metadata pair. */
    public static final class KeyValue {
        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public void recordLogEventDropped(int messageId, DroppedEvent.Reason reason, String logSource) {
        dropped.add(new Dropped(messageId, reason, logSource));
    }
}
