/*
 * Forwards a checkbox's checked state to a target cast by kind: kind 0 saves it through a
 * ChangelogFragment's view model repository, while any other kind stores it on an options adapter
 * and redraws it.
 */
package app.changelog

import android.widget.CompoundButton
import email.home.allmail.launcher.ui.changelog.ChangelogFragment
import options.OptionsList

class ChangelogCheckListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // kind 0: recent-changes toggle of the changelog screen; otherwise an options adapter toggle
        when(kind) {
            0 -> {
                val fragment = target as ChangelogFragment
                val viewModel = fragment.viewModel
                viewModel.repository.setShowRecentChanges(isChecked)
            }
            else -> {
                val mode = target as OptionsList.OptionsAdapter
                // The flag is set before notifying so that rebound rows read the new value.
                mode.checked = isChecked
                mode.notifyDataSetChanged()
            }
        }
    }
}
