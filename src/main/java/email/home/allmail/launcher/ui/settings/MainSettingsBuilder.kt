/*
 * Fills the top-level settings list with a general settings entry, then an accounts section built
 * by AccountsSectionBuilder from the given accounts, then an others section with two entries. It
 * is a function object over SettingsListBuilder, so it can be passed wherever a builder lambda is
 * expected.
 */
package email.home.allmail.launcher.ui.settings

import app.resources3.DrawableIds
import app.resources3.StringResources
import app.resources3.ViewIds
import app.di2.Account2

class MainSettingsBuilder(private val fragment: SettingsListFragment, private val accounts: List<Account2>) : (SettingsListFragment.SettingsListBuilder) -> Unit {
    override operator fun invoke(builder: SettingsListFragment.SettingsListBuilder) {
        builder.addItem(ViewIds.action_settingsListScreen_to_generalSettingsScreen,
            DrawableIds.ic_sidebar_settings, fragment.getString(StringResources.general_settings_title))

        builder.addSection(fragment.getString(StringResources.accounts_title),
            AccountsSectionBuilder(fragment, accounts)
        )
        // The outer builder is a plain parameter here, so these unqualified addItem calls go to
        // the lambda's receiver and add the two entries to this section.
        builder.addSection(fragment.getString(StringResources.settings_others)) {
                addItem(ViewIds.action_settingsListScreen_to_othersScreen,
                    DrawableIds.ic_sidebar_others, fragment.getString(StringResources.settings_others))
                addItem(ViewIds.action_settingsListScreen_to_requestDeleteData,
                    DrawableIds.ic_sidebar_request_delete, fragment.getString(StringResources.request_delete_data_and_account_title))
            }
    }
}
