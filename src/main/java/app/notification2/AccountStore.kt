package app.notification2

import app.di2.Account2
import app.dorlelor.cache.MessageStoreFactory
import mailref.MessageReference

/** Builds what a new-mail notification shows from the message in the account's local store. */
class AccountStore(private val stores: MessageStoreFactory) {

    fun get(account: Account2, message: MessageReference): NotificationContent {
        val row = stores.getLocalStore(account).database.execute(false) { db ->
            db.query(
                "messages", arrayOf("sender_list", "subject", "preview"), "folder_id = ? AND uid = ?",
                arrayOf(message.folderId.toString(), message.uid), null, null, null
            ).use { c -> if (c.moveToFirst()) Array(3) { c.getString(it) } else arrayOfNulls(3) }
        }
        // The first sender, by name when the address has one ("Name <address>").
        val first = row[0].orEmpty().substringBefore(", ")
        val sender = first.substringBefore(" <").trim('"', ' ').ifEmpty { account.name() }
        val subject = row[1].orEmpty()
        return NotificationContent(message, sender, subject, row[2].orEmpty(), "$sender $subject")
    }
}
