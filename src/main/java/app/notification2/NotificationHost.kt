package app.notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.resources3.StringResources
import java.util.concurrent.Executor

/**
 * Creates the new-mail notification channel, named in the current language. Rebuilding it on
 * [executor] renames it after the app language changed.
 */
class NotificationHost(private val context: Context, @JvmField val executor: Executor) {

    fun createChannels() {
        if (Build.VERSION.SDK_INT < 26) return
        val channel = NotificationChannel(
            CHANNEL_MESSAGES, context.getString(StringResources.notification_channel_messages_title), NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = context.getString(StringResources.notification_channel_messages_description)
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    companion object {
        const val CHANNEL_MESSAGES = "messages"

        @JvmStatic
        fun rebuildNotification(host: NotificationHost) = host.createChannels()
    }
}
