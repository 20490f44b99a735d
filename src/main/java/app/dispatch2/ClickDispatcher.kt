/*
 * Routes view clicks to one of five actions chosen by kind: toggling a password field's
 * visibility, leaving a notification screen for the main activity, advancing account setup,
 * reloading ads, or opening a fixed link. target is cast to the type each kind expects, so a
 * mismatched pair throws ClassCastException only when the click happens.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import com.email.allmail.launcher.MainActivity
import com.safedk.android.utils.Logger
import email.home.allmail.launcher.activity.DisposableSetLauncherNotificationActivity
import email.home.allmail.launcher.activity.setup.AccountSetupBasicActivity
import email.home.allmail.launcher.ui.settings.OthersActivity
import messagelist.AdsSettings

/**
 * Click listener that runs one of several handlers on [target];
 * [kind] selects which handler runs.
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as PasswordFieldHolder
                val editText: TextView? = holder.editText
                if (editText != null) {
                    // The cursor position is read before the transformation is swapped so it can
                    // be put back afterwards; selectionEnd is -1 when the field has no selection,
                    // hence the check before restoring it.
                    val selectionEnd = editText.selectionEnd
                    val current: TextView? = holder.editText
                    // Shows plain text when the field is currently masked, otherwise masks it
                    // again.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        holder.editText.transformationMethod = null
                    } else {
                        holder.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        holder.editText.setSelection(selectionEnd)
                    }
                    holder.updateToggleState()
                }
            }
            1 -> {
                val activity = target as DisposableSetLauncherNotificationActivity
                val intent = Intent(activity.applicationContext, MainActivity::class.java)
                // Tags the launch with its origin under the "from" key; this screen finishes right
                // after starting MainActivity, so it does not stay behind it.
                intent.putExtra("from", "disposable_set_launcher_notification")
                startActivityLogged(activity, intent)
                activity.finish()
            }
            2 -> (target as AccountSetupBasicActivity).onNext()
            3 -> (target as AdsSettings).delegate.reloadAds()
            else -> OthersActivity.openUrl(target as OthersActivity, "https://legal.example/terms-of-service/")
        }
    }

    companion object {
        // Logs the call through SafeDK before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            // The log line is written before the null check, so calls with a null intent are still
            // recorded.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
