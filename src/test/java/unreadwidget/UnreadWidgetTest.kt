/*
 * Places an unread widget through Robolectric's app widget shadow and configures it the way a user
 * would. The configuration activity gets the widget id in its intent. The account is picked
 * through the preference's change listener, and the folder through the dialog that the folder
 * preference opens. Mail comes from GreenMail and reaches the local store through
 * performPeriodicMailSync. The widget's remote view is then read back to check the count and the
 * title.
 */
package unreadwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import androidx.preference.ListPreference
import app.res.LayoutRes2
import app.res.ViewRes
import device.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import sharedpkg.PreferenceStore

/**
 * A placed unread widget is configured with an account and a folder, then shows that folder's unread count,
 * and counts again after a sync brings new mail. Picking another account forgets the picked folder.
 */
@RunWith(AppRunner::class)
class UnreadWidgetTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() = greenMail.stop()

    @Test
    fun configuredWidgetCountsUnreadMailOfItsFolder() {
        val app = RuntimeEnvironment.getApplication()
        val account = device.startAppWithAccount(greenMail)
        val sync = GlobalContext.get().get<PreferenceStore>()
        device.sendMail(greenMail, account, "One")
        device.sendMail(greenMail, account, "Two")
        // Both messages are synced before the widget exists, so the first count the widget shows
        // is 2.
        sync.performPeriodicMailSync(account)

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(UnreadWidgetProvider::class.java, LayoutRes2.unread_widget_layout)
        // EXTRA_APPWIDGET_ID tells the configuration activity which widget it is configuring.
        val controller = Robolectric.buildActivity(
            UnreadWidgetConfigurationActivity::class.java,
            Intent(app, UnreadWidgetConfigurationActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentById(ViewRes.fragment_container) as UnreadFolderFragment
        val accounts = fragment.findPreference<ListPreference>("unread_account")!!
        // Remembers the folder summary shown before any pick, to compare it with the summary after
        // the account is picked a second time.
        val folderSummary = fragment.unreadFolder.summary

        // Done without an account keeps the screen open.
        activity.findViewById<TextView>(ViewRes.done).performClick()
        // The result stays RESULT_CANCELED, the value an activity holds until setResult is called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        // Mimics a user's list choice: the value is stored only if the change listener accepts it,
        // which is the order ListPreference itself follows.
        fun pickAccount() { if (accounts.callChangeListener(account.uuid)) accounts.value = account.uuid }
        fun pickInbox() {
            fragment.unreadFolder.performClick()
            ShadowLooper.idleMainLooper()
            // The folder dialog is an AppCompat AlertDialog whose items are folder names. The row
            // equal to INBOX is clicked, and first throws if no such row exists.
            val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView!!
            val inbox = (0 until list.adapter.count).first { list.adapter.getItem(it) == "INBOX" }
            shadowOf(list).performItemClick(inbox)
        }
        pickAccount()
        pickInbox()
        assertEquals("INBOX", fragment.unreadFolder.summary)
        // Picking the same account again still resets the folder choice, so the summary returns to
        // its initial text and selectedFolder is null.
        pickAccount()
        assertEquals(folderSummary, fragment.unreadFolder.summary)
        assertEquals(null, fragment.selectedFolder)
        pickInbox()

        activity.findViewById<TextView>(ViewRes.done).performClick()
        // Once an account and a folder are picked, Done gives RESULT_OK, and the widget view shows
        // the count 2 with the folder name as its title.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val view = widgets.getViewFor(id)
        assertEquals("2", view.findViewById<TextView>(ViewRes.unread_count).text.toString())
        assertEquals("INBOX", view.findViewById<TextView>(ViewRes.title).text.toString())

        device.sendMail(greenMail, account, "Three")
        sync.performPeriodicMailSync(account)
        // Polls until the widget shows 3, in case the update after the sync lands later. The
        // assertEquals after it reports the actual text if the count never arrives.
        device.waitFor { widgets.getViewFor(id).findViewById<TextView>(ViewRes.unread_count).text.toString() == "3" }
        assertEquals("3", widgets.getViewFor(id).findViewById<TextView>(ViewRes.unread_count).text.toString())
    }
}
