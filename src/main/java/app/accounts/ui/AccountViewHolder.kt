/*
 * View holder for one account row that looks up the avatar, name and email views once; clicking
 * the row posts an AccountSelectedEvent for the bound account and then dismisses the dialog that
 * hosts the list.
 */
package app.accounts.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.account.dialog.AccountDialogFragment
import app.ads.SettingsClickHandler
import app.analytics.AppUtils
import app.analytics.HmacKeyManager
import app.auth.SignInHost
import app.bus.EventHub
import app.di2.Account2
import app.di2.AccountRepository
import app.events.AccountSelectedEvent
import app.resources3.ViewIds
import de.hdodenhof.circleimageview.CircleImageView

class AccountViewHolder(view: View, val listener: AdEventListener.Callback) : RecyclerView.ViewHolder(view), View.OnClickListener {

    val clickHelper: SignInHost = AppUtils.getSignInHost()
    val avatarView: CircleImageView = view.findViewById(ViewIds.iv_account)
    val nameView: TextView = view.findViewById(ViewIds.name)
    val emailView: TextView = view.findViewById(ViewIds.email)
    val accountRepository = HmacKeyManager.resolve(AccountRepository::class.java)
    /**
     * This must be assigned before the row can be clicked, because onClick reads it and an unset
     * value throws.
     */
    lateinit var account: Account2

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Publishes the chosen account and closes the dialog hosting the list.
        val fragment: DialogFragment = (listener as SettingsClickHandler).target as AccountDialogFragment
        EventHub.getDefault().post(AccountSelectedEvent(account))
        fragment.dismiss()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
