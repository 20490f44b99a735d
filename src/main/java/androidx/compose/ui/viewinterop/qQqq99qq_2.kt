package androidx.compose.ui.viewinterop

import android.content.Context
import email.home.allmail.launcher.alive.PermanentService

// Deferred actions, chosen by kind; 5: the keep-alive job starts the keep-alive service.
class qQqq99qq_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        PermanentService.start(target as Context)
    }
}
