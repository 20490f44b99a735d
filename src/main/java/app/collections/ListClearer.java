package app.collections;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * An ObjectPools.Clearable implementation that empties List instances.
 */
public final class ListClearer implements ObjectPools.Clearable {

    /**
     * Any argument that is not a List fails here with a ClassCastException.
     */
    @Override
    public final void clear2(@NonNull Object o) {
        ((List<?>) o).clear();
    }
}
