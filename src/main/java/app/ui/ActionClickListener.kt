/*
 * Dispatches view clicks for several screens through one listener, choosing the action by an
 * integer kind and casting the held target to the type that kind expects. Kind 0 forwards a drawer
 * footer click, 1 opens AiCheckDialog on the current draft, 2 builds an account from discovered
 * servers or falls back to manual setup, 3 reruns the dialog's check, and 4 confirms the
 * notification permission dialog. Any other kind counts rapid taps and starts SourceResetRunnable
 * on a new thread. The companion helper logs each call and then starts an activity for a result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // onFooterDrawerItemClick: materialdrawer's own sticky-footer click (kind 0), internal to the library
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.colorspace.q9QQ_2
import androidx.compose.ui.graphics.colorspace.qQ999qQq9_2
import app.account.dialog.AiCheckDialog
import app.account.dialog.LoginFragment
import app.analytics.MainThreadTimer
import app.notification2.NotificationPermissionDialog
import app.eventlog.EventLogger
import app.eventlog.EventLoggerHolder
import app.eventlog.SourceResetRunnable
import app.resources3.ConnectionSettings
import com.mikepenz.materialdrawer.R
import com.mikepenz.materialdrawer.util.onFooterDrawerItemClick
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.safedk.android.utils.Logger
import email.home.allmail.launcher.activity.MessageComposeActivity
import email.home.allmail.launcher.activity.setup.AccountSetupBasicActivity
import email.home.allmail.launcher.activity.setup.AccountSetupCheckSettingsActivity
import email.home.allmail.launcher.ui.settings.OthersActivity

/**
 * The target must match its kind: drawer slider, compose activity, setup activity, AiCheckDialog,
 * NotificationPermissionDialog, or otherwise OthersActivity; a mismatched pair throws
 * ClassCastException on click.
 */
