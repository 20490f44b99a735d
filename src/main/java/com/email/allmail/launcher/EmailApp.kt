/*
 * Starts the mail app's process: attachBaseContext clears a stale WebView data-directory lock and
 * installs MultiDex, then onCreate hands off to performOnCreate, which does the rest of startup in
 * a fixed order. That order starts key-value storage and the Koin container first, since the
 * database migrator, push controller, notification center and WorkManager configuration are all
 * resolved from Koin afterwards. Account, mailbox and widget observers, background services and a
 * five-minute periodic check follow. Last come version and install-time bookkeeping in default
 * preferences, a one-time install-source report, a USER_PRESENT receiver and the ActivityTracker,
 * which logs when the user enters the app.
 */
package com.email.allmail.launcher

import android.app.Activity
import app.launcher.appcore.LowMemoryCleanupCallbacks
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.multidex.MultiDex
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebView
import androidx.work.Configuration
import com.android.installreferrer.api.InstallReferrerClient
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import email.home.allmail.launcher.alive.PermanentJobService
import email.home.allmail.launcher.alive.PermanentService
import email.home.allmail.launcher.widget.list.MessageListWidgetProvider
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.di2.AppDependencies
import app.eventlog.EventLogger
import cache.CacheConfig
import core.AppCore
import hooks.Hooks
import inject.ContextHolder
import inject.InjectConfig
import install.referrer.AppContext
import install.InstallUtils
import install.referrer.ReferrerListener
import migration.DatabaseMigrator
import monitor.MailboxEventFlow
import receiver.PeriodicChecker
import receiver.UserPresentReceiver
import registry.HandlerRegistry
import reporting.InstallEventReporter
import setup.CoreModules
import setup.DataModules
import setup.DatabaseState
import setup.DefaultHandler
import setup.DefaultHooks
import setup.FeatureModules
import setup.StartupTasks
import storage.KeyValueStore
import threading.AppExecutors
import threading.DefaultThreading
import timer.Timer
import util.ListUtils
import app.jobs.WorkConfigurationProvider
import app.notification2.NotificationCenter
import push.controller.PushController
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

class EmailApp : Application(), Configuration.Provider {

