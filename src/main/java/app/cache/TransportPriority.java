package app.cache;

import org.json.JSONObject;

/** The cached object FileCacheLoader reads back: the JSON the cache file holds. */
public final class TransportPriority {
    public final JSONObject json;

    private TransportPriority(JSONObject json) {
        this.json = json;
    }

    public static TransportPriority fromJson(JSONObject json) {
        return new TransportPriority(json);
    }
}