class ActionClickListener(val target: Any, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val sliderView = target as MaterialDrawerSliderView
                // The clicked view must carry its drawer item under the library's item tag id; a
                // missing or different tag makes this cast throw.
                val item = v.getTag(R.id.material_drawer_item) as IDrawerItem<*>
                onFooterDrawerItemClick(sliderView, item, v, true)
            }
            1 -> {
                val activity = target as MessageComposeActivity
                // The draft text is read at click time and handed to the dialog under key_content,
                // so later edits are not included.
                val messageText = activity.messageContentView.text.toString()
                AiCheckDialog().apply {
                    arguments = Bundle().apply {
                        putString("key_content", messageText)
                    }
                }.also { dialog ->
                    dialog.resultListener = qQ999qQq9_2(activity, 8)
                }.show(activity.supportFragmentManager, null)
            }
            2 -> {
                val activity = target as AccountSetupBasicActivity
                // With the client certificate box checked, discovery is skipped entirely and
                // manual setup starts.
                if (activity.clientCertificateCheckBox.isChecked) {
                    activity.startManualSetup()
                } else {
                    // A null email text aborts the click with IllegalStateException instead of
                    // falling back to manual setup.
                    val emailAddress = activity.emailView.text?.toString() ?: throw IllegalStateException("Email missing")
                    val emailParts = activity.serverDiscovery.value.getTokens(emailAddress)
                    // use the first discovered servers, else fall back to manual setup
                    val connSettings = if (emailParts != null && emailParts.incoming.isNotEmpty() && emailParts.outgoing.isNotEmpty()) {
                        run {
                            // If either toMailAccount call returns null, run yields null and the
                            // flow goes to manual setup; an empty incoming or outgoing list never
                            // reaches run and also gives null.
                            val incoming = LoginFragment.toMailAccount(emailParts.incoming.first())
                                ?: return@run null
                            val outgoing = LoginFragment.toMailAccount(emailParts.outgoing.first())
                                ?: return@run null
                            ConnectionSettings(incoming, outgoing)
                        }
                    } else {
                        null
                    }
                    if (connSettings != null) {
                        val account = activity.emailView.text?.toString() ?: throw IllegalStateException("Email missing")
                        val password = activity.passwordView.text?.toString()
                        // The same password is applied to both servers, and the delete policy is
                        // chosen from the incoming server's type.
                        val newAccount = activity.createAccount(account)
                        val incomingSettings = connSettings.incoming.withPassword(password)
                        newAccount.incomingServerSettings = incomingSettings
                        newAccount.outgoingServerSettings = connSettings.outgoing.withPassword(password)
                        newAccount.setDeletePolicy(activity.accountCreator.value.getDefaultDeletePolicy(incomingSettings.type))
                        activity.accountRepository.value.saveAccount(newAccount)
                        // The saved account is passed by uuid, and checking starts with the
                        // incoming server under request code 1.
                        val intent = Intent(activity, AccountSetupCheckSettingsActivity::class.java)
                        intent.putExtra("account", newAccount.uuid)
                        intent.putExtra("checkDirection", AccountSetupCheckSettingsActivity.Direction.INCOMING)
                        startActivityForResultLogged(activity, intent, 1)
                    } else {
                        activity.startManualSetup()
                    }
                }
            }
            3 -> {
                val dialog = target as AiCheckDialog
                // The loading state is shown before the check is requested again with the dialog's
                // stored prompt.
                dialog.showLoadingState()
                EventLogger.logEvent(null, "restart_check_click")
                dialog.viewModel.doCheckEmail(dialog.prompt)
            }
            4 -> {
                val dialog = target as NotificationPermissionDialog
                // The listener, if any, hears of the confirmation before confirmed is set and the
                // dialog is dismissed.
                dialog.dismissListener?.onConfirm()
                dialog.confirmed = true
                dialog.dismiss()
            }
            else -> {
                val activity = target as OthersActivity
                // ten taps less than 500 ms apart start the reset task
                val currentTime = System.currentTimeMillis()
                val lastTime = MainThreadTimer.lastTimeMillis
                MainThreadTimer.lastTimeMillis = System.currentTimeMillis()
                // lastTimeMillis is overwritten before the gap test, so each tap becomes the
                // reference for the next one. A gap of zero, a negative gap or a gap of 500 ms or
                // more resets the count. Trace: the first tap after a pause sets counter to 0, and
                // each following tap within 500 ms adds one. The tenth such increment makes
                // shouldReset true.
                val shouldReset = if (currentTime - lastTime > 0L && currentTime - lastTime < 500L) {
                    MainThreadTimer.counter++
                    MainThreadTimer.counter >= 10
                } else {
                    MainThreadTimer.counter = 0
                    false
                }
                if (shouldReset) {
                    // The counter returns to 0, so a fresh run of taps is needed before the next
                    // reset.
                    MainThreadTimer.counter = 0
                }
                if (shouldReset) {
                    // The holder is created lazily. The second null check under the class lock
                    // keeps two threads from each creating and storing an instance.
                    val logger = EventLoggerHolder.instance ?: synchronized(EventLoggerHolder::class.java) {
                        EventLoggerHolder.instance ?: EventLoggerHolder().also { EventLoggerHolder.instance = it }
                    }
                    val context = activity.applicationContext
                    val sourceCache = q9QQ_2(activity)
                    // The application context and a cache built from the activity are stored
                    // before the thread starts, so they are already set when it runs.
                    EventLoggerHolder.appContext = context
                    logger.sourceCache = sourceCache
                    Thread(SourceResetRunnable(logger)).start()
                }
            }
        }
    }

    companion object {
        // logs the call, then starts the activity if there is an intent
        @JvmStatic
        fun startActivityForResultLogged(
            componentActivity: ComponentActivity,
            intent: Intent?,
            requestCode: Int
        ) {
            // The log line is written on every call, including one with a null intent.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            componentActivity.startActivityForResult(intent, requestCode)
        }
    }
}
