package app.collections;

import androidx.annotation.NonNull;

/** The callbacks of an object pool: how it makes a new object and how it empties one given back. */
public final class ObjectPools {
    private ObjectPools() {
    }

    public interface Factory {
        @NonNull
        Object create();
    }

    public interface Clearable {
        void clear2(@NonNull Object o);
    }
}
