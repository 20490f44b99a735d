/*
 * Starts the app's container through device.startApp, inserts an inbox folder row directly into
 * the account's database and runs NotificationCenter.sync with a block that saves one message
 * there. The posted notifications are then read from Robolectric's shadow NotificationManager by
 * ids computed from account.id, and the tap intent's target and extras are checked. Every message
 * row is then marked read with a raw update, and removeReadOrGone is expected to cancel both
 * notifications.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentValues
import app.di2.AccountRepository
import app.dorlelor.cache.MessageStoreFactory
import device.AppRunner
import mailref.MessageReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A sync that brings a new unread inbox message shows its notification (and the summary); once read, both go. */
@RunWith(AppRunner::class)
class NewMailNotificationTest {
    @Test
    fun newMailIsNotifiedAndRemovedWhenRead() {
        val app = RuntimeEnvironment.getApplication()
        val koin = device.startApp()
        val account = AccountRepository.getInstance().newAccount("user@example.com")
        val database = koin.get<MessageStoreFactory>().getLocalStore(account).database
        // insert returns the new row id, which serves as the account's inboxFolderId and as the
        // folder id inside message references.
        val inbox = database.execute(true) { db ->
            val folder = ContentValues()
            folder.put("name", "Inbox")
            folder.put("server_id", "INBOX")
            folder.put("type", "inbox")
            folder.put("last_updated", 1L)
            db.insert("folders", null, folder)
        }
        account.inboxFolderId = inbox
        val center = koin.get<NotificationCenter>()

        // The block passed to sync is where the new message appears in the store, and sync is
        // expected to notify about it.
        center.sync(account) {
            val message = ContentValues()
            message.put("subject", "Hello")
            message.put("sender_list", "Ann <ann@example.com>")
            koin.get<MessageStoreFactory>().getLocalStore(account).saveMessage(inbox, "7", message)
        }

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Ids are derived from the account id. For account id 1 the message notification is 1*27+9
        // = 36, and the second notification checked below is 1*27+8 = 35.
        val single = notifications.getNotification(account.id * 27 + 9)
        assertEquals("Ann", single.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Hello", single.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the Intent that Robolectric recorded inside the notification's
        // PendingIntent.
        val tap = shadowOf(single.contentIntent).savedIntent
        assertEquals("ACTION_CLICK_NOTIFICATION", tap.action)
        assertEquals("com.email.allmail.launcher.MainActivity", tap.component!!.className)
        assertEquals(MessageReference(account.uuid, inbox, "7").toIdentityString(), tap.getStringExtra("reference"))
        assertEquals(inbox, tap.getLongExtra("openFoldId", -1))
        assertEquals(account.uuid, tap.getStringExtra("accountId"))
        assertNotNull(notifications.getNotification(account.id * 27 + 8))

        database.execute(false) { db ->
            val read = ContentValues()
            read.put("read", 1)
            // A null where clause updates every row of messages, so the saved message becomes
            // read.
            db.update("messages", read, null, null)
        }
        center.removeReadOrGone(account)
        assertNull(notifications.getNotification(account.id * 27 + 9))
        assertNull(notifications.getNotification(account.id * 27 + 8))
    }
}
