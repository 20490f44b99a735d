/*
 * Wraps a content adapter and mixes in ad rows at fixed positions tracked by a RalneLin instance,
 * so the RecyclerView sees content rows and ad slots as one list. Each adapter call first asks the
 * position state whether a position is fixed. Fixed positions get view type -42 and an
 * AdViewHolder whose container is sized from the layout's column width and filled by the
 * NativeAdManager stored for that slot; other positions are mapped through getContentOffset and
 * forwarded to the inner adapter. AdDataObserver turns the inner adapter's notifications into this
 * adapter's positions and shifts stored fixed positions to match. A ViewPreDrawWatcher created on
 * attach records which position each bound view shows.
 */
package ralnelin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

import app.eventlog.EventLogger;
import messagelist.AdsSettings;
import ads.nativead.NativeAdManager;
import app.resources3.ResourceIds;
import app.resources3.ViewIds;

public class NativeAdAdapter extends Adapter<ViewHolder> implements RalneLin.AdapterHost {
    /**
     * Shared position state: fixed and filled slots, the ad stored per slot, settings and load
     * size. The constructor creates it and sets its host to this adapter.
     */
    public final RalneLin positions;
    /**
     * Content adapter. Non-ad positions and holders are delegated to it, and dataObserver listens
     * to its changes.
     */
    public final Adapter innerAdapter;
    public final AdDataObserver dataObserver;
    public final int maxCount = 8;
    /**
     * Exists only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     * onBindViewHolder uses it without a null check, so binding assumes the adapter is attached.
     */
    public ViewPreDrawWatcher visibilityTracker;
    /**
     * When true, insert and remove notifications fall back to notifyDataSetChanged and skip the
     * fixed-position bookkeeping.
     */
    public boolean needsFullRefresh;
    /**
     * Positions already logged. HashSet.add returns false for a repeat, so each ad position is
     * logged at most once per adapter.
     */
    public final HashSet<Integer> shownPositions;

    public final void destroy() {
        // Adapter.unregisterAdapterDataObserver throws IllegalStateException if the observer is
        // not registered, so a repeated destroy is swallowed here.
        try {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        } catch (Exception ignored) {
        }
        RalneLin ralneLin = positions;
        PositionState state = ralneLin.positions;
        // Passes a sorted copy of every filled position, so all loaded ads are cleared.
        TreeSet<Integer> positionCopy = new TreeSet<>(state.filledPositions);
        ralneLin.removeAdsAndRun(positionCopy, new androidx.compose.ui.platform.q9(ralneLin, 4));
        ralneLin.adListener.owner = null;
        if (visibilityTracker != null) {
            visibilityTracker.detach();
        }
    }

    @Override
    public final int getItemCount() {
        // The inner count is mapped through getAdjustedCount, so the total includes ad slots.
        int itemCount = innerAdapter.getItemCount();
        return positions.getAdjustedCount(itemCount);
    }

    @Override
    public final long getItemId(int position) {
        if (!innerAdapter.hasStableIds()) {
            // -1 is RecyclerView.NO_ID, which is used when the inner adapter has no stable ids.
            return -1;
        }
        RalneLin ralneLin = positions;
        if (ralneLin.positions.isFixed(position)) {
            if (ralneLin.positions.isFixed(position)) {
                // Ad rows get ids of -(position + 100), so position 5 gives -105. These stay clear
                // of non-negative content ids.
                return -(position + 100L);
            }
            return 0L;
        }
        // Content rows reuse the inner adapter's id for the translated content position.
        return innerAdapter.getItemId(positions.getContentOffset(position));
    }