    /**
     * Resolved once, on the first call to getWorkManagerConfiguration, and guarded so concurrent
     * first calls share one instance. The Koin lookup inside ComponentResolver needs Koin to be
     * started already, which happens in performOnCreate.
     */
    private val workComponent by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ComponentResolver(this@EmailApp)
    )

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Makes sure the core singleton is created before the WebView lock check
        AppCore.instance
        // Clears a stale WebView data directory lock so the WebView can start in this process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val lockFileList = HashSet<String>()
                // The directory is only read here, inside the API 28 guard, so the API 24
                // requirement of dataDir is met.
                val dataDirPath = dataDir.absolutePath

                val currentProcessName = Application.getProcessName()
                // A secondary process cannot share the main process's WebView data directory on
                // API 28 and later, so it gets its own suffix and only its suffixed lock paths are
                // checked.
                if (TextUtils.equals(packageName, currentProcessName).not()) {
                    val processName = when {
                        TextUtils.isEmpty(currentProcessName) -> packageName
                        else -> currentProcessName
                    }
                    // Must run before any WebView is created in this process; setting it later
                    // throws.
                    WebView.setDataDirectorySuffix(processName)
                    val temp = "_$processName"
                    lockFileList.add("$dataDirPath/app_webview$temp/webview_data.lock")
                    val manufacturer = Build.MANUFACTURER
                    // For this manufacturer the extra app_hws_webview lock path is checked as
                    // well.
                    if (manufacturer.contains("HUAWEI")) {
                        lockFileList.add("$dataDirPath/app_hws_webview$temp/webview_data.lock")
                    }
                } else {
                    // In the main process both the unsuffixed default directory and a suffixed one
                    // are checked, because either may hold a lock left behind by an earlier run.
                    val temp = "_$currentProcessName"
                    lockFileList.add("$dataDirPath/app_webview/webview_data.lock")
                    lockFileList.add("$dataDirPath/app_webview$temp/webview_data.lock")
                    val manufacturer = Build.MANUFACTURER
                    if (manufacturer.contains("HUAWEI")) {
                        lockFileList.add("$dataDirPath/app_hws_webview/webview_data.lock")
                        lockFileList.add("$dataDirPath/app_hws_webview$temp/webview_data.lock")
                    }
                }

                // Only the first lock file that exists is handled, because every path that reaches
                // a file ends the loop. HashSet gives no set order, so which path counts as first
                // is not fixed.
                for (fileName in lockFileList) {
                    val file = File(fileName)
                    if (file.exists()) {
                        try {
                            val randomAccessFile = RandomAccessFile(file, "rw")
                            try {
                                // tryLock returns null when another process holds the lock. If the
                                // lock is acquired, nobody holds it, so it is released at once and
                                // nothing is deleted.
                                val fileLock: FileLock? = randomAccessFile.channel.tryLock()
                                if (fileLock != null) {
                                    fileLock.close()
                                    break
                                }
                            } finally {
                                // Closes the file before it is deleted, including when the loop
                                // ends early because the lock was free.
                                randomAccessFile.close()
                            }
                            // Reached only when the lock is held elsewhere. The lock file is
                            // deleted and an empty one created so the WebView in this process can
                            // take a fresh lock.
                            val deleted = file.delete()
                            try {
                                if (deleted && file.exists().not()) {
                                    file.createNewFile()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            // tryLock can also throw, for example when this JVM already holds an
                            // overlapping lock. The same delete-and-recreate step is then tried.
                            e.printStackTrace()
                            if (file.exists() && file.delete()) {
                                try {
                                    if (file.exists().not()) {
                                        file.createNewFile()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs last in attachBaseContext, before any code that loads classes from secondary dex
        // files in onCreate.
        MultiDex.install(this)
    }

    /**
     * WorkManager reads its configuration through this method when it initializes on demand, so
     * the Koin-provided configuration applies only if Koin has started by then.
     */
    override fun getWorkManagerConfiguration(): Configuration = workComponent.workManagerConfiguration

    override fun onCreate() {
        // Logs the call and notifies the bridge before the real startup runs in performOnCreate.
        Logger.d("SafeDK|SafeDK: App> Lcom/email/allmail/launcher/EmailApp;->onCreate()V")
        com.safedk.android.internal.DexBridge.appClassOnCreateBefore(this);
        performOnCreate(this);
    }

    /**
     * Lets the companion's performOnCreate call Application.onCreate, which it cannot reach
     * through super.
     */
    private fun super_onCreate() {
        super.onCreate();
    }

    /**
     * Created with the app object but only registered at the end of performOnCreate, so activity
     * starts before that are not counted.
     */
    private val activityTracker = ActivityTracker()

    companion object {
        // Exposed as a static method so Java callers can run the startup sequence.
        @JvmStatic
        fun performOnCreate(app: EmailApp) {
            app.super_onCreate();
            val appCore = AppCore.instance
            AppCore.application = app
            ContextHolder.application = app

            MMKV.initialize(app)

            // KeyValueStore needs its app set before setUp, which receives that same app. Any
            // setUp failure is swallowed and startup continues.
            KeyValueStore.app = app

            MMKV.initialize(app)

            try {
                KeyValueStore.setUp(KeyValueStore.app)
            } catch (e: Exception) {
            }

            InjectConfig.threading = DefaultThreading

            // Starts the dependency container with all module lists
            val application = AppCore.application
            // The result is FeatureModules, then DataModules, then CoreModules.
            val baseModules = ListUtils.concat(DataModules.modules, CoreModules.modules)
            val allModules = ListUtils.concat(FeatureModules.modules, baseModules)
            val containerSetup: (KoinApplication) -> Unit = { builder ->
                builder.androidContext(application)
                builder.modules(allModules)
            }
            // Koin's global container is registered before modules load and eager instances are
            // built, all under its lock. A second start in the same process throws
            // KoinAppAlreadyStartedException.
            GlobalContext.startKoin(containerSetup)

            val context =
                AppCore.application

            Hooks.current = DefaultHooks()

            HandlerRegistry.handler = DefaultHandler()

            val sharedPreferences =
                context.getSharedPreferences(
                    "database_version_cache",
                    android.content.Context.MODE_PRIVATE
                )

            // Shared with DatabaseState before the migrator runs. The stored version defaults to 0
            // when the key is missing, and only a stored value of 1 or more marks the database as
            // not fresh.
            DatabaseState.preferences = sharedPreferences

            val lastDatabaseVersion =
                sharedPreferences.getInt("last_account_database_version", 0)

            // Needs Koin to be started already, and runs before the account load below so that
            // accounts are read from the prepared database.
            KoinJavaComponent.get<DatabaseMigrator>(DatabaseMigrator::class.java)
                .prepare()

            if (lastDatabaseVersion >= 1) {
                DatabaseState.setFreshDatabase(false)
            }

            DatabaseState.updateAccounts(DatabaseState.database.accountDao.loadAll())

            val context2 =
                AppCore.application

            CacheConfig.cacheDir =
                context2.cacheDir

            // init comes before runPending, and runPending runs on the IO dispatcher so it does
            // not hold up the main thread.
            StartupTasks.init(context2)

            StartupTasks.scope.launch(Dispatchers.IO) {
                StartupTasks.runPending()
            }

            val accountRepository = appCore.accountRepository
            accountRepository.addListener(DatabaseState.listener)
            // The stored accounts' background mail sync is scheduled (nothing without accounts).
            AppDependencies.initialize(app)
            // Mail push, which follows the network, the auto-sync switch, the accounts and the background-sync setting
            KoinJavaComponent.get<PushController>(PushController::class.java).start()

            // Each value the accounts flow emits after InstallUtils.distinct goes to
            // onAccountsChanged. Collection lasts as long as appCore.scope.
            InstallUtils.distinct(appCore.accountRepository.accounts)
                .onEach { appCore.onAccountsChanged(it) }
                .launchIn(appCore.scope)

            val mailboxMonitor = appCore.mailboxMonitor
            // Adding Dispatchers.Main.immediate to the monitor's scope means handle runs on the
            // main thread, without a dispatch hop when emission already happens there.
            InstallUtils.distinct(MailboxEventFlow(mailboxMonitor.source.events()))
                .onEach { mailboxMonitor.handle(it) }
                .launchIn(mailboxMonitor.scope + Dispatchers.Main.immediate)

            val widgetUpdater = appCore.widgetUpdater
            val widgetContext = widgetUpdater.context
            val appWidgetManager = AppWidgetManager.getInstance(widgetContext)
            // The updater needs its manager before widgetIds is called. The refresh, the
            // APPWIDGET_UPDATE broadcast to MessageListWidgetProvider with the current ids, and
            // the observing only happen when at least one widget exists.
            widgetUpdater.appWidgetManager = appWidgetManager
            if (widgetUpdater.widgetIds().isNotEmpty()) {
                val widgetIds = widgetUpdater.widgetIds()
                if (widgetIds.isNotEmpty()) {
                    widgetUpdater.refresher.refresh()
                    val intent = Intent(widgetContext, MessageListWidgetProvider::class.java)
                    intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
                    intent.putExtra("appWidgetIds", widgetIds)
                    widgetContext.sendBroadcast(intent)
                }
                widgetUpdater.startObserving()
            }

            for (provider in appCore.accountProviders.providers) {
                appCore.syncRegistry.register(provider)
            }

            val application1 =
                AppCore.application

            try {
                // The try covers only handing the task to the executor. An exception thrown by
                // schedule itself happens on the background thread and is not caught here.
                AppExecutors.get().background.execute {
                    PermanentJobService.schedule(application1)
                }
            } catch (e: Exception) {
            }

            AppExecutors.get().background.execute {
                PermanentService.start(application1)
            }

            // The callbacks need app set before sharedInstance is first used, since registration
            // and the channel update both go through that instance.
            LowMemoryCleanupCallbacks.app = app
            app.registerComponentCallbacks(LowMemoryCleanupCallbacks.sharedInstance.value)
            LowMemoryCleanupCallbacks.sharedInstance.value.updateNotificationChannelsOnAppLanguageChanges()
            // The stored accounts' new-mail notifications are shown again after the process restarted
            val notificationCenter = KoinJavaComponent.get<NotificationCenter>(NotificationCenter::class.java)
            appCore.accountRepository.getAccounts().forEach { notificationCenter.restore(it) }
            appCore.startupHandler.sendEmptyMessage(101)

            val prefs = PreferenceManager.getDefaultSharedPreferences(app)

            // Stays -1 when the package lookup fails, which then counts as a version change
            // against any stored code.
            var currentVersionCode = -1

            try {
                currentVersionCode =
                    app.packageManager.getPackageInfo(app.packageName, 0).versionCode
            } catch (ignored: PackageManager.NameNotFoundException) {
            }

            val lastVersionCode = prefs.getInt("VersionChecker_current_version_code", -1)

            val PREF_KEY_INSTALL_DAY_START_TIME: String = "pref_key_install_day_start_time"

            var firstInstallDayStartTime = prefs.getLong(PREF_KEY_INSTALL_DAY_START_TIME, -1)

            // Runs only while no day start is stored. It takes local midnight of today, so a
            // launch at 14:30:12.345 gives a gap of 52,212,345 ms, which is under 86,400,000, and
            // the value is stored.
            run {
                if (firstInstallDayStartTime != -1L) {
                    return@run
                }

                // Set to local midnight today. A launch at 14:30:12.345 yields 00:00:00.000 today.
                val calendar: Calendar = GregorianCalendar()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0

                firstInstallDayStartTime = calendar.timeInMillis

                // Skips storing when midnight is a day or more away from now, leaving the key at
                // -1 so a later start tries again.
                if (abs(firstInstallDayStartTime - System.currentTimeMillis()) >= 24 * 60 * 60 * 1000) {
                    return@run
                }

                prefs.edit()
                    .putLong(PREF_KEY_INSTALL_DAY_START_TIME, firstInstallDayStartTime)
                    .apply()
            }

            // The first time seen is stored once and never changed afterwards.
            var firstInstallTime = prefs.getLong("pref_key_install_time", -1)

            if (firstInstallTime == -1L) {
                firstInstallTime = System.currentTimeMillis()
                prefs.edit()
                    .putLong("pref_key_install_time", firstInstallTime)
                    .apply()
            }

            // With no stored code, this counts as a first install: current, first-install and
            // previous codes are all set to the same value. On an update from 41 to 42, previous
            // becomes 41, current becomes 42 and the what's-new flag is set. An unchanged code
            // writes nothing.
            if (lastVersionCode == -1) {
                // first time install.
                prefs.edit().putBoolean("boolean_first_install", true).apply()
                prefs.edit()
                    .putInt("VersionChecker_current_version_code", currentVersionCode)
                    .apply()
                prefs.edit()
                    .putInt("VersionChecker_first_install_version_code", currentVersionCode)
                    .apply()
                prefs.edit().putInt("VersionChecker_prev_version_code", currentVersionCode)
                    .apply()
            } else if (currentVersionCode != lastVersionCode) {
                prefs.edit().putBoolean("boolean_first_install", false).apply()
                prefs.edit().putInt("VersionChecker_prev_version_code", lastVersionCode)
                    .apply()
                prefs.edit()
                    .putInt("VersionChecker_current_version_code", currentVersionCode)
                    .apply()
                prefs.edit().putBoolean("VersionChecker_show_whats_new", true).apply()
            }

            val periodicChecker = PeriodicChecker.get()

            val application2 =
                AppCore.application

            // The first check runs five minutes after startup and then every five minutes. The
            // error handler ignores failures, and the subscription is not kept, so it is never
            // disposed.
            Timer.timer(5L, 5L, TimeUnit.MINUTES)
                .subscribe({ periodicChecker.check(application2) }, { })

            // Records the install source once, depending on the signing certificate and the installer
            val installTracker = AppContext.Holder.logger

            val application3 =
                AppCore.application

            installTracker.eventLogger = InstallEventReporter()
            installTracker.preferences =
                application3.getSharedPreferences(application3.packageName + "_preferences", 0)
            // commit writes synchronously, so the install_all event is logged at most once per
            // data lifetime, even if the process dies right after.
            if (!installTracker.preferences.getBoolean("has_all_install_recorded", false)) {
                installTracker.eventLogger?.logEvent(application3, "install_all")
                installTracker.preferences.edit().putBoolean("has_all_install_recorded", true).commit()
            }

            // The default of -1 means the block runs until the flag is set to 0. Each branch below
            // that sets it to 0 stops later starts from repeating the report.
            if (installTracker.preferences.getInt("has_fetched_referrer_version2", -1) != 0) {
                var signatureValid = false
                try {
                    // Each signing certificate is hashed with SHA-1 and Base64-encoded with the
                    // default flags, which end the output with a newline, so the result is trimmed
                    // before the compare. A missing signature array throws and leaves
                    // signatureValid false.
                    for (signature in application3.packageManager
                        .getPackageInfo(application3.packageName, PackageManager.GET_SIGNATURES).signatures!!) {
                        val digest = MessageDigest.getInstance("SHA")
                        digest.update(signature.toByteArray())
                        if ("rTwdTvHbUieh3KDWMLxUX9XXcFQ="
                                == Base64.encodeToString(digest.digest(), 0).trim()) {
                            signatureValid = true
                            break
                        }
                    }
                } catch (e: Exception) {
                }

                if (signatureValid) {
                    // For a store install, the referrer connection is started with
                    // ReferrerListener receiving the result. This branch leaves
                    // has_fetched_referrer_version2 unchanged; only a failure to start is logged
                    // and reported here.
                    if (InstallUtils.isFromGooglePlay(application3)) {
                        try {
                            InstallReferrerClient.newBuilder(application3).build()
                                .also { installTracker.referrerClient = it }
                                .startConnection(ReferrerListener(application3))
                        } catch (e: Exception) {
                            installTracker.eventLogger?.logEvent(application3, "startConnection_error")
                            installTracker.report(application3, "my_gp_install_third_part", null)
                        }
                    } else {
                        // An install with a matching signature but not from the store is reported,
                        // stored with its audience type code, and marked as fetched.
                        installTracker.report(application3, "my_ngp_install", null)
                        installTracker.preferences.edit()
                            .putInt("com.install.referrer.audiences.type.version2", 10007).commit()
                        installTracker.preferences.edit().putInt("has_fetched_referrer_version2", 0).commit()
                    }
                } else {
                    // When no signature matches, the report and the stored audience type code
                    // depend only on whether the install came from the store, and the flag is then
                    // set to 0.
                    if (InstallUtils.isFromGooglePlay(application3)) {
                        installTracker.report(application3, "crack_gp_install", application3.packageName)
                        installTracker.preferences.edit()
                            .putInt("com.install.referrer.audiences.type.version2", 10008).commit()
                    } else {
                        installTracker.report(application3, "crack_ngp_install", application3.packageName)
                        installTracker.preferences.edit()
                            .putInt("com.install.referrer.audiences.type.version2", 10009).commit()
                    }
                    installTracker.preferences.edit().putInt("has_fetched_referrer_version2", 0).commit()
                }
            }

            val userPresentReceiver = UserPresentReceiver.instance

            val context3 =
                AppCore.application

            // The static flag limits registration to once per process, even if performOnCreate
            // runs again.
            if (!UserPresentReceiver.registered) {
                context3.registerReceiver(
                    userPresentReceiver,
                    IntentFilter("android.intent.action.USER_PRESENT")
                )
                UserPresentReceiver.registered = true
            }

            // Registered last, after all other startup steps have run.
            app.registerActivityLifecycleCallbacks(app.activityTracker)
        }
    }

    /**
     * Serves as the lazy initializer for workComponent and looks up WorkConfigurationProvider in
     * the Koin container reachable from the given callbacks. It fails if Koin has not been
     * started.
     */
    class ComponentResolver(
        private val callbacks: ComponentCallbacks
    ) : () -> WorkConfigurationProvider {
        override fun invoke(): WorkConfigurationProvider =
            callbacks.getKoin().get(
                WorkConfigurationProvider::class,
                null,
                null
            )
    }

    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Started activities minus stopped ones. Going from activity A to activity B gives 1, then
         * 2 when B starts, then 1 when A stops, so no new enter event is logged.
         */
        var startedCount = 0

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
            // The first started activity means the user entered the app
            if (startedCount == 0) {
                EventLogger.logBundleEvent(null, "user_enter_app")
            }
            startedCount++
        }

        override fun onActivityStopped(activity: Activity) {
            // Dropping back to zero means the next onActivityStarted logs user_enter_app again.
            startedCount--
        }
    }
}
