/*
 * Combines the list-item provider contracts and Selectable into one interface for RecyclerView
 * permission rows, declaring selection, enabled state and stable id, and adding view creation and
 * count.
 */
package permission.api

import listitem.CountProvider
import listitem.Selectable
import listitem.StableIdProvider
import listitem.ViewProvider
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface PermissionListItemAdapter<VH : RecyclerView.ViewHolder> :
    StableIdProvider<VH>,
    CountProvider<VH>,
    ViewProvider<VH>,
    Selectable {
    override fun setSelectable(selectable: Boolean)

    /**
     * Context, parent and result are all nullable, so implementations must cope with either being
     * absent.
     */
    fun createView(context: Context?, parent: ViewGroup?): View?

    override fun isEnabled(): Boolean

    override fun getStableId(): Long

    fun getCount(): Int

}
