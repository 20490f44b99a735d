/*
 * Deferred removal used by NativeAdAdapter's range-removal handling: when run, it hands the stored
 * collection of positions to the owner's removePositions.
 */
package ralnelin;

import java.util.Collection;
import java.util.TreeSet;

public final class SetUpdateTask implements Runnable {
    public final Collection<Integer> items;
    public final RalneLin owner;

    public SetUpdateTask(RalneLin ralneLin, int size, TreeSet<Integer> summaries) {
        owner = ralneLin;
        items = summaries;
    }

    @Override
    public final void run() {
        owner.positions.removePositions(items);
    }
}
