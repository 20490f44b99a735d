/*
 * Acts only as a dispatcher. No method keeps state of its own; each one casts target and then
 * calls into that object, so the real behaviour lives in the target classes.
 */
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
import com.bytehamster.lib.preferencesearch.SearchPreferenceFragment
import com.welrovan.eventlogger.EventLoggerCollectDetailActivity
import email.home.allmail.launcher.activity.setup.AccountSetupOutgoingActivity
import email.home.allmail.launcher.view.ClientCertificateSpinner
import storagepkg.InboxDelegate
import unreadwidget.UnreadFolderFragment

// Several unrelated listeners sharing one captured object; each method casts it to the type it needs.
class SettingsClickHandler(val target: Any?) :
    SetupActions.Listener, i.a<i>, PopupMenu.OnMenuItemClickListener, ResultConsumer,
    ClientCertificateSpinner.OnCertificateChangedListener, AdEventListener.Callback, SearchResultListener,
    Preference.OnPreferenceChangeListener, NetworkMonitor.ConnectivityListener {

    /**
     * Each method casts target to its own type, so only the method that matches the captured object
     * may be called.
     */
    override fun onSetupAction() {
        // A standalone cast smart-casts target for the rest of the method, because target is a
        // val.
        target as AccountSetupOutgoingActivity
        target.validateFields()
    }

    override fun accept(value: Any?) {
        target as EventLoggerCollectDetailActivity
        // value must be a List. It replaces events before refreshList runs, so the refresh sees
        // the new data.
        target.events = value as List<*>
        target.refreshList()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        target as SearchPreferenceFragment
        if (item.itemId == MenuIds.clear_history) {
            target.qQ9QQqqQ.Qq9QQ9QqQQ9Q.setText("")
            target.QQQQ9Q.clear()
            target.Q99QQQ()
            target.q99qq9QQ9("")
        }
        // True is returned for every item, including those this method ignores.
        return true
    }

    override fun onSearchResult(className: String?, collection: String?) {
        target as InboxDelegate
        target.listener.handleSearchResult(className, collection)
    }

    override fun releaseOutputBuffer(buffer: i) {
        c_2.qQqq99qq(target as c_2, buffer as k)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        target as UnreadFolderFragment
        // Resets the summary to its default text and clears the account and folder choices;
        // returning true lets the preference keep the new value.
        target.unreadFolder.summary = target.getString(StringResources.unread_widget_folder_summary)
        target.selectedAccount = null
        target.selectedFolder = null
        return true
    }
}
