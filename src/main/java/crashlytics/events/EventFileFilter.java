/*
 * Accepts every file whose name begins with "event", complete or incomplete.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith("event");
    }
}
