package email.home.allmail.launcher.ui.settings

import app.di2.Account2

/** The accounts section of the settings list: one row per signed-in account, showing its address. */
class AccountsSectionBuilder(
    private val fragment: SettingsListFragment,
    private val accounts: List<Account2>
) : (SettingsListFragment.SettingsListBuilder) -> Unit {
    override fun invoke(builder: SettingsListFragment.SettingsListBuilder) {
        for (account in accounts) {
            builder.rows.add(SettingsListFragment.Row(account.email, 0, 0, false))
        }
    }
}
