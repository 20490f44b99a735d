/*
 * Routes a click by its kind code. Kind 0 grows the clSuccess area of a StateViewsBinding to
 * nearly full screen height, shows ivIn, hides ivOut and logs expand_click. Any other kind looks
 * up the holder's message in an AdsSettings adapter and hands it to the adapter's listener.
 */
package app.account.dialog

import android.view.View
import android.view.WindowManager
import android.util.TypedValue
import android.util.DisplayMetrics
import android.content.Context
import databinding.StateViewsBinding
import app.eventlog.EventLogger
import app.notification.launch.SplashNotifier
import messagelist.MessageItemViewHolder
import messagelist.AdsSettings

// Lambda: handle click events (expand or preview)
class ClickAction(private val kind: Int, private val extra: Any?, private val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if extra and target are not the types this
                // kind expects.
                val b = extra as StateViewsBinding
                val it = target as AiCheckDialog
                val stable = AiCheckDialog.stableParameter
                val layoutParams1 = b.clSuccess.layoutParams
                val data = SplashNotifier.app
                val metrics = DisplayMetrics()
                (data.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
                val heightPixels = metrics.heightPixels

                val resId = data.getResources().getIdentifier("status_bar_height", "dimen", "android")
                // Reads the status bar height from the platform dimen resource, or uses 60 px if
                // that resource can't be found.
                val statusBarHeight = if (resId > 0) data.getResources().getDimensionPixelSize(resId) else 60

                val applicationdata = SplashNotifier.app
                val res1 = applicationdata.resources
                // Unit 1 is dp. Example: a 2400 px tall display, an 80 px status bar and density
                // 2.75 (100 dp = 275 px) give 2400 - 80 - 275 = 2045 px.
                val actualHeight = heightPixels - statusBarHeight - TypedValue.applyDimension(
                    1, 100f, res1.displayMetrics
                ).toInt()
                layoutParams1.height = actualHeight

                b.clSuccess.layoutParams = layoutParams1
                b.ivIn.visibility = View.VISIBLE
                b.ivOut.visibility = View.GONE

                EventLogger.logBundleEvent(null, "expand_click")
                return
            }
            else -> {
                val adapter = extra as AdsSettings
                val holder = target as MessageItemViewHolder

                val preview = adapter.messagesById[holder.messageId]
                // The click does nothing when messagesById has no entry for the holder's
                // messageId.
                if (preview != null) {
                    adapter.listener.onMessageClicked(preview)
                }
            }
        }
    }
}
