package listitem

import androidx.recyclerview.widget.RecyclerView

/** A list item that stands for a number of rows. */
interface CountProvider<VH : RecyclerView.ViewHolder>
