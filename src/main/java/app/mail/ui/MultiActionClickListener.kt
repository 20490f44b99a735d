/*
 * Handles a click with one of three handlers chosen by an integer action id, casting the untyped
 * target to the type that handler needs. Id 0 opens message search from a message list fragment.
 * Id 1 opens folder management for the drawer's current account. Every other id recomputes the
 * loaded state of a settings import fragment. The companion helpers write a fixed log line before
 * starting an activity and skip the start when the intent is null.
 */
package app.mail.ui

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import app.eventlog.EventLogger
import app.logging.ErrorReporter

import com.safedk.android.utils.Logger

import email.home.allmail.launcher.activity.MessageSearchActivity
import email.home.allmail.launcher.ui.maildrawer.MailDrawer
import email.home.allmail.launcher.ui.managefolders.ManageFoldersActivity
import email.home.allmail.launcher.ui.settings.import_.ImportItem
import email.home.allmail.launcher.ui.settings.import_.ImportUiState
import email.home.allmail.launcher.ui.settings.import_.SettingsImportFragment

import app.importstate.ImportStatus

class MultiActionClickListener(private val target: Any,
                               private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The target's runtime type must match the id, because a mismatch throws
        // ClassCastException at the cast.
        when (actionId) {
            0 -> {
                val fragment = target as MessageListFragment
                EventLogger.logBundleEvent(null, "search_click")
                startFragmentActivityWithLogging(fragment,
                    Intent(fragment.getActivity(), MessageSearchActivity::class.java))
            }
            1 -> {
                val mailDrawer = target as MailDrawer
                val fragment = mailDrawer.fragment
                // Without a selected account there is no uuid to pass, so the error is logged and
                // no screen opens.
                if (fragment.currentAccount == null) {
                    ErrorReporter.instance.logError("Tried to open \"Manage folders\", but no account selected!")
                } else {
                    val activity = fragment.requireActivity()
                    val account = fragment.currentAccount!!
                    val intent = Intent(activity, ManageFoldersActivity::class.java)
                    // The destination receives only the account's uuid string, not the account
                    // object.
                    intent.putExtra("account", account.uuid)
                    startActivityWithLogging(activity, intent)
                }
            }
            else -> {
                val fragment = target as SettingsImportFragment
                val viewModel = fragment.viewModel
                // True only when the status is GONE and some non-header item is enabled
                val shouldRetry = viewModel.state.status == ImportStatus.GONE &&
                    viewModel.state.items.any { item ->
                        item !is ImportItem.Header && item.options.enabled
                    }
                // For example, status GONE with one enabled non-header item gives Loaded(true),
                // while any other status gives Loaded(false).
                viewModel.uiState.value = ImportUiState.Loaded(shouldRetry)
            }
        }
    }

    companion object {
        fun startActivityWithLogging(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even when the intent is null and nothing starts.
            if (intent == null) return
            activity.startActivity(intent)
        }

        fun startFragmentActivityWithLogging(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            fragment.startActivity(intent)
        }
    }
}
