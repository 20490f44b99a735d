/*
 * Maps a view click to one action on a target object, chosen by an integer type: closing an
 * activity, dismissing a dialog, opening the privacy policy page, or toggling a switch.
 */
package app.mail.ui

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.account.dialog.AiCheckDialog
import email.home.allmail.launcher.activity.DisposableSetLauncherNotificationActivity
import email.home.allmail.launcher.ui.settings.OthersActivity

class ClickHandler(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts target to the class its type expects, so a mismatched target and type
        // throw ClassCastException on click.
        when (type) {
            TYPE_ACTIVITY -> {
                (target as DisposableSetLauncherNotificationActivity).finish()
            }
            TYPE_DIALOG -> {
                (target as AiCheckDialog).dismissAllowingStateLoss()
            }
            TYPE_PRIVACY_POLICY -> {
                (target as OthersActivity).let { activity ->
                    OthersActivity.openUrl(activity, "https://docs.example/privacy-policy/")
                }
            }
            else -> {
                // Every other type toggles a switch
                (target as SwitchCompat).toggle()
            }
        }
    }

    companion object {
        private const val TYPE_ACTIVITY = 0
        private const val TYPE_DIALOG = 1
        private const val TYPE_PRIVACY_POLICY = 3
    }
}
