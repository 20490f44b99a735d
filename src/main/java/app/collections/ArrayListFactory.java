/*
 * Each create call returns a new, empty ArrayList, so pooled instances are never shared.
 */
package app.collections;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Supplies new ArrayList instances.
 */
public final class ArrayListFactory implements ObjectPools.Factory {

    @NonNull
    @Override
    public final Object create() {
        return new ArrayList<>();
    }
}
