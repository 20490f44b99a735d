package app.cache;

import android.content.Context;

/** A cache kept in one private file of the app; FileCacheLoader reads it while holding this object's lock. */
public final class FileCacheSource {
    public final Context context;
    public final String fileName;

    public FileCacheSource(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
