package core

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import email.home.allmail.launcher.widget.list.MessageListWidgetProvider
import unreadwidget.UnreadWidgetProvider

/** Keeps the message list and unread widgets up to date. */
class WidgetUpdater(val context: Context) {
    var appWidgetManager: AppWidgetManager? = null

    @Volatile
    private var observingLists = false

    /** Mailbox changes refresh the widgets: once message list widgets are observed, or while an unread widget is placed. */
    val observing get() = observingLists || ids(UnreadWidgetProvider::class.java).isNotEmpty()

    val refresher = Refresher()

    fun widgetIds(): IntArray = ids(MessageListWidgetProvider::class.java)

    private fun ids(provider: Class<*>): IntArray =
        appWidgetManager?.getAppWidgetIds(ComponentName(context, provider)) ?: IntArray(0)

    /** From now on mailbox changes refresh the widgets. */
    fun startObserving() {
        observingLists = true
    }

    inner class Refresher {
        fun refresh() {
            val manager = appWidgetManager ?: return
            for (id in ids(UnreadWidgetProvider::class.java)) UnreadWidgetProvider.update(context, manager, id)
            val ids = widgetIds()
            if (ids.isEmpty()) return
            val intent = Intent(context, MessageListWidgetProvider::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
