/*
 * Holds one change-log version row, looking up its name and date TextViews once when the holder is
 * created so that binding can reuse them.
 */
package app.changelog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ViewIds

class VersionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val versionNameView: TextView = view.findViewById(ViewIds.version_name)
    val versionDateView: TextView = view.findViewById(ViewIds.version_date)
}
