/*
 * Logs named events for a context, optionally with a bundle of referrer parameters.
 */
package install.referrer;

import android.content.Context;
import android.os.Bundle;

public interface EventLogger {
    void logReferrerEvent(Context context, String eventName, Bundle params);

    void logEvent(Context context, String eventName);
}
