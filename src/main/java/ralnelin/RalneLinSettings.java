package ralnelin;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeSet;

public final class RalneLinSettings {

    public final TreeSet<Integer> fixedPositions = new TreeSet<>();
    public final int maxAdCount = 256;
    public final int maxPreloadedAdCount = 4;
    public Map<Integer, String> labels;

    /**
     * Duplicates are ignored. PositionState copies the set when an RalneLin is built, so later
     * additions do not reach that placer.
     */
    public final void addFixedPosition(int position) {
        fixedPositions.add(position);
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OxRalneLinSettings{fixedPositions=");
        sb.append(fixedPositions);
        sb.append(", repeatingInterval=0, maxAdCount=").append(maxAdCount);
        sb.append(", maxPreloadedAdCount=").append(maxPreloadedAdCount);
        sb.append('}');
        return sb.toString();
    }
}
