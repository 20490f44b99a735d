/*
 * Reacts to low-memory callbacks by releasing cached native ads and logging memory figures. On low
 * memory it reads the remote-config mode: mode 2 destroys loaded ads older than one hour, mode 4
 * destroys all loaded ads, and both clear the loading list. Either way it logs the remaining heap,
 * the device's free memory and the mode. A main-looper handler refreshes remote config hourly, and
 * a main-thread scope forwards app-language changes to notification-channel updates.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.launcher.appcore

import ralnelin.NativeAdManager
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.AppCore.AccountProviders as AppComponent
import app.di2.LoginFragmentHost
import app.eventlog.EventLogger
import app.locale.AppLanguageManager
import app.locale.ThemeViewModel
import app.notification.launch.SplashNotifier
import app.notification2.NotificationHost
import core.WidgetUpdater as AppService
import setup.SdkSetup
import email.home.allmail.launcher.activity.MessageComposeActivity
import org.koin.android.ext.android.getKoinScope
import sharedpkg.PreferenceStore

class LowMemoryCleanupCallbacks : ComponentCallbacks {

    companion object {
        /**
         * One lazily created shared instance. `app` must be assigned before message 101 is
         * handled; otherwise reading it throws, the exception is swallowed, and the hourly chain
         * stops.
         */
        val sharedInstance = lazy { LowMemoryCleanupCallbacks() }
        lateinit var app: Application

        val loginHost = LoginFragmentHost(
            listOf(MessageComposeActivity::class.java)
        )
    }

    /**
     * Each dependency is resolved from the Koin scope on first access, and the synchronized lazy
     * runs that lookup at most once even under concurrent access.
     */
    private val firstDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<PreferenceStore>() }
    private val secondDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<AppComponent>() }
    private val thirdDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<ThemeViewModel>() }
    private val fourthDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<AppLanguageManager>() }
    /**
     * Public so NotificationChannelsLanguageUpdate can reach the notification host.
     */
    val fifthDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<NotificationHost>() }
    private val sixthDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<AppService>() }

    /**
     * Main-dispatcher scope hosting the locale collector, which runs until this scope is
     * cancelled.
     */
    private val contextTracker = CoroutineScope(Dispatchers.Main)

    /** The notification channels take the new app language whenever it changes. */
    fun updateNotificationChannelsOnAppLanguageChanges() {
        // Null locales are dropped and equal consecutive values collapsed, so emitting en, en, fr
        // triggers two updates. Each call starts another collector.
        fourthDependency.appLocaleFlow.filterNotNull().distinctUntilChanged()
            .onEach { NotificationChannelsLanguageUpdate(this)(it) }.launchIn(contextTracker)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // No action needed on configuration change for this class
    }

    private inner class AppContext(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only message 101 does anything; other codes fall through silently.
            when (msg.what) {
                // Periodic config refresh message
                101 -> {
                    try {
                        // Fails when the application has not been attached yet
                        app

                        // The config fetch only happens when at least one FirebaseApp is
                        // initialized for this context.
                        val registeredApps = FirebaseApp.getApps(app)
                        if (registeredApps.isNotEmpty()) {
                            FirebaseRemoteConfig.getInstance().fetchAndActivate()
                                .addOnCompleteListener(
                                    SdkSetup()
                                )
                        }

                        // Schedule the next run in 60 minutes
                        if (!cleanupHandler.hasMessages(101)) {
                            cleanupHandler.sendEmptyMessageDelayed(
                                101,
                                3600000L
                            )
                        }
                    } catch (e: Exception) {
                        // Failures here are ignored
                    }
                }
            }
        }
    }
    /**
     * Created lazily on the main looper; the refresh chain starts only once something posts 101.
     */
    val cleanupHandler: Handler by lazy { AppContext(Looper.getMainLooper()) }

    /**
     * Releases cached native ads according to the configured "Ad_LowMemory_Clean" mode
     * and logs the current memory figures.
     */
    override fun onLowMemory() {
        // A missing key reads as 0, and any value other than 2 or 4 releases nothing but is still
        // logged as Clean_Type.
        val trimType = FirebaseRemoteConfig.getInstance().getLong("Ad_LowMemory_Clean")

        when (trimType) {
            1L -> {}
            2L -> {
                // The comparison is strict: an ad loaded exactly 3,600,000 ms ago is kept, while
                // one at 3,600,001 ms is destroyed.
                val adsToRemove = NativeAdManager.loadedAds.filter { adWrapper ->
                    val currentTime = System.currentTimeMillis()
                    (currentTime - adWrapper.loadedTime) > (60 * 60 * 1000) // 1 hour
                }
                adsToRemove.forEach { adWrapper ->
                    adWrapper.adHelper.destroy()
                }
                // Destroyed ads are removed so the list never holds released helpers; pending
                // loads are dropped as well.
                NativeAdManager.loadedAds.removeAll(adsToRemove.toSet())
                NativeAdManager.loadingAds.clear()
            }

            3L -> {}
            4L -> {
                // A snapshot copy is destroyed before the live list is cleared.
                val adsToRemove = NativeAdManager.loadedAds.toList()
                adsToRemove.forEach { adWrapper ->
                    adWrapper.adHelper.destroy()
                }
                NativeAdManager.loadedAds.clear()
                NativeAdManager.loadingAds.clear()
            }
        }

        // Free heap in MB is max − (total − free), with each term truncated first; e.g. max 512,
        // total 200, free 50 gives 362.
        val availableHeapMemoryMB =
            ((Runtime.getRuntime().maxMemory() / 1048576L) - ((Runtime.getRuntime()
                .totalMemory() / 1048576L) - (Runtime.getRuntime()
                .freeMemory() / 1048576L)))

        val activityManager =
            SplashNotifier.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val memoryInfo = ActivityManager.MemoryInfo()
        // If the activity service is unavailable, 0 is logged.
        val systemFreeMemoryMB: Long = activityManager?.let {
            it.getMemoryInfo(memoryInfo)
            memoryInfo.availMem / 1024 / 1024
        } ?: 0L

        val analyticsBundle = Bundle().apply {
            putLong("Memory_Value", availableHeapMemoryMB)
            putLong("Device_Memory_Value", systemFreeMemoryMB)
            putLong("Clean_Type", trimType)
        }
        EventLogger.logBundleEvent(analyticsBundle, "Ad_On_LowMemory")
    }}
