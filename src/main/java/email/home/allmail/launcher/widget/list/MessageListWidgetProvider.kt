package email.home.allmail.launcher.widget.list

import android.appwidget.AppWidgetProvider

/** The message list widget's provider; EmailApp and core.WidgetUpdater send it APPWIDGET_UPDATE. */
class MessageListWidgetProvider : AppWidgetProvider()
