/*
 * Accepts only complete event files; a trailing "_" marks an incomplete event.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class CompleteEventFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
