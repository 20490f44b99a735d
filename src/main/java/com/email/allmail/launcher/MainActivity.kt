/*
 * Hosts the signed-in mail screen, sending users who are not logged in to StartActivity instead.
 * onCreate puts an OverlayFragment into flContainer, and onBackPressed and handleLaunchIntent then
 * look inside that fragment's children. handleLaunchIntent turns the launch intent's action into a
 * follow-up step, and runs both at creation and from onNewIntent. The restored flag links onCreate
 * and onResume so that a recreated activity skips the "maillist_show" event once.
 * initConsentManager picks a consent manager, stores it in AdNetworkHolder and shows it.
 */
package com.email.allmail.launcher

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.account.dialog.LoginFragment
import app.account.dialog.LoginReminderDialogFragment
import app.di2.AccountRepository
import app.ads.AdNetworkHolder
import app.ads.GdprConsentListener
import app.ads.GoogleConsentManager
import app.ads.MaxConsentManager
import app.ads.OxPrefs
import app.locale.BaseActivity
import app.consent.GdprTool
import app.launcher.ui.ConsentCallbacks
import app.eventlog.EventLogger
import app.analytics.PrilaRenHelper.Companion.logDebug
import app.mail.ui.MessageListFragment
import app.notification2.ReminderNotification
import app.overlay.OverlayFragment
import app.push.PushManager
import app.resources3.ViewIds
import app.session.AdEventListener
import app.state.AppFlags
import app.network.UserManager
import com.tencent.mmkv.MMKV
import email.home.allmail.launcher.R
import email.home.allmail.launcher.activity.MessageComposeActivity
import email.home.allmail.launcher.activity.MessageDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

class MainActivity : BaseActivity() {
    /**
     * True only between an onCreate that had saved state and the next onResume, which always
     * resets it.
     */
    private var restored = false
    /**
     * Assigned in onCreate before handleLaunchIntent runs, because the ACTION_FROM_UNREAD branch
     * reads it and a lateinit read before assignment throws.
     */
    private lateinit var overlayFragment: OverlayFragment

    override fun onBackPressed() {
        AppFlags.backHandled = true
        // Back is intercepted only while the overlay fills flContainer, and only for the child
        // shown in its fragment_container.
        val fragmentById = supportFragmentManager.findFragmentById(R.id.flContainer)
        if (fragmentById is OverlayFragment) {
            var findFragmentById = fragmentById.childFragmentManager.findFragmentById(ViewIds.fragment_container)
            var triggered = false
            // A LoginFragment shows a reminder dialog instead of going back, and a
            // MessageListFragment with an open rootLayout closes it. Any other child, or a closed
            // layout, falls through to the default back action.
            when (findFragmentById) {
                is LoginFragment -> {
                    LoginReminderDialogFragment().show(findFragmentById.childFragmentManager, "")
                    triggered = true
                }
                is MessageListFragment -> {
                    if(findFragmentById.rootLayout.isOpen){
                        findFragmentById.rootLayout.close()
                        triggered = true
                    }
                }
            }
            if (!triggered) {
                super.onBackPressed()
            }
        } else super.onBackPressed()
    }

