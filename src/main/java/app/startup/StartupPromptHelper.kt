/*
 * Implements the startup prompt callbacks as a single object. It opens fixed legal pages, keeps a
 * first-start flag in MMKV and a refusal count in app preferences, and handles app updates.
 * checkAppVersionUpdate compares the installed version code with StartupState's version info and
 * records a dialog flag and the last-shown code in default shared preferences. showUpdateDialog
 * reads that flag and info, then builds the dialog and stores it in StartupState.updateDialog so a
 * later call can dismiss it.
 */
package app.startup

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.resources3.ColorResources
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import com.email.allmail.launcher.StartActivity
import com.tencent.mmkv.MMKV
import email.home.allmail.launcher.ui.settings.OthersActivity
import appupdate.AppVersionInfo
import updatedialog.StartupState
import startupprompt.StartupPromptCallbacks
import app.notification.launch.BackKeyDismissListener
import app.notification.launch.DialogButtonListener
import preferences.AppPrefs

/**
 * Helper implementation of startup prompt callbacks.
 * 启动提示回调助手实现
 */
object StartupPromptHelper : StartupPromptCallbacks {

    override fun openGmailDisclosure(activity: StartActivity) {
        OthersActivity.UrlOpener.openUrl(activity, "https://legal.example/gmail-disclosure/")
    }

    override fun openPrivacyPolicy(activity: StartActivity) {
        OthersActivity.UrlOpener.openUrl(activity, "https://legal.example/privacy-policy/")
    }

    override fun openTermsOfService(activity: StartActivity) {
        OthersActivity.UrlOpener.openUrl(activity, "https://legal.example/terms-of-service/")
    }

    override fun isFirstStartShown(): Boolean {
        return MMKV.defaultMMKV().getBoolean("first_start_shown", false)
    }

    override fun markFirstStartShown() {
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
    }

    /**
     * Reads, increments and writes back the stored count; it starts at 0 when absent, so the first
     * call stores 1.
     */
    override fun incrementRefuseCount() {
        val prefs = AppPrefs.get().prefs
        val currentCount = prefs.getInt("pref_notification_permission_refuse_count", 0)
        prefs.edit().putInt("pref_notification_permission_refuse_count", currentCount + 1).apply()
    }

    override fun checkAppVersionUpdate(context: Context): Boolean {
        var needShowUpdate = false
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        try {
            val appVersionInfo: AppVersionInfo? = StartupState.appVersionInfo()

            // -1 remains if the package lookup fails, so any reported version code of 0 or more
            // then counts as newer.
            var currentVersionCode = -1
            try {
                val info: PackageInfo = context.packageManager.getPackageInfo(context.getPackageName(), 0)
                currentVersionCode = info.versionCode
            } catch (ignore: PackageManager.NameNotFoundException) {
            }

            // With no version info the latest code equals the current one, so the comparison below
            // is false and nothing is written.
            val latestVersionCode = appVersionInfo?.versionCode ?: currentVersionCode
            if (latestVersionCode > currentVersionCode) {
                // Falls back to the current code when nothing was stored; e.g. current 10, latest
                // 12 and stored 11 gives 12 > 11, so the flag is set and 12 is stored.
                val lastShownVersionCode = sharedPreferences.getInt("int_prev_app_version_code", currentVersionCode)
                val shouldShowDialog = (latestVersionCode > lastShownVersionCode) || appVersionInfo!!.forceUpdate
                if (shouldShowDialog) {
                    sharedPreferences.edit().putBoolean("is_show_update_version_dialog", true).apply()
                    sharedPreferences.edit().putInt("int_prev_app_version_code", latestVersionCode).apply()
                }

                // Set whenever a newer version exists, even when nothing was written, e.g. latest
                // 12 already stored and the update not forced.
                needShowUpdate = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return needShowUpdate
    }

    override fun showUpdateDialog(activity: Activity) {
        try {
            // A dialog still showing from an earlier call is dismissed so that only the new one
            // stays on screen.
            val existingDialog = StartupState.updateDialog
            if (existingDialog != null && existingDialog.isShowing) {
                existingDialog.dismiss()
            }

            val appVersionInfo = StartupState.appVersionInfo()
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

            // The flag defaults to true, so the dialog can appear even if checkAppVersionUpdate
            // never wrote it; only a stored false or missing version info stops it.
            val isShowDialog = sharedPreferences.getBoolean("is_show_update_version_dialog", true)
            if (!isShowDialog || appVersionInfo == null) {
                return
            }

            val view = LayoutInflater.from(activity).inflate(ResourceIds.update_new_version_dialog, null)
            val contentText = view.findViewById<TextView>(ViewIds.update_version_content)!!

            var content = ""
            if (!TextUtils.isEmpty(appVersionInfo.content)) {
                // Content is split on semicolons and each piece ends with a newline; e.g. "a;b;"
                // yields "a\nb\n".
                val array = appVersionInfo.content!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (s in array) {
                    content += s + "\n"
                }
            }

            val forceUpdate = appVersionInfo.forceUpdate
            contentText.text = content

            val dialog = AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(StringResources.update_buttontext, null)
                .setNegativeButton(StringResources.cancel, null)
                .create()
            StartupState.updateDialog = dialog
            dialog.setCanceledOnTouchOutside(false)
            // The key and show listeners are both built with forceUpdate, so their handling can
            // differ for a forced update.
            dialog.setOnKeyListener(BackKeyDismissListener(forceUpdate))
            dialog.setOnShowListener(DialogButtonListener(activity, forceUpdate))

            // The dialog is already built and stored in StartupState before this check, so a
            // finishing activity leaves it referenced but never shown.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            dialog.show()
            val resources = activity.resources

            // Both buttons get the same text color after show(); a null button is skipped.
            val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton?.setTextColor(resources.getColor(ColorResources.contact_picker_button_text_color))

            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton?.setTextColor(resources.getColor(ColorResources.contact_picker_button_text_color))
        } catch (e: Exception) {}
    }
}
