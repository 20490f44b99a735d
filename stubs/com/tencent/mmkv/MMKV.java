// Stand-in for MMKV (com.tencent:mmkv): the real library needs its native code, which can't load on the JVM here.
// Stores for real, in SharedPreferences files named after the MMKV instance. The app's hidden accessors keep their
// names; each getter/setter pair stores its value under the getter's own name.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context context;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String id) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(context.getSharedPreferences(id, Context.MODE_PRIVATE));
    }

    /** A hidden accessor of the app's: the instance its other hidden accessors read. */
    public static MMKV QQ99qQ9Q9Qqq() {
        return defaultMMKV();
    }

    public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    public String decodeString(String key) { return prefs.getString(key, null); }

    public MMKV putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); return this; }
    public MMKV putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); return this; }
    public MMKV putString(String key, String value) { prefs.edit().putString(key, value).apply(); return this; }
    public boolean encode(String key, String value) { prefs.edit().putString(key, value).apply(); return true; }

    // The app's hidden accessors (names kept, nothing decoded).
    public String Qq9QQ9QqQQ9Q() { return prefs.getString("Qq9QQ9QqQQ9Q", null); }
    public boolean qQqq99qq() { return prefs.getBoolean("qQqq99qq", false); }
    public void qqqQQqQqq9qqQ(boolean value) { prefs.edit().putBoolean("qQqq99qq", value).apply(); }
    public long QQQq() { return prefs.getLong("QQQq", 0L); }
    public void q9(long value) { prefs.edit().putLong("QQQq", value).apply(); }
    public void q9(String value) { prefs.edit().putString("q9", value).apply(); }
}
