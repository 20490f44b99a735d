package app.startup

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.annotation.IdRes

/**
 * Sets a PendingIntent click on a RemoteViews widget.
 */
object RemoteViewsClickBinder {
    /**
     * Set a click pending intent on a RemoteViews view identified by viewId.
     * Failures are swallowed.
     *
     * @param intent the Intent the click launches
     * @param remoteViews the RemoteViews instance
     * @param viewId the id of the view on which to set the click
     */
    @JvmStatic
    fun setClickPendingIntent(
        context: Context,
        intent: Intent,
        remoteViews: RemoteViews,
        @IdRes viewId: Int
    ) {
        // Any exception is swallowed and the view is left without a click action.
        runCatching {
            // Request code 0 with FLAG_UPDATE_CURRENT makes equal intents share one PendingIntent
            // with the latest extras. FLAG_IMMUTABLE is required from Android 12.
            remoteViews.setOnClickPendingIntent(
                viewId,
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }
}
