// Stand-in for FastAdapter's IItemVHFactory (renamed package "items"): creates an item's view holder.
package items;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory<VH extends RecyclerView.ViewHolder> {
    VH createViewHolder(ViewGroup parent);
}
