package core

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import email.home.allmail.launcher.widget.list.MessageListWidgetProvider

/** Keeps the message list widgets up to date. */
class WidgetUpdater(val context: Context) {
    var appWidgetManager: AppWidgetManager? = null

    @Volatile
    var observing = false
        private set

    val refresher = Refresher()

    fun widgetIds(): IntArray =
        appWidgetManager?.getAppWidgetIds(ComponentName(context, MessageListWidgetProvider::class.java)) ?: IntArray(0)

    /** From now on mailbox changes refresh the widgets. */
    fun startObserving() {
        observing = true
    }

    inner class Refresher {
        fun refresh() {
            val ids = widgetIds()
            if (ids.isEmpty()) return
            val intent = Intent(context, MessageListWidgetProvider::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
