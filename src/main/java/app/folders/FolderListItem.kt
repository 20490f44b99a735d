package app.folders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.LayoutBindingAdapter
import app.resources.LayoutIds

class FolderListItem(
    val iconRes: Int,
    val folderId: Long,
    val displayName: String
) : LayoutBindingAdapter() {

    /**
     * The stable id equals folderId, so each folder must have a unique id for the list to track
     * rows.
     */
    override var stableId: Long = folderId

    override val layoutRes: Int
        get() = LayoutIds.folder_list_item
    override val type: Int
        get() = 1

    override fun createHolder(v: View): RecyclerView.ViewHolder {
        return FolderViewHolder(v)
    }

    override fun onBindWithPayloads(
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast throws if holder did not come from createHolder.
        holder as FolderViewHolder
        super.onBindWithPayloads(holder, payloads)
        holder.icon.setImageResource(this.iconRes)
        holder.name.text = displayName
    }
}
