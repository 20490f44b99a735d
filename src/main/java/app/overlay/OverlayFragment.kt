package app.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.account.dialog.LoginFragment
import app.di2.AccountRepository
import app.mail.ui.MessageListFragment
import app.resources3.ViewIds
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * MainActivity's content: its container (fragment_container) holds the login screen while there is no account and
 * the message list once there is one, switching when the first account is added or the last removed.
 */
class OverlayFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = ViewIds.fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            AccountRepository.getInstance().accounts.collectLatest { accounts -> show(accounts.isNotEmpty()) }
        }
    }

    private fun show(hasAccount: Boolean) {
        val current = childFragmentManager.findFragmentById(ViewIds.fragment_container)
        if (hasAccount && current is MessageListFragment || !hasAccount && current is LoginFragment) return
        val fragment = if (hasAccount) MessageListFragment() else LoginFragment()
        childFragmentManager.beginTransaction().replace(ViewIds.fragment_container, fragment).commitNow()
    }
}
