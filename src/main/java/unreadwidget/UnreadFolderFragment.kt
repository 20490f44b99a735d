package unreadwidget

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ads.SettingsClickHandler
import app.di2.Account2
import app.di2.AccountRepository
import app.res.WidgetRes
import app.resources3.StringResources
import messagelist.FolderRepository
import org.koin.android.ext.android.inject

/**
 * The unread-widget settings: the account, and the folder whose unread count the widget shows (the account's
 * inbox when none is picked). Picking another account resets the folder (SettingsClickHandler).
 */
class UnreadFolderFragment : PreferenceFragmentCompat() {
    lateinit var unreadFolder: Preference
    var selectedAccount: Account2? = null
    var selectedFolder: Long? = null

    private val folderRepository: FolderRepository by inject()
    private lateinit var unreadAccount: ListPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(WidgetRes.unread_widget_configuration, rootKey)
        val accounts = AccountRepository.getInstance().accounts()
        unreadAccount = findPreference("unread_account")!!
        unreadAccount.entries = accounts.map { it.name() }.toTypedArray()
        unreadAccount.entryValues = accounts.map { it.uuid }.toTypedArray()
        unreadAccount.onPreferenceChangeListener = SettingsClickHandler(this)
        unreadFolder = findPreference("unread_folder")!!
        unreadFolder.setOnPreferenceClickListener { pickFolder(); true }
    }

    /** The picked account, or null while none is. */
    fun account(): Account2? {
        if (selectedAccount == null) selectedAccount = unreadAccount.value?.let { AccountRepository.getInstance().getAccount(it) }
        return selectedAccount
    }

    private fun pickFolder() {
        val account = account() ?: return
        val folders = folderRepository.getFolders(account)
        AlertDialog.Builder(requireContext())
            .setTitle(StringResources.unread_widget_folder_title)
            .setItems(folders.map { it.name }.toTypedArray()) { _, which ->
                selectedFolder = folders[which].id
                unreadFolder.summary = folders[which].name
            }
            .show()
    }
}
