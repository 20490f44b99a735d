/*
 * Wraps intents as activity PendingIntents for RemoteViews click targets and supplies the
 * main-screen intent.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.annotation.IdRes
import com.email.allmail.launcher.MainActivity

object ShortcutWidgetHelper {
    /**
     * Every call uses request code 0, so only the intent's action keeps the two shortcut
     * PendingIntents from replacing each other.
     */
    @JvmStatic
    fun setClickIntent(context: Context, intent: Intent, views: RemoteViews, @IdRes id: Int) {
        // A failure to attach the click intent is ignored.
        runCatching {
            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            views.setOnClickPendingIntent(id, PendingIntent.getActivity(context, 0, intent, 201326592))
        }
    }

    @JvmStatic
    fun createMainIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java).setAction("ACTION_EMAIL")
    }
}
