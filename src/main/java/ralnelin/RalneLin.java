package ralnelin;

import java.util.Collection;
import java.util.Objects;


/**
 * Places loaded native ads into the fixed adapter positions from the settings, and maps between
 * adapter positions and content offsets.
 */
public final class RalneLin implements AdEventListener.Owner {

    public interface AdapterHost {
    }

    public final RalneLinSettings settings;
    public final PositionState positions;
    public final AdEventListener adListener;
    public AdapterHost host;
    public IntSize loadState;

    public RalneLin(RalneLinSettings settings) {
        this.settings = settings;
        this.loadState = IntSize.EMPTY;
        this.positions = new PositionState(settings);
        this.adListener = new AdEventListener(this);

        settings.toString();
    }

    public final void fillSlot(int position) {
        NativeAdManager.AdWrapper adWrapper;
        boolean needsRefill;

        // The poll and the reload request share the listener's lock, so every ad taken from the
        // queue at once asks for a new load at the same index.
        synchronized (adListener.lock) {
            adWrapper = NativeAdManager.loadedAds.poll();
            if (adWrapper != null) {
                NativeAdManager.loadAd(new NativeAdManager.LoadWrapper(adWrapper.index));
            }
        }

        // An empty queue leaves the slot untouched.
        if (adWrapper == null) {
            return;
        }

        positions.adsByPosition.put(position, adWrapper.adHelper);
        positions.filledPositions.add(position);

        // Ads loaded more than an hour ago are marked stale so they get replaced later
        long adAge = System.currentTimeMillis() - adWrapper.loadedTime;
        needsRefill = adAge > 3600000L;

        if (needsRefill) {
            positions.stalePositions.add(position);
        } else {
            positions.stalePositions.remove(position);
        }

        if (!positions.stalePositions.isEmpty()) {
            Objects.toString(positions.stalePositions);
        }

        // host is read once into a local and cast to RalneLinAdapter, so any other AdapterHost
        // implementation throws here.
        AdapterHost currentHost = host;
        if (currentHost != null) {
            ((NativeAdAdapter) currentHost).notifyItemChanged(position);
        }
    }

    /**
     * Fills free fixed slots first, then replaces stale ones. Each round rescans from firstIndex,
     * so slots fill in ascending order. A -1 in either bound means there is no range to scan.
     */
    public final void fillAll() {
        int nextSlot;

        // Pass 1: fill brand-new slots from the front
        while (true) {
            synchronized (adListener.lock) {
                if (NativeAdManager.loadedAds.isEmpty()) break;
            }

            nextSlot = -1;
            if (positions.firstIndex != -1 && positions.lastIndex != -1) {
                for (int i = positions.firstIndex; i <= positions.lastIndex; i++) {
                    if (positions.isFixed(i) && !positions.filledPositions.contains(i)) {
                        nextSlot = i;
                        break;
                    }
                }
            }
            if (nextSlot == -1) break;
            fillSlot(nextSlot);
        }

        // Pass 2: recycle stale ads from the front
        while (adListener.hasPendingAds()) {
            nextSlot = -1;
            if (positions.firstIndex != -1 && positions.lastIndex != -1) {
                for (int i = positions.firstIndex; i <= positions.lastIndex; i++) {
                    if (positions.isFixed(i) && positions.stalePositions.contains(i)) {
                        nextSlot = i;
                        break;
                    }
                }
            }
            if (nextSlot == -1) break;
            fillSlot(nextSlot);
        }
    }

    // Rows that the first contentCount content items take, with the ad positions among them; an ad
    // position after the last of them is not counted.
    public final int getAdjustedCount(int contentCount) {
        if (contentCount == 0) {
            return 0;
        }
        // Example with fixed positions {2, 5}: 3 items pass one fixed position, giving 4 rows.
        return positions.countFixedBefore(contentCount - 1, false) + contentCount;
    }

    // Map adapter position → content offset (0-based within content items only).
    // Returns -1 for ad positions.
    public final int getContentOffset(int adapterPos) {
        if (positions.isFixed(adapterPos)) {
            return -1;
        }
        // Example with fixed positions {2, 5}: adapter position 4 has one fixed position at or
        // before it, giving offset 3.
        return adapterPos - positions.countFixedBefore(adapterPos, true);
    }

    // Destroys the ads at the given positions, then runs the runnable.
    public final void removeAdsAndRun(Collection<Integer> currentPositions, Runnable runnable) {
        // Every position must map to an entry in adsByPosition, or this throws
        // NullPointerException before the runnable runs. Entries are not removed here.
        for (int pos : currentPositions) {
            ads.nativead.NativeAdManager ad = (ads.nativead.NativeAdManager) positions.adsByPosition.get(pos);
            adListener.getClass();
            ad.destroy();
        }
        // Runs after all ads are destroyed, also for an empty collection.
        runnable.run();
        if (!currentPositions.isEmpty()) {
            currentPositions.size();
            currentPositions.toString();
            if (host != null) {
                for (Integer pos : currentPositions) {
                    AdapterHost currentHost = host;
                    pos.intValue();
                    currentHost.getClass();
                }
            }
        }
    }
}
