package app.launcher.ui

import com.email.allmail.launcher.StartActivity
import app.startup.StartupPromptHelper

/**
 * Usable as a () -> Unit that opens the Gmail disclosure for this activity.
 */
internal class ActivityInitAction(private val activity: StartActivity) : () -> Unit {
    override fun invoke() {
        StartupPromptHelper.openGmailDisclosure(activity)
    }
}
