/*
 * Deferred removal: when run, it hands the stored list of positions to the owner's position state
 * through removePositions.
 */
package ralnelin;

import java.util.List;

public final class ListUpdateTask implements Runnable {
    public final List<Integer> items;
    public final RalneLin owner;

    public ListUpdateTask(RalneLin ralneLin, int size, List<Integer> summaries) {
        owner = ralneLin;
        items = summaries;
    }

    @Override
    public final void run() {
        owner.positions.removePositions(items);
    }
}
