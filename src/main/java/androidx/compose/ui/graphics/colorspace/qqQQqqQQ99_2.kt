package androidx.compose.ui.graphics.colorspace

import android.app.NotificationManager
import email.home.allmail.launcher.alive.PermanentService
import app.notification.NotificationHelper
import timer.Timer

// The keep-alive service's timer tick: refreshes its ongoing notification.
class qqQQqqQQ99_2(@JvmField val service: Any) : Timer.Consumer<Long> {
    override fun accept(value: Long) {
        val service = service as PermanentService
        val notification = NotificationHelper.getInstance()?.buildNotification(service) ?: return
        val manager: NotificationManager? = PermanentService.notificationManager
        manager?.notify(100003, notification)
    }
}
