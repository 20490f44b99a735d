/*
 * Removes one position from the owner's position state and closes the gap. If the position is a
 * fixed slot, its ad, filled and stale entries and its entry in the fixed set are dropped. Every
 * later fixed position then moves down by one, with movePosition carrying its data along and the
 * set's sorted list and lookup kept in step.
 */
package ralnelin;

import java.util.ArrayList;
import java.util.HashSet;

public final class RemovePositionTask implements Runnable {
    public final int position;
    public final RalneLin owner;

    public RemovePositionTask(RalneLin ralneLin, int index) {
        owner = ralneLin;
        position = index;
    }

    @Override
    public final void run() {
        int p = position;
        PositionState positions = owner.positions;
        // Drop the removed position, then shift later fixed positions down by one
        SortedArraySet fixedPositions = positions.fixedSet;
        int index = fixedPositions.insertionIndex(p);
        boolean isFixed = positions.isFixed(p);

        HashSet positionLookup = fixedPositions.lookup;
        ArrayList positionCache = fixedPositions.items;
        if (isFixed) {
            positions.adsByPosition.remove(Integer.valueOf(p));
            positions.filledPositions.remove(p);
            positions.stalePositions.remove(p);
            positionLookup.remove((Comparable) positionCache.remove(index));
        }

        // After a fixed slot is removed, index points at the next entry; for example, removing 7
        // from fixed {3, 7, 10} leaves {3, 9}.
        for (int i = index; i < fixedPositions.size(); i++) {
            Integer position = (Integer) fixedPositions.getItem(i);
            int newPosition = position - 1;
            positions.movePosition(position, newPosition);
            Integer shifted = newPosition;
            // The old value leaves the lookup before the new one is written, so the list and the
            // hash lookup hold the same values.
            positionLookup.remove((Comparable) positionCache.get(i));
            positionCache.set(i, shifted);
            positionLookup.add(shifted);
        }
    }
}
