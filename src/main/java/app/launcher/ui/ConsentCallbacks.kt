/*
 * Implements three callback interfaces plus a consent handler on one class, and each method reads
 * the two untyped constructor values as different types. An instance must be built with the pair
 * that matches the method it will serve, since any other pair fails the casts with a
 * ClassCastException.
 */
package app.launcher.ui

import app.di2.Account2 as Account
import app.ads.CallbackAdapter
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import callbacks.FolderCallbacks
import callbacks.FolderResult
import com.email.allmail.launcher.MainActivity
import app.folders3.CursorRow
import app.ads.AdNetworkHolder
import app.consent.GdprTool
import app.dorlelor.cache.Folder
import mailstore.FolderEntry
import app.dorlelor.cache.FolderRepository
import mailstore.FolderTransform
import persistence.SQLiteEventStore
import transport.TransportContext

// Shared callback holder; what p1 and p2 hold depends on the method that is called.
class ConsentCallbacks(val p1: Any, val p2: Any) : FolderTransform, FolderCallbacks.FolderListener,
    SQLiteEventStore.Function<SQLiteDatabase, Boolean> {

    /**
     * p1 is the repository and p2 is the account used to derive the folder type from the row's id.
     */
    override fun transform(cursorRow: CursorRow): Any {
        val fr: FolderRepository?    = p1 as FolderRepository
        val a: Account         = p2 as Account
        return FolderEntry(
            Folder(
                cursorRow.id(),
                cursorRow.name(),
                FolderRepository.folderTypeOfLabel(cursorRow.id(), a),
                cursorRow.flags()
            ),
            cursorRow.count(),
            cursorRow.unread(),
            cursorRow.extra()
        )
    }

    /**
     * Fans the same result out to both listeners, p1 first, then p2.
     */
    override fun onResult(folders: FolderResult) {
        val l1: FolderCallbacks.FolderListener = p1 as FolderCallbacks.FolderListener
        val l2: FolderCallbacks.FolderListener = p2 as FolderCallbacks.FolderListener
        l1.onResult(folders)
        l2.onResult(folders)
    }

    // Tells whether any event is stored for the given transport context.
    override fun apply(db: SQLiteDatabase): Boolean {
        val eventStore = p1 as SQLiteEventStore
        val transportContext: TransportContext = p2 as TransportContext
        // Without an id for the transport context nothing can be stored for it, so false is
        // returned without querying.
        val contextId = eventStore.getTransportContextId(db, transportContext) ?: return false

        return SQLiteEventStore.tryWithCursor(
            eventStore.db.rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(contextId.toString())
            ),
            SQLiteEventStore.Function<Cursor, Boolean> { cursor -> cursor.moveToNext() }
        )
    }

    /**
     * Shows the full-screen ad only when ads are allowed and a network instance exists; p1 is the
     * activity and p2 is the GDPR tool.
     */
    fun onConsentResult(allowAds: Boolean) {
        val activity: MainActivity = p1 as MainActivity
        val gdprTool = p2 as GdprTool
        if (allowAds) {
            val ad = AdNetworkHolder.networkInstance
            val fullScreenContentCallback = CallbackAdapter(gdprTool, activity)
            ad?.tryShow(activity, false, fullScreenContentCallback)
        }
    }
}
