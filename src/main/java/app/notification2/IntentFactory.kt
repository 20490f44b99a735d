package app.notification2

import app.di2.Account2
import app.di2.NotificationSettings

/** The actions a single-message notification offers, on the phone and on a wearable. */
class IntentFactory {

    fun summaryIntents(): List<MailAction> = buildList {
        add(MailAction.Reply)
        add(MailAction.MarkAsRead)
        if (NotificationSettings.visibility != NotificationSettings.Visibility.NEVER) add(MailAction.Delete)
    }

    fun accountIntents(account: Account2): List<MailAction> = buildList {
        addAll(summaryIntents())
        if (account.archiveFolderId != null) add(MailAction.Archive)
        if (account.spamFolderId != null) add(MailAction.Spam)
    }
}
