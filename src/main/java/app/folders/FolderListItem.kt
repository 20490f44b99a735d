/*
 * Describes one folder row in the management list. It holds the icon, folder id and name, and
 * binds them into the views that FolderViewHolder has found.
 */
package app.folders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.LayoutBindingAdapter
import app.resources3.ResourceIds as LayoutIds

class FolderListItem(
    val iconRes: Int,
    val folderId: Long,
    val displayName: String
) : LayoutBindingAdapter<FolderViewHolder>() {

    /**
     * The folder id serves as the stable id, so each row keeps its identity when the list is
     * filtered.
     */
    init { setStableId(folderId) }

    override fun getLayoutRes(): Int = LayoutIds.folder_list_item
    val type: Int
        get() = 1

    override fun createHolder(v: View): FolderViewHolder {
        return FolderViewHolder(v)
    }

    override fun onBindWithPayloads(
        holder: FolderViewHolder,
        payloads: List<Any>
    ) {
        holder as FolderViewHolder
        // The base binding runs first, and then this row's icon and text are written.
        super.onBindWithPayloads(holder, payloads)
        holder.icon.setImageResource(this.iconRes)
        holder.name.text = displayName
    }
}
