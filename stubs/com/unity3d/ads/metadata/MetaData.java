// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): MetaData. commit() stores the values in a
// shared preferences file, where the SDK would keep them.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Context context;
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
        this.context = context;
    }

    public synchronized boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public synchronized void commit() {
        SharedPreferences.Editor e = context.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> v : values.entrySet()) {
            e.putString(v.getKey(), String.valueOf(v.getValue()));
        }
        e.apply();
    }
}
