/*
 * Holds the placement state for one RalneLin. The ad slots come from settings and are copied into
 * fixedSet at construction. The state also tracks which slots hold an ad, which hold stale ads,
 * and the ad object stored at each position. removePositions and movePosition keep adsByPosition,
 * filledPositions and stalePositions in step. countFixedBefore converts between content indexes
 * and adapter positions.
 */
package ralnelin;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;

public final class PositionState {

    public final SortedArraySet<Integer> fixedSet;
    public final TreeSet<Integer> filledPositions;
    public final TreeSet<Integer> stalePositions;
    public final HashMap adsByPosition;
    /**
     * Both start at 0; RalneLin.fillAll scans from firstIndex to lastIndex and skips the scan when
     * either is -1.
     */
    public int firstIndex;
    public int lastIndex;

    public PositionState(RalneLinSettings settings) {
        this.fixedSet = new SortedArraySet<>();
        this.filledPositions = new TreeSet<>();
        this.stalePositions = new TreeSet<>();
        this.adsByPosition = new HashMap<>();

        TreeSet<Integer> fixedPositions = settings.fixedPositions;
        if (!fixedPositions.isEmpty()) {
            this.fixedSet.addAll(fixedPositions);
        }
    }

    public final void removePositions(Collection<Integer> positions) {
        for (Integer position : positions) {
            adsByPosition.remove(position);
            filledPositions.remove(position);
            stalePositions.remove(position);
        }
    }

    public final void movePosition(int from, int to) {
        if (adsByPosition.containsKey(from)) {
            adsByPosition.put(to, adsByPosition.get(from));
            filledPositions.add(to);
            adsByPosition.remove(from);
            filledPositions.remove(from);
            // A stale mark travels with the ad, and is added at the target only if the source had
            // one.
            if (stalePositions.remove(from)) {
                stalePositions.add(to);
            }
        }
    }

    public final boolean isFixed(int pos) {
        return fixedSet.contains(pos);
    }

    /**
     * With inclusive, limit is an adapter position and the result is the count of fixed positions
     * at or below it; for example, with {2, 5} and limit 4 the result is 1. Otherwise limit is a
     * content index and the result is the count of ads placed before that item.
     */
    public final int countFixedBefore(int limit, boolean inclusive) {
        int idx = Collections.binarySearch(fixedSet.items, limit);
        if (idx < 0) {
            idx = ~idx;
        } else {
            Integer item = fixedSet.getItem(idx);
            // Compares element references; each value is stored once, so this steps past exactly
            // the matching entry.
            while (idx < fixedSet.size() && item == fixedSet.getItem(idx)) {
                idx++;
            }
        }
        if (inclusive) {
            return idx;
        }
        // range is the adapter position reached so far; each later fixed position at or below it
        // pushes it one further. With {2, 5} and limit 4: idx 1, range 5, then 5 is met, giving 2.
        int range = limit + idx;
        while (idx < fixedSet.size() && range >= fixedSet.getItem(idx)) {
            range++;
            idx++;
        }
        return idx;
    }
}