    @Override
    public final int getItemViewType(int position) {
        RalneLin ralneLin = positions;
        // -42 is the view type used for ad rows
        return ralneLin.positions.isFixed(position) ? -42 : innerAdapter.getItemViewType(positions.getContentOffset(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        // Kept for onBindViewHolder and onCreateViewHolder, which read its width, context and
        // layout manager.
        this.recyclerView = rv;
        this.visibilityTracker = new ViewPreDrawWatcher(rv);
        visibilityTracker.listener = new androidx.compose.ui.graphics.colorspace.q9QQ_2(this);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewPreDrawWatcher watcher = visibilityTracker;
        View view = holder.itemView;
        // Records view to position under the watcher's lock. The scheduled flag merges many binds
        // into one check posted 100 ms later.
        synchronized (watcher.lock) {
            watcher.positionsByView.put(view, position);
            if (!watcher.scheduled) {
                watcher.scheduled = true;
                watcher.handler.postDelayed(new androidx.profileinstaller.q9(watcher, 2), 100L);
            }
        }
        RalneLin ralneLin = positions;
        if (ralneLin.positions.isFixed(position)) {
            IntSize size;
            Context ctx = recyclerView.getContext();
            float density = ctx.getResources().getDisplayMetrics().density;
            // Row width in dp is the pixel width divided by density, rounded up; for example 1080
            // px at density 3 gives 360.
            int width = (int) Math.ceil(recyclerView.getWidth() / density);
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) lm).getSpanCount();
                int spanSize = ((GridLayoutManager) lm).getSpanSizeLookup()
                        .getSpanSize(position);
                // A grid gives column width times span size; for example 360 dp, 3 spans and a
                // span size of 2 give 2 * 120 = 240. The division is integer division.
                width = spanSize * (width / spanCount);
            } else if (lm instanceof StaggeredGridLayoutManager) {
                // A staggered grid gets a single column's width.
                width /= ((StaggeredGridLayoutManager) lm).getSpanCount();
            }
            // Only filled slots get a size; an unfilled fixed slot uses EMPTY and falls through to
            // wrap-content.
            if (ralneLin.positions.filledPositions.contains(position)) {
                size = ralneLin.loadState;

                // The test is by reference: while the load state is still the shared sentinel, the
                // slot uses the computed width and -2, which is WRAP_CONTENT, as height.
                if (size == IntSize.EMPTY) {
                    size = new IntSize(width, -2);
                }
            } else {
                size = IntSize.EMPTY;
            }
            ViewGroup container = ((AdViewHolder) holder).container;
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            if (size != IntSize.EMPTY) {
                int w = size.width;
                // Non-negative values are dp and are converted to pixels. Negative ones such as -2
                // (WRAP_CONTENT) or -1 (MATCH_PARENT) pass through unchanged as layout-param
                // constants. Height follows the same rule.
                w = w >= 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.width, container.getContext().getResources().getDisplayMetrics()) : w;
                containerParams.width = w;

                int h = size.height;
                h = h >= 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.height, container.getContext().getResources().getDisplayMetrics()) : h;
                containerParams.height = h;

                container.setLayoutParams(containerParams);

