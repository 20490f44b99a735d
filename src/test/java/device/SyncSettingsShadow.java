package device;

import android.content.ContentResolver;
import android.content.SyncStatusObserver;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The device's sync settings: as on Android, the auto-sync switch is on until turned off, and a change of it is told
 * to the sync status listeners (Robolectric keeps the switch off and has no content service to add listeners to).
 * The switch is kept for the process: a test that turns it off turns it on again.
 */
@Implements(ContentResolver.class)
public class SyncSettingsShadow extends ShadowContentResolver {
    private static final Map<Object, SyncStatusObserver> listeners = new ConcurrentHashMap<>();
    private static volatile boolean autoSync = true;

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        Object handle = new Object();
        listeners.put(handle, callback);
        return handle;
    }

    @Implementation
    protected static void removeStatusChangeListener(Object handle) {
        listeners.remove(handle);
    }

    @Implementation
    protected static boolean getMasterSyncAutomatically() {
        return autoSync;
    }

    @Implementation
    protected static void setMasterSyncAutomatically(boolean sync) {
        autoSync = sync;
        listeners.values().forEach(l -> l.onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS));
    }
}
