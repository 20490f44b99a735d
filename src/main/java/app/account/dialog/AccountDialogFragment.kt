/*
 * Shows a centered dialog listing the accounts from AccountRepository, plus an add-account row.
 * onCreateView inflates the layout and wires the add row to ActionClickListener with code 2. It
 * then fills a RecyclerView adapter with the accounts and attaches a SettingsClickHandler. onStart
 * sizes the window afterwards, once the dialog and its window exist.
 */
package app.account.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import email.home.allmail.launcher.R
import app.accounts.ui.AccountDialogAdapter
import app.ads.SettingsClickHandler
import app.di2.AccountRepository
import app.ui.actions.ActionClickListener
import org.koin.android.ext.android.inject

class AccountDialogFragment : DialogFragment() {

    private val service: AccountRepository by inject()

    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.account_dialog_fragment, container)

        val addAccount = view.findViewById<LinearLayout>(R.id.ll_add_account)

        addAccount.setOnClickListener(ActionClickListener(this, 2))

        recyclerView = view.findViewById(R.id.rv_account)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = AccountDialogAdapter()

        // Accounts are fetched by a direct call during onCreateView and handed to the adapter only
        // after it is attached to the RecyclerView.
        val accounts = service.getAccounts()

        (recyclerView.adapter as AccountDialogAdapter).addAll(accounts)

        (recyclerView.adapter as AccountDialogAdapter).setClickHandler(SettingsClickHandler(this))

        return view
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        // Both dialog and window are force-unwrapped; this relies on onStart running after the
        // dialog has been created.
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        val displayMetrics = DisplayMetrics()
        val wm = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels
        val params = window.attributes
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        val x = 7
        // Integer division makes the width six sevenths of the screen, e.g. 1080 px gives 1080 / 7
        // = 154, then 154 * 6 = 924 px.
        params.width = width / x * (x - 1)

        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }
}
