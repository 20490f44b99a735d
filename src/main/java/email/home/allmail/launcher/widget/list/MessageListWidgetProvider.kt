package email.home.allmail.launcher.widget.list

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.di2.AccountRepository
import core.AppCore
import email.home.allmail.launcher.R

/**
 * The message list widget: the default account's inbox, newest first. Tapping a message opens it,
 * tapping the title opens the app. EmailApp and core.WidgetUpdater send it APPWIDGET_UPDATE when
 * the mail changes, and the list is then read again.
 */
class MessageListWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {
            appWidgetManager.updateAppWidget(id, views(context, id))
        }
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.message_list_widget_list)
    }

    /** The first list widget is placed: from now on mailbox changes refresh it (at start EmailApp does so for placed ones). */
    override fun onEnabled(context: Context) {
        AppCore.instance.widgetUpdater.startObserving()
    }

    private fun views(context: Context, appWidgetId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.message_list_widget_layout)
        views.setTextViewText(R.id.message_list_widget_title, AccountRepository.getInstance().defaultAccount?.name() ?: "")

        val service = Intent(context, MessageListWidgetService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The data tells apart the service intents of different widgets.
        service.data = Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.message_list_widget_list, service)
        views.setEmptyView(R.id.message_list_widget_list, R.id.message_list_widget_empty)

        // Each row fills in the message it shows.
        val openMessage = Intent().setClassName(context, "email.home.allmail.launcher.activity.MessageDetailActivity")
        views.setPendingIntentTemplate(
            R.id.message_list_widget_list,
            PendingIntent.getActivity(context, appWidgetId, openMessage, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        )
        val openApp = Intent().setClassName(context, "com.email.allmail.launcher.MainActivity")
        views.setOnClickPendingIntent(
            R.id.message_list_widget_title,
            PendingIntent.getActivity(context, 0, openApp, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
        return views
    }
}
