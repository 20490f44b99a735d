/*
 * Hooks that a RecyclerView item drag uses to check, apply and finish moves.
 */
package touch

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchCallback {

    fun canDropOver(fromPos: Int, toPos: Int): Boolean

    fun onItemMove(fromPos: Int, toPos: Int)

    fun onItemSelected(viewHolder: RecyclerView.ViewHolder?)

    fun onItemClear(viewHolder: RecyclerView.ViewHolder?)
}
