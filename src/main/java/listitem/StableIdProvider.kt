package listitem

import androidx.recyclerview.widget.RecyclerView

/** A list item with an id that stays the same while the item is shown. */
interface StableIdProvider<VH : RecyclerView.ViewHolder> {
    fun getStableId(): Long
}