    /**
     * DESC: Initialize the app with required fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Users who are not logged in are redirected and this activity finishes; the return skips
        // setContentView and every later step.
        if (!AdEventListener.Logger3.isLoggedIn()) {
            startActivity(Intent(this@MainActivity, StartActivity::class.java))
            finish()
            return
        }
        AppFlags.backHandled = false
        setContentView(R.layout.activity_main)
        overlayFragment = OverlayFragment()
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, overlayFragment).commit()
        // Once the messaging token request completes, the task is handed to PushManager with this
        // activity.
        PushManager.getInstance().messaging.token.addOnCompleteListener { task ->
            PushManager.getInstance().onTokenResult(this, task)
        }

        if (AdEventListener.Logger3.needsConsent(this)) {
            AdEventListener.Logger3.requestPermission(this)
        }
        // Runs after overlayFragment has been committed, but the commit is asynchronous, so the
        // unread branch's isAdded check can still be false here.
        handleLaunchIntent()
        GlobalScope.launch(Dispatchers.Main) {
            val state = MMKV.QQ99qQ9Q9Qqq().Qq9QQ9QqQQ9Q()
            // The user is registered only when this MMKV lookup returns null.
            if (state == null) {
                UserManager.registerUser()
            }
        }
        restored = savedInstanceState != null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent is required because handleLaunchIntent reads the intent
        // property, not the argument.
        setIntent(intent)
        handleLaunchIntent()
    }

    override fun onResume() {
        super.onResume()
        // Example: after a rotation restored is true, so no event is logged even with unread mail;
        // it is reset, so the next resume with unread mail logs it.
        var hasUnread = lazyAccounts.getAccounts().any { it.hasUnread() }
        if (hasUnread && !restored) {
            EventLogger.logBundleEvent(null, "maillist_show")
        }
        restored = false
    }

    fun initConsentManager(defaultTool: GdprTool) {
        GdprConsentListener.getInstance()
        val listener = ConsentCallbacks(this@MainActivity, defaultTool)
        AdNetworkHolder.networkName = "https://www.mailsuite.example/privacy-policy/"
        val toolId = OxPrefs.commonPrefs.getInt("gdpr_tool", -1)
        // A tool stored in the preferences wins over the given default
        var tool = GdprTool.values().firstOrNull { it.code == toolId } ?: defaultTool
        logDebug("Init consent manger with:${tool.name}")
        val consentManager = when (tool) {
            GdprTool.MAX -> MaxConsentManager()
            GdprTool.GOOGLE -> GoogleConsentManager()
        }
        AdNetworkHolder.networkInstance = consentManager
        consentManager.show(this, listener)
    }

    private fun handleLaunchIntent() {
        // A null intent or action does nothing.
        val action = intent?.action ?: return
        when (action) {
            "ACTION_CLICK_NOTIFICATION" -> {
                val messageIntent = Intent(this@MainActivity, MessageDetailActivity::class.java)
                val reference = intent.getStringExtra("reference")
                messageIntent.putExtra("reference", reference)
                // A missing openFoldId is passed on as -1.
                val openFoldId = intent.getLongExtra("openFoldId", -1L)
                messageIntent.putExtra("openFoldId", openFoldId)
                messageIntent.putExtra("accountId", intent.getStringExtra("accountId"))
                messageIntent.action = "ACTION_CLICK_NOTIFICATION"
                messageIntent.data = intent.data
                // Clearing the action before starting the activity means a later call on the same
                // intent returns early instead of opening the message again.
                intent.action = null
                startActivity(messageIntent)
            }
            "ACTION_FROM_UNREAD" -> {
                if (overlayFragment.isAdded && !overlayFragment.isDetached) {
                    val childFragmentManager = overlayFragment.childFragmentManager
                    // If several list fragments are attached, only the last one in the manager's
                    // order is refreshed.
                    val fragments = childFragmentManager.fragments.filterIsInstance<MessageListFragment>()
                    if (fragments.isNotEmpty()) {
                        val fragment = fragments.last()
                        fragment.refresh()
                    }
                }
                EventLogger.logBundleEvent(null, "unread_noti_clcik")
            }
            "ACTION_FROM_REMINDER" -> {
                ReminderNotification.getInstance()
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(100004)
                EventLogger.logBundleEvent(null, "noti_login_click")
            }
            "ACTION_NEW_EMAIL" -> {
                // Without a default account this returns with the action still set, so a later
                // call on the same intent tries again.
                if (KoinJavaComponent.get<AccountRepository>(AccountRepository::class.java).defaultAccount == null) return
                intent.action = null
                val defaultAccountUuid = AccountRepository.getInstance().defaultAccount!!
                val accountId = defaultAccountUuid.accountId
                val composeIntent = Intent(this, MessageComposeActivity::class.java)
                // The compose screen receives the default account's accountId under the key
                // "account".
                composeIntent.putExtra("account", accountId)
                composeIntent.action = "email.home.allmail.launcher.intent.action.COMPOSE"
                startActivity(composeIntent)
            }
        }
    }
    /**
     * Koin injection here is lazy, so the repository is resolved on first use in onResume, even
     * though the property is declared last.
     */
    private val lazyAccounts by inject<AccountRepository>()

    companion object {
        const val defaultFlag = 0
    }
}
