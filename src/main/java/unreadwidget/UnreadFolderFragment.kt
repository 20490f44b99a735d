package unreadwidget

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.di2.Account2

/** The unread-widget settings: the folder whose unread count the widget shows. */
abstract class UnreadFolderFragment : PreferenceFragmentCompat() {
    lateinit var unreadFolder: Preference
    var selectedAccount: Account2? = null
    var selectedFolder: Long? = null
}
