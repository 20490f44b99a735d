package app.accounts.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.dialog.LoginFragment
import app.ads.ArrayUtils
import app.analytics.HmacKeyManager
import app.di2.AccountRepository
import app.list.BoundAdapter
import app.list.PendingEntry
import app.recycler.LayoutBindingAdapter
import app.resources3.DrawableIds
import app.resources.ResourceIds
import app.resources3.ViewIds
import com.google.android.gms.internal.firebase_auth_api.qq9Q9Qq9Q99q9_2

class LoginItem(val account: LoginFragment.EmailAccount) : LayoutBindingAdapter() {

    class LoginItemViewHolder(view: View) : BoundAdapter.BoundViewHolder(view) {
        val labelView: TextView = view.findViewById(ViewIds.tv_google)
        val iconView: ImageView = view.findViewById(ViewIds.iv_google)

        /**
         * Clears both views so a recycled holder never shows the previous row's email or icon.
         */
        override fun unbind(item: PendingEntry) {
            labelView.text = null
            iconView.setImageDrawable(null)
        }

        override fun bind(item: PendingEntry, payloads: List<Any>) {
            val account = (item as LoginItem)
            labelView.text = account.account.email
            val accountRepository = HmacKeyManager.resolve(AccountRepository::class.java)
            val existing = accountRepository.getAccount(account.account.email)
            // The tick shows only when a stored account exists for this email and is signed in. A
            // missing account falls back to the provider icon.
            val selected = existing?.isSignedIn() == true
            if (selected) {
                iconView.setImageResource(DrawableIds.img_tick)
            } else {
                iconView.setImageResource(
                    when (ArrayUtils.ordinalOf(account.account.type)) {
                            0 -> DrawableIds.img_google
                            1 -> DrawableIds.img_outlook
                            2 -> DrawableIds.ic_login_others
                            else -> throw qq9Q9Qq9Q99q9_2()
                        }
                )
            }
        }
    }

    /**
     * View type 1 keeps this holder apart from other item types in the same adapter.
     */
    override fun getType(): Int = 1
    override fun getLayoutRes(): Int = ResourceIds.login_list_item
    override fun createHolder(view: View): RecyclerView.ViewHolder = LoginItemViewHolder(view)
}
