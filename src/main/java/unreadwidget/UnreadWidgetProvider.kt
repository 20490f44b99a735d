package unreadwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.di2.AccountRepository
import app.res.LayoutRes2
import app.res.ViewRes
import com.email.allmail.launcher.MainActivity
import messagelist.FolderRepository
import org.koin.java.KoinJavaComponent

/**
 * The unread widget: the number of unread messages in the folder its configuration picked (the account's inbox when
 * none was), with the folder's name. A tap opens the app. core.WidgetUpdater sends it APPWIDGET_UPDATE when mail changes.
 */
class UnreadWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (id in appWidgetIds) update(context, appWidgetManager, id)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val edit = prefs(context).edit()
        for (id in appWidgetIds) edit.remove("$id.account").remove("$id.folder")
        edit.apply()
    }

    companion object {
        private fun prefs(context: Context) = context.getSharedPreferences("unread_widget", Context.MODE_PRIVATE)

        /** Keeps what widget [widgetId] counts: [folderId] of the account [accountUuid], or its inbox when null. */
        fun save(context: Context, widgetId: Int, accountUuid: String, folderId: Long?) {
            prefs(context).edit().putString("$widgetId.account", accountUuid).putLong("$widgetId.folder", folderId ?: -1L).apply()
        }

        fun update(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
            val views = RemoteViews(context.packageName, LayoutRes2.unread_widget_layout)
            val prefs = prefs(context)
            val account = prefs.getString("$widgetId.account", null)?.let { AccountRepository.getInstance().getAccount(it) }
            if (account != null) {
                val folders = KoinJavaComponent.get<FolderRepository>(FolderRepository::class.java)
                val folderId = prefs.getLong("$widgetId.folder", -1L).takeIf { it != -1L } ?: folders.getDefaultFolderId(account)
                views.setTextViewText(ViewRes.unread_count, folders.getUnreadCount(account, folderId).toString())
                views.setTextViewText(ViewRes.title, folders.getFolderName(account, folderId) ?: account.name())
            }
            val open = Intent(context, MainActivity::class.java)
            views.setOnClickPendingIntent(
                ViewRes.unread_widget_layout,
                PendingIntent.getActivity(context, widgetId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }
}
