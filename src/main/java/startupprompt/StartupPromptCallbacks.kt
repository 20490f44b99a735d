package startupprompt

import android.app.Activity
import android.content.Context
import com.email.allmail.launcher.StartActivity

/** What the start page and the app's start prompts need: its links, its first-start flag and the update check. */
interface StartupPromptCallbacks {
    fun openGmailDisclosure(activity: StartActivity)
    fun openPrivacyPolicy(activity: StartActivity)
    fun openTermsOfService(activity: StartActivity)
    fun isFirstStartShown(): Boolean
    fun markFirstStartShown()
    fun incrementRefuseCount()
    fun checkAppVersionUpdate(context: Context): Boolean
    fun showUpdateDialog(activity: Activity)
}
