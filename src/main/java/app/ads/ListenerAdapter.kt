/*
 * One class implements many unrelated callback interfaces. Each override casts target, and
 * sometimes the input, to the type that callback needs and forwards to it. An instance therefore
 * only works for callbacks whose cast matches its target; any other call throws
 * ClassCastException. Only the SQLiteDatabase execute reads kind: 4 inserts a list of folders, and
 * any other value updates one folder row.
 */
package app.ads

import app.di2.Account2 as Account
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import androidx.preference.Preference

import app.analytics.PrilaRenHelper

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import drawer.PartMeta
import email.home.allmail.launcher.ui.maildrawer.DrawerLoader
import email.home.allmail.launcher.ui.maildrawer.MailDrawer

import events.DroppedEvent

import eventstore.EventStore
import eventstore.StoreTask

import headers.HeaderVisitor

import mailstore.CreateFolderInfo
import mailstore.FolderDetails
import app.dorlelor.cache.QueryProvider

import mime.Header

import nativecrash.NativeComponent
import nativecrash.NativeComponentProxy

import sync.SyncGuard

/**
 * Shared implementation of several callbacks; [kind] selects which database work runs.
 */
class ListenerAdapter(val target: Any, val kind: Int) :
    MaxAdRevenueListener,
    SyncGuard.CriticalSection<Any?>,
    EventStore.Function<Any?, Any?>,
    Deferred.DeferredHandler<Any?>,
    QueryProvider.Query<Any?>,
    HeaderVisitor,
    DrawerLoader.Callback,
    Preference.OnPreferenceChangeListener {

    /**
     * Runs when the deferred native crash component arrives and stores it in the proxy. Level 3 is
     * Log.DEBUG.
     */
    override fun handle(provider: Provider<Any?>) {
        val proxy = target as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        proxy.availableComponent.set(component)
    }

    override fun apply(input: Any?): Any? {
        val repo = target as EventStore
        val cursor = input as Cursor
        // Column 0 is read as the message id and column 1 as its uid; every row is recorded as
        // dropped for being too old.
        while (cursor.moveToNext()) {
            val messageId = cursor.getInt(0)
            val uid = cursor.getString(1)
            repo.recordLogEventDropped(messageId, DroppedEvent.Reason.MESSAGE_TOO_OLD, uid)
        }
        return null
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val provider = target as MaxInterstitial
        // Revenue is attributed to the interstitial's own ad unit id.
        AdEvents.logMaxImpression(provider.adUnitId, ad)
    }

    /**
     * newValue must be an Account.Position constant name, or valueOf throws. Dependents are
     * disabled only for HEADER, and returning true accepts the change.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val pref = target as Preference
        pref.notifyDependencyChange(
            Account.Position.valueOf(newValue.toString()) == Account.Position.HEADER,
        )
        return true
    }

    /** Kind 7: a folder row of the mail drawer was tapped; it becomes the row shown and its folder opens. */
    override fun onFolderClicked(item: PartMeta) {
        val drawer = target as MailDrawer
        // A row without a folder is ignored and the selection stays unchanged.
        val folder = item.folder ?: return
        drawer.selectedFolderId = folder.id
        // The fixed inbox and sent rows lose their highlight, and only the tapped item, matched by
        // identity, stays selected.
        drawer.inboxLayout.setBackgroundResource(0)
        drawer.sentLayout.setBackgroundResource(0)
        drawer.folderAdapter.currentList.forEach { it.isSelected = it === item }
        // A full refresh is used because any item's selected flag may have changed.
        drawer.folderAdapter.notifyDataSetChanged()
        drawer.fragment.openFolder(folder.id, true)
    }

    /**
     * Runs the store task inside the guarded section and passes its result back.
     */
    override fun execute(): Any? {
        val runnable = target as StoreTask
        return runnable.perform()
    }

    override fun visitHeader(databaseName: String?, uid: String) {
        val view = target as Header
        view.add(databaseName, uid)
    }

    /**
     * Kind 4 inserts one row per folder and returns Unit, ignoring insert results. Any other kind
     * updates the row whose id matches and returns the updated row count.
     */
    override fun execute(database: SQLiteDatabase): Any? = when (kind) {
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val list = target as List<CreateFolderInfo>
            for (folderWithConfig in list) {
                val config = folderWithConfig.settings
                val cv = ContentValues()
                cv.put("name", folderWithConfig.name)
                cv.put("visible_limit", config.visibleLimit)
                cv.put("integrate", config.isIntegrate)
                cv.put("top_group", config.isInTopGroup)
                // The class enums are stored by constant name, so renaming a constant changes the
                // stored text.
                cv.put("poll_class", config.syncClass.name)
                cv.put("push_class", config.pushClass.name)
                cv.put("display_class", config.displayClass.name)
                cv.put("notify_class", config.notifyClass.name)
                cv.put("server_id", folderWithConfig.serverId)
                // Folders created this way are always marked as server folders.
                cv.put("local_only", false)
                cv.put("type", PrilaRenHelper.folderToName(folderWithConfig.type))
                database.insert("folders", null, cv)
            }
            Unit
        }

        else -> {
            // Name, server id and visible limit are left unchanged; only the class and grouping
            // columns are rewritten.
            val update = target as FolderDetails
            val cv = ContentValues()
            cv.put("top_group", update.isInTopGroup)
            cv.put("integrate", update.isIntegrate)
            cv.put("poll_class", update.syncClass.name)
            cv.put("display_class", update.displayClass.name)
            cv.put("notify_class", update.notifyClass.name)
            cv.put("push_class", update.pushClass.name)
            database.update(
                "folders",
                cv,
                "id = ?",
                arrayOf(update.folder.id.toString()),
            )
        }
    }
}