                NativeAdManager ad = (NativeAdManager) ralneLin.positions.adsByPosition.get(position);
                if (ad != null) {
                    // The container may be recycled from another slot, so old ad views are cleared
                    // before rendering.
                    container.removeAllViews();

                    RalneLinSettings settings = ralneLin.settings;
                    Map<Integer, String> labels = settings.labels;
                    String placement = "";
                    // The placement label is looked up by adapter position. A missing or empty
                    // label becomes null before renderInto.
                    if (labels != null && !labels.isEmpty() && settings.labels.containsKey(position)) {
                        placement = settings.labels.get(position);
                    }
                    String finalPlacement = TextUtils.isEmpty(placement) ? null : placement;
                    ad.renderInto(container, finalPlacement);
                    Log.e("orin", "placement:" + finalPlacement);

                }
            } else {
                containerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                container.setLayoutParams(containerParams);
            }
            // Logs the event only the first time this position is bound.
            if (this.shownPositions.add(position)) {
                EventLogger.logBundleEvent(null, "Ad_List_Position_" + position);
            }
        } else {
            // Non-ad rows are bound by the inner adapter at their content position.
            innerAdapter.onBindViewHolder(holder, positions.getContentOffset(position));
        }
    }

    @Override
    @NonNull
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than -42 goes to the inner adapter unchanged, so the inner adapter must
        // not use -42 itself.
        if (viewType != -42) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View adView = inflater.inflate(ResourceIds.prilaren_native_ad_list_item, parent, false);
        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // In horizontal lists an ad row wraps its width and fills the height; otherwise it fills
        // the width and wraps the height. recyclerView must already be set by
        // onAttachedToRecyclerView.
        if (lm != null && lm.canScrollHorizontally()) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        adView.setLayoutParams(layoutParams);
        return new AdViewHolder(adView);
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {
        super.onDetachedFromRecyclerView(rv);
        // Clears the stored view and stops the watcher, so a later attach starts a fresh one.
        this.recyclerView = null;
        ViewPreDrawWatcher watcher = visibilityTracker;
        if (watcher != null) {
            watcher.detach();
            visibilityTracker = null;
        }
    }

    @Override
    public final boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
        // Ad holders go to the base class, so the inner adapter only ever sees holders it created;
        // the window callbacks below split the same way.
        return holder instanceof AdViewHolder ? super.onFailedToRecycleView(holder) : innerAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        if (holder instanceof AdViewHolder) {
            super.onViewAttachedToWindow(holder);
        } else {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        if (holder instanceof AdViewHolder) {
            super.onViewDetachedFromWindow(holder);
        } else {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public final void onViewRecycled(@NonNull ViewHolder holder) {
        // Forgets the view under the same lock used when binding, so a recycled view is no longer
        // reported under its old position.
        ViewPreDrawWatcher watcher = visibilityTracker;
        if (watcher != null) {
            View view = holder.itemView;
            synchronized (watcher.lock) {
                watcher.positionsByView.remove(view);
            }
        }
        if (holder instanceof AdViewHolder) {
            RalneLin ralneLin = positions;
            // This may be NO_POSITION (-1), which is never a filled slot, so the container is then
            // left as it is.
            int position = holder.getBindingAdapterPosition();
            if (ralneLin.positions.filledPositions.contains(position)) {
                ((AdViewHolder) holder).container.removeAllViews();
            }
            super.onViewRecycled(holder);
        } else {
            innerAdapter.onViewRecycled(holder);
        }
    }

    public RecyclerView recyclerView;

    /**
     * Converts the inner adapter's notifications into this adapter's positions. Changes and moves
     * trigger a full refresh, while inserts and removes also shift the stored fixed positions.
     */
    public final class AdDataObserver extends AdapterDataObserver {
        @Override
        public final void onChanged() {
            NativeAdAdapter.this.notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            // Start and end are each mapped by adding the fixed slots counted before them, so ad
            // rows inside the range are covered. For example, counts of 1 at start 3 and 2 at end
            // 6 give 4 to 8, which is 5 rows.
            int selfStart = positions.positions.countFixedBefore(positionStart, false) +
                    positionStart;
            int selfEnd = positions.positions.countFixedBefore
                    (positionStart + itemCount - 1, false) + positionStart + itemCount - 1;
            notifyItemRangeChanged(selfStart, selfEnd - selfStart + 1);
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            NativeAdAdapter adapter = NativeAdAdapter.this;
            if (adapter.needsFullRefresh) {
                adapter.notifyDataSetChanged();
            } else {
                RalneLin ralneLin = adapter.positions;
                // Content start plus the fixed slots before it gives the adapter position of the
                // first inserted row.
                int adjustedPosition = positionStart + ralneLin.positions
                        .countFixedBefore(positionStart, false);
                // Runs once per inserted item, so k inserted items move every later fixed slot up
                // by k.
                for (int i = 0; i < itemCount; i++) {
                    Integer start = adjustedPosition;
                    PositionState state = ralneLin.positions;
                    SortedArraySet fixedPositions = state.fixedSet;
                    int index = fixedPositions.insertionIndex(start);
                    int size = fixedPositions.size();
                    // Shift every fixed position at or after the insertion point up by one
                    while (--size >= index) {
                        Integer position = (Integer) fixedPositions.getItem(size);
                        int newPosition = position + 1;
                        state.movePosition(position, newPosition);
                        Integer shifted = newPosition;
                        ArrayList positionCache = fixedPositions.items;
                        Comparable previous = (Comparable) positionCache.get(size);
                        HashSet positionLookup = fixedPositions.lookup;
                        // The hash lookup is kept in step with the sorted list, so membership
                        // checks see the shifted value.
                        positionLookup.remove(previous);
                        positionCache.set(size, shifted);
                        positionLookup.add(shifted);
                    }
                }
                adapter.notifyItemRangeInserted(adjustedPosition, itemCount);
            }
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            NativeAdAdapter.this.notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            NativeAdAdapter adapter = NativeAdAdapter.this;
            if (adapter.needsFullRefresh) {
                adapter.notifyDataSetChanged();
            } else {
                RalneLin ralneLin = adapter.positions;
                int adjustedPosition = positionStart + ralneLin.positions
                        .countFixedBefore(positionStart, false);
                // The inner adapter has already removed the items, so this is the new content
                // count; adding itemCount back rebuilds the adjusted count from before the
                // removal.
                int content = adapter.innerAdapter.getItemCount();
                int adjustedCount = ralneLin.getAdjustedCount(itemCount + content);
                // adjustedPosition is not advanced: each RemovePositionTask shifts later fixed
                // positions down by one, so the next removed item sits at the same index.
                for (int i = 0; i < itemCount; i++) {

                    // A filled slot at that index also has its ad passed for removal; otherwise
                    // only the shift task is queued.
                    if (ralneLin.positions.filledPositions.contains(Integer.valueOf(adjustedPosition))) {
                        Runnable runnable = new RemovePositionTask(ralneLin, adjustedPosition);
                        ralneLin.removeAdsAndRun(Collections.singletonList(Integer.valueOf(adjustedPosition)), runnable);
                    } else {
                        ralneLin.removeAdsAndRun(Collections.<Integer>emptyList(),
                                new RemovePositionTask(ralneLin, adjustedPosition));
                    }
                }
                int newAdjustedCount = ralneLin.getAdjustedCount(content);
                // The number of rows that disappear, counting ad slots dropped along with the
                // content.
                int newItemCount = adjustedCount - newAdjustedCount;
                // Filled slots past the new last row, newAdjustedCount - 1 (exclusive), no longer
                // fit. They are removed as well and added to the removed count.
                TreeSet<Integer> newPositions = new TreeSet<>(ralneLin.positions
                        .filledPositions.tailSet(Integer.valueOf(newAdjustedCount - 1), false));
                SetUpdateTask callback = new SetUpdateTask(ralneLin, newAdjustedCount - 1,
                        newPositions);
                if (!newPositions.isEmpty()) {
                    ralneLin.removeAdsAndRun(newPositions, callback);
                }
                if (!newPositions.isEmpty()) {
                    newItemCount = newItemCount + newPositions.size();
                }
                // The start moves back by the extra rows beyond itemCount; for example, removing 2
                // items with 3 rows gone notifies 3 rows starting at adjustedPosition - 1.
                adapter.notifyItemRangeRemoved(adjustedPosition - (newItemCount - itemCount), newItemCount);
            }
        }
    }

    public NativeAdAdapter(RalneLinSettings builder, AdsSettings adapter) {
        this.positions = new RalneLin(builder);
        this.dataObserver = new AdDataObserver();
        this.shownPositions = new HashSet<>();
        this.positions.host = this;
        // Calls super directly: the override would touch innerAdapter, which is still null here,
        // and unregister an observer that is not yet registered.
        super.setHasStableIds(adapter.hasStableIds());
        this.innerAdapter = adapter;
        this.innerAdapter.registerAdapterDataObserver(this.dataObserver);
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        // Adapter.setHasStableIds throws while observers are registered, so the observer is
        // removed around the inner change and then added again.
        this.innerAdapter.unregisterAdapterDataObserver(this.dataObserver);
        this.innerAdapter.setHasStableIds(hasStableIds);
        this.innerAdapter.registerAdapterDataObserver(this.dataObserver);
    }

    /**
     * Holder for ad rows. Its container is the view that ads render into and that is cleared when
     * the holder is recycled.
     */
    public static final class AdViewHolder extends ViewHolder {
        public final ViewGroup container;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(ViewIds.native_ad_view_container);
        }
    }
}
