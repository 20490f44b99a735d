/*
 * Orders event files by their first 15 characters, "event" plus a ten-digit zero-padded counter,
 * so text order equals counter order.
 */
package crashlytics.events;

import java.io.File;
import java.util.Comparator;

public final class EventFileComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        File file = (File) first;
        File file2 = (File) second;
        return file.getName().substring(0, EventStore.FILE_PREFIX_LENGTH).compareTo(file2.getName().substring(0, EventStore.FILE_PREFIX_LENGTH));
    }
}
