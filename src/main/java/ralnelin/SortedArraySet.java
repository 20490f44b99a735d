/*
 * A Set backed by a sorted ArrayList for ordered, indexed access and a HashSet for membership
 * tests. Every mutator updates both structures, and contains and containsAll consult only the hash
 * set. add inserts at the binary-search position, so items stays in ascending order.
 * PositionState.countFixedBefore binary-searches items directly and relies on that ordering.
 */
package ralnelin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.RandomAccess;
import java.util.Set;

public final class SortedArraySet<T extends Comparable<? super T>> implements RandomAccess, Set<T> {

    public final ArrayList<T> items = new ArrayList<>();
    public final HashSet<T> lookup = new HashSet<>();

    /**
     * Returns the index at which item sits or would be inserted. An absent item gives a negative
     * result from binarySearch, and ~idx recovers the insertion point: with [2, 5] and item 3,
     * binarySearch returns -2 and ~(-2) is 1.
     */
    public final int insertionIndex(@NonNull T item) {
        int idx = Collections.binarySearch(items, item);
        if (idx < 0) {
            return ~idx;
        }
        T found = getItem(idx);
        // Walks left past entries that are the same reference, landing on the first of them.
        while (idx >= 0 && found == getItem(idx)) {
            idx--;
        }
        return idx + 1;
    }

    @Override
    public final boolean add(@NonNull T item) {
        // Duplicates are rejected before the list is touched, so list and hash set never disagree
        // on membership.
        if (contains(item)) {
            return false;
        } else if (!isEmpty() && item.compareTo(items.get(size() - 1)) <= 0) {
            items.add(insertionIndex(item), item);
        } else {
            items.add(item);
        }
        return lookup.add(item);
    }

    @Override
    public final boolean addAll(@NonNull Collection<? extends T> items) {
        boolean modified = false;
        for (Iterator<? extends T> it = items.iterator(); it.hasNext(); ) {
            // add is called before the OR so that every element is inserted even after modified is
            // already true.
            modified = add(it.next()) || modified;
        }
        return modified;
    }

    @Override
    public final void clear() {
        items.clear();
        lookup.clear();
    }

    @Override
    public final boolean contains(@Nullable Object obj) {
        return lookup.contains(obj);
    }

    @Override
    public final boolean containsAll(@NonNull Collection<?> collection) {
        return lookup.containsAll(collection);
    }

    @Override
    public final boolean isEmpty() {
        return items.isEmpty();
    }

    @NonNull
    @Override
    public final Iterator<T> iterator() {
        return items.iterator();
    }

    public final T getItem(int index) {
        return items.get(index);
    }

    @Override
    public final boolean remove(@Nullable Object obj) {
        // A non-Comparable argument throws ClassCastException here. An idx of -1 covers both a
        // null argument and an absent element.
        Comparable<?> comparable = (Comparable<?>) obj;
        int idx = -1;
        if (comparable != null && contains(comparable)) {
            idx = insertionIndex((T) comparable);
        }
        if (idx == -1) {
            return false;
        } else {
            items.remove(idx);
            return lookup.remove(obj);
        }
    }

    @Override
    public final boolean removeAll(@NonNull Collection<?> collection) {
        boolean modified = false;
        for (Iterator<?> it = collection.iterator(); it.hasNext(); ) {
            modified = remove(it.next()) || modified;
        }
        return modified;
    }

    @Override
    public final boolean retainAll(@NonNull Collection<?> collection) {
        boolean modified = false;
        // Walks backward so that removing index i does not shift elements that have not been
        // visited yet.
        for (int i = size() - 1; i >= 0; i--) {
            T item = items.get(i);
            if (!collection.contains(item)) {
                items.remove(i);
                lookup.remove(item);
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public final int size() {
        return items.size();
    }

    @NonNull
    @Override
    public final Object[] toArray() {
        return items.toArray();
    }

    @NonNull
    @Override
    public final <T1> T1[] toArray(@NonNull T1[] targetType) {
        return items.toArray(targetType);
    }
}
