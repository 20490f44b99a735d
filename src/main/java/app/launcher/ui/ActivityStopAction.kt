package app.launcher.ui

import com.email.allmail.launcher.StartActivity
import app.startup.StartupPromptHelper

/**
 * Usable as a () -> Unit that opens the terms of service for this activity.
 */
internal class ActivityStopAction(private val activity: StartActivity) : () -> Unit {
    override fun invoke() {
        StartupPromptHelper.openTermsOfService(activity)
    }
}
