package app.launcher.ui

import com.email.allmail.launcher.StartActivity
import app.startup.StartupPromptHelper

/**
 * Usable as a () -> Unit that opens the privacy policy for this activity.
 */
internal class ActivityRefreshAction(private val activity: StartActivity) : () -> Unit {
    override fun invoke() {
        StartupPromptHelper.openPrivacyPolicy(activity)
    }
}
