// Stand-in for FastAdapter's IItem (com.mikepenz.fastadapter, renamed package "items" with renamed members): a list item with a stable id, selection and view-holder callbacks.
package items;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public interface PendingEntry<VH extends RecyclerView.ViewHolder> {
    void onBindWithPayloads(VH holder, List<Object> payloads);

    void onViewRecycled(VH holder);

    void onViewDetached(VH holder);

    void onDetachedFromRecyclerView();

    void onViewAttached(VH holder);

    void onViewUnbound(RecyclerView.ViewHolder holder);

    void setSelected(boolean selected);

    boolean isSelected();

    boolean isEnabled();

    void setStableId(long id);

    long getStableId();

    boolean hasStableIdsFlag();
}
