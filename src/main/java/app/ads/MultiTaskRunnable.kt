/*
 * A Runnable that uses taskType to pick one of five unrelated jobs, casting target and payload to
 * the types that job expects. The jobs are: recovering from a stuck fullscreen ad, passing on an
 * exception, feeding a ResultCollector, running per-account tasks, and clearing notifications that
 * match a search. A taskType paired with arguments of the wrong types fails with
 * ClassCastException when run. startActivityWithLogging writes a fixed SafeDK log line before
 * starting an activity and ignores a null intent.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import app.analytics.PrilaRenHelper
import app.collection.ResultCollector
import app.di2.Account2
import app.inject.ValueProvider
import app.notification.FolderIdFilter
import app.notification.FolderSetFilter
import app.notification.PreferenceStore
import app.account.SearchQuery
import com.applovin.exoplayer2.b.g
import com.applovin.sdk.AppLovinSdk
import com.safedk.android.utils.Logger

/** Runs one of several deferred tasks, chosen by [taskType], on [target] with [payload]. */
class MultiTaskRunnable(
    val taskType: Int,
    val target: Any,
    val payload: Any
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val ad = target as BaseFullscreenAd
                val activity = payload as Activity
                // A finishing activity is left alone, so it is not restarted, nothing is logged
                // and onDisplayCheck is not called.
                if (!activity.isFinishing) {
                    // Brings the activity back to the front, closing the ad shown above it.
                    startActivityWithLogging(
                        activity,
                        Intent(activity, activity.javaClass)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                    PrilaRenHelper.logErrorTagged(
                        "OxFullscreenAd",
                        "Ad display failed for " + ad.adUnitId +
                            ", error info: Ads black screen or white screen, forced to close."
                    )
                    AppLovinSdk.getInstance(activity).coreSdk.af().a(false)
                    ad.onDisplayCheck()
                }
            }
            1 -> (target as g.a).a(payload as Exception)
            2 -> {
                val collector = target as ResultCollector
                val provider = payload as ValueProvider
                // Locking the collector makes the null check and the add one step for threads that
                // also lock it. While values is null, providers are queued unevaluated; once
                // values exists, provider.get() runs at once and its result is appended.
                synchronized(collector) {
                    if (collector.values == null) {
                        collector.pendingProviders.add(provider)
                    } else {
                        collector.values!!.add(provider.get())
                    }
                }
            }
            3 -> {
                val store = target as PreferenceStore
                val account = payload as Account2
                // The account's tasks run synchronously on the thread that runs this Runnable.
                store.accountTasks.forAccount(account).execute()
            }
            else -> {
                val store = target as PreferenceStore
                val search = payload as SearchQuery
                val clearer = store.notificationClearer
                // A null query is treated as empty, so it matches neither special name.
                val isUnifiedInbox = (search.query ?: "") == "unified_inbox"
                val notifier = clearer.notifier
                val accountRepository = clearer.accountRepository
                // For the unified inbox, each account's folder IDs are collected with nulls
                // dropped. An account with no folder IDs is skipped, so an empty set filter is
                // never passed.
                if (isUnifiedInbox) {
                    for (account in accountRepository.getAccounts()) {
                        val messageStore = clearer.messageStores.getStore(account)
                        val folderIds = (messageStore.folders.mapFolders(androidx.room.qqqQQqQqq9qqQ_2(7)) as Iterable<*>)
                            .filterNotNull()
                            .toSet()
                        if (folderIds.isNotEmpty()) {
                            notifier.clearMatching(account, FolderSetFilter(folderIds))
                        }
                    }
                } else if ((search.query ?: "") == "new_messages") {
                    for (account in accountRepository.getAccounts()) {
                        notifier.clearAll(account, false)
                    }
                } else if (search.getStrings().size == 1 && search.folderIds.size == 1) {
                    val account = accountRepository.getAccount(search.getStrings().first())
                    if (account != null) {
                        val folderId: Long = search.folderIds.first() as Long
                        notifier.clearMatching(account, FolderIdFilter(folderId))
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivityWithLogging(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even when the intent is null, because logging comes before
            // the null check.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
