/*
 * List item for one email account in the login list. Binding puts the email in the label and picks
 * an icon, and unbinding clears both views so a recycled row shows nothing stale. FastAdapter
 * builds the holder through getViewHolder from the layoutRes layout.
 */
package app.accounts.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.dialog.LoginFragment
import common.DI
import app.di2.AccountRepository
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.ViewIds

class LoginItem(val account: LoginFragment.EmailAccount) : AbstractItem<LoginItem.LoginItemViewHolder>() {

    class LoginItemViewHolder(view: View) : FastAdapter.ViewHolder<LoginItem>(view) {
        val labelView: TextView = view.findViewById(ViewIds.tv_google)
        val iconView: ImageView = view.findViewById(ViewIds.iv_google)

        override fun unbindView(item: LoginItem) {
            labelView.text = null
            iconView.setImageDrawable(null)
        }

        override fun bindView(item: LoginItem, payloads: List<Any>) {
            val account = (item as LoginItem)
            labelView.text = account.account.email
            val accountRepository = DI.get(AccountRepository::class.java)
            val existing = accountRepository.getAccount(account.account.email)
            // If the repository has no account for this email, the result is null, which is not
            // equal to true, so the account counts as not signed in.
            val selected = existing?.isSignedIn() == true
            if (selected) {
                iconView.setImageResource(DrawableIds.img_tick)
            } else {
                iconView.setImageResource(
                    when (account.account.type.ordinal) {
                            0 -> DrawableIds.img_google
                            1 -> DrawableIds.img_outlook
                            2 -> DrawableIds.ic_login_others
                            else -> throw NoWhenBranchMatchedException()
                        }
                )
            }
        }
    }

    /**
     * The fixed view type 1 puts every LoginItem under a single holder kind.
     */
    override val type: Int get() = 1
    override val layoutRes: Int get() = ResourceIds.login_list_item
    override fun getViewHolder(v: View): LoginItemViewHolder = LoginItemViewHolder(v)
}
