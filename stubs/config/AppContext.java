// Stand-in for Firebase Remote Config's FirebaseRemoteConfig internals (renamed package "config"): the fetched and activated config caches and their executor.
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppContext {
    /** One stored config: its values, or none yet. */
    public static class ConfigCache {
        private Map<String, String> values;

        public synchronized Task<Map<String, String>> get() {
            return Tasks.forResult(values);
        }

        public synchronized void put(Map<String, String> values) {
            this.values = values;
        }
    }

    public final ConfigCache activatedCache = new ConfigCache();
    public final ConfigCache fetchedCache = new ConfigCache();
    public final Executor executor = Executors.newSingleThreadExecutor();
}
