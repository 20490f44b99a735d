/*
 * Shows a centered confirm dialog with exit and cancel buttons and logs quit_confim_show each time
 * its view is created. onCreateView inflates the layout and wires both buttons back to this
 * fragment. onStart then clears the window background to transparent and sizes the window to six
 * sevenths of the screen width with wrap-content height.
 */
package app.account.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import clicks.ExitClickListener
import app.eventlog.EventLogger
import email.home.allmail.launcher.R

@StabilityInferred(parameters = 0)
class LoginReminderDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(
                R.layout.login_reminder_fragment, container
            )
        view.findViewById<TextView>(R.id.tv_exit)
            .setOnClickListener(ExitClickListener(this, 2))
        view.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener(com.google.android.material.datepicker.QQQQQq_2(this, 3))

        EventLogger.logBundleEvent(null, "quit_confim_show")
        return view
    }

    /**
     * The window is styled here and not in onCreateView because the dialog and its window exist by
     * onStart; the !! assertions throw if either one is missing.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog!!
        val window = dialog.window!!
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(colorDrawable)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val companionActivity = activity!!
        val outMetrics = DisplayMetrics()
        (companionActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            .getMetrics(outMetrics)
        val f = outMetrics.widthPixels
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        // The integer division runs first: a 1080 px wide screen gives 1080 / 7 = 154, times 6 =
        // 924 px, a little under the exact six sevenths.
        wlp.width = (f / 7 * 6).toInt()
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = wlp
    }

    companion object {
        const val STABILITY_VERSION: Int = 0
    }
}
