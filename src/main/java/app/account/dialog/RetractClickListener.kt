/*
 * Undoes the expand path in ClickAction: it shrinks clSuccess back to a fixed 228 dp height, shows
 * ivOut, hides ivIn and logs retract_click.
 */
package app.account.dialog

import android.util.TypedValue
import android.view.View
import databinding.StateViewsBinding
import app.eventlog.EventLogger
import app.notification.launch.SplashNotifier

// Lambda: retract/collapse AI detail area
class RetractClickListener(private val binding: StateViewsBinding, private val owner: AiCheckDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val stable = AiCheckDialog.stableParameter
        val layoutParams = binding.clSuccess.layoutParams
        // Unit 1 is dp, so at density 2.75 the height is 228 × 2.75 = 627 px.
        layoutParams.height = TypedValue.applyDimension(
            1, 228f, SplashNotifier.app.resources.displayMetrics
        ).toInt()
        binding.clSuccess.layoutParams = layoutParams
        binding.ivIn.visibility = View.GONE
        binding.ivOut.visibility = View.VISIBLE

        EventLogger.logBundleEvent(null, "retract_click")
    }
}
