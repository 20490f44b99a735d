package app.recycler

import items.PendingEntry
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

/**
 * Base list item implementing [PendingEntry] whose ID is set using [setStableId]
 * and read using [getStableId].
 *
 * Two items are equal when they have the same class and the same ID.
 */
abstract class StableIdAdapterBase<VH : RecyclerView.ViewHolder>
    : PendingEntry<VH>
{
    /**
     * Stays -1 until setStableId is called, so unset items of the same class are equal to each
     * other.
     */
    private var stableId: Long = -1L
    private var selected: Boolean = false
    private var enabled: Boolean = true

    /**
     * Overrides must call super so the item view keeps reflecting the selected state.
     */
    @CallSuper
    override fun onBindWithPayloads(holder: VH, payloads: List<Any>) {
        holder.itemView.isSelected = selected
    }

    final override fun onViewRecycled(holder: VH) {}

    final override fun onViewDetached(holder: VH) {}

    final override fun onDetachedFromRecyclerView() {}

    final override fun onViewAttached(holder: VH) {}

    final override fun onViewUnbound(holder: RecyclerView.ViewHolder) {}

    final override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    final override fun isSelected(): Boolean = selected

    final override fun isEnabled(): Boolean = enabled

    /**
     * Sets the stable ID for this item.
     *
     * @param id The stable ID.
     */
    override fun setStableId(id: Long) {
        stableId = id
    }

    /**
     * Returns the stable ID for this item.
     *
     * @return The stable ID.
     */
    override fun getStableId(): Long = stableId

    final override fun hasStableIdsFlag(): Boolean = true

    /**
     * Items of different subclasses are never equal, even with the same ID.
     */
    final override fun equals(other: Any?): Boolean =
        this === other || (other != null
            && this::class == other::class
            && getStableId() == (other as? StableIdAdapterBase<*>)?.getStableId())

    final override fun hashCode(): Int {
        val stableId = getStableId()

        // Folds the 64-bit ID into 32 bits, so equal IDs give equal hashes: ID 0x100000001 xors
        // with 1 to 0x100000000, which truncates to 0.
        return (stableId xor (stableId ushr 32)).toInt()
    }
}
