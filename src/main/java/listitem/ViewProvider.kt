package listitem

import androidx.recyclerview.widget.RecyclerView

/** A list item that shows a view, which reacts to touches while the item is enabled. */
interface ViewProvider<VH : RecyclerView.ViewHolder> {
    fun isEnabled(): Boolean
}
