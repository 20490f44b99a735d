/*
 * Routes a view click to a navigation or reset action, chosen by the integer selector, with
 * dispatchTarget cast to the type that action needs. Selector 0 clears the preference search text,
 * 1 forwards a sticky drawer item click, 2 opens settings, and 3 leaves the welcome screen for
 * account setup. Any other value moves settings import to choosing a file.
 */
package app.ui.actions

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.DrawerUtils
import app.resources3.ViewIds
import com.bytehamster.lib.preferencesearch.SearchPreferenceFragment
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.mikepenz.materialdrawer.R.id as DrawerIds
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem as DrawerItem
import email.home.allmail.launcher.ui.maildrawer.MailDrawer
import email.home.allmail.launcher.ui.onboarding.WelcomeFragment
import email.home.allmail.launcher.ui.settings.SettingsActivity
import email.home.allmail.launcher.ui.settings.import_.ImportOption
import email.home.allmail.launcher.ui.settings.import_.SettingsImportFragment
import settingsimport.ContentSource

class NavigationClickListener(
    val dispatchTarget: Any,
    val selector: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> (dispatchTarget as SearchPreferenceFragment).qQ9QQqqQ.Qq9QQ9QqQQ9Q.setText("")
            1 -> {
                val sliderView = dispatchTarget as MaterialDrawerSliderView
                // The item comes from the clicked view's tag, and as? gives null when the tag is
                // absent or of another type, so the click is ignored.
                val item = view.getTag(DrawerIds.material_drawer_item) as? DrawerItem<*>
                if (item != null) {
                    DrawerUtils.onStickyItemClicked(sliderView, item, view, true)
                }
            }
            2 -> {
                val drawer = dispatchTarget as MailDrawer
                val fragment = drawer.fragment
                val intent = Intent(fragment.activity, SettingsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
            }
            3 -> {
                val fragment = dispatchTarget as WelcomeFragment
                fragment.findNavController().navigate(ViewIds.action_welcomeScreen_to_addAccountScreen)
                // The navigation is issued first, and then the host activity is finished so it
                // does not stay behind the new screen.
                fragment.requireActivity().finish()
            }
            else -> {
                val fragment = dispatchTarget as SettingsImportFragment
                val viewModel = fragment.viewModel
                // The state switches to ContentSource before the option is set, so PickFile is
                // chosen within that state.
                viewModel.updateState(ContentSource)
                viewModel.selectedOption.value = ImportOption.PickFile
            }
        }
    }
}
