/*
 * Holds an analytics context provider and a thread-synchronized map from string keys to string
 * values.
 */
package app.cache;

import app.analytics2.AnalyticsProvider;
import app.inject.ContextProvider;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CacheStore {
    public final ContextProvider<AnalyticsProvider> context;
    public final Map<String, String> entries;

    public CacheStore(ContextProvider<AnalyticsProvider> contextProvider) {
        // With synchronizedMap, single get and put calls are safe across threads, but iterating
        // over the map still needs a lock on it.
        this.entries = Collections.synchronizedMap(new HashMap());
        this.context = contextProvider;
    }
}
