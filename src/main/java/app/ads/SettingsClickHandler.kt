package app.ads

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.preference.Preference
import app.accounts.ui.AdEventListener
import app.functions.ResultConsumer
import app.resources3.MenuIds
import app.search.SearchResultListener
import app.resources3.StringResources
import com.applovin.exoplayer2.c.i
import com.applovin.exoplayer2.i.c_2
import com.applovin.exoplayer2.i.k
import com.bytehamster.lib.preferencesearch.QQ99qQ9Q9Qqq_2
import com.welrovan.eventlogger.EventLoggerCollectDetailActivity
import email.home.allmail.launcher.activity.setup.AccountSetupOutgoingActivity
import email.home.allmail.launcher.view.ClientCertificateSpinner
import storagepkg.InboxDelegate
import unreadwidget.UnreadFolderFragment

// Several unrelated listeners sharing one captured object; each method casts it to the type it needs.
class SettingsClickHandler(val owner: Any?) :
    SetupActions.Listener, i.a<i>, PopupMenu.OnMenuItemClickListener, ResultConsumer,
    ClientCertificateSpinner.OnCertificateChangedListener, AdEventListener.Callback, SearchResultListener,
    Preference.OnPreferenceChangeListener {

    /**
     * Each method casts owner to its own type, so only the method that matches the captured object
     * may be called.
     */
    override fun onSetupAction() {
        owner as AccountSetupOutgoingActivity
        owner.validateFields()
    }

    override fun accept(value: Any?) {
        owner as EventLoggerCollectDetailActivity
        // value must be a List, and the list is replaced before the refresh.
        owner.events = value as List<*>
        owner.refreshList()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        owner as QQ99qQ9Q9Qqq_2
        // Only the clear-history item acts, but every item is reported as handled.
        if (item.itemId == MenuIds.clear_history) {
            // The text field is emptied before the other calls run.
            owner.qQ9QQqqQ.Qq9QQ9QqQQ9Q.setText("")
            owner.QQQQ9Q.clear()
            owner.Q99QQQ()
            owner.q99qq9QQ9("")
        }
        return true
    }

    override fun onSearchResult(className: String?, collection: String?) {
        owner as InboxDelegate
        owner.listener.handleSearchResult(className, collection)
    }

    override fun releaseOutputBuffer(buffer: i) {
        c_2.qQqq99qq(owner as c_2, buffer as k)
    }

    /**
     * Any change resets the summary and clears the selected account and folder. Returning true
     * lets the preference keep newValue.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        owner as UnreadFolderFragment
        owner.unreadFolder.summary = owner.getString(StringResources.unread_widget_folder_summary)
        owner.selectedAccount = null
        owner.selectedFolder = null
        return true
    }
}
