/*
 * Shrinks the floating action button while the list scrolls down and extends it while it scrolls
 * up. It also records in maxPosition the furthest item position ever seen on screen. scrolledIdle
 * latches true once scrolling first comes to rest, and this class never resets it.
 */
package messagelist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabScrollListener extends RecyclerView.OnScrollListener {

    public boolean scrolledIdle;
    public final ExtendedFloatingActionButton fab;
    public int maxPosition;

    public FabScrollListener(ExtendedFloatingActionButton extendedFloatingActionButton, int maxPosition) {
        this.fab = extendedFloatingActionButton;
        this.maxPosition = maxPosition;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE.
        if (newState == 0) {
            this.scrolledIdle = true;
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        // The isExtended checks mean a run of scroll events in one direction calls shrink or
        // extend once, not on every event.
        if (dy > 0 && extendedFloatingActionButton.isExtended()) {
            extendedFloatingActionButton.shrink();
        } else if (dy < 0 && !extendedFloatingActionButton.isExtended()) {
            extendedFloatingActionButton.extend();
        }
        // Requires a LinearLayoutManager; any other type throws ClassCastException. For example,
        // with maxPosition 5 and items 3 to 8 visible, it becomes 8; if items 2 to 4 are visible
        // next, it stays 8.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int max = Math.max(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
        int furthest = this.maxPosition;
        if (furthest < max) {
            furthest = max;
        }
        this.maxPosition = furthest;
        super.onScrolled(recyclerView, dx, dy);
    }
}
