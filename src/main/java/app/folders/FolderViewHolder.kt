/*
 * Finds the icon and name views once, when the holder is created. Later binds then reuse them
 * without repeated lookups.
 */
package app.folders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ViewIds

class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = itemView.findViewById(ViewIds.folder_icon)
    val name: TextView = itemView.findViewById(ViewIds.folder_name)
}
