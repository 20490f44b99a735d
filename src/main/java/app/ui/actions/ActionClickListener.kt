/*
 * Runs one of several click actions, chosen by the integer selector, after casting dispatchTarget
 * to the type that action expects. Both values are fixed at construction, so one class can serve
 * as the click listener for many unrelated buttons. If the target's type does not match its
 * selector, the cast throws ClassCastException when the view is clicked. Selectors 0 through 4
 * each have their own branch, and any other value runs the settings-import branch.
 */
package app.ui.actions

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.account.dialog.AccountDialogFragment
import app.account.dialog.LoginFragment
import app.ads.SettingsClickHandler
import app.eventlog.EventLogger
import app.mail.ui.MessageListFragment
import app.resources3.MenuIds
import app.resources3.ViewIds
import com.bytehamster.lib.preferencesearch.SearchPreferenceFragment
import com.tencent.mmkv.MMKV
import email.home.allmail.launcher.activity.LoginActivity
import email.home.allmail.launcher.ui.maildrawer.MailDrawer
import email.home.allmail.launcher.ui.onboarding.WelcomeFragment
import email.home.allmail.launcher.ui.settings.ThemeSelectionActivity
import email.home.allmail.launcher.ui.settings.import_.SettingsImportFragment
import kotlinx.coroutines.launch
import listactions.ListAction
import settingsimport.ImportingState

class ActionClickListener(
    val dispatchTarget: Any,
    val selector: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                // Opens the overflow menu of the preference search screen
                val fragment = dispatchTarget as SearchPreferenceFragment
                // context!! throws if the fragment is detached; the menu is anchored to the view
                // in fragment.qQ9QQqqQ.QQQq.
                val menu = PopupMenu(fragment.context!!, fragment.qQ9QQqqQ.QQQq)
                menu.menuInflater.inflate(MenuIds.searchpreference_more, menu.menu)
                menu.setOnMenuItemClickListener(SettingsClickHandler(fragment))
                menu.show()
            }
            1 -> {
                val fragment = dispatchTarget as MessageListFragment
                val refreshFragment = fragment.refreshFragment
                // With no refresh fragment, clearing is skipped, but edit mode is still turned off
                // below.
                if (refreshFragment != null) {
                    refreshFragment.adapter.submit(ListAction)
                    // The listener is optional, so the clear notice is only sent when one is set.
                    refreshFragment.listener?.onListCleared()
                }
                fragment.setEditMode(false)
            }
            2 -> {
                val dialog = dispatchTarget as AccountDialogFragment
                LoginActivity.Navigator.start(dialog.requireContext(), LoginFragment.LoginEntry.MainPageDialog)
                // The dialog's context is read before dismiss, because requireContext throws once
                // the fragment is detached.
                dialog.dismiss()
            }
            3 -> {
                // Theme entry in the drawer: clear the highlight and open the theme picker
                val drawer = dispatchTarget as MailDrawer
                EventLogger.logEvent(null, "sidebar_dark_click")
                drawer.guideAnimation?.stop()
                drawer.themeGuideView.visibility = View.GONE
                // defaultMMKV() returns a nullable value that is asserted with !!, so a null
                // instance throws here.
                MMKV.defaultMMKV()!!.q9("pref_is_theme_click")
                val fragment = drawer.fragment
                val intent = Intent(fragment.activity, ThemeSelectionActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
            }
            // Navigation throws IllegalArgumentException if the current destination has no such
            // action, for example after a double tap.
            4 -> (dispatchTarget as WelcomeFragment).findNavController()
                .navigate(ViewIds.action_welcomeScreen_to_settingsImportScreen)
            else -> {
                val fragment = dispatchTarget as SettingsImportFragment
                val viewModel = fragment.viewModel
                // The state changes to ImportingState before the URI check, so a missing URI
                // throws with the state already switched.
                viewModel.updateState(ImportingState)
                val contentUri = checkNotNull(viewModel.contentUri) { "contentUri is missing" }
                // The import runs in viewModelScope, so it is cancelled when the ViewModel is
                // cleared rather than when the fragment goes away.
                viewModel.viewModelScope.launch { viewModel.importSettings(contentUri) }
            }
        }
    }
}
