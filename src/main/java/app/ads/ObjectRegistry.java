/*
 * Holds one process-wide concurrent map from string keys to arbitrary objects.
 */
package app.ads;

import java.util.concurrent.ConcurrentHashMap;

public final class ObjectRegistry {

    public static final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();

}
