/*
 * Drives the message list widget through Robolectric's app widget shadow. The first test starts
 * the app with device.startApp, fills a local store directly with no server, and checks both the
 * widget header and the row factory. The second test reaches AppCore.instance without calling
 * device.startApp itself, and checks only that a mailbox event makes the app broadcast a widget
 * update.
 */
package email.home.allmail.launcher.widget.list

import android.appwidget.AppWidgetManager
import android.content.ContentValues
import android.os.Looper
import android.widget.TextView
import app.di2.AccountRepository
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.MessageStoreFactory
import core.AppCore
import device.AppRunner
import email.home.allmail.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The message list widget shows the default account's name and its inbox, newest first; a row opens its message.
 * One placed while the app runs is refreshed by mailbox changes.
 */
@RunWith(AppRunner::class)
class MessageListWidgetTest {
    @Test
    fun widgetListsTheInbox() {
        val app = RuntimeEnvironment.getApplication()
        val koin = device.startApp()
        val account = AccountRepository.getInstance().newAccount("user@example.com")
        val store = koin.get<MessageStoreFactory>().getLocalStore(account)
        val inbox = store.createFolder("INBOX", "Inbox", FolderType.INBOX)
        account.inboxFolderId = inbox
        AccountRepository.getInstance().saveAccount(account)
        // Two inbox rows are saved straight into the local store. Their dates of 1000 and 2000
        // make uid 2, "Newer", the later one, so a newest-first list puts it at position 0, where
        // the getViewAt(0) check below looks for it.
        for ((uid, subject, date) in listOf(Triple("1", "Older", 1000L), Triple("2", "Newer", 2000L))) {
            val values = ContentValues()
            values.put("subject", subject)
            values.put("sender_list", "Ann <ann@example.com>")
            values.put("date", date)
            store.saveMessage(inbox, uid, values)
        }

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Robolectric's createWidget runs the provider's update for the new id, so the returned
        // view already carries the title that the provider set.
        val id = widgets.createWidget(MessageListWidgetProvider::class.java, R.layout.message_list_widget_layout)
        val title = widgets.getViewFor(id).findViewById<TextView>(R.id.message_list_widget_title)
        assertEquals("user@example.com", title.text.toString())

        // The row factory is built by hand and filled through onDataSetChanged, the call a widget
        // host makes before it asks for rows.
        val rows = MessageListRemoteViewFactory(app)
        rows.onDataSetChanged()
        assertEquals(2, rows.count)
        // apply inflates the RemoteViews into real views so their TextViews can be read. The
        // sender column shows only the display name Ann from the sender_list value.
        val first = rows.getViewAt(0).apply(app, null)
        assertEquals("Newer", first.findViewById<TextView>(R.id.subject).text.toString())
        assertEquals("Ann", first.findViewById<TextView>(R.id.sender).text.toString())
    }

    @Test
    fun widgetPlacedWhileTheAppRunsFollowsMailboxChanges() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(MessageListWidgetProvider::class.java, R.layout.message_list_widget_layout)
        // Drops every broadcast recorded so far, so the check below only sees broadcasts sent
        // after the mailbox event.
        shadowOf(app).clearBroadcastIntents()

        AppCore.instance.mailboxMonitor.source.emit("account", 1L)
        // Runs whatever the event queued on the main looper before the recorded broadcasts are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shadowOf(app).broadcastIntents.any {
            it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && it.component?.className == MessageListWidgetProvider::class.java.name
        })
    }
}
