/*
 * Rows follow the order in which accounts were added. A click handler has to be set before the
 * first row is created, because every view holder gets it.
 */
package app.accounts.ui

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di2.Account2
import app.resources3.ResourceIds

/** The account dialog's list: one row (avatar in the chip colour, name, address) per account. */
class AccountDialogAdapter : RecyclerView.Adapter<AccountViewHolder>() {

    /**
     * Backs both the row count and the binding by position.
     */
    private val accounts = ArrayList<Account2>()
    private var clickHandler: AdEventListener.Callback? = null

    /**
     * Appends the new accounts and notifies only the new range. For example, with 2 rows, adding 3
     * accounts inserts positions 2 to 4.
     */
    fun addAll(items: List<Account2>) {
        val start = accounts.size
        accounts.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun setClickHandler(handler: AdEventListener.Callback) {
        clickHandler = handler
    }

    override fun getItemCount(): Int = accounts.size

    /**
     * Throws if setClickHandler has not run yet.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder =
        AccountViewHolder(LayoutInflater.from(parent.context).inflate(ResourceIds.accounts_item, parent, false), clickHandler!!)

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = accounts[position]
        holder.account = account
        // A plain colour drawable fills the avatar; no picture is loaded.
        holder.avatarView.setImageDrawable(ColorDrawable(account.chipColor))
        holder.nameView.text = account.name
        holder.emailView.text = account.email
    }
}
