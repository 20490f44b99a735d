/*
 * Shared base type for the list's message and title row holders.
 */
package messagelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MessageBaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
