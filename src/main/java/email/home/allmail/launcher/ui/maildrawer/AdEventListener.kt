/*
 * A ListAdapter feeds the drawer's folder rows. DiffCallback matches rows by key and redraws a row
 * when its folder or its selection changes. Each bound row shows the folder name with a selected
 * background, and a tap goes to the listener that is set from outside.
 */
package email.home.allmail.launcher.ui.maildrawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ResourceIds
import app.resources3.ViewIds
import drawer.PartMeta
import email.home.allmail.launcher.R

/** The drawer's folder rows below inbox and sent: the folder's name, highlighted while it is the one shown. */
class AdEventListener(diffCallback: DiffCallback) : ListAdapter<PartMeta, AdEventListener.ViewHolder>(diffCallback) {
    /**
     * Stays null until it is set, and taps made before then do nothing.
     */
    var listener: DrawerLoader.Callback? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(ViewIds.folder_name)
    }

    /** Rows are the same folder when their keys match. */
    class DiffCallback : DiffUtil.ItemCallback<PartMeta>() {
        override fun areItemsTheSame(oldItem: PartMeta, newItem: PartMeta) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: PartMeta, newItem: PartMeta) =
            oldItem.folder == newItem.folder && oldItem.isSelected == newItem.isSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(ResourceIds.drawer_folder_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A row with no folder shows no name.
        holder.name.text = item.folder?.name
        // Background 0 clears the highlight on a recycled row that was selected before.
        holder.itemView.setBackgroundResource(if (item.isSelected) R.drawable.shape_drawer_folder_selected else 0)
        holder.itemView.setOnClickListener { listener?.onFolderClicked(item) }
    }
}
